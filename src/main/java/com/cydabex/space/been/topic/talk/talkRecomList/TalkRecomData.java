/*
 * Pairs a list of ListOfficialTalk with a list of ListUserTalk behind plain getters and setters
 * that keep the given references. Both lists are null until set, and nothing merges, orders or
 * checks them.
 */
package com.cydabex.space.been.topic.talk.talkRecomList;

import java.util.List;

/**
 * 推荐话题类
 * @filename:TalkRecomData
 */

public class TalkRecomData {
    private List<ListOfficialTalk> official_talks;
    private List<ListUserTalk> user_talks;

    public List<ListOfficialTalk> getOfficial_talks() {
        return official_talks;
    }

    public void setOfficial_talks(List<ListOfficialTalk> official_talks) {
        this.official_talks = official_talks;
    }

    public List<ListUserTalk> getUser_talks() {
        return user_talks;
    }

    public void setUser_talks(List<ListUserTalk> user_talks) {
        this.user_talks = user_talks;
    }


}
