/*
 * Describes one entry of a ListClockInTask list: an id, fuserid, an isprivate flag held as an int,
 * a name, two int states that each have their own text description, and a count description, all
 * through plain accessors.
 */
package com.cydabex.space.been.daka;

public class ListClockInTask {
    private int id;
    private int fuserid;
    /**
     * An int rather than a boolean, so callers test it against a number.
     */
    private int isprivate;
    private String name;
    /**
     * myclockin_state and hisclockin_state are not linked to their _desc strings; setting a state
     * leaves the matching description unchanged, so both must be set together for them to agree.
     */
    private int myclockin_state;
    private int hisclockin_state;
    private String myclock_state_desc;
    private String hisclock_state_desc;
    /**
     * Held as text rather than a number, so any count it states cannot be read back as an int
     * here.
     */
    private String completed_clockin_user_count_desc;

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

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMyclockinState() {
        return myclockin_state;
    }

    public void setMyclockinState(int myclockin_state) {
        this.myclockin_state = myclockin_state;
    }

    public int getHisclockinState() {
        return hisclockin_state;
    }

    public void setHisclockinState(int hisclockin_state) {
        this.hisclockin_state = hisclockin_state;
    }

    public String getMyclockStateDesc() {
        return myclock_state_desc;
    }

    public void setMyclockStateDesc(String myclock_state_desc) {
        this.myclock_state_desc = myclock_state_desc;
    }

    public String getHisclockStateDesc() {
        return hisclock_state_desc;
    }

    public void setHisclockStateDesc(String hisclock_state_desc) {
        this.hisclock_state_desc = hisclock_state_desc;
    }

    public String getCompletedClockinUserCountDesc() {
        return completed_clockin_user_count_desc;
    }

    public void setCompletedClockinUserCountDesc(String completed_clockin_user_count_desc) {
        this.completed_clockin_user_count_desc = completed_clockin_user_count_desc;
    }
}
