/*
 * Writes bitmaps to JPEG files and reports file sizes. Both save methods build a target File and
 * pass it to writeBitmap, which handles compression and closing the stream.
 */
package com.cydabex.space.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件相关方法
 */
public class FileUtils {

    /**
     * 把图片保存到应用外部文件目录 dirName 下，返回文件的绝对路径，失败返回 null
     */
    public static String saveBitmapToPic(Context context, Bitmap bitmap, String dirName) {
        // getExternalFilesDir returns null when shared storage is unavailable, and that is passed
        // back to the caller as a null path.
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current millisecond, so two saves in the same millisecond write to the same
        // file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (writeBitmap(bitmap, file)) {
            return file.getAbsolutePath();
        }
        return null;
    }

    /**
     * 把图片保存到 外部存储根目录 + dir + "/" + fileName
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, String dir) {
        // dir is appended to the root path with no separator, so it must start with "/", as
        // StringUtils.getSystemPhotoDir does.
        File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        writeBitmap(bitmap, new File(dirFile, fileName));
    }

    /**
     * 文件大小（MB），文件不存在为 0
     */
    public static float getFileSizeMB(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        // Bytes are divided by 1024 twice: 1572864 bytes gives 1.5.
        return file.length() / 1024f / 1024f;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The method returns true whenever no
            // exception is thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
