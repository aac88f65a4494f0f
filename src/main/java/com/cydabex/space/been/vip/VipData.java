/*
 * Bundles what the VIP main page shows: a membership flag, purchase, expiry and renewal
 * description strings, picture addresses, a carousel list and a service-statement list, and two
 * tab lists of ListMember and ListContinuityMember. Each field has one getter and one setter that
 * store and return references as given, with no defaults beyond null and zero.
 */
package com.cydabex.space.been.vip;

import java.util.List;

/**
 * VIP主页面
 */
public class VipData {

    private int isvip;   //   int	是否已是会员 1是 0否
    private String buy_count_desc;   //    String	购买几个月 几个月的描述
    private String flogo;   //  String	购买几个月  图片地址
    private String tlogo ;   //  String	连续包月功能  图片地址
    private List<String> listLogo;   //  Array	轮播图列表
    private String expire_desc;   //   String	描述信息
    private String nickname;   //   String	昵称
    private String auto_renew;   //   String	是否自动续订描述
    /**
     * Agreement text is stored and returned as given, like the other description strings.
     */
    private String agreement;
    private List<String> statement ;  //    Array	会员专享服务
    private List<ListMember> listMember;  //    Array	会员Tab列表
    /**
     * By its note, this list is shown only when the user is not a member. The class itself never
     * checks it against isvip.
     */
    private List<ListContinuityMember> listContinuityMember;  //   Array	连续会员Tab列表 在非会员时显示


    public List<String> getListLogo() {
        return listLogo;
    }

    public void setListLogo(List<String> listLogo) {
        this.listLogo = listLogo;
    }

    /**
     * Getters for underscore fields use camelCase names; for example, buy_count_desc is read
     * through getBuyCountDesc.
     */
    public String getBuyCountDesc() {
        return buy_count_desc;
    }

    public void setBuyCountDesc(String buy_count_desc) {
        this.buy_count_desc = buy_count_desc;
    }

    public String getFlogo() {
        return flogo;
    }

    public void setFlogo(String flogo) {
        this.flogo = flogo;
    }

    public String getTlogo() {
        return tlogo;
    }

    public void setTlogo(String tlogo) {
        this.tlogo = tlogo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the raw int flag. No value range is enforced here.
     */
    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getExpireDesc() {
        return expire_desc;
    }

    public void setExpireDesc(String expire_desc) {
        this.expire_desc = expire_desc;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAutoRenew() {
        return auto_renew;
    }

    public void setAutoRenew(String auto_renew) {
        this.auto_renew = auto_renew;
    }

    public List<String> getStatement() {
        return statement;
    }

    public void setStatement(List<String> statement) {
        this.statement = statement;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it affect this
     * object.
     */
    public List<ListMember> getListMember() {
        return listMember;
    }

    public void setListMember(List<ListMember> listMember) {
        this.listMember = listMember;
    }

    public List<ListContinuityMember> getListContinuityMember() {
        return listContinuityMember;
    }

    public void setListContinuityMember(List<ListContinuityMember> listContinuityMember) {
        this.listContinuityMember = listContinuityMember;
    }
}
