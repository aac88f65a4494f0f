/*
 * Bundles a list of ListSimpleMsg entries with one CommemorationDayInfo, both null until their
 * setters run.
 */
package com.cydabex.space.been.home.com;

import java.util.List;

public class ComListData {
    private List<ListSimpleMsg> listSimpleMsg;
    private CommemorationDayInfo commemorationDayInfo;

    /**
     * Returns the held list reference directly; edits made through it change this object's
     * contents.
     */
    public List<ListSimpleMsg> getListSimpleMsg() {
        return listSimpleMsg;
    }

    public void setListSimpleMsg(List<ListSimpleMsg> listSimpleMsg) {
        this.listSimpleMsg = listSimpleMsg;
    }

    public CommemorationDayInfo getCommemorationDayInfo() {
        return commemorationDayInfo;
    }

    public void setCommemorationDayInfo(CommemorationDayInfo commemorationDayInfo) {
        this.commemorationDayInfo = commemorationDayInfo;
    }
}
