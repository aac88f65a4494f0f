package com.cydabex.space.been.vip.single.singleVipMsg;

import java.util.List;

/**
 * The plan group of the single-mode VIP offer.
 */
public class Group {

    private List<Member> members;

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }
}
