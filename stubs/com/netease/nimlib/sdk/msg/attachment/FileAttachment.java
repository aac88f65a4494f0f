/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the file of an image or audio message, as json {path,name,size,w,h,dur} plus url once the file is uploaded (the sender uploads it before the message goes out; a receiver has the url and no local path). */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final String name;
    private final long size;
    private final int width;
    private final int height;
    private final long duration;
    private String url;

    public FileAttachment(String path, String name, long size, int width, int height, long duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    /** The attachment as the other side receives it: the url of the uploaded file, no local path. */
    public static FileAttachment fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            FileAttachment attachment = new FileAttachment("", o.optString("name"), o.optLong("size"),
                    o.optInt("w"), o.optInt("h"), o.optLong("dur"));
            attachment.url = o.optString("url", null);
            return attachment;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send) {
                json.put("path", path);
            }
            if (url != null) {
                json.put("url", url);
            }
            json.put("name", name);
            json.put("size", size);
            json.put("w", width);
            json.put("h", height);
            json.put("dur", duration);
        } catch (JSONException e) {
            // put() only fails on NaN or infinite numbers, and there are none here
        }
        return json.toString();
    }
}
