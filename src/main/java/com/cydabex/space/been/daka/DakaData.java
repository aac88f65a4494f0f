/*
 * Groups two lists, ListClockInTask and ListHotCmmdClockIn, with three completion counts, all set
 * and read through plain accessors; both lists stay null until they are set.
 */
package com.cydabex.space.been.daka;

import java.util.List;

public class DakaData {


    private List<ListClockInTask> listClockInTask;
    private List<ListHotCmmdClockIn> listHotCmmdClockIn;
    /**
     * The three counts are stored as given; nothing enforces that mycomplete_count or
     * hiscomplete_count stays at or below total_count, or that any count is non-negative.
     */
    private int mycomplete_count;
    private int hiscomplete_count;
    private int total_count;

    /**
     * Returns the stored list reference itself, so edits to it change this object's contents.
     */
    public List<ListClockInTask> getListClockInTask() {
        return listClockInTask;
    }

    public void setListClockInTask(List<ListClockInTask> listClockInTask) {
        this.listClockInTask = listClockInTask;
    }

    public List<ListHotCmmdClockIn> getListHotCmmdClockIn() {
        return listHotCmmdClockIn;
    }

    public void setListHotCmmdClockIn(List<ListHotCmmdClockIn> listHotCmmdClockIn) {
        this.listHotCmmdClockIn = listHotCmmdClockIn;
    }

    public int getMycompleteCount() {
        return mycomplete_count;
    }

    public void setMycompleteCount(int mycomplete_count) {
        this.mycomplete_count = mycomplete_count;
    }

    public int getHiscompleteCount() {
        return hiscomplete_count;
    }

    public void setHiscompleteCount(int hiscomplete_count) {
        this.hiscomplete_count = hiscomplete_count;
    }

    public int getTotalCount() {
        return total_count;
    }

    public void setTotalCount(int total_count) {
        this.total_count = total_count;
    }

}
