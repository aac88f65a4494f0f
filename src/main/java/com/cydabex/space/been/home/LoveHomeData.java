/*
 * Holds one home record's figures as plain mutable fields: a creation-time string, several int
 * counters and two loosely typed or listed children. Nothing in this class computes or
 * cross-checks values, so each one is exactly what a setter last stored. Ints start at 0 and
 * references at null, so a never-set field cannot be told apart from a real zero.
 */
package com.cydabex.space.been.home;

import java.util.List;

public class LoveHomeData {

    private String str_createtime;
    /**
     * days is stored as given; nothing here derives it from str_createtime, so the two can
     * disagree.
     */
    private int days;
    private int degree_intimacy;
    private int lovehomeid;
    private int chatmsg_count;
    private int love_record_count;
    /**
     * Typed as Object, so any value is accepted and a reader must check its runtime type before
     * casting it.
     */
    private Object listLoveObject;
    private List<ListHomeCategory> listHomeCategory;

    public String getStrCreatetime() {
        return str_createtime;
    }

    public void setStrCreatetime(String str_createtime) {
        this.str_createtime = str_createtime;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDegreeIntimacy() {
        return degree_intimacy;
    }

    public void setDegreeIntimacy(int degree_intimacy) {
        this.degree_intimacy = degree_intimacy;
    }

    public int getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(int lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public int getChatmsgCount() {
        return chatmsg_count;
    }

    public void setChatmsgCount(int chatmsg_count) {
        this.chatmsg_count = chatmsg_count;
    }

    public int getLoveRecordCount() {
        return love_record_count;
    }

    public void setLoveRecordCount(int love_record_count) {
        this.love_record_count = love_record_count;
    }

    public Object getListLoveObject() {
        return listLoveObject;
    }

    public void setListLoveObject(Object listLoveObject) {
        this.listLoveObject = listLoveObject;
    }

    /**
     * Returns the stored list itself, so callers share it with this object and may see null.
     */
    public List<ListHomeCategory> getListHomeCategory() {
        return listHomeCategory;
    }

    public void setListHomeCategory(List<ListHomeCategory> listHomeCategory) {
        this.listHomeCategory = listHomeCategory;
    }

}
