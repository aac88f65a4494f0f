/*
 * One task as plain data. iscomplete and isspecial are stored as received, without range checks.
 */
package com.cydabex.space.been.sign.singSevenDay;

/**
 * One gold task on the sign-in page; iscomplete 0 not done, 1 taken, 2 ready to take.
 */
public class Task {

    private int id;
    private String title;
    private String stateDesc;
    private int gold;
    /**
     * Both 1 and 2 differ from 0, so a nonzero test would mix taken tasks with ready ones. Compare
     * against the exact code, for example 2 for ready to take.
     */
    private int iscomplete;
    /**
     * isspecial is a separate int flag and does not change iscomplete's codes.
     */
    private int isspecial;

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

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(int iscomplete) {
        this.iscomplete = iscomplete;
    }

    public int getIsspecial() {
        return isspecial;
    }

    public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
    }
}
