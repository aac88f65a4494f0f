/*
 * Carries one period record for the home screen: an id, start and end times kept as strings, and
 * the cycle length and period length as ints. Setters store values without any checks, so unset
 * ints stay 0 and unset strings stay null.
 */
package com.cydabex.space.been.mens;

/*
经期管理主页
 */
public class HomeFragData {

    //例假id
    private int id;
    //经期开始时间
    private String mensTime;
    //经期周期
    private int mensCircle;
    //经期天数
    private int mensDays;
    //经期结束时间
    private String mensEndTime;


    /**
     * Returns 0 until setId runs, since int fields start at zero.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMensTime() {
        return mensTime;
    }

    public void setMensTime(String mensTime) {
        this.mensTime = mensTime;
    }

    public int getMensCircle() {
        return mensCircle;
    }

    public void setMensCircle(int mensCircle) {
        this.mensCircle = mensCircle;
    }

    public int getMensDays() {
        return mensDays;
    }

    public void setMensDays(int mensDays) {
        this.mensDays = mensDays;
    }

    public String getMensEndTime() {
        return mensEndTime;
    }

    public void setMensEndTime(String mensEndTime) {
        this.mensEndTime = mensEndTime;
    }
}
