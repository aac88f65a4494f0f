/*
 * Bundles the values for creating a diary entry: id, home, author, text and a picture list, plus
 * the mid, sign, clientid and version values that go with it. All scalar fields, including the
 * numeric-looking ids, are Strings, so callers convert numbers to text before setting them.
 */
package com.cydabex.space.been.diary;

import java.util.ArrayList;

public class DiaryCreate {

    /**
     * id : 0
     * lovehomeid : 0
     * contents : string
     * fuserid : 0
     * listPic : [{"id":0,"picurl":"string"}]
     * mid : string
     * sign : string
     * clientid : string
     * version : string
     */

    private String id;
    /**
     * Declared as String although the sample above shows 0, so it holds the text form of the id.
     */
    private String lovehomeid;
    private String contents;
    private String fuserid;
    /**
     * Holds ListPic elements; null until setListPic is called, and the getter hands back the same
     * list object rather than a copy.
     */
    private ArrayList<ListPic> listPic;
    private String mid;
    /**
     * Stored exactly as supplied; this class does not compute or check it.
     */
    private String sign;
    private String clientid;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLovehomeid() {
        return lovehomeid;
    }

    public void setLovehomeid(String lovehomeid) {
        this.lovehomeid = lovehomeid;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFuserid() {
        return fuserid;
    }

    public void setFuserid(String fuserid) {
        this.fuserid = fuserid;
    }

    public ArrayList<ListPic> getListPic() {
        return listPic;
    }

    public void setListPic(ArrayList<ListPic> listPic) {
        this.listPic = listPic;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
