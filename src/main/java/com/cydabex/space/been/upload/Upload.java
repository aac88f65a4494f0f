package com.cydabex.space.been.upload;

/**
 * Result of uploading the head image at sign-up.
 */
public class Upload {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
