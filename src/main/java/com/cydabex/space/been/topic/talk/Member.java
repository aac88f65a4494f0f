package com.cydabex.space.been.topic.talk;

/**
 * A member of a talk shown on the talk's page.
 */
public class Member {

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
