/*
 * Appends text to video_compress_log.txt in the app's external files directory, creating the
 * directory when it is missing. The one-argument overload appends a newline as the separator after
 * a run. Any failure is printed and swallowed, so callers never get an exception.
 */
package com.cydabex.space.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

/**
 * 视频压缩日志，写到应用外部文件目录下的 video_compress_log.txt
 */
public class VideoCompressUtil {

    private static final String LOG_FILE_NAME = "video_compress_log.txt";

    /**
     * 追加一段日志
     */
    public static void writeFile(Context context, String text) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable; the text is then
        // dropped.
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileWriter writer = null;
        try {
            // The true flag opens the file in append mode, so earlier entries are kept.
            writer = new FileWriter(new File(dir, LOG_FILE_NAME), true);
            writer.write(text);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 一次压缩结束，追加分隔行
     */
    public static void writeFile(Context context) {
        writeFile(context, "\n");
    }
}
