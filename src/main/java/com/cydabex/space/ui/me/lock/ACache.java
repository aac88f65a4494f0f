/*
 * Stores byte arrays as files in an ACache folder under the app's cache directory, one file per
 * key. Each call to get builds a new instance, and its constructor creates the folder if it is
 * missing. put writes bytes, getAsBinary and getAsString read them back, and remove deletes the
 * file. newFile is the only place a key becomes a file name, so all four operations map keys the
 * same way. I/O errors are printed and swallowed: put gives no signal, and the readers return
 * null.
 */
package com.cydabex.space.ui.me.lock;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 简单的文件缓存：每个key对应应用缓存目录 ACache 文件夹下的一个文件
 */
public class ACache {
    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * No instance is kept between calls, so the exists/mkdirs check runs every time.
     */
    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * 保存二进制数据
     */
    public void put(String key, byte[] value) {
        // FileOutputStream truncates any earlier file for the key, so put replaces the old value
        // instead of appending to it.
        File file = newFile(key);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(value);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取二进制数据，没有返回null
     */
    public byte[] getAsBinary(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length up front. The loop stops when the buffer is
            // full or the stream ends early, and any unread tail stays zero.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                offset += read;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取字符串，没有返回null
     */
    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        // Decoded with the platform default charset, so text must be stored as bytes in that same
        // charset.
        return new String(data);
    }

    /**
     * 删除
     */
    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return newFile(key).delete();
    }

    private File newFile(String key) {
        // The file name is the decimal form of key.hashCode() and may start with '-'. Keys with
        // equal hash codes map to the same file.
        return new File(cacheDir, key.hashCode() + "");
    }
}
