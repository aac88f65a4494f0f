/*
 * Groups Hobby entries under a name. The list is kept by reference and is null until setHobbys
 * runs, so readers must handle a missing list.
 */
package com.cydabex.space.been.user.singleUserInfo;

import java.util.List;

/**
 * A hobby group of a single-mode profile.
 */
public class HobbyType {

    private String name;
    private List<Hobby> hobbys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Hobby> getHobbys() {
        return hobbys;
    }

    public void setHobbys(List<Hobby> hobbys) {
        this.hobbys = hobbys;
    }
}
