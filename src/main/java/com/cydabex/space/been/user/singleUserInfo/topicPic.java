package com.cydabex.space.been.user.singleUserInfo;

import java.util.List;

/**
 * One post picture group on a single-mode profile.
 */
public class topicPic {

    private List<String> pics;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
