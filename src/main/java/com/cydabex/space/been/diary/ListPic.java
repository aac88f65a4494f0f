/*
 * Mutable holder for one diary picture: two ids, a picture string and its pixel size, with only
 * default construction and accessors.
 */
package com.cydabex.space.been.diary;

/**
 * One picture sent when a diary is created or edited.
 */
public class ListPic {

    private int id;
    /**
     * lovediaryid links the picture to its diary by id and reads 0 until set; this class has no
     * dbPic field, unlike the ListPic in the diaryList package.
     */
    private int lovediaryid;
    private String pic;
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLovediaryid() {
        return lovediaryid;
    }

    public void setLovediaryid(int lovediaryid) {
        this.lovediaryid = lovediaryid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
