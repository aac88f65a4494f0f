/*
 * Holds three separate lists of Member entries behind plain getters and setters. Each setter keeps
 * the list reference it is given, so a null list stays null, and nothing stops one Member from
 * appearing in more than one list.
 */
package com.cydabex.space.been.topic.talk.talkPerson;

import java.util.List;

/**
 * @filename:TalkPersonData
 */
public class TalkPersonData {
    private List<Member> administrators;// 管理员
    private List<Member> members;
    private List<Member> okamis;

    public List<Member> getAdministrators() {
        return administrators;
    }

    public void setAdministrators(List<Member> administrators) {
        this.administrators = administrators;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public List<Member> getOkamis() {
        return okamis;
    }

    public void setOkamis(List<Member> okamis) {
        this.okamis = okamis;
    }
}
