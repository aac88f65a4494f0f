/*
 * Carries one user-made talk as its id, its title and the mark_icon string, which is read back
 * through getMarkIcon. No method checks or changes a value.
 */
package com.cydabex.space.been.topic.talk.talkRecomList;

/**
 * A user-made talk in the recommended-talks head.
 */
public class ListUserTalk {

    private int id;
    private String title;
    private String mark_icon;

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

    public String getMarkIcon() {
        return mark_icon;
    }

    public void setMarkIcon(String mark_icon) {
        this.mark_icon = mark_icon;
    }
}
