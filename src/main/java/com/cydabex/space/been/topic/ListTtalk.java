package com.cydabex.space.been.topic;

/**
 * A talk (topic tag) a listed post belongs to.
 */
public class ListTtalk {

    private int id;
    private String title;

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
}
