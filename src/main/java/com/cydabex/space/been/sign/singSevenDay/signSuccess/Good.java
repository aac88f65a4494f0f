/*
 * Holds one reward good as a picture address and a text, with no logic. Both stay null until set.
 */
package com.cydabex.space.been.sign.singSevenDay.signSuccess;

/**
 * One good given by a seven-day sign-in.
 */
public class Good {

    private String pic;
    private String text;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
