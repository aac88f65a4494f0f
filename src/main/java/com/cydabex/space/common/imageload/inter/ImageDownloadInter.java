/*
 * Callback interface with a single method that receives a File.
 */
package com.cydabex.space.common.imageload.inter;

import java.io.File;

public interface ImageDownloadInter {
    public void imageDownloadInter(File file);
}
