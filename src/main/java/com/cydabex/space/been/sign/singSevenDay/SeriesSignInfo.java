/*
 * Day cell as plain data. state is stored as received and not checked, so values outside 0 to 2
 * pass through unchanged.
 */
package com.cydabex.space.been.sign.singSevenDay;

/**
 * One day cell of the seven-day sign-in; state 0 not yet, 1 taken, 2 ready to take.
 */
public class SeriesSignInfo {

    /**
     * id stays 0 if never set, which is the int default.
     */
    private int id;
    private String title;
    private String tips;
    private int state;
    /**
     * pic is the cell picture address, null until set.
     */
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
