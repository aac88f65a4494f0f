package com.cydabex.space.been.topic.audio;

/**
 * Result of uploading a voice clip: code 0 ok, the stored path and its recognised text.
 */
public class AudioUpload {

    private int code;
    private String path;
    private String audio_txt;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAudio_txt() {
        return audio_txt;
    }

    public void setAudio_txt(String audio_txt) {
        this.audio_txt = audio_txt;
    }
}
