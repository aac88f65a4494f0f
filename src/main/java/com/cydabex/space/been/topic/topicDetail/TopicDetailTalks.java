package com.cydabex.space.been.topic.topicDetail;

/**
 * A talk (topic tag) on a post's detail.
 */
public class TopicDetailTalks {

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
