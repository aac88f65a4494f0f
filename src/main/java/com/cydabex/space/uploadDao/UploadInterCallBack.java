/*
 * Receives per-file progress, 1-based position, failures and collected results from UploadDao's
 * sequential upload loop.
 */
package com.cydabex.space.uploadDao;

import java.util.ArrayList;

public interface UploadInterCallBack {
    public void uploadSuccess(ArrayList<UploadImageItem> imageItem);
    public void uploadFailure();
    public void uploadProgress(int progress);
    public void uploadPosition(int position);
}
