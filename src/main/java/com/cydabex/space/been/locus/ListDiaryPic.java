package com.cydabex.space.been.locus;

/**
 * One picture of the lovers' track.
 */
public class ListDiaryPic {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
