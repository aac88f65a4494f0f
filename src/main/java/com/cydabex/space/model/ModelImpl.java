package com.cydabex.space.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;

import java.util.HashMap;

/**
 * Builds each endpoint URL through URLManager and sends it through VolleyUtils, handing the
 * response text or error message unchanged to the caller's ModelBackInter.
 */
public class ModelImpl{

    private AppContext appContext;
    /**
     * Shared instance, null until getInstance(Context) first creates it.
     */
    private static ModelImpl model;

    /**
     * Public, so code may still build separate instances; those are never stored in model.
     */
    public ModelImpl(Context context){
        // Keeps the application context, not the one passed in, so the static instance never holds
        // an Activity alive. The cast throws ClassCastException if the application class is not
        // AppContext.
        appContext = (AppContext)context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock stops two racing threads from each
     * constructing one.
     */
    public static ModelImpl getInstance(Context context){

        if(model == null){
            synchronized (ModelImpl.class){
                if(model == null){
                    model = new ModelImpl(context);
                }
            }
        }
        return model;
    }

    /**
     * Returns null until getInstance(Context) has run once, so calling a method on the result
     * before that throws NullPointerException.
     */
    public static ModelImpl getInstance(){
        return model;
    }

    /**
     * PUT with params as the body through putContentBody; callback mapping matches the other
     * wrappers.
     */
    private void putBody(String url, HashMap<String,String> params,final ModelBackInter callBack){
        VolleyUtils.getInstance().putContentBody(url, params, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            // Bitmap results are dropped here, as in every wrapper below; if one arrived through
            // this hook, callBack would get neither success nor error.
            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    /**
     * POST with a key/value map instead of a JSON string; used by every endpoint below that takes
     * a HashMap.
     */
    private void postBody(String url, HashMap<String,String> params,final ModelBackInter callBack){
        VolleyUtils.getInstance().postContentBody(url, params, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    /**
     * PUT with an already serialized JSON string as the body.
     */
    private void putJson(String url, String json,final ModelBackInter callBack){
        VolleyUtils.getInstance().putContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    /**
     * POST with a JSON string body. Many callers below pass null because all their parameters are
     * already in the URL built by URLManager.
     */
    private void postJson(String url, String json,final ModelBackInter callBack){
        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    /**
     * Plain GET; every read endpoint below goes through here.
     */
    private void get(String url,final ModelBackInter callBack){
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }
    /**
     * Same as get, but through okGetRequestMethodCache instead of okGetRequestMethod.
     */
    private void getCatch(String url,final ModelBackInter callBack){
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    /**
     * deleteType is passed to okDeleteRequestMethod unchanged.
     */
    private void delete(String url ,String deleteType,final ModelBackInter callBack){
        VolleyUtils.getInstance().okDeleteRequestMethod(url, deleteType, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                callBack.success(response);
            }

            @Override
            public void errorMsg(String error) {
                callBack.error(error);
            }

            @Override
            public void getBimtapData(Bitmap bgbit) {

            }
        });
    }

    //==============================================================具体的接口===============================================================
    /**
     * 获取共同空间主页
     * @param userId
     * @param shareCode
     */
    public void loadNetLoveHome(String userId,String shareCode,final ModelBackInter callBack){
        // userId and shareCode travel in the URL; no body is sent.
        String url = URLManager.getInstance().getURLLoverHomeInfo( userId, shareCode);
        get(url,callBack);
    }
    /**
     * 纪念日 列表
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetComList(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDay( userId, loveId);
        get(url,callBack);
    }
    /**
     * 纪念日 创建
     * @param info
     * @param callBack
     */
    public void loadNetComCreate(String info,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDayAdd();
        // info must already be the serialized JSON body; it is sent unchanged.
        postJson(url,info,callBack);
    }
    /**
     * 纪念日 修改
     * @param info
     * @param callBack
     */
    public void loadNetComEdit(String info,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDayModifyInfo();
        // Edit posts to a different URL from create but uses the same JSON-string form.
        postJson(url,info,callBack);
    }
    /**
     * 纪念日 详情
     * @param userId
     * @param loveId
     * @param loveDayId
     * @param callBack
     */
    public void loadNetComDetail(String userId,String loveId,String loveDayId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDayDetail( userId, loveId, loveDayId);
        get(url,callBack);
    }
    /**
     * 纪念日 -- 置顶
     * @param userId
     * @param loveDayId
     * @param topState
     * @param callBack
     */
    public void loadNetComChangeTop(String userId,String loveDayId,int topState,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDaySetTop( userId, loveDayId, topState);
        // The top flag travels in the URL, so the POST carries a null body.
        postJson(url,null,callBack);
    }
    /**
     * 纪念日 -- 删除
     * @param loveDayId
     * @param callBack
     */
    public void loadNetComDelete(String loveDayId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLCommemorationDayDelete( loveDayId);
        // Deletion is a POST with the id in the URL, not a call through the delete() wrapper.
        postJson(url,null,callBack);
    }

    /**
     * 快乐日记  列表
     * @param userId
     * @param loveId
     * @param page
     * @param keyWord
     * @param callBack
     */
    public void loadNetDiaryList(String userId,String loveId,int page,String keyWord,final ModelBackInter callBack){
        // page and keyWord are both placed in the URL built by URLManager.
        String url = URLManager.getInstance().getURLDiaryList( userId, loveId, page, keyWord);
        get(url,callBack);
    }
    /**
     * 快乐日记 评论 --- 添加
     * @param info
     * @param callBack
     */
    public void loadNetDiaryEvaAdd(String info,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDiaryEvaAdd();
        // info is the comment payload already serialized as JSON.
        postJson(url,info,callBack);
    }
    /**
     * 快乐日记 评论 --- 列表
     * @param diaryId
     * @param page
     * @param loveId
     * @param callBack
     */
    public void loadNetDiaryEvaList(String diaryId,int page,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDiaryEvaList( diaryId, page, loveId);
        get(url,callBack);
    }
    /**
     * 快乐日记 删除
     * @param diaryId
     * @param callBack
     */
    public void loadNetDiaryDelete(String diaryId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDiaryDelete( diaryId);
        // Like the other deletes, a POST with the id in the URL and no body.
        postJson(url,null,callBack);
    }
    /**
     * 快乐日记 编辑-保存
     * @param info
     * @param callBack
     */
    public void loadNetDiaryEditSave(String info,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDiaryEditSave();
        // Save sends the whole edited diary as one JSON string.
        postJson(url,info,callBack);
    }

    /**
     * 设置共同空间背景 -- 列表
     * @param userId
     * @param loveId
     */
    public void loadNetHomeBgImage(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLHomeBgImage(userId,loveId);
        get(url,callBack);
    }

    /**
     * 共同空间列表 --- 设置背景
     * @param userId
     * @param loveId
     * @param imageType
     * @param imageId
     * @param imageTitle
     * @param callBack
     */
    public void loadNetSetHomeBg(String userId,String loveId,int imageType,String imageId,int imageTitle,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLSetBackgroundImage(userId,loveId,imageType,imageId,imageTitle);
        // All five values, including the ints imageType and imageTitle, go into the URL; the body
        // is null.
        postJson(url,null,callBack);
    }
    /**
     * 检查共同空间
     * @param userId
     * @param callBack
     */
    public void loadNetCheckLoverTag(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLLoverTag(userId);
        get(url,callBack);
    }
    /**
     * 我的主页
     * @param userId
     * @param loverId
     * @param callBack
     */
    public void loadNetMe(String userId,String loverId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLMe(userId,loverId);
        get(url,callBack);
    }
    /**
     * 我的主页 --- 个人信息
     * @param userId
     * @param callBack
     */
    public void loadNetMeUserInfo(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLMeUserInfo(userId);
        get(url,callBack);
    }
    /**
     * 绑定微信
     * @param info
     * @param callBack
     */
    public void loadNetMeBindWx(String info,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLBindWx();
        // info is the binding payload as JSON text, sent unchanged.
        postJson(url,info,callBack);
    }
    /**
     * 恋爱空间 ---> 绑定空间
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetUserLoverInfo(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLUserLoverInfo(userId,loveId);
        get(url,callBack);
    }
    /**
     * 首次进入共同空间设置恋爱时间
     * @param userId
     * @param loveDate
     * @param callBack
     */
    public void loadNetModifyLoveTime(String userId,String loveDate,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLModifyLoveTime(userId,loveDate);
        // loveDate is sent inside the URL, not in the body.
        postJson(url,null,callBack);
    }
    /**
     * 情感档案
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetShowLove(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLShowLove(userId,loveId);
        get(url,callBack);
    }

    /**
     * 聊天 Token
     * @param userId
     * @param callBack
     */
    public void loadNetChatToken(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLChatToken(userId);
        get(url,callBack);
    }
    /**
     * 文字,纯色列表
     * @param userId
     * @param loveId
     * @param type
     * @param callBack
     */
    public void loadNetHomeBgList(String userId,String loveId,String type,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLHomeBgList(userId,loveId,type);
        get(url,callBack);
    }

    /**
     * 打卡任务 列表
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetDakaTaskList(final String userId , final String loveId , final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDakaTaskList(userId,loveId);
        get(url,callBack);
    }
    /**
     * 打卡任务 详情
     * @param userId
     * @param taskId
     * @param callBack
     */
    public void loadNetDakaTaskDetail(final String userId ,final String taskId, final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDakaTaskDetail(userId,taskId);
        get(url,callBack);
    }
    /**
     * 打卡任务 添加任务
     * @param taskInfo
     * @param callBack
     */
    public void loadNetDakaTaskAdd(String taskInfo,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDakaTaskAdd();
        postJson(url,taskInfo,callBack);
    }
    /**
     * 打卡任务  去参与
     * @param userId
     * @param loveId
     * @param taskId
     * @param callBack
     */
    public void loadNetDakaTaskDo(final String userId,final String loveId,final String taskId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDakaTaskDo(userId,loveId,taskId);
        // Joining a task is a POST whose ids are all in the URL.
        postJson(url,null,callBack);
    }
    /**
     * 打卡任务立即打卡
     * @param userId
     * @param loveId
     * @param taskId
     * @param callBack
     */
    public void loadNetDakaTaskClockIn(final String userId,final String loveId,final String taskId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDakaTaskClockIn(userId,loveId,taskId);
        // Clock-in sends no body; repeating the call sends a second request, since nothing here
        // blocks duplicates.
        postJson(url,null,callBack);
    }
    /**
     * 总分榜
     * @param userId
     * @param page
     * @param callBack
     */
    public void loadNetRankList(String userId,int page,final ModelBackInter callBack){
        // page goes into the URL as an int.
        String url = URLManager.getInstance().getURLRankList(userId,page);
        get(url,callBack);
    }
    /**
     * 排行榜点赞 --- 视图
     * @param userId
     * @param loveId
     * @param dayId
     * @param callBack
     */
    public void loadNetRankHead(String userId,String loveId,int dayId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLRankHead(userId,loveId,dayId);
        get(url,callBack);
    }
    /**
     * 排行榜点赞 --- 点赞
     * @param userId
     * @param loveId
     * @param giveId
     * @param callBack
     */
    public void loadNetRankAdd(String userId,String loveId,String giveId,final ModelBackInter callBack){
        // Overloaded with the blessing call below: a String third argument selects the like
        // endpoint, an int selects the blessing endpoint.
        String url = URLManager.getInstance().getURLRankAdd(userId,loveId,giveId);
        postJson(url,null,callBack);
    }
    /**
     * 排行榜点赞 --- 祝福语
     * @param userId
     * @param loveId
     * @param blessingId
     * @param callBack
     */
    public void loadNetRankAdd(String userId,String loveId,int blessingId,final ModelBackInter callBack){
        // Shares its name with the like call above; an int blessingId is what routes the request
        // to getURLRankBless.
        String url = URLManager.getInstance().getURLRankBless(userId,loveId,blessingId);
        postJson(url,null,callBack);
    }
    /**
     * 勋章 列表
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetMedalList(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLMedalList(userId,loveId);
        get(url,callBack);
    }
    /**
     * 勋章 分享描述
     * @param userId
     * @param loveId
     * @param medalId
     * @param callBack
     */
    public void loadNetMedalShareDesc(String userId,String loveId,String medalId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLMedalShareDesc(userId,loveId,medalId);
        get(url,callBack);
    }
    /**
     * 勋章 领取
     * @param userId
     * @param loveId
     * @param medalId
     * @param callBack
     */
    public void loadNetMedalReceive(String userId,String loveId,String medalId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLMedalReceive(userId,loveId,medalId);
        // Claiming a medal is a POST with a null body; the medal is identified only by medalId in
        // the URL.
        postJson(url,null,callBack);
    }
    /**
     * 他人档案 -- 资料
     * @param userId
     * @param otherId
     * @param callBack
     */
    public void loadNetOtherLocus(String userId,String otherId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLOtherLocus(userId,otherId);
        get(url,callBack);
    }
    /**
     * 亲友 --- 删除
     * @param relativeId
     * @param callBack
     */
    public void loadNetRelativeDelete(String relativeId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDeleteLoverRelative(relativeId);
        // Removes a relative by id through POST, not through delete().
        postJson(url,null,callBack);
    }
    /**
     * 情侣 --- 显示
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetLoversMsg(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLLoversMsg(userId,loveId);
        get(url,callBack);
    }
    /**
     * 每日活跃统计
     * @param params
     * @param callBack
     */
    public void loadNetLoversMsg(HashMap<String,String> params,final ModelBackInter callBack){
        // Shares its name with the lovers-message GET above but posts daily activity statistics;
        // the HashMap argument type is what selects this overload.
        String url = URLManager.getInstance().getURLDailyActivityStatistics();
        postBody(url,params,callBack);
    }
    /**
     * 恋爱记录
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetLoveRecord(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLLoveRecord(userId,loveId);
        get(url,callBack);
    }
    /**
     * vip --- 信息
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetVIPDesc(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLVIPDesc(userId,loveId);
        get(url,callBack);
    }
    /**
     * 金币任务
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetGoldTaskList(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldTaskList(userId,loveId);
        get(url,callBack);
    }
    /**
     * 金币任务 -- 详情
     * @param userId
     * @param page
     * @param taskId
     * @param callBack
     */
    public void loadNetGoldTaskDetail(String userId,int page,String taskId,final ModelBackInter callBack){
        // Takes a page number but no loveId, unlike the receive call below.
        String url = URLManager.getInstance().getURLGoldTaskDetail(userId,page,taskId);
        get(url,callBack);
    }
    /**
     * 金币任务 -- 领取
     * @param userId
     * @param loveId
     * @param taskId
     * @param callBack
     */
    public void loadNetGoldTaskReceive(String userId,String loveId,String taskId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldTaskReceive(userId,loveId,taskId);
        // Reward claims are POSTs with a null body; nothing here prevents sending the same claim
        // twice.
        postJson(url,null,callBack);
    }
    /**
     * 金币任务 -- 完成广告任务
     * @param userId
     * @param taskId
     * @param callBack
     */
    public void loadNetGoldTaskAdReceive(String userId,String taskId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldTaskAdReceive(userId,taskId);
        postJson(url,null,callBack);
    }
    /**
     * 金币充值
     * @param userId
     * @param callBack
     */
    public void loadNetGoldChargeList(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldChargeList(userId);
        get(url,callBack);
    }
    /**
     * 金币转盘主页
     * @param userId
     * @param callBack
     */
    public void loadNetGoldLuckDrawHome(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldLuckDrawHome(userId);
        get(url,callBack);
    }
    /**
     * 金币转盘奖品列表
     * @param userId
     * @param callBack
     */
    public void loadNetGoldLuckDrawPosition(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldLuckDrawPosition(userId);
        // Fetched with POST and a null body even though it returns a list; switching to get()
        // would change the HTTP method the server receives.
        postJson(url,null,callBack);
    }
    /**
     * 金币转盘记录
     * @param userId
     * @param page
     * @param phone
     * @param callBack
     */
    public void loadNetGoldLuckDrawRecord(String userId,int page,String phone,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldLuckDrawRecord(userId,page,phone);
        get(url,callBack);
    }
    /**
     * 分享完成
     * @param userId
     * @param taskId
     * @param callBack
     */
    public void loadNetGoldTaskShareComplete(String userId,String taskId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLGoldTaskShareComplete(userId,taskId);
        // Reports the finished share through the URL alone; no body is sent.
        postJson(url,null,callBack);
    }
    /**
     * 情话签？ --- 获取信息
     * @param userId
     * @param type
     * @param date
     * @param callBack
     */
    public void loadNetSignMsg(String userId,String type,String date,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLSignMsg(userId,type,date);
        get(url,callBack);
    }
    /**
     * 情话签？--- 保存
     * @param params
     * @param callBack
     */
    public void loadNetSignSave(HashMap params,final ModelBackInter callBack){
        // params is a raw HashMap and reaches postBody without a compile-time type check, so every
        // key and value must be a String.
        String url = URLManager.getInstance().getURLSignSave();
        // Sent as a form-style map through postBody, not as JSON.
        postBody(url,params,callBack);
    }
    /**
     * 情话签？--- 分享
     * @param userId
     * @param type
     * @param date
     * @param callBack
     */
    public void loadNetSignShare(String userId,String type,String date,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLSignShare(userId,type,date);
        get(url,callBack);
    }
    /**
     * 心愿列表
     * @param userId
     * @param loveId
     * @param reqtate
     * @param desireState
     * @param page
     * @param flag
     * @param callBack
     */
    public void loadNetDesireList(String userId,String loveId,String reqtate,int desireState,int page ,String flag,final ModelBackInter callBack){
        // reqtate and flag pass through as strings; desireState and page go into the URL as ints.
        String url = URLManager.getInstance().getURLDesireList(userId,loveId,reqtate,desireState,page,flag);
        get(url,callBack);
    }
    /**
     * 添加心愿
     * @param params
     * @param callBack
     */
    public void loadNetDesireAdd(HashMap<String,String> params,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDesireAdd();
        // Form-style map body, the same form loadNetDesireModify uses.
        postBody(url,params,callBack);
    }


    /**
     * 完成心愿
     * @param desireId
     * @param callBack
     */
    public void loadNetDesireSetStatus(String desireId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDesireSetStatus(desireId);
        // Marks the wish done by id in the URL; no body is sent.
        postJson(url,null,callBack);
    }

    /**
     * 删除心愿
     * @param desireId
     * @param callBack
     */
    public void loadNetDesireDelete(String desireId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDesireDelete(desireId);
        // Deletion again goes through POST with the id in the URL.
        postJson(url,null,callBack);
    }
    /**
     * 修改心愿
     * @param params
     * @param callBack
     */
    public void loadNetDesireModify(HashMap<String,String> params,final ModelBackInter callBack){
        String url = URLManager.getInstance().getURLDesireModify();
        postBody(url,params,callBack);
    }
    /**
     * 情侣唤醒
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetWakeInfo(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getWakeInfo(userId,loveId);
        get(url,callBack);
    }
    /**
     * 唤醒 --- 设置状态
     * @param userId
     * @param loveId
     * @param state
     * @param callBack
     */
    public void loadNetWakeSetStatus(String userId,String loveId,int state,final ModelBackInter callBack){
        String url = URLManager.getInstance().getWakeSetStatus(userId,loveId,state);
        // state is placed in the URL; the body is null.
        postJson(url,null,callBack);
    }
    /**
     * 爱的档案
     * @param userId
     * @param loveId
     * @param callBack
     */
    public void loadNetActiveRecordHead(String userId,String loveId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getActiveRecordHead(userId,loveId);
        get(url,callBack);
    }
    /**
     * 爱的档案 --- 购买
     * @param userId
     * @param callBack
     */
    public void loadNetActiveRecordBuy(String userId,final ModelBackInter callBack){
        String url = URLManager.getInstance().getActiveRecordBuy(userId);
        // The purchase POST carries only userId, in the URL.
        postJson(url,null,callBack);
    }
    /**
     * 爱的档案 -- 列表
     * @param userId
     * @param diaryIds
     * @param callBack
     */
    public void loadNetActiveRecordList(String userId,String diaryIds,final ModelBackInter callBack){
        // diaryIds is one string placed in the URL, so the caller decides how several ids are
        // joined.
        String url = URLManager.getInstance().getActiveRecordList(userId,diaryIds);
        get(url,callBack);
    }

}
