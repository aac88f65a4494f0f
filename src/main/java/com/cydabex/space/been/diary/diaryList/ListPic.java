/*
 * Mutable holder for one picture with a display string, a second stored-path string and its size.
 * This ListPic shares its simple name with the one in the diary package, so imports decide which
 * is meant.
 */
package com.cydabex.space.been.diary.diaryList;

/**
 * One picture of a diary or topic. pic is the shown URL, dbPic the stored path.
 */
public class ListPic {

    private int id;
    private String pic;
    /**
     * dbPic and pic are set independently; nothing here keeps them pointing at the same image.
     */
    private String dbPic;
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDbPic() {
        return dbPic;
    }

    public void setDbPic(String dbPic) {
        this.dbPic = dbPic;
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
