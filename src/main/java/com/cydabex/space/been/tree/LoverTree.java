/*
 * Plain data holder for one love tree: its ids, picture and name, a list of integer weights,
 * experience toward the next level, the current level, and int flags for maximum level and
 * withered state. Each field is only read or written through its paired getter and setter. Nothing
 * is computed, checked or defaulted beyond Java's zero and null.
 */
package com.cydabex.space.been.tree;

import java.util.List;

/**
 *  我的爱情树
 */
public class LoverTree {

    private int id;
    private int treeid;
    private String pic;
    private String name;
    /**
     * No copy is made: the setter stores the caller's list and the getter returns that same list,
     * so a change made through either side is seen by both.
     */
    private List<Integer> listWeight;
    private int total_experience; // int	下一等级总经验
    private int current_experience;   //	int	当前经验
    private int isMaximum;     // int	是否为最大等级 1是 0否
    private int random_gold;    //int	随机能量
    private int levels;   // int	当前等级
    private int iswithered;  // int	是否枯萎 1是 0否


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTreeid() {
        return treeid;
    }

    public void setTreeid(int treeid) {
        this.treeid = treeid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getListWeight() {
        return listWeight;
    }

    public void setListWeight(List<Integer> listWeight) {
        this.listWeight = listWeight;
    }

    /**
     * Accessor names are camelCase while the field keeps its underscore form. The same pairing
     * holds for the current experience and random gold accessors below.
     */
    public int getTotalExperience() {
        return total_experience;
    }

    public void setTotalExperience(int total_experience) {
        this.total_experience = total_experience;
    }

    public int getCurrentExperience() {
        return current_experience;
    }

    public void setCurrentExperience(int current_experience) {
        this.current_experience = current_experience;
    }

    /**
     * Returns the raw int flag. No boolean view is offered, so callers compare the value
     * themselves.
     */
    public int getIsMaximum() {
        return isMaximum;
    }

    public void setIsMaximum(int isMaximum) {
        this.isMaximum = isMaximum;
    }

    public int getRandomGold() {
        return random_gold;
    }

    public void setRandomGold(int random_gold) {
        this.random_gold = random_gold;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getIswithered() {
        return iswithered;
    }

    public void setIswithered(int iswithered) {
        this.iswithered = iswithered;
    }
}
