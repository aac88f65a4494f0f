/*
 * Mutable holder for one medal entry: id, name, small picture and an int claim state.
 */
package com.cydabex.space.been.medal;

/**
 * One medal. isreceive: 1 waiting to be claimed, 0 and 2 open the share page.
 */
public class ListMedal {

    private int id;
    private String name;
    private String smallPic;
    /**
     * isreceive is an int state, not a boolean; unset it reads 0, the same as an explicit 0.
     */
    private int isreceive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }
}
