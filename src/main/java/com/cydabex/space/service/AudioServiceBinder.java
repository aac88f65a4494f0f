/*
 * Operations a bound client uses to control the audio service's single player and query its state.
 */
package com.cydabex.space.service;

public interface AudioServiceBinder {

    //开始这首歌的url
    void startAudio(String url);
    //跳转到指定播放位置
    void startAudioSeekTo(int progress);
    //关闭音乐
    void closeAudio();
    //是否在播放中
    boolean isPlayIng();
    //得到当前播放音频的url
    String getAudioUrl();
    //当有其他音频开始播放时，关闭当前播放音频
    void hintOtherPlayingAudioClose();

}
