/*
 * Mutable holder pairing a mark string with a list of ListLoveRecord rows.
 */
package com.cydabex.space.been.loveRecord;

import java.util.List;

/**
 * Records under one mark (the group's time title).
 */
public class ListLoveRecordGroup {

    private String mark;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * affect this group; it is null until set.
     */
    private List<ListLoveRecord> listLoveRecord;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public List<ListLoveRecord> getListLoveRecord() {
        return listLoveRecord;
    }

    public void setListLoveRecord(List<ListLoveRecord> listLoveRecord) {
        this.listLoveRecord = listLoveRecord;
    }
}
