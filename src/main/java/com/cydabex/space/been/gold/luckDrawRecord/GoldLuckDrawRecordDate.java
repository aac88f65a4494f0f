/*
 * Holds a name and a creation-time string as a plain mutable pair; both stay null until set, and
 * the time is kept as text, never parsed.
 */
package com.cydabex.space.been.gold.luckDrawRecord;

public class GoldLuckDrawRecordDate {
    private String name;
    private String strcreatetime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrcreatetime() {
        return strcreatetime;
    }

    public void setStrcreatetime(String strcreatetime) {
        this.strcreatetime = strcreatetime;
    }
}
