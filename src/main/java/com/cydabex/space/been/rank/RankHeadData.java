/*
 * Bundles a ranking's header text (type_desc, ranking_name), an isblessing int and two lists: the
 * ListRanking entries and the rule strings. Setters keep the list reference they are given rather
 * than a copy, so later changes to that list show through the getter.
 */
package com.cydabex.space.been.rank;

import java.util.List;

public class RankHeadData {

    private String type_desc;
    private String ranking_name;
    private int isblessing;
    private List<ListRanking> listRanking;
    /**
     * Both lists stay null until their setters run, so code that iterates them without a check
     * fails on a fresh instance.
     */
    private List<String> listRankongRule;

    public List<String> getListRankongRule() {
        return listRankongRule;
    }

    public void setListRankongRule(List<String> listRankongRule) {
        this.listRankongRule = listRankongRule;
    }

    public String getTypeDesc() {
        return type_desc;
    }

    public void setTypeDesc(String type_desc) {
        this.type_desc = type_desc;
    }

    public String getRankingName() {
        return ranking_name;
    }

    public void setRankingName(String ranking_name) {
        this.ranking_name = ranking_name;
    }

    public int getIsblessing() {
        return isblessing;
    }

    public void setIsblessing(int isblessing) {
        this.isblessing = isblessing;
    }

    public List<ListRanking> getListRanking() {
        return listRanking;
    }

    public void setListRanking(List<ListRanking> listRanking) {
        this.listRanking = listRanking;
    }
}
