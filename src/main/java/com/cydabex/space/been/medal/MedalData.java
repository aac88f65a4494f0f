/*
 * Holds a medal section as one description string plus a list of ListMedal entries. The accessors
 * name the description TypeDesc although the field is type_desc, so a mapper that reads fields
 * sees the key type_desc.
 */
package com.cydabex.space.been.medal;

import java.util.List;

/*
相爱勋章
 */
public class MedalData {
    //全部勋章描述
    private String type_desc;
    //全部勋章列表
    private List<ListMedal> listMedal;

    public String getTypeDesc() {
        return type_desc;
    }

    public void setTypeDesc(String type_desc) {
        this.type_desc = type_desc;
    }

    public List<ListMedal> getListMedal() {
        return listMedal;
    }

    public void setListMedal(List<ListMedal> listMedal) {
        this.listMedal = listMedal;
    }
}
