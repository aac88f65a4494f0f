/*
 * Holds the outer record payload: an authority flag and a list of record groups, each carrying its
 * own entries.
 */
package com.cydabex.space.been.active.record;

import java.util.List;

/**
 * 我的记录 外面
 *
 */

public class ActiveRecordData {
    /**
     * isopen_authority : 0
     * listAciveRecordGroup :
     */

    private int isopen_authority;
    /**
     * Null until the setter is called, so callers must check it before iterating.
     */
    private List<ListAciveRecordGroup> listAciveRecordGroup;

    public int getIsopenAuthority() {
        return isopen_authority;
    }

    public void setIsopenAuthority(int isopen_authority) {
        this.isopen_authority = isopen_authority;
    }

    public List<ListAciveRecordGroup> getListAciveRecordGroup() {
        return listAciveRecordGroup;
    }

    public void setListAciveRecordGroup(List<ListAciveRecordGroup> listAciveRecordGroup) {
        this.listAciveRecordGroup = listAciveRecordGroup;
    }
}
