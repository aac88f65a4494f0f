/*
 * Mutable holder for one viewer item, with plain getters and setters. The adapters in this
 * document read only type, imageUrl and videoUrl: type 1 selects the video player, and imageUrl is
 * both the shown image and the video thumbnail.
 */
package com.zy.photoview.been;

/**
 * One picture (or video, type 1) of the full-screen viewer.
 */
public class ImageScaleData {

    private int id;
    /**
     * Defaults to 0, which the adapters treat as an image.
     */
    private int type;
    private String imageUrl;
    /**
     * Not read by either viewer adapter shown; video thumbnails use imageUrl instead.
     */
    private String imageThumbnailUrl;
    private String videoUrl;
    private String desc;
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbnailUrl() {
        return imageThumbnailUrl;
    }

    public void setImageThumbnailUrl(String imageThumbnailUrl) {
        this.imageThumbnailUrl = imageThumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
