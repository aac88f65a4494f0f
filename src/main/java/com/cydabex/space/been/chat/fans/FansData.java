package com.cydabex.space.been.chat.fans;

import java.util.ArrayList;

/**
 * Fans list with its header texts. fans is an ArrayList because it goes straight into the adapter.
 */
public class FansData {

    private String title;
    private String des;
    private ArrayList<Fan> fans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ArrayList<Fan> getFans() {
        return fans;
    }

    public void setFans(ArrayList<Fan> fans) {
        this.fans = fans;
    }
}
