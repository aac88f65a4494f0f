package com.cydabex.space.uploadDao;

public interface UploadInterHaveFlagCallBack {

    /**
     * 图片和视频上传的回调接口
     * @param imageItem
     * @param item
     * @param i
     */
    public void uploadSuccess(UploadImageItem imageItem, String item, int i);

    /**
     * 图片和视频上传的回调接口
     * @param msg
     * @param item
     * @param i
     */
    public void uploadFailure(String msg, String item, int i);

    /**
     * 图片和视频上传的回调接口
     * @param progress
     * @param item
     * @param i
     */
    public void uploadProgress(int progress, String item, int i);

    /**
     * 最终的回调用过
     */
    public void uploadComplete();

    /**
     * EDIT编辑的调用
     * @param imgType
     * @param attNumId
     * @param attMediaType
     * @param fileId
     * @param attUploadType
     */
    public void uploadSuccessEdit(String imgType, int attNumId, int attMediaType, String fileId, int attUploadType);
}
