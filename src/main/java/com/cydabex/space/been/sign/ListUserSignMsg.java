/*
 * Holds an int days value and two int flags, issign and isbinding_day, with no checks on any of
 * them.
 */
package com.cydabex.space.been.sign;

public class ListUserSignMsg {

    private int days;
    private int issign;
    /**
     * Read and written through getIsbindingDay/setIsbindingDay, whose names drop the underscore.
     */
    private int isbinding_day;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public int getIsbindingDay() {
        return isbinding_day;
    }

    public void setIsbindingDay(int isbinding_day) {
        this.isbinding_day = isbinding_day;
    }
}
