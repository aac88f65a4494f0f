/*
 * Holds app-wide constants: the identifiers for the ALI_BC integration, the integer codes that tag
 * events posted on the event bus, and a lazily created shared instance. Codes are grouped by
 * feature into numeric ranges, such as 0s for the main screen, 10s for comments, 20s for topics
 * and 300s for wishes, but the groups are not declared in numeric order. Every value declared here
 * is distinct, so an event can be told apart by its int alone. A new code must use a value not yet
 * taken anywhere in the class, not just in its own group.
 */
package com.cydabex.space.app;

/**
 * 全局配置
 */

public class AppConfig {

    //app共用变量
    // 淘宝
    public static final String ALI_BC_taokeAppkey = "YOUR_ALI_BC_APP_KEY";
    /**
     * The sub-PID and PID constants hold the same text, so code that reads either one gets the
     * same identifier.
     */
    public static final String ALI_BC_subPid = "YOUR_ALI_BC_PID";
    public static final String ALI_BC_adzoneid = "YOUR_ALI_BC_ADZONE_ID";
    public static final String ALI_BC_pid = "YOUR_ALI_BC_PID";


    // EventBus事件
    public static final int EVENT_TEST = -1;
    public static final int EVENT_BUS_DOWN_TIME = 0;
    public static final int EVENT_BUS_DOWN_TIME_COMPLETE = 1;
    public static final int EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY = 2;
    public static final int EVENT_BUS_MAIN_FINISH_MAIN_ACTIVITY = 3;
    public static final int EVENT_BUS_MAIN_CHANGE_TAB = 4;
    public static final int EVENT_BUS_MAIN_REFRESH_USER_INFO = 5;
    public static final int EVENT_BUS_MAIN_FINISH_SINGLE = 6;
    public static final int EVENT_BUS_MAIN_FINISH_DOUBLE = 7;
    public static final int EVENT_BUS_MAIN_FINISH_LOGIN = 8;

    public static final int EVENT_BUS_COM_CREATE = 10;
    public static final int EVENT_BUS_COM_LIST_REFRESH = 11;
    public static final int EVENT_BUS_COM_DETAIL_REFRESH = 12;

    public static final int EVENT_BUS_TOPIC_CREATE_REMOVE_FILE = 20;
    public static final int EVENT_BUS_TOPIC_CREATE_ADD_FILE = 21;
    public static final int EVENT_BUS_TOPIC_CREATE_SUCCESS = 22;
    public static final int EVENT_BUS_TOPIC_DELETE = 23;
    public static final int EVENT_BUS_TOPIC_LIST_MORE = 24;
    public static final int EVENT_BUS_TOPIC_EDIT_SUCCESS = 25;
    /**
     * 30 belongs to the topic group, although it is declared apart from 20-25; 26-29 and 31-39 are
     * still unused.
     */
    public static final int EVENT_BUS_TOPIC_LIST_EDIT_EVA_SEND = 30; //列表页点击评论发送

    public static final int EVENT_BUS_DAKA_CREATE_SUCCESS = 50;
    public static final int EVENT_BUS_DAKA_REFRESH = 51;

    public static final int EVENT_BUS_MEDAL_SHOW_SHARE_BUTTON = 60;

    public static final int EVENT_BUS_RANK_REFRESH = 70;

    public static final int EVENT_BUS_MAIN_TAB_REFRESH = 80;

    public static final int EVENT_BUS_MAIN_CHAT_MSG_COUNT = 81;
    public static final int EVENT_BUS_MAIN_CHAT_MSG_COUNT_DELETE = 82;
    public static final int EVENT_BUS_MAIN_CHAT_MSG_RECEIVE = 83;
    public static final int EVENT_BUS_MAIN_CY_NO = 84;

    public static final int EVENT_BUS_SPLASH_ZIYING = 90;

    //首页音频和背景
    public static final int EVENT_BUS_HOME_AUDIO_CLOSE = 110;
    public static final int EVENT_BUS_HOME_AUDIO_NEXT = 111;
    public static final int EVENT_BUS_HOME_BG_REFRESH = 112;

    //绑定和更换手机号
    public static final int EVENT_BUS_PHONE_BIND_SUCCESS = 100;
    public static final int EVENT_BUS_PHONE_REPLACE_SUCCESS = 101;

    //时光机首页刷新-------------------------
    public static final int EVENT_BUS_MENS_DATA_UPDATE_SUCCESS = 40;
    public static final int EVENT_BUS_MENS_DATA_DELETE = 41;
    public static final int EVENT_BUS_MENS_DATA_REFRESH = 42;
    public static final int EVENT_BUS_DATA_DETAIL_IS_SELECT_ALL = 43;


    //愿望评说--------------------
    public static final int EVENT_BUS_DESIRE_CREATE_SUCCESS = 300;
    public static final int EVENT_BUS_DESIRE_CREATE_MODIFY_SUCCESS = 301;
    public static final int EVENT_BUS_DESIRE_SET_COMPLETE = 302;
    public static final int EVENT_BUS_DESIRE_DELETE = 303;
    //更新金币
    public static final int EVENT_BUS_GOLD_REFRESH = 310;
    //充值成功
    public static final int EVENT_BUS_PAY_RECHARGE_SUCCESS = 320;

    //红包
    public static final int EVENT_BUS_CHAT_RED_PACKET_CREATE = 340; //红包创建成功
    public static final int EVENT_BUS_CHAT_RED_PACKET_CLICK = 341; //红包点击
    public static final int EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS = 342; //红包点击 不跟新红包状体(付款使用)
    /**
     * 340-343 shares its numbering with the chat codes 344 and 345 declared further down, so the
     * next free value near here is 346.
     */
    public static final int EVENT_BUS_CHAT_RED_PACKET_CLICK_NO_UPDATE_STATUS_LOCAL = 343; //红包点击 不跟新红包状体(本地红包发送成功的使用)


    //微信支付返回
    public static final int EVENT_BUS_PAY_WX_CHECK_SUCCESS = 270;
    public static final int EVENT_BUS_PAY_WX_CHECK_ERROR = 271;
    public static final int EVENT_BUS_PAY_WX_SUCCESS = 272;
    public static final int EVENT_BUS_PAY_WX_CANCEL = 273;
    public static final int EVENT_BUS_PAY_WX_ERROR = 274;

    //---------------------------------商品选择orderId

    public static final int EVENT_BUS_SHOP_PAY_ORDER_ID = 231;

    //---------------------------------VIP
    public static final int EVENT_BUS_MAIN_VIP_PAY_SUCCESS = 227; //VIP支付成功

    //日历清除提示
    public static final int EVENT_BUS_MAIN_DIARY_CLEAR_HINT = 330;

    //---------------------------------聊天
    public static final int EVENT_TALK_LIST_SELECT = 350; //切换到聊天模式
    /**
     * 344 and 345 continue the red-packet numbering from 340-343, not the 350 used by the line
     * above.
     */
    public static final int EVENT_CHAT_LIST_DELETE = 344; //聊天列表删除
    public static final int EVENT_CHAT_REFRESH_UNREAD_COUNT = 345; //未读信息
    //---------------------------------首页相关
    public static final int EVENT_REFRESH_HOME_TIME = 370; //刷新首页时间

    public static final int EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST = 380; //删除帖子关闭页面，刷新列表
    public static final int EVENT_TOPIC_DETAIL_ALL_CLOSE = 381; //关闭所有帖子相关页面
    public static final int EVENT_TOPIC_LIST_AUDIO_STOP_OTHER = 390; //帖子列表，详情音频自动停止其他
    //---------------------------------帖子点赞收藏
    public static final int EVENT_TOPIC_DATA_ZAN = 360;
    public static final int EVENT_TOPIC_DATA_COLLECT = 361;
    public static final int EVENT_TOPIC_DATA_ATTENTION = 362;
    //---------------------------------账号相关
    public static final int EVENT_SINGLE_USER_INFO_TEXT_CALL_BACK = 400; //修改信息回调
    public static final int EVENT_SINGLE_USER_INFO_HEAD_MAIN_UPLOAD_COMPLETE = 401;//个人信息头像上传

    //---------------------------------粉丝
    public static final int EVENT_FANS_ATTENTION_SUCCESS = 410;//发送请求关注后
    public static final int EVENT_FANS_POP_VIP_HINT = 411;//弹出提示vip

    //---------------------------------探索
    public static final int EVENT_SHOW_LOVE = 420;//爱的光芒
    //---------------------------------探索关注页
    public static final int EVENT_EXPLORE_ATTENTION_SUPER = 430;

    public static final int EVENT_TREE_REFRESH_MY_KNAPSACK = 440;

    public static final int EVENT_RANK_SCROLL_POSITION = 450; //刷新排行榜位置


    /**
     * Created on the first getInstance call. The class has no instance fields, so the instance
     * only gives another route to the static constants.
     */
    private static AppConfig appConfig;
    public static AppConfig getInstance() {
        if(appConfig == null)
            appConfig = new AppConfig();
        return appConfig;
    }


    /**
     * Public, so instances can also be created directly, apart from the shared one.
     */
    public AppConfig() {
    }
}
