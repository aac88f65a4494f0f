package com.cydabex.space.been.diary.diaryList;

/**
 * One comment shown under a diary; mark is the commenter's name, "a@b" for a reply.
 */
public class ListDiaryCommentList {

    private String mark;
    private String contents;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
