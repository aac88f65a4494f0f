/*
 * Process-wide singleton that binds to AudioService and forwards each call to the binder it
 * receives. initAudioService must be called with a Context first; binding is asynchronous, so the
 * binder is stored only when onServiceConnected runs. startAudio also rejects URLs that do not
 * look like web addresses or local storage paths.
 */
package com.cydabex.space.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class AudioServiceImpl {

    private AudioServiceBinder myBinder;
    private MyConn conn;
    /**
     * Created lazily by getInstance, which tests it again inside the class lock so concurrent
     * first calls build one instance.
     */
    public static AudioServiceImpl audioService;

    private class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The cast works for the in-process MyBinder; any other binder throws
                // ClassCastException, leaving myBinder null.
                myBinder = (AudioServiceBinder) service;
            } catch (Exception e){
                showHint();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    public static AudioServiceImpl getInstance(){
        if(audioService == null){
            synchronized (AudioServiceImpl.class){
                if(audioService == null){
                    audioService = new AudioServiceImpl();
                }
            }
        }
        return audioService;
    }

    public void initAudioService(Context context){
        Intent intent = new Intent(context, AudioService.class);
        // Each call creates a new connection and binds again; only the latest connection is kept.
        conn = new MyConn();
        // BIND_AUTO_CREATE creates the service if it is not running.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void startAudio(String url){
        if(myBinder == null || url == null || !(url.startsWith("http") || url.startsWith("/storage"))) {
            showHint();
            return;
        }
        myBinder.startAudio(url);
    }

    public void startAudioSeekTo(int progress){
        if(myBinder == null) {
            showHint();
            return;
        }
        myBinder.startAudioSeekTo(progress);
    }

    public void closeAudio(){
        if(myBinder == null) {
            showHint();
            return;
        }
        myBinder.closeAudio();
    }

    /**
     * These fall through to showHint and a default value until the service has connected.
     */
    public boolean isPlayIng(){
        if(myBinder == null) {
            showHint();
            return false;
        }
        return myBinder.isPlayIng();
    }

    public String getAudioUrl(){
        if(myBinder == null) {
            showHint();
            return null;
        }
        return myBinder.getAudioUrl();
    }

    public void hintOtherPlayingAudioClose(){
        if(myBinder == null) {
            showHint();
            return;
        }
        myBinder.hintOtherPlayingAudioClose();
    }

    /**
     * Empty, so failed calls do nothing visible beyond returning.
     */
    public void showHint(){
    }
}
