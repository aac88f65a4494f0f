/*
 * Carries a type code, its text description and a list of ListHomeBackgroundAndAdorn entries
 * through plain accessors with no checks, so the list stays null until it is set. The field
 * type_desc keeps its snake_case name while its accessors use TypeDesc.
 */
package com.cydabex.space.been.bg;

import java.util.List;

public class BgListData {
    private int type;
    private String type_desc;
    private List<ListHomeBackgroundAndAdorn> listHomeBackgroundAndAdorn;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return type_desc;
    }

    public void setTypeDesc(String type_desc) {
        this.type_desc = type_desc;
    }

    public List<ListHomeBackgroundAndAdorn> getListHomeBackgroundAndAdorn() {
        return listHomeBackgroundAndAdorn;
    }

    public void setListHomeBackgroundAndAdorn(List<ListHomeBackgroundAndAdorn> listHomeBackgroundAndAdorn) {
        this.listHomeBackgroundAndAdorn = listHomeBackgroundAndAdorn;
    }
}
