/*
 * Represents one diary entry in a list, with author, title, text, creation text, a day count,
 * comments, a comment count and pictures. It implements the BaseRecyclerViewAdapterHelper
 * MultiItemEntity interface, so a multi-type adapter asks getItemType for each item's view type.
 * Here that type is taken from the picture list. The other accessors simply read or write fields.
 */
package com.cydabex.space.been.diary.diaryList;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DiaryListData implements MultiItemEntity {

    /**
     * id : 10
     * fuserid : 57
     * title : 日记cc
     * contents : c
     * mark : 头像
     * str_createtime : 07-01
     * date_days : 88
     * comment_count : 评论数量
     * listDiaryCommentList : null
     * listPic : null
     */

    private int id;
    private int fuserid;
    private String flogo;
    private String fnickname;
    private String title;
    private String contents;
    private String mark;
    private String str_createtime;
    private int date_days;
    /**
     * Null until set; comment_count is a separate int and is not derived from this list's size, so
     * the two can disagree.
     */
    private ArrayList<ListDiaryCommentList> listDiaryCommentList;
    private int comment_count;
    private List<ListPic> listPic;

    /**
     * Uses the number of pictures as the view type, so an adapter needs a layout registered for
     * every count it may see; for example three pictures give type 3.
     */
    @Override
    public int getItemType() {
        // A null list and an empty list both give 0, so entries without pictures share one type.
        if (listPic == null) return 0;
        return listPic.size();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFuserid() {
        return fuserid;
    }

    public void setFuserid(int fuserid) {
        this.fuserid = fuserid;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Returns the stored list itself; replacing it through setListPic changes what getItemType
     * reports on its next call.
     */
    public List<ListPic> getListPic() {
        return listPic;
    }

    public void setListPic(List<ListPic> listPic) {
        this.listPic = listPic;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStrCreatetime() {
        return str_createtime;
    }

    public void setStrCreatetime(String str_createtime) {
        this.str_createtime = str_createtime;
    }

    public int getDateDays() {
        return date_days;
    }

    public void setDateDays(int date_days) {
        this.date_days = date_days;
    }

    public ArrayList<ListDiaryCommentList> getListDiaryCommentList() {
        return listDiaryCommentList;
    }

    public void setListDiaryCommentList(ArrayList<ListDiaryCommentList> listDiaryCommentList) {
        this.listDiaryCommentList = listDiaryCommentList;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public void setCommentCount(int comment_count) {
        this.comment_count = comment_count;
    }
}
