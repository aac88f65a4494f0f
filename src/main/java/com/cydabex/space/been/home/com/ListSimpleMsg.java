/*
 * Holds one list entry's fields with no logic. Several of them, name, restart_at, str_record_time,
 * list, isofficial, date_type and total_days, repeat fields of CommemorationDayInfo, but the two
 * classes share no type, so a change to one is not applied to the other.
 */
package com.cydabex.space.been.home.com;

public class ListSimpleMsg {

    private int id;

    /**
     * Unlike the other accessors, this pair keeps the underscore in its name, so callers must use
     * getStr_record_time1 exactly.
     */
    public String getStr_record_time1() {
        return str_record_time1;
    }

    public void setStr_record_time1(String str_record_time1) {
        this.str_record_time1 = str_record_time1;
    }

    /**
     * str_record_time1 is separate from str_record_time; setting one leaves the other unchanged.
     */
    private String str_record_time1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String name;
    private int restart_at;

    private String str_record_time;
    /**
     * Typed as Object, so it accepts anything and a reader must check the runtime type before
     * casting.
     */
    private Object list;
    private int isofficial;
    private int date_type;
    private String right_pic;

    /**
     * total_days is stored as given and never derived from the record time strings.
     */
    public int getTotalDays() {
        return total_days;
    }

    public void setTotalDays(int total_days) {
        this.total_days = total_days;
    }

    private int total_days;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRestartAt() {
        return restart_at;
    }

    public void setRestartAt(int restart_at) {
        this.restart_at = restart_at;
    }

    public String getStrRecordTime() {
        return str_record_time;
    }

    public void setStrRecordTime(String str_record_time) {
        this.str_record_time = str_record_time;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public int getIsofficial() {
        return isofficial;
    }

    public void setIsofficial(int isofficial) {
        this.isofficial = isofficial;
    }

    public int getDateType() {
        return date_type;
    }

    public void setDateType(int date_type) {
        this.date_type = date_type;
    }

    public String getRightPic() {
        return right_pic;
    }

    public void setRightPic(String right_pic) {
        this.right_pic = right_pic;
    }

}
