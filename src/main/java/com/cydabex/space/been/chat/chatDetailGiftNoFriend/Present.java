/*
 * Gson-filled holder for one gift: id identifies it, name, bigPic and giftBigPic hold its texts
 * and pictures as sent, and degreeIntimacy and gold are int amounts.
 */
package com.cydabex.space.been.chat.chatDetailGiftNoFriend;

/**
 * One gift of the offer.
 */
public class Present {

    private int id;
    private String name;
    private String bigPic;
    private String giftBigPic;
    /**
     * Plain ints with no range check; when the answer omits them, they read as 0 here and below.
     */
    private int degreeIntimacy;
    private int gold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getGiftBigPic() {
        return giftBigPic;
    }

    public void setGiftBigPic(String giftBigPic) {
        this.giftBigPic = giftBigPic;
    }

    public int getDegreeIntimacy() {
        return degreeIntimacy;
    }

    public void setDegreeIntimacy(int degreeIntimacy) {
        this.degreeIntimacy = degreeIntimacy;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
