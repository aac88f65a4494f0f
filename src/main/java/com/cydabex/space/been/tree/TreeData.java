/*
 * Holds the home page's love tree data: intimacy, today's remaining steal-water count, a list of
 * logo names, a background picture, a countdown in seconds, the user's energy as text, a rule page
 * address and a nested LoverTree. Fields are set and read only through accessors, with no checks
 * and no derived values.
 */
package com.cydabex.space.been.tree;

import java.util.ArrayList;

/**
 * 首页—我的爱情树
 */
public class TreeData {

    private int degree_intimacy;     //   亲密度设置
    private int today_stealWate_count;    //   int	今日剩余可偷水次数
    private ArrayList<String> listLogo;     // Array	折叠礼物名列表
    private String background_pic;     //  String	背景图
    private int countdown_second;     //  int	倒计时<br>（已开花状态，为开花时间距今剩余时间，未开花 为距开花所需浇水时间）
    /**
     * Energy is kept as a String, unlike the int counters beside it, so any arithmetic needs the
     * caller to parse it first.
     */
    private String user_energy;     //   String	我的能量数
    private String rule_html;     //  String	规则说明网址
    private LoverTree loverTree;     //   爱情树 基本信息


    public int getDegree_intimacy() { return degree_intimacy; }

    public void setDegree_intimacy(int degree_intimacy) { this.degree_intimacy = degree_intimacy; }

    public int getToday_stealWate_count() {
        return today_stealWate_count;
    }

    public void setToday_stealWate_count(int today_stealWate_count) {
        this.today_stealWate_count = today_stealWate_count;
    }

    /**
     * Typed as ArrayList rather than List, so the setter accepts only that concrete type. The
     * stored list itself is returned, not a copy.
     */
    public ArrayList<String> getListLogo() {
        return listLogo;
    }

    public void setListLogo(ArrayList<String> listLogo) {
        this.listLogo = listLogo;
    }

    public String getBackgroundPic() {
        return background_pic;
    }

    public void setBackgroundPic(String background_pic) {
        this.background_pic = background_pic;
    }

    public int getCountdownSecond() {
        return countdown_second;
    }

    public void setCountdownSecond(int countdown_second) {
        this.countdown_second = countdown_second;
    }

    public String getUserEnergy() {
        return user_energy;
    }

    public void setUserEnergy(String user_energy) {
        this.user_energy = user_energy;
    }

    public String getRuleHtml() {
        return rule_html;
    }

    public void setRuleHtml(String rule_html) {
        this.rule_html = rule_html;
    }

    /**
     * Nested tree details. This stays null until setLoverTree is called.
     */
    public LoverTree getLoverTree() {
        return loverTree;
    }

    public void setLoverTree(LoverTree loverTree) {
        this.loverTree = loverTree;
    }

}
