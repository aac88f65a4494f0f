/*
 * Groups record entries under one date label, such as the year shown in the field note.
 */
package com.cydabex.space.been.active.record;

import java.util.List;

/**
 * 我的记录 组
 *
 */

public class ListAciveRecordGroup {

    /**
     * date : 2018
     * listActiveRecord
     */

    private String date;
    /**
     * Null until set. The setter stores the given list itself, not a copy.
     */
    private List<ListActiveRecord> listActiveRecord;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListActiveRecord> getListActiveRecord() {
        return listActiveRecord;
    }

    public void setListActiveRecord(List<ListActiveRecord> listActiveRecord) {
        this.listActiveRecord = listActiveRecord;
    }
}
