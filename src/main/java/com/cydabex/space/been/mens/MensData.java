package com.cydabex.space.been.mens;

/**
 * One period, built by the app: start and end as Date.getTime() values, cycle and period lengths in
 * days, forecast true for a predicted period.
 */
public class MensData {

    private long startTime;
    private long endTime;
    private int circleDays;
    private int mensDays;
    private boolean forecast;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCircleDays() {
        return circleDays;
    }

    public void setCircleDays(int circleDays) {
        this.circleDays = circleDays;
    }

    public int getMensDays() {
        return mensDays;
    }

    public void setMensDays(int mensDays) {
        this.mensDays = mensDays;
    }

    public boolean isForecast() {
        return forecast;
    }

    public void setForecast(boolean forecast) {
        this.forecast = forecast;
    }
}
