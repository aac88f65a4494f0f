/*
 * Pairs an int total_count with a list of ListDiaryPic, each behind a plain getter and setter;
 * total_count is stored separately and is not derived from the list's size.
 */
package com.cydabex.space.been.locus;

import java.util.List;

public class LocusData {
    private int total_count;
    private List<ListDiaryPic> listDiaryPic;

    public int getTotalCount() {
        return total_count;
    }

    public void setTotalCount(int total_count) {
        this.total_count = total_count;
    }

    public List<ListDiaryPic> getListDiaryPic() {
        return listDiaryPic;
    }

    public void setListDiaryPic(List<ListDiaryPic> listDiaryPic) {
        this.listDiaryPic = listDiaryPic;
    }


}
