package com.cydabex.space.uploadDao;

import java.util.ArrayList;

public interface UploadInter {

    /**
     * 上传单个图片
     * @param str
     */
    public void upload(String str);

    /**
     * 上传多个图片
     * @param list
     */
    public void upload(ArrayList<String> list);

    /**
     * 上传录像
     * @param str
     */
    public void uploadVideo(String str);
}
