package com.cydabex.space.been.user.singleSave;

/**
 * A chosen hobby in the single-mode profile save request.
 */
public class SingleLike {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
