/*
 * Plain holder for the whole sign-in page, with no logic: header values, the day cells as
 * SeriesSignInfo and the gold tasks as Task. The getters return the same list objects they store,
 * so changes made through a getter show up in this object.
 */
package com.cydabex.space.been.sign.singSevenDay;

import java.util.List;

/**
 * Seven-day sign-in page: the user's streak, the seven day cells and the task list.
 */
public class SignSevenDayData {

    private String logo;
    /**
     * seriesTimesTxt and cardCountTxt are ready-made text, not numbers, so no counting is done
     * here.
     */
    private String seriesTimesTxt;
    private String cardCountTxt;
    private int gold;
    /**
     * issign is an int flag rather than a boolean, and reads 0 when unset.
     */
    private int issign;
    /**
     * Both lists stay null until set, so looping over one without a null check throws
     * NullPointerException.
     */
    private List<SeriesSignInfo> seriesSignInfos;
    private List<Task> tasks;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSeriesTimesTxt() {
        return seriesTimesTxt;
    }

    public void setSeriesTimesTxt(String seriesTimesTxt) {
        this.seriesTimesTxt = seriesTimesTxt;
    }

    public String getCardCountTxt() {
        return cardCountTxt;
    }

    public void setCardCountTxt(String cardCountTxt) {
        this.cardCountTxt = cardCountTxt;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public List<SeriesSignInfo> getSeriesSignInfos() {
        return seriesSignInfos;
    }

    public void setSeriesSignInfos(List<SeriesSignInfo> seriesSignInfos) {
        this.seriesSignInfos = seriesSignInfos;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
