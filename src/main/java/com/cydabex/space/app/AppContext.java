/*
 * Starts shared singletons in a set order when the process starts, then gives screens one hub. It
 * holds the login token in a static field mirrored to preferences, opens screens with numbered
 * string extras and transitions, loads and caches the encrypted remote config, and sends
 * fire-and-forget community requests through URLManager. Token changes drive IM login and logout.
 * Incoming IM messages and countdown ticks reach screens as EventBus events. Network answers come
 * back through ModelBackInter callbacks and are parsed with the shared Gson instance, where null
 * stands for any parse failure.
 */
package com.cydabex.space.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.Window;

import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.chat.ImTokenData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mens.uploadData.UploadMensData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.MainActivity;
import com.cydabex.space.ui.chat.customMsg.CustomBaseData;
import com.cydabex.space.ui.circle.detail.TopicDetailActivity;
import com.cydabex.space.ui.login.LoginActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.StringCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.jude.utils.JUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: session token, JSON helper, navigation helpers, the activity registry, app
 * config, and the start-up of the shared singletons.
 */
public class AppContext extends Application {

    /**
     * Static, so code without an AppContext reference can read it. Only onCreate and setToken
     * write it, and setToken keeps it and preferences in step. An empty string means logged out.
     */
    public static String TOKEN = "";
    public String IMAGE_SAVE_PATH = "image";
    public String AUDIO_SAVE_PATH = "audio";
    public String VIDEO_COMPRESS_PATH = "video";
    public String NET_OKHTTP_CACHE = "okhttpCache";

    /**
     * Shared by fromJson and the upload JSON; one Gson instance may be used across threads.
     */
    public Gson gson = new Gson();

    public boolean isAllowCy = false;
    public boolean isHavLockActivity = false;
    /**
     * Set from outside this class. The IM observer reads it to skip the chat-tab dot while a chat
     * screen is open.
     */
    public boolean hasChatActivity = false;
    public boolean isCy = false;

    private List<Activity> activityList = new ArrayList<>();
    /**
     * True from the start of an SMS countdown until its onFinish, so a second getDownTime call
     * during those 60 s returns false instead of starting another timer.
     */
    private boolean isDownTime = false;

    @Override
    public void onCreate() {
        super.onCreate();
        JUtils.initialize(this);
        // Preferences get their context before anything reads them, because the token read and the
        // open-count check below both use preferences.
        SharedPreUtil.getInstance().setContext(this);
        DeviceManager.getInstance().setContext(this);
        TOKEN = SharedPreUtil.getInstance().getToken();
        VolleyUtils.createInstance(this);
        ModelImpl.getInstance(this);
        GlideImageLoad.getInstance().setContext(this);
        DbUtil.getInstance().setContext(this);
        // IM starts on every launch, logged in or not; signing in goes through loginIm.
        initIm();
        // The privacy dialog starts the services on the first launch; later launches start them here.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            initBaseService();
        }
    }

    /*********************************** 登录状态 ***********************************/

    public String getToken() {
        // Maps a null token to "" so callers can compare and concatenate without null checks.
        return TOKEN == null ? "" : TOKEN;
    }

    public void setToken(String token) {
        // Order matters: the field and preferences change first, so loginIm, which reads getToken,
        // signs in the new account.
        TOKEN = token == null ? "" : token;
        SharedPreUtil.getInstance().setToken(TOKEN);
        VolleyUtils.getInstance().refreshUserId();
        // An empty token logs the IM session out, so goToLogin also ends IM.
        if (isLogin()) {
            loginIm();
        } else {
            NIMClient.getService(AuthService.class).logout();
        }
    }

    public boolean isLogin() {
        return !StringUtils.isEmpty(getToken());
    }

    /**
     * Any Gson exception, such as malformed JSON or a type mismatch, becomes null, so callers only
     * need a null check.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /*********************************** 页面跳转 ***********************************/

    public void startActivity(Class<?> cls, Context context, String... args) {
        startActivity(cls, context, 0, args);
    }

    /**
     * The strings arrive as the extras "key0", "key1", ... anim 1 slides in, 2 and 3 fade in.
     */
    public void startActivity(Class<?> cls, Context context, int anim, String... args) {
        Intent intent = new Intent(context, cls);
        // args may be null or empty. Extras are numbered by position, so {"7","0"} becomes
        // key0="7" and key1="0".
        for (int i = 0; args != null && i < args.length; i++) {
            intent.putExtra("key" + i, args[i]);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context such as the
        // application starts an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // overridePendingTransition works only on an Activity and right after startActivity. anim
        // 0, or any value other than 1 to 3, keeps the system default.
        if (context instanceof Activity) {
            if (anim == 1) {
                ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
            } else if (anim == 2 || anim == 3) {
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    public void startActivityToPhotoView(Class<?> cls, Context context, String json, String position,
                                         boolean key2, boolean key3, View view) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("mixDataJson", json);
        intent.putExtra("position", position);
        intent.putExtra("isShowControl", key2);
        intent.putExtra("isAllowDelete", key3);
        // The shared-element transition needs both an Activity and the tapped view; without them
        // the viewer opens plainly. The target's view must carry the transition name "photoView"
        // for the animation to match.
        if (context instanceof Activity && view != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "photoView");
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public void goToLogin(Context context) {
        // Clearing the token first also logs IM out and empties the stored token before the login
        // screen opens.
        setToken("");
        startActivity(LoginActivity.class, context);
    }

    /**
     * single: 1 opens the single-mode main screen, 0 the couple one. The login screens close.
     */
    public void goToMain(Activity activity, int single) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Sent as a string under key0, the same extra name that startActivity uses.
        intent.putExtra("key0", single + "");
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main screen does not
        // return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_FINISH_LOGIN));
        activity.finish();
    }

    public void goToUserDetail(Context context, String userId) {
        // Lover tag "0" opens the single-user page with the id as key0. Any other value, null
        // included, opens the topic list with the id as key0 and "0" as key1.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            startActivity(SingleUserDetailActivity.class, context, userId);
        } else {
            startActivity(UserTopicListActivity.class, context, userId, "0");
        }
    }

    /**
     * classid 1 opens a topic, 2 a web page.
     */
    public void jumpTypeCommon(Activity activity, int classid, String title, String url, String itemid, String source) {
        // Topic pages get an empty key0 and the item id as key1; web pages get the title as key0
        // and the url as key1. Any other classid does nothing.
        if (classid == 1) {
            startActivity(TopicDetailActivity.class, activity, "", itemid);
        } else if (classid == 2) {
            startActivity(WebCommonActivity.class, activity, title, url);
        }
    }

    /**
     * The activity_out helpers belong right after finish(). activity_out2 passes 0, so the screen
     * revealed underneath gets no enter animation.
     */
    public void activity_out(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    public void activity_out2(Activity activity) {
        activity.overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    public void activity_out_alpha(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void setContext(Activity activity) {
        // Each add needs a matching removeContext, since the list holds strong references to the
        // activities.
        activityList.add(activity);
    }

    public void removeContext(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so lightBar true also clears other system
     * UI flags. lightBar false leaves the current flags, including an earlier light bar.
     */
    public void setStatusBarColor(Activity activity, int color, boolean lightBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (lightBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /*********************************** 配置 ***********************************/

    /**
     * Until the config arrives the API hosts default to the config host.
     */
    public void defaultUrl() {
        // Runs only while no host is stored, so a host saved from the config is never overwritten.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getLoveUrl())) {
            SharedPreUtil.getInstance().setLoveUrl(URLManager.ConfigApi);
            URLManager.loveUrl = "";
        }
    }

    public void initBaseService() {
        AudioServiceImpl.getInstance().initAudioService(this);
    }

    public void loadNetConfig(final ModelBackInter callBack) {
        get(URLManager.getInstance().getURLForConfig(), new ModelBackInter() {
            @Override
            public void success(String result) {
                // The answer is an envelope whose data is DES-encrypted ConfigData JSON. It counts
                // only when code is 0 and the decrypted text parses.
                EncryptionMain main = fromJson(result, EncryptionMain.class);
                ConfigData configData = main == null || main.getCode() != 0 ? null : fromJson(DESUtil.decryptText(main.getData()), ConfigData.class);
                if (configData == null) {
                    // Calls this callback's own error, so the caller's error gets the server
                    // message, or "" when the envelope itself failed to parse.
                    error(main == null ? "" : main.getMsg());
                    return;
                }
                // Stores the decrypted JSON whole, so getAppConfig can rebuild ConfigData later
                // without the network.
                SharedPreUtil.getInstance().setAllConfigJson(DESUtil.decryptText(main.getData()));
                // Without a urlConfig section the stored hosts and page URLs stay as they were.
                if (configData.getUrlConfig() != null) {
                    SharedPreUtil.getInstance().setLoveUrl(configData.getUrlConfig().getLoveUrl());
                    SharedPreUtil.getInstance().saveFeedBack(configData.getUrlConfig().getFeedbackUrl());
                    SharedPreUtil.getInstance().setReport(configData.getUrlConfig().getReportUrl());
                    // Clears URLManager's static copies of these three URLs once the new values
                    // are stored.
                    URLManager.loveUrl = "";
                    URLManager.API_FEED_BACK = "";
                    URLManager.reportUrl = "";
                }
                if (callBack != null) {
                    // The caller gets the raw encrypted answer, not the decrypted config.
                    callBack.success(result);
                }
            }

            @Override
            public void error(String error) {
                if (callBack != null) {
                    callBack.error(error);
                }
            }
        });
    }

    /**
     * Reloads the config when the server's update time differs from the stored one.
     */
    public void loadConfigUpdateTime() {
        get(URLManager.getInstance().getURLForConfigUpdate(), new ModelBackInter() {
            @Override
            public void success(String result) {
                final StatusMain main = fromJson(result, StatusMain.class);
                // A missing, failed or data-less answer leaves the config as it is and tells no
                // one.
                if (main == null || main.getCode() != 0 || main.getData() == null) {
                    return;
                }
                final String time = main.getData().toString();
                // The new time is saved only after the reload succeeds, so a failed reload is
                // tried again at the next check. A stored null never equals the server time, which
                // forces a load.
                if (!time.equals(SharedPreUtil.getInstance().getConfigUpdateTime())) {
                    loadNetConfig(new ModelBackInter() {
                        @Override
                        public void success(String result) {
                            SharedPreUtil.getInstance().setConfigUpdateTime(time);
                        }

                        @Override
                        public void error(String error) {
                        }
                    });
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    public ConfigData getAppConfig() {
        // Parsed again on each call. Null means either no config was ever stored or the stored
        // text no longer parses.
        String json = SharedPreUtil.getInstance().getAllConfigJson();
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return fromJson(json, ConfigData.class);
    }

    /*********************************** 其他 ***********************************/

    /**
     * Starts the 60 s SMS countdown: event 0 carries the label each second, event 1 ends it.
     * Returns false while a countdown is already running.
     */
    public boolean getDownTime() {
        if (isDownTime) {
            return false;
        }
        isDownTime = true;
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 990 ms left gives "59s".
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DOWN_TIME, (millisUntilFinished / 1000) + "s"));
            }

            @Override
            public void onFinish() {
                // Cleared before the completion event, so a listener can start a new countdown
                // right away.
                isDownTime = false;
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DOWN_TIME_COMPLETE));
            }
        }.start();
        return true;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void appActive() {
        URLManager.getInstance().loadAppActive(getToken(), SharedPreUtil.getInstance().getLoverTag(), emptyBack);
    }

    public void uploadMensData() {
        ArrayList<UploadMensData> list = new ArrayList<>();
        // Each stored period row becomes one upload record; an empty table uploads an empty JSON
        // array.
        for (Map<String, Object> map : DbUtil.getInstance().mensSelectAllData()) {
            UploadMensData data = new UploadMensData();
            // The token is parsed as the numeric user id.
            data.setUserId(StringUtils.getIntFromString(getToken()));
            data.setMid(DeviceManager.getInstance().getMID());
            data.setLastYueJingKEY(map.get("mensTime").toString());
            // String.valueOf turns a missing end time into the text "null", while the toString
            // above needs mensTime to be present.
            data.setLastYueJingEndKEY(String.valueOf(map.get("mensEndTime")));
            // The download side takes the cycle as next start - start, so the next start goes too.
            Calendar next = Calendar.getInstance();
            next.setTime(StringUtils.toDate2(map.get("mensTime").toString()));
            // The casts need mensCircle and mensDays stored as Integer. Calendar rolls over month
            // and year ends, so a start plus a 28-day cycle lands exactly 28 days later.
            next.add(Calendar.DATE, (Integer) map.get("mensCircle"));
            data.setNextYueJingKEY(StringUtils.getYyyyMmDdFromDate(next.getTime()));
            data.setYueJingComeDaysKEY((Integer) map.get("mensDays"));
            list.add(data);
        }
        // All records go in one request; errors are dropped, and nothing retries.
        URLManager.getInstance().getURLMensDataUpload(gson.toJson(list), emptyBack);
    }

    public void checkAuthHead(final ModelBackInter callBack) {
        URLManager.getInstance().loadUserIsAuthHead(getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain main = fromJson(result, StatusMain.class);
                // The flag is stored only on code 0 with data, but the callback receives every
                // answer, failed ones included.
                if (main != null && main.getCode() == 0 && main.getData() != null) {
                    SharedPreUtil.getInstance().setUserIsAuthHead(main.getData().toString());
                }
                if (callBack != null) {
                    callBack.success(result);
                }
            }

            @Override
            public void error(String error) {
                if (callBack != null) {
                    callBack.error(error);
                }
            }
        });
    }

    /**
     * Writes the name, avatar and (with vipOnly) the VIP state into the IM profile; the chat list
     * reads the VIP type from the signature field.
     */
    public void updateYunXinUserInfo(String nickname, String logo, boolean vipOnly, String source) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        if (!vipOnly) {
            fields.put(UserInfoFieldEnum.Name, nickname == null ? "" : nickname);
            fields.put(UserInfoFieldEnum.AVATAR, logo == null ? "" : logo);
        }
        // Only a VIP record of exactly "1" writes "1"; null or any other value writes "0". This
        // field is written whether or not vipOnly is set.
        fields.put(UserInfoFieldEnum.SIGNATURE, "1".equals(SharedPreUtil.getInstance().getVipRecord()) ? "1" : "0");
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    /*********************************** 云信 ***********************************/

    /**
     * Starts the IM SDK: custom messages (gift 20, red packet 21 and 22, official 30) are rebuilt
     * from their json, and messages that arrive are posted as event 83 with the list. In couple
     * mode, where the chat tab has no list, event 81 shows the tab's dot while the chat is not open.
     */
    private void initIm() {
        NIMClient.init(this, null, null);
        // The parser is registered before the receive observer, so custom attachments arrive
        // already decoded.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(String attach) {
                return CustomBaseData.parse(attach);
            }
        });
        // true registers the observer. It is held by the application, so it stays for the whole
        // process and is never removed here.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                // Every batch goes to listeners as one event, whatever the mode.
                EventBus.getDefault().post(new MessageEvent<List<IMMessage>>(AppConfig.EVENT_BUS_MAIN_CHAT_MSG_RECEIVE, messages));
                if (!"0".equals(SharedPreUtil.getInstance().getLoverTag()) && !hasChatActivity) {
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_CHAT_MSG_COUNT));
                }
            }
        }, true);
    }

    /**
     * Signs the logged-in user in to IM with the token the server gives them.
     */
    public void loginIm() {
        // Captured before the request, so a late answer for a user who has since logged out or
        // switched accounts is dropped below.
        final String account = getToken();
        ModelImpl.getInstance().loadNetChatToken(account, new ModelBackInter() {
            @Override
            public void success(String result) {
                ImTokenData data = fromJson(result, ImTokenData.class);
                if (data == null || data.getCode() != 0 || !account.equals(getToken())) {
                    return;
                }
                // The app token doubles as the IM account name; the IM token comes from data.
                NIMClient.getService(AuthService.class).login(new LoginInfo(account, data.getData()));
            }

            @Override
            public void error(String error) {
            }
        });
    }

    /*********************************** 社区 ***********************************/

    public void loadNetTopicZan(String topicId, int isZan) {
        // Fire-and-forget: success and failure are both dropped, as with the other emptyBack
        // calls.
        URLManager.getInstance().loadNetTopicControl(getToken(), "2", topicId, isZan, emptyBack);
    }

    public void loadNetTopicAttention(String userId, int isFollow) {
        URLManager.getInstance().loadNetUserAttention(getToken(), userId, isFollow, emptyBack);
    }

    public void loadAttentionFans(String userId) {
        // Following a fan back is a follow with isFollow 1.
        loadNetTopicAttention(userId, 1);
    }

    public void loadExploreAttention(String id, ModelBackInter callBack) {
        // The two explore calls differ only in the first argument: 0 here and 1 in the Super
        // variant. The answer goes to the caller.
        URLManager.getInstance().loadNetExploreAttention(0, getToken(), id, callBack);
    }

    public void loadExploreAttentionSuper(String id, ModelBackInter callBack) {
        URLManager.getInstance().loadNetExploreAttention(1, getToken(), id, callBack);
    }

    /**
     * Likes (1) or unlikes (0) a comment or reply: the state path's fourth part is the kind (0 like,
     * 1 god comment, as TopicDetailActivity sets it) and the fifth the state.
     */
    public void loadNetEvaSetZan(int isUp, String commentId, String topicId) {
        // The argument order differs from this method's: the topic id comes before the comment id,
        // then kind 0 and the state.
        URLManager.getInstance().loadNetTopicEvaZanAndAmazing(getToken(), topicId, commentId, 0, isUp, emptyBack);
    }

    /**
     * Deletes a post (its callers pass the post's id: the detail page's and the admin menu's
     * delete); on success event 380 reloads the topic lists and closes the post's detail page.
     */
    public void loadNetTopicEvaDelete(String topicId) {
        URLManager.getInstance().loadNetTopicDelete(getToken(), topicId, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain main = fromJson(result, StatusMain.class);
                // Failures and non-zero codes end silently; only success posts the event.
                if (main != null && main.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_TOPIC_DELETE_CLOSE_PAGE_AND_REFRESH_LIST));
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    public void loadNetSetLimitWords(String userId, int hours) {
        // Keys as the mute request sends them: the acting user's token as userid, the muted user
        // as forbiduserid, and hours as a decimal string.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", getToken());
        map.put("forbiduserid", userId);
        map.put("hours", hours + "");
        URLManager.getInstance().loadNetSetLimitWords(map, msgBack);
    }

    public void loadNetSetEssence(String topicId) {
        URLManager.getInstance().loadNetSetEssence(getToken(), topicId, msgBack);
    }

    /**
     * Adapts the Volley string callback to ModelBackInter. callBack must not be null, since it is
     * called without a check. Bitmap answers are ignored.
     */
    private void get(String url, final ModelBackInter callBack) {
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                callBack.success(str);
            }

            @Override
            public void errorMsg(String errorMsg) {
                callBack.error(errorMsg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // Shows the server's answer of an admin action (essence, mute) as a toast.
    private ModelBackInter msgBack = new ModelBackInter() {
        @Override
        public void success(String result) {
            StatusMain main = fromJson(result, StatusMain.class);
            // A reply that fails to parse shows nothing, and errors show nothing either.
            if (main != null) {
                JUtils.Toast(main.getMsg());
            }
        }

        @Override
        public void error(String error) {
        }
    };

    /**
     * Shared sink for fire-and-forget requests: answers and errors are both discarded.
     */
    private ModelBackInter emptyBack = new ModelBackInter() {
        @Override
        public void success(String result) {
        }

        @Override
        public void error(String error) {
        }
    };
}
