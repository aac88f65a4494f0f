/*
 * Keeps the app's settings and session values as strings in one private SharedPreferences file
 * named "user". A lazily created singleton takes no Context of its own. The Context sits in a
 * static field that the one-argument constructor or setContext must fill before any read or write;
 * otherwise the getSharedPreferences call throws NullPointerException. Each named accessor pairs
 * one fixed key with saveToSharedSmall for writing or getValByKeyFromShared for reading. Every
 * write ends with a synchronous commit, and every read returns "" for a key that was never stored.
 */
package com.cydabex.space.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

public class SharedPreUtil {

    /**
     * Singleton slot, filled lazily by getInstance; being public, outside code can also replace
     * it.
     */
    public static SharedPreUtil sharedPreUtil;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * class lock, stops two threads that both saw null from each creating an instance. The
     * instance comes from the no-argument constructor, so it relies on the static context already
     * set elsewhere.
     */
    public static SharedPreUtil getInstance() {

        if (sharedPreUtil == null) {
            synchronized (SharedPreUtil.class) {

                if (sharedPreUtil == null) {
                    sharedPreUtil = new SharedPreUtil();
                }
            }
        }

        return sharedPreUtil;
    }

    /**
     * Static, so one Context is shared by every instance, including the singleton, even though it
     * is assigned through "this"; the last assignment wins for all of them.
     */
    private static Context context;
    /**
     * Setting the context here also gives the singleton returned by getInstance a working context,
     * because the field is static.
     */
    public SharedPreUtil(Context context){
        this.context = context;
    }
    public SharedPreUtil(){

    }


    /**
     * Replaces the shared static context for every instance, not just this one.
     */
    public void setContext(Context context){
        this.context = context;
    }
    /**
     * Only the first map in the list is written; later maps are ignored. Entries whose key or
     * value is null are skipped. A null or empty list still opens an editor and commits with no
     * changes. Mode 0 is Context.MODE_PRIVATE.
     */
    public void saveToShared(List<Map<String,String>> list){
        SharedPreferences sp = context.getSharedPreferences("user", 0);
        SharedPreferences.Editor editor = sp.edit();
        if (list != null && !list.isEmpty()) {
            // The raw Map.Entry type is why the key and value need String casts below.
            for (Map.Entry m : list.get(0).entrySet()) {
                String key = (String) m.getKey();
                String value = (String) m.getValue();
                if(key != null && value != null){
                    editor.putString(key, value);
                }
            }
        }
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Writes a single key and commits at once. Every setter in this class funnels through here, so
     * each call does one blocking disk write.
     */
    public void saveToSharedSmall(String key,String value){
        SharedPreferences sp = context.getSharedPreferences("user", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Absent keys yield "" rather than null. Every getter built on this one therefore returns ""
     * before its setter has ever run.
     */
    public String getValByKeyFromShared(String key){
        SharedPreferences sp = context.getSharedPreferences("user", 0);
        return sp.getString(key, "");
    }



    /**
     * The key strings in these accessors are the identifiers already stored on devices. Changing
     * the spelling or case of one, such as "feedBack" against "Report", makes earlier saved values
     * unreadable.
     */
    public String getApiConfig(){
        return getValByKeyFromShared("ApiConfig");
    }
    public void setApiConfig(String apiConfig){
        saveToSharedSmall("ApiConfig",apiConfig);
    }

    public String getApiQiNiu(){
        return getValByKeyFromShared("ApiQiNiu");
    }
    public void setApiQiNiu(String apiQiniu){
        saveToSharedSmall("ApiQiNiu",apiQiniu);
    }

    public String getLoveUrl(){
        return getValByKeyFromShared("LoveUrl");
    }
    public void setLoveUrl(String loveUrl){
        saveToSharedSmall("LoveUrl",loveUrl);
    }

    public void setDeviceToken(String deviceToken){
        saveToSharedSmall("DeviceToken",deviceToken);
    }
    public String getDeviceToken(){
        String deviceToken = getValByKeyFromShared("DeviceToken");
        return deviceToken;
    }

    public String getFeedBack(){
        return getValByKeyFromShared("feedBack");
    }
    public void saveFeedBack(String feedBack){
        saveToSharedSmall("feedBack",feedBack);
    }

    public String getReport(){
        return getValByKeyFromShared("Report");
    }
    public void setReport(String Report){
        saveToSharedSmall("Report",Report);
    }

    public String getVideoLimit(){
        return getValByKeyFromShared("videoLimitMB");
    }
    /**
     * The int is stored in text form, for example 50 becomes "50". getVideoLimit hands back that
     * string, or "" if nothing was saved, so callers must parse it themselves.
     */
    public void saveVideoLimit(int videoLimitMB){
        saveToSharedSmall("videoLimitMB",videoLimitMB+"");
    }


    /**
     * Going through getInstance gives the same result as calling saveToSharedSmall directly,
     * because the context is static and shared.
     */
    public void setPhone(String loginPhone){
        getInstance().saveToSharedSmall("loginPhone",loginPhone);
    }
    public String getLoginPhone(){
        return getValByKeyFromShared("loginPhone");
    }
    public void setPw(String loginPw){
        getInstance().saveToSharedSmall("loginPw",loginPw);
    }
    public String getLoginPw(){
        return getValByKeyFromShared("loginPw");
    }

    public void setUsid(String usid){
        getInstance().saveToSharedSmall("usid",usid);
    }
    public String getUsid(){
        return getValByKeyFromShared("usid");
    }

    /**
     * The parameter is called usid, but the value goes under the "token" key. That key is separate
     * from both "usid" and "UserToken".
     */
    public void setToken(String usid){
        getInstance().saveToSharedSmall("token",usid);
    }
    public String getToken(){
        return getValByKeyFromShared("token");
    }

    public void setAppDesc(String appDesc){
        saveToSharedSmall("appDesc",appDesc);
    }
    public String getAppDesc(){
        return getValByKeyFromShared("appDesc");
    }

    public void setConfigUpdateTime(String ConfigUpdateTime){
        saveToSharedSmall("ConfigUpdateTime",ConfigUpdateTime);
    }
    public String getConfigUpdateTime(){
        return getValByKeyFromShared("ConfigUpdateTime");
    }

    public void setAllConfigJson(String AllConfigJson){
        saveToSharedSmall("AllConfigJson",AllConfigJson);
    }
    public String getAllConfigJson(){
        return getValByKeyFromShared("AllConfigJson");
    }

    public void setVipRecord(String vipRecord){
        saveToSharedSmall("vipRecord",vipRecord);
    }
    public String getVipRecord(){
        return getValByKeyFromShared("vipRecord");
    }

    public void setAdKaiPingTurnPosition(String AdKaiPingTurnPosition){
        saveToSharedSmall("AdKaiPingTurnPosition",AdKaiPingTurnPosition);
    }
    public String getAdKaiPingTurnPosition(){
        return getValByKeyFromShared("AdKaiPingTurnPosition");
    }

    public void setDomainTestSwitch(String DomainTestSwitch){
        saveToSharedSmall("DomainTestSwitch",DomainTestSwitch);
    }
    public String getDomainTestSwitch(){
        return getValByKeyFromShared("DomainTestSwitch");
    }

    public void setLoverTag(String LoverTag){
        saveToSharedSmall("LoverTag",LoverTag);
    }
    // Defaults to "0" when nothing is stored
    public String getLoverTag(){
        String str = getValByKeyFromShared("LoverTag");
        if(StringUtils.isEmpty(str)){
            str = "0";
        }
        return str;
    }
    public void setUserAccount(String UserAccount){
        saveToSharedSmall("UserAccount",UserAccount);
    }
    public String getUserAccount(){
        return getValByKeyFromShared("UserAccount");
    }
    /**
     * "UserToken" is its own key, independent of the "token" key used by setToken and getToken.
     */
    public void setUserToken(String UserToken){
        saveToSharedSmall("UserToken",UserToken);
    }
    public String getUserToken(){
        return getValByKeyFromShared("UserToken");
    }

    public void setUserHeadImage(String userHeadImage){
        saveToSharedSmall("userHeadImage",userHeadImage);
    }
    public String getUserHeadImage(){
        return getValByKeyFromShared("userHeadImage");
    }
    public void setUserName(String userName){
        saveToSharedSmall("userName",userName);
    }
    public String getUserName(){
        return getValByKeyFromShared("userName");
    }

    /**
     * Values ending in "Other" are kept under separate keys from the user's own name, id and head
     * image, so both sets can be held at once.
     */
    public void setUserNameOther(String UserNameOther){
        saveToSharedSmall("UserNameOther",UserNameOther);
    }
    public String getUserNameOther(){
        return getValByKeyFromShared("UserNameOther");
    }
    public void setUserIdOther(String UserIdOther){
        saveToSharedSmall("UserIdOther",UserIdOther);
    }
    public String getUserIdOther(){
        return getValByKeyFromShared("UserIdOther");
    }

    public void setOtherHeadImage(String OtherHeadImage){
        saveToSharedSmall("OtherHeadImage",OtherHeadImage);
    }
    public String getOtherHeadImage(){
       return getValByKeyFromShared("OtherHeadImage");
    }

    public void setHomeChangeBg(String HomeChangeBg){
        saveToSharedSmall("HomeChangeBg",HomeChangeBg);
    }
    public String getHomeChangeBg(){
        return getValByKeyFromShared("HomeChangeBg");
    }

    public void setMainTabMode(String MainTabMode){
        saveToSharedSmall("MainTabMode",MainTabMode);
    }
    public String getMainTabMode(){
        return getValByKeyFromShared("MainTabMode");
    }

    /**
     * The count is kept as a string. Reading before the first save gives "", so any increment must
     * handle that before parsing.
     */
    public void setAppOpenCount(String AppOpenCount){
        saveToSharedSmall("AppOpenCount",AppOpenCount);
    }
    public String getAppOpenCount(){
        return getValByKeyFromShared("AppOpenCount");
    }
    public void setFingerprint(String Fingerprint){
        saveToSharedSmall("Fingerprint",Fingerprint);
    }
    public String getFingerprint(){
        return getValByKeyFromShared("Fingerprint");
    }

    public void setIsFistOpen(String IsFistOpen){
        saveToSharedSmall("IsFistOpen",IsFistOpen);
    }
    public String getIsFistOpen(){
        return getValByKeyFromShared("IsFistOpen");
    }

    public void setPageLastInName(String PageLastInName){
        saveToSharedSmall("PageLastInName",PageLastInName);
    }
    public void setDiscoveryRank(String DiscoveryRank){
        saveToSharedSmall("DiscoveryRank",DiscoveryRank);
    }
    public String getDiscoveryRank(){
        return getValByKeyFromShared("DiscoveryRank");
    }
    public void setDiscoveryFeel(String DiscoveryFeel){
        saveToSharedSmall("DiscoveryFeel",DiscoveryFeel);
    }
    public String getDiscoveryFeel(){
        return getValByKeyFromShared("DiscoveryFeel");
    }
    public void setDiscoveryLuckDraw(String DiscoveryLuckDraw){
        saveToSharedSmall("DiscoveryLuckDraw",DiscoveryLuckDraw);
    }
    public String getDiscoveryLuckDraw(){
        return getValByKeyFromShared("DiscoveryLuckDraw");
    }

    public void setDiscoveryForest(String DiscoveryForest){
        saveToSharedSmall("DiscoveryForest",DiscoveryForest);
    }
    public String getDiscoveryForest(){
        return getValByKeyFromShared("DiscoveryForest");
    }
    public void setDiscoveryActiveRecord(String DiscoveryActiveRecord){
        saveToSharedSmall("DiscoveryActiveRecord",DiscoveryActiveRecord);
    }
    public String getDiscoveryActiveRecord(){
        return getValByKeyFromShared("DiscoveryActiveRecord");
    }

    public void setUserSex(String UserSex){
        saveToSharedSmall("UserSex",UserSex);
    }
    public String getUserSex(){
        return getValByKeyFromShared("UserSex");
    }

    public void setHomeTimeId(String HomeTimeId){
        saveToSharedSmall("HomeTimeId",HomeTimeId);
    }
    public String getHomeTimeId(){
        return getValByKeyFromShared("HomeTimeId");
    }

    /**
     * Time values here are plain strings in whatever format the caller chose; this class neither
     * parses nor checks them.
     */
    public void setExploreVipPopTime(String ExploreVipPopTime){
        saveToSharedSmall("ExploreVipPopTime",ExploreVipPopTime);
    }
    public String getExploreVipPopTime(){
        return getValByKeyFromShared("ExploreVipPopTime");
    }
    public void setUserIsAuthHead(String UserIsAuthHead){
        saveToSharedSmall("UserIsAuthHead",UserIsAuthHead);
    }
    public String getUserIsAuthHead(){
        return getValByKeyFromShared("UserIsAuthHead");
    }

    public void setHomeExploreAuthHeadPopTime(String HomeExploreAuthHeadPopTime){
        saveToSharedSmall("HomeExploreAuthHeadPopTime",HomeExploreAuthHeadPopTime);
    }
    public String getHomeExploreAuthHeadPopTime(){
        return getValByKeyFromShared("HomeExploreAuthHeadPopTime");
    }
    public void setChatOtherUserId(String ChatOtherUserId){
        saveToSharedSmall("ChatOtherUserId",ChatOtherUserId);
    }
    public String getChatOtherUserId(){
        return getValByKeyFromShared("ChatOtherUserId");
    }

    public void setHomeSignTime(String HomeSignTime){
        saveToSharedSmall("HomeSignTime",HomeSignTime);
    }
    public String getHomeSignTime(){
        return getValByKeyFromShared("HomeSignTime");
    }
    public void setHomeTaskHintD(String HomeTaskHintD){
        saveToSharedSmall("HomeTaskHintD",HomeTaskHintD);
    }
    public String getHomeTaskHintD(){
        return getValByKeyFromShared("HomeTaskHintD");
    }

    public void setMensIngTime(String MensIngTime){
        saveToSharedSmall("MensIngTime",MensIngTime);
    }
    public String getMensIngTime(){
        return getValByKeyFromShared("MensIngTime");
    }
    public void setMensCircleTime(String MensCircleTime){
        saveToSharedSmall("MensCircleTime",MensCircleTime);
    }
    public String getMensCircleTime(){
        return getValByKeyFromShared("MensCircleTime");
    }
    public void setTreeLuckDrawTime(String TreeLuckDrawTime){
        saveToSharedSmall("TreeLuckDrawTime",TreeLuckDrawTime);
    }
    public String getTreeLuckDrawTime(){
        return getValByKeyFromShared("TreeLuckDrawTime");
    }

    public void setShakeDayNum(String ShakeDayNum){
        saveToSharedSmall("ShakeDayNum",ShakeDayNum);
    }
    public String getShakeDayNum(){
        return getValByKeyFromShared("ShakeDayNum");
    }

}
