/*
 * Gson-filled holder for the gift offer: header logo, title and des texts plus the Present
 * entries. presents is null, not empty, when the answer lacks it, so readers must check before
 * iterating.
 */
package com.cydabex.space.been.chat.chatDetailGiftNoFriend;

import java.util.List;

/**
 * Gift offer shown before two users are friends.
 */
public class ChatDetailGiftNoFriendData {

    private String logo;
    private String title;
    private String des;
    private List<Present> presents;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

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

    public List<Present> getPresents() {
        return presents;
    }

    public void setPresents(List<Present> presents) {
        this.presents = presents;
    }
}
