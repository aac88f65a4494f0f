/* Stand-in for the NetEase IM (NIM) SDK (the one served version lacks a called member and needs native code): the file of an image or audio message, as json {path,name,size,w,h,dur}; a url appears once the file is uploaded (never, in this stand-in). */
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

    public FileAttachment(String path, String name, long size, int width, int height, long duration) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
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
