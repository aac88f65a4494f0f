/*
 * Holds one hobby entry with an id, a name and the isuse int. Nothing here limits isuse to 0 or 1,
 * so any other value passes through unchanged.
 */
package com.cydabex.space.been.user.singleUserInfo;

/**
 * One hobby; isuse 1 when the user picked it.
 */
public class Hobby {

    private int id;
    private String name;
    private int isuse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }
}
