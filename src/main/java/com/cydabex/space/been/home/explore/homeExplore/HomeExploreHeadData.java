/*
 * Holds eight values with no behaviour of their own: a day count, a creation-time string, an id,
 * three counters and two lists. Each is read and written through a getter and setter pair that
 * returns or assigns the field directly. Nothing is computed or checked, so the int fields read 0
 * and the string and lists read null until they are set.
 */
package com.cydabex.space.been.home.explore.homeExplore;

import java.util.List;

public class HomeExploreHeadData {

    private int days;
    private String str_createtime;

    private int degree_intimacy;

    private int lovehomeid;

    private int chatmsg_count;

    private int love_record_count;

    private List<ListHomeCategory> listHomeCategory;

    private List<Duser> dusers;

    /**
     * The accessor names drop the field's underscores, so under JavaBeans naming str_createtime is
     * exposed as the property strCreatetime.
     */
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

    public List<ListHomeCategory> getListHomeCategory() {
        return listHomeCategory;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getListHomeCategory.
     */
    public void setListHomeCategory(List<ListHomeCategory> listHomeCategory) {
        this.listHomeCategory = listHomeCategory;
    }

    public List<Duser> getDusers() {
        return dusers;
    }

    public void setDusers(List<Duser> dusers) {
        this.dusers = dusers;
    }
}
