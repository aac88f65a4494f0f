package com.cydabex.space.been.loveRecord;

import java.util.List;

/**
 * Love record page: the lover's logo and the records grouped by mark.
 */
public class LoveRecordData {

    private String logo;
    private List<ListLoveRecordGroup> listLoveRecordGroup;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<ListLoveRecordGroup> getListLoveRecordGroup() {
        return listLoveRecordGroup;
    }

    public void setListLoveRecordGroup(List<ListLoveRecordGroup> listLoveRecordGroup) {
        this.listLoveRecordGroup = listLoveRecordGroup;
    }
}
