package com.cydabex.space.been.home.explore.homeExplore;

/**
 * A user avatar shown in the home explore header.
 */
public class Duser {

    private String logo;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
