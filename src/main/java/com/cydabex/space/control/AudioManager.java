/*
 * Records microphone audio to a new AAC file for each take, through one shared instance. The
 * recorder, the current file path and isPrepared stay in that instance between calls. isPrepared
 * lets release call stop only on a recorder that actually started.
 */
package com.cydabex.space.control;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理
 * <p>
 * setDir 传入的是应用存储下的文件夹名（如 AppContext.AUDIO_SAVE_PATH），prepareAudio 在该文件夹下新建一个文件开始录音，
 * release 结束录音，getAbsPath 取得刚录好的文件路径
 */
public class AudioManager {
    private static AudioManager mInstance;

    private Context context;
    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStateListener mListener;

    /**
     * 录音准备好的回调
     */
    public interface AudioStateListener {
        void wellPrepared();
    }

    private AudioManager() {
    }

    public static AudioManager getInstance() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both passed the first test from each making one.
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager();
                }
            }
        }
        return mInstance;
    }

    public void setContext(Context context) {
        // Only the application context is stored, so the instance does not keep a given activity
        // alive. Passing null throws a NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public void setDir(String dir) {
        this.mDir = dir;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        this.mListener = listener;
    }

    /**
     * 准备并开始录音
     */
    public void prepareAudio() {
        try {
            // The flag is cleared first, so if start fails, a later release skips stop.
            isPrepared = false;
            File dir = getDirFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name gives each take its own file, so earlier recordings in the folder
            // are not overwritten.
            File file = new File(dir, UUID.randomUUID().toString() + ".aac");
            mCurrentFilePath = file.getAbsolutePath();

            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            // MediaRecorder needs this order: source, format, encoder and output file are set
            // before prepare, and start comes last.
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is freed and set to null, so a later release returns at
            // once. mCurrentFilePath still names the file that was not recorded.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    /**
     * 结束录音，释放录音机
     */
    public void release() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // stop runs only after a successful start; otherwise release just frees the recorder.
            if (isPrepared) {
                mMediaRecorder.stop();
            }
        } catch (RuntimeException e) {
            // 录音时间太短时 stop 会抛异常，此时文件无效
            e.printStackTrace();
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        isPrepared = false;
    }

    /**
     * 当前录音文件的绝对路径
     */
    public String getAbsPath() {
        return mCurrentFilePath;
    }

    private File getDirFile() {
        if (context != null) {
            // getExternalFilesDir returns null when external storage is not available, and then
            // the app's internal files folder is used instead.
            File dir = context.getExternalFilesDir(mDir);
            if (dir == null) {
                dir = new File(context.getFilesDir(), mDir);
            }
            return dir;
        }
        // Without a context, mDir is treated as a path relative to the process's working
        // directory.
        return new File(mDir);
    }
}
