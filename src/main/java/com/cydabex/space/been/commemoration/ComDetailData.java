/*
 * Carries one detail record: ids and flags as ints, names, logos and image links as strings, day
 * fields and an untyped list, each stored and read through plain accessors with no checks. Fields
 * keep snake_case names while accessors use camelCase, so getDateType reads date_type and
 * getTopBackgroud reads top_backgroud, spelled as it stands.
 */
package com.cydabex.space.been.commemoration;

import java.util.List;

public class ComDetailData {

    private int id;
    private String name;
    private String flogo;
    private String tlogo;
    private String top_backgroud;
    private String nickname;
    /**
     * date_type, restart_at, target_day and total_days are stored separately; none is computed
     * from another, so a caller changing one must keep the rest in step itself.
     */
    private int date_type;
    /**
     * Time is kept as a String, unlike the int day fields, so no date parsing happens here.
     */
    private String str_record_time;
    private int restart_at;
    private String target_day;
    private int total_days;
    /**
     * istop and isofficial are ints, not booleans, so callers compare them against numbers rather
     * than testing them directly.
     */
    private int istop;
    private String share_url;
    private int isofficial;
    /**
     * Raw List with no element type, so getList hands back Object elements that callers must cast;
     * a wrong cast fails only where an element is used.
     */
    private List list;
    private String background_pic;
    private String share_background_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDateType() {
        return date_type;
    }

    public void setDateType(int date_type) {
        this.date_type = date_type;
    }

    public String getStrRecordTime() {
        return str_record_time;
    }

    public void setStrRecordTime(String str_record_time) {
        this.str_record_time = str_record_time;
    }

    public int getRestartAt() {
        return restart_at;
    }

    public void setRestartAt(int restart_at) {
        this.restart_at = restart_at;
    }

    public String getTargetDay() {
        return target_day;
    }

    public void setTargetDay(String target_day) {
        this.target_day = target_day;
    }

    public int getTotalDays() {
        return total_days;
    }

    public void setTotalDays(int total_days) {
        this.total_days = total_days;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }


    public String getShareUrl() {
        return share_url;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public int getIsofficial() {
        return isofficial;
    }

    public void setIsofficial(int isofficial) {
        this.isofficial = isofficial;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public String getBackgroundPic() {
        return background_pic;
    }

    public void setBackgroundPic(String background_pic) {
        this.background_pic = background_pic;
    }

    public String getTopBackgroud() {
        return top_backgroud;
    }

    public void setTopBackgroud(String top_backgroud) {
        this.top_backgroud = top_backgroud;
    }

    /**
     * Separate from background_pic; setting one image link never fills the other.
     */
    public String getShareBackgroundPic() {
        return share_background_pic;
    }

    public void setShareBackgroundPic(String share_background_pic) {
        this.share_background_pic = share_background_pic;
    }
}
