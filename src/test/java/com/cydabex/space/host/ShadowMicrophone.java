package com.cydabex.space.host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's microphone: a recording that stops leaves a clip (16 kbit/s, as long as the
 * recording) at the path the app gave
 * (Robolectric's recorder writes no file). Registered for every run in robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = android.os.SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String path = getOutputPath();
        if (path == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // AAC at 16 kbit/s: 2 bytes for each millisecond recorded
            out.write(new byte[(int) Math.max(0, 2 * (android.os.SystemClock.uptimeMillis() - startedAt))]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
