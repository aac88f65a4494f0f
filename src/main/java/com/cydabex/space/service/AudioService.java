/*
 * Plays one audio URL at a time through a single MediaPlayer, controlled by clients that bind and
 * receive a MyBinder. playAudio either resumes the current URL or resets the player and prepares a
 * new URL asynchronously; the prepared listener starts playback only if isAutoPlay is still set.
 * audioPrep marks a pending prepare, so closeAudio cancels the autostart instead of pausing.
 * Completion, errors and pauses from closeAudio post an EVENT_BUS_HOME_AUDIO_CLOSE MessageEvent
 * carrying the URL on the default EventBus.
 */
package com.cydabex.space.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class AudioService extends Service{

    /**
     * Reused across URLs: created lazily in playAudio, and released and nulled in onDestroy or
     * after a setup exception.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Requested state rather than the player's: set by startAudio, cleared by closeAudio,
     * completion and errors.
     */
    private boolean isPlaying = false;
    private int curAudioProgress = 0;
    /**
     * Read by onPrepared to decide whether to start; closeAudio clears it while a prepare is
     * pending.
     */
    private boolean isAutoPlay = true;
    /**
     * True from the start of a new load until onPrepared, completion, an error, or a second failed
     * setup.
     */
    private boolean audioPrep = false;
    /**
     * URL of the current load, cleared on error or setup exception so the next playAudio with that
     * URL reloads instead of resuming.
     */
    private String tempUrl = "";
    /**
     * Limits the catch block in playAudio to one retry instead of unbounded recursion.
     */
    private boolean retryingLoad = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all of them act on this one service's fields.
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        if(mediaPlayer != null){
            // Nulling the field before release lets the polling loop in getCurPosition see null
            // and stop.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
        super.onDestroy();
    }

    private class MyBinder extends Binder implements AudioServiceBinder {


        @Override
        public void startAudio(String url) {
            isPlaying = true;
            playAudio(url);
        }

        @Override
        public void startAudioSeekTo(int position) {
            if(mediaPlayer != null){
                mediaPlayer.seekTo(position);
            }
        }

        @Override
        public void closeAudio() {
            isPlaying = false;
            // Acts only while a prepare is pending or the player is running; otherwise only the
            // flag is cleared.
            if(mediaPlayer != null && (audioPrep || mediaPlayer.isPlaying())){
                // A pending prepare cannot be paused, so the later autostart is cancelled instead
                // and no event is posted.
                if(audioPrep){
                    isAutoPlay = false ;
                    return;
                }
                // Pausing keeps the position, so a later startAudio with the same URL resumes
                // through start() in playAudio.
                mediaPlayer.pause();
                EventBus bus = EventBus.getDefault();
                AppConfig.getInstance();
                bus.post(new MessageEvent<String>(AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE, null, tempUrl));
            }
        }

        @Override
        public boolean isPlayIng() {
            return isPlaying;
        }

        @Override
        public String getAudioUrl() {
            return tempUrl;
        }

        @Override
        public void hintOtherPlayingAudioClose() {
            // Posts the close event without touching the player.
            EventBus bus = EventBus.getDefault();
            AppConfig.getInstance();
            bus.post(new MessageEvent<String>(AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE, null, tempUrl));
        }
    }

    public void playAudio(final String url){
        if(url == null || url.length() == 0){
            return;
        }
        // Same URL: while preparing, this re-enables autostart (undoing closeAudio); otherwise
        // playback resumes, e.g. startAudio(A), closeAudio, startAudio(A) continues from the
        // paused position.
        if(tempUrl.equals(url)){
            if(audioPrep){
                isAutoPlay = true;
            } else {
                mediaPlayer.start();
                getCurPosition();
            }
            return;
        }
        tempUrl = url;
        isAutoPlay = true;
        audioPrep = true;
        // A running player is stopped and reset to idle so it accepts the new data source.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioPrep = false;
                    // False when closeAudio arrived during the prepare; the player then waits, and
                    // the same URL later starts it directly.
                    if(isAutoPlay){
                        mp.start();
                        getCurPosition();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.pause();
                    audioPrep = false;
                    isPlaying = false;
                    EventBus bus = EventBus.getDefault();
                    AppConfig.getInstance();
                    // Posts the URL captured for this load, not tempUrl.
                    bus.post(new MessageEvent<String>(AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE, null, url));
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //异常需处理
                    audioPrep = false;
                    isPlaying = false;
                    tempUrl = "";
                    mp.reset();
                    EventBus bus = EventBus.getDefault();
                    bus.post(new MessageEvent<String>(AppConfig.EVENT_BUS_HOME_AUDIO_CLOSE, null, url));
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });

        } catch (Exception e ){
            // setDataSource or prepareAsync threw: the player is replaced with a fresh one and the
            // load is retried once.
            if(mediaPlayer != null){
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            tempUrl = "";
            // Example: the first attempt throws with retryingLoad false, so the flag is set and
            // playAudio reruns the full load path; if that throws too, this branch sees true and
            // clears audioPrep; the flag is reset once the retry returns.
            if(!retryingLoad){
                retryingLoad = true;
                playAudio(url);
                retryingLoad = false;
            } else {
                audioPrep = false;
            }
        }

    }

    public void getCurPosition(){
        // Each call starts another thread that polls the position every 500 ms and exits once the
        // player stops playing or is nulled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(mediaPlayer != null && mediaPlayer.isPlaying()){
                    if(curAudioProgress != mediaPlayer.getCurrentPosition()){
                        curAudioProgress = mediaPlayer.getCurrentPosition();
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
