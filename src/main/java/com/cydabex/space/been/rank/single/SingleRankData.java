package com.cydabex.space.been.rank.single;

import java.util.List;

/**
 * Single-user rank list: the three podium users and the rest of the ranking.
 */
public class SingleRankData {

    private List<Top> top;
    private List<Rank> rank;

    public List<Top> getTop() {
        return top;
    }

    public void setTop(List<Top> top) {
        this.top = top;
    }

    public List<Rank> getRank() {
        return rank;
    }

    public void setRank(List<Rank> rank) {
        this.rank = rank;
    }
}
