/*
 * Groups the steal-water and watering record lists with a time value. Both lists share the
 * ListWateringRecordLog element type, so one item class serves both kinds of record.
 */
package com.cydabex.space.been.tree.record;

import java.util.List;

/**
 * 偷水记录、浇水记录
 */
public class TreeDataData {

    private List<ListWateringRecordLog> listStealWaterRecord;    //  偷水记录列表
    private List<ListWateringRecordLog> listWateringRecordLog;    //  浇水记录列表
    /**
     * Kept as text, not a number. Any parsing into a time value is left to callers.
     */
    private String time;   //  String	时间戳


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ListWateringRecordLog> getListStealWaterRecord() {
        return listStealWaterRecord;
    }

    public void setListStealWaterRecord(List<ListWateringRecordLog> listStealWaterRecord) {
        this.listStealWaterRecord = listStealWaterRecord;
    }

    public List<ListWateringRecordLog> getListWateringRecordLog() {
        return listWateringRecordLog;
    }

    public void setListWateringRecordLog(List<ListWateringRecordLog> listWateringRecordLog) {
        this.listWateringRecordLog = listWateringRecordLog;
    }
}
