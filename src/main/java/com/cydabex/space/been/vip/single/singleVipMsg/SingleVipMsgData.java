/*
 * Ties the offer together: texts is a list of Text entries, and group holds a Group whose members
 * list the plans.
 */
package com.cydabex.space.been.vip.single.singleVipMsg;

import java.util.List;

/**
 * Single-mode VIP offer: feature texts and plan group.
 */
public class SingleVipMsgData {

    private List<Text> texts;
    private Group group;

    public List<Text> getTexts() {
        return texts;
    }

    public void setTexts(List<Text> texts) {
        this.texts = texts;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
