/*
 * Shows one clock-in task for a couple and lets the user add it, clock in on it, or cheer a couple
 * who finished, then share or save a snapshot of the card. Intent extras key0 to key3 supply
 * taskId, flag, an optional success message and the task name. flag chooses between an add-only
 * card ("-1") and a card filled from the server by loadNet, where "0" and "1" pick which state
 * field drives the button. Each network result arrives in a ModelBackInter callback that parses a
 * JSON envelope and stops on a non-zero code; detail and list payloads are DES-decrypted before
 * parsing. Successful actions call loadNet or loadDakaCompleteUserList again to redraw, and
 * sharing and saving both draw their image from contentLinear.
 */
package com.cydabex.space.ui.daka;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.daka.detail.ClockinLog;
import com.cydabex.space.been.daka.detail.DakaDetailData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.PopUtil;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.rankList.RankDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.FileUtils;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class DakaDetailActivity extends BaseActivity {
    /**
     * The views below are bound by ButterKnife.bind in onCreate, so they are null until that call
     * and must not be touched earlier.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.contentLinear)
    LinearLayout contentLinear;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;
    @BindView(R.id.joinDayText)
    TextView joinDayText;
    @BindView(R.id.continueDayText)
    TextView continueDayText;
    @BindView(R.id.cumulativeDayText)
    TextView cumulativeDayText;
    @BindView(R.id.listLinear)
    LinearLayout listLinear;
    @BindView(R.id.submitCompleteText)
    TextView submitCompleteText;
    @BindView(R.id.rootLinear)
    LinearLayout rootLinear;
    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.lineText)
    TextView lineText;
    @BindView(R.id.famousWordsText)
    TextView famousWordsText;
    @BindView(R.id.famousWordsSourceText)
    TextView famousWordsSourceText;

    /**
     * Set from extra key0, or replaced by the id the server returns in loadNetDakaTaskAdd; loadNet
     * and the clock-in click handlers read the current value.
     */
    private String taskId;//任务表ID
    /**
     * Starts as extra key3 and is overwritten with the server's name each time loadNet succeeds;
     * imSendHint is always passed the current value.
     */
    private String nameStr;//任务名称
    /**
     * initData overwrites this default with extra key1, and getStringExtra returns null when that
     * extra is absent; every check uses "x".equals(flag), so a null flag matches no branch. A
     * third value, "-1", shows the add button, and a successful add switches it to "0".
     */
    private String flag="0";//0自己编辑进来的1对方编辑进来的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daka_detail);
        // Requests dark status-bar icons; the platform applies this flag only from API 23 on.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before initData, which writes to the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Reads the extras and decides how the card is filled. Example: key1 "1" with a non-empty key2
     * shows key2 as a success message and messages the partner with key3 as the task name. The
     * list of couples who finished is requested in every case, whichever branch runs.
     */
    public void initData() {
        barTitle.setText("打卡详情");
        taskId = getIntent().getStringExtra("key0");
        flag = getIntent().getStringExtra("key1");
        String key2 = getIntent().getStringExtra("key2");
        nameStr = getIntent().getStringExtra("key3");
        if (!StringUtils.isEmpty(key2)) {
            mSVProgressHUD.showSuccessWithStatus(key2);
            if ("1".equals(flag)){
                imSendHint(nameStr);
            }
        }
        //如果是通过去打卡进来的则,用户名称获取后会被赋值，
        //如果是通过添加打卡进来的则，去添加打卡后会被赋值
        if ("-1".equals(flag)){
            // Add-only mode: no task exists on the server yet, so the name comes from the extra
            // and a bundled drawable is shown in place of a task picture.
            nameText.setText(nameStr);
            // The image is a square whose side is the screen width minus 80dp. Example: if the
            // screen is 1080px wide and dip2px(80) returns 240, each side is 840px. The same size
            // is passed to Glide as the override.
            int wid = JUtils.getScreenWidth() - JUtils.dip2px(80);
            image.getLayoutParams().width = wid;
            image.getLayoutParams().height = wid;
            GlideImageLoad.loadImageRadiusAndOverride(R.drawable.daka_bg,image,10,wid,wid);
            //显示添加按钮
            submitText.setText("添加打卡");
            // The click adds the task under the current name. On success loadNetDakaTaskAdd sets
            // flag to "0" and calls loadNet to redraw the card.
            submitRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNetDakaTaskAdd(nameStr);
                }
            });
        }else {
            // Any flag other than "-1", including null, fetches the task detail from the server.
            loadNet();
        }
        loadDakaCompleteUserList();
    }

    /**
     * Fetches the detail for taskId and fills the image, name, hint and the three day counters. A
     * non-zero code, a null parse result or a network error changes nothing, so the card keeps
     * what it showed before. The button depends on flag: "0" reads the own state, "1" the
     * partner-side state, and any other value leaves the button as it was.
     */
    public void loadNet() {
        String token = appContext.getToken();
        ModelImpl.getInstance().loadNetDakaTaskDetail(token, taskId, new ModelBackInter() {
            @Override
            public void success(String backData) {
                // The envelope's data field is ciphertext and must be DES-decrypted before it can
                // be parsed into DakaDetailData.
                EncryptionMain mEntity = appContext.gson.fromJson(backData, EncryptionMain.class);
                int code = mEntity.getCode();
                if (code != 0) {
                    return;
                }
                String data = mEntity.getData();
                data = DESUtil.decryptText(data);
                DakaDetailData dakaDetailData = appContext.fromJson(data, DakaDetailData.class);
                if (dakaDetailData == null) {
                    return;
                }
                int wid = JUtils.getScreenWidth() - JUtils.dip2px(80);
                image.getLayoutParams().width = wid;
                image.getLayoutParams().height = wid;
                GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(dakaDetailData.getPic()), image, 10, wid, wid);
                nameText.setText(dakaDetailData.getName());
                // Stored so that a later imSendHint names the task as the server knows it, not as
                // the extra gave it.
                nameStr = dakaDetailData.getName();
                hintText.setText(dakaDetailData.getBeforeDesc());
                // Concatenating with "" turns the int counts into text; setText(int) would treat
                // the number as a string resource id instead.
                joinDayText.setText("" + dakaDetailData.getAddDays());
                continueDayText.setText("" + dakaDetailData.getContinuityDays());
                cumulativeDayText.setText("" + dakaDetailData.getCumulativeDays());

                if ("0".equals(flag)) {//自己添加的打卡
                    // Only state 0 installs a click handler. State 1 hides the button and shows
                    // the completion text, and any other value leaves the button as laid out.
                    int state = dakaDetailData.getMyclockinState();
                    switch (state) {
                        case 0://可以被打卡的状态
                            submitText.setText(dakaDetailData.getMyclockStateDesc());
                            submitRel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadNetDakaTaskDo(taskId);
                                }
                            });
                            break;
                        case 1://已经打过卡的状态
                            // INVISIBLE, unlike GONE, keeps the button's space in the layout while
                            // the completion text is shown.
                            submitImage.setVisibility(View.INVISIBLE);
                            submitText.setVisibility(View.INVISIBLE);
                            submitCompleteText.setVisibility(View.VISIBLE);
                            hintText.setVisibility(View.VISIBLE);
                            submitCompleteText.setText(dakaDetailData.getMyclockStateDesc());
                            break;
                    }
                } else if ("1".equals(flag)) {//对方添加的打卡
                    // Partner-side states: 0 shows a fixed not-clocked-in text, 1 and 3 show the
                    // server's description, and only 2 makes the button clickable, which clocks in
                    // through loadNetDakaTaskClockIn.
                    int state = dakaDetailData.getHisclockinState();
                    switch (state) {
                        case 0:
                            submitImage.setVisibility(View.INVISIBLE);
                            submitText.setVisibility(View.INVISIBLE);
                            submitCompleteText.setVisibility(View.VISIBLE);
                            submitCompleteText.setText("未打卡");
                            break;
                        case 1:
                            submitImage.setVisibility(View.INVISIBLE);
                            submitText.setVisibility(View.INVISIBLE);
                            submitCompleteText.setVisibility(View.VISIBLE);
                            submitCompleteText.setText(dakaDetailData.getHisclockStateDesc());
                            break;
                        case 2:
                            //我的任务未打卡，可以进行打卡
                            submitText.setText(dakaDetailData.getHisclockStateDesc());
                            submitRel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadNetDakaTaskClockIn(taskId);
                                }
                            });
                            break;
                        case 3:
                            submitImage.setVisibility(View.INVISIBLE);
                            submitText.setVisibility(View.INVISIBLE);
                            submitCompleteText.setVisibility(View.VISIBLE);
                            submitCompleteText.setText(dakaDetailData.getHisclockStateDesc());
                            break;
                    }
                }
            }
            // Network errors are ignored, so the card keeps its current contents.
            @Override
            public void error(String errorData) {

            }
        });
    }

    /**
     * Loads the couples who finished clocking in, scoped by the stored lover tag, and passes the
     * decrypted list to showDaKaUserList. A non-zero code, a parse exception or a null list
     * returns without touching listLinear, so the previous rows stay.
     */
    public void loadDakaCompleteUserList(){
        URLManager.getInstance().loadDakaCompleteUserList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String backData) {
                EncryptionMain mEntity = appContext.fromJson(backData, EncryptionMain.class);
                int code = mEntity.getCode();
                if (code != 0) {
                    return;
                }
                String data = mEntity.getData();
                data = DESUtil.decryptText(data);
                ArrayList<ClockinLog> array = null;
                try {
                    // The TypeToken keeps the generic element type, so Gson builds ClockinLog
                    // objects rather than maps.
                    array = appContext.gson.fromJson(data, new TypeToken<ArrayList<ClockinLog>>() {
                    }.getType());
                    if (array == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                showDaKaUserList(array);
            }

            @Override
            public void error(String errorData) {

            }
        });
    }

    /**
     * Rebuilds listLinear with one inflated row per ClockinLog, in list order; an empty list
     * leaves it empty.
     */
    public void showDaKaUserList(ArrayList<ClockinLog> array) {
        if (array == null) {
            return;
        }
        // Clearing first keeps rows from doubling when loadNetRankAdd reloads the list.
        listLinear.removeAllViews();
        for (int i = 0; i < array.size(); i++) {
            final ClockinLog clockinLog = array.get(i);
            View view = View.inflate(this, R.layout.daka_user_list_item, null);
            listLinear.addView(view);
            TextView numText = (TextView) view.findViewById(R.id.numText);
            ImageView awardStageTwoLeftImage = (ImageView) view.findViewById(R.id.awardStageTwoLeftImage);
            ImageView awardStageTwoRightImage = (ImageView) view.findViewById(R.id.awardStageTwoRightImage);
            // These locals shadow the activity's bound nameText and submitText; inside the loop
            // the names refer to the row's own views.
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            TextView descText = (TextView) view.findViewById(R.id.descText);
            TextView submitText = (TextView) view.findViewById(R.id.submitText);
            TextView countZanText = (TextView) view.findViewById(R.id.countZanText);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(clockinLog.getLogo()), awardStageTwoLeftImage);
            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(clockinLog.getTlogo()), awardStageTwoRightImage);
            // Both nicknames are joined by "&"; for example, A and B give "A&B".
            nameText.setText(clockinLog.getNickname() + "&" + clockinLog.getTnickname());
            descText.setText(clockinLog.getFcreatetime() + "完成打卡");
            // When isblessing is 0, the cheer button is shown and carries the row's lovehomeid in
            // its tag. Any other value hides the button and shows the like count instead.
            if (clockinLog.getIsblessing() == 0) {
                submitText.setVisibility(View.VISIBLE);
                countZanText.setVisibility(View.GONE);
                // The id travels in the view tag and is read back with toString on click, rather
                // than being read from the loop variable.
                submitText.setTag(clockinLog.getLovehomeid());
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadNetRankAdd(v.getTag().toString());
                    }
                });
            } else {
                submitText.setVisibility(View.INVISIBLE);
                countZanText.setVisibility(View.VISIBLE);
                countZanText.setText(clockinLog.getLoveCount() + "");
            }
            //绑定赞的LoveHomeId/排行榜列表需要的是LoveHomeId
            view.setTag(clockinLog.getLovehomeid());
            // Tapping elsewhere on the row opens RankDetailActivity with the lovehomeid as its
            // only argument.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(RankDetailActivity.class, DakaDetailActivity.this, new String[]{v.getTag().toString()});
                }
            });
        }
    }

    /**
     * Clocks in on the user's own task. On code 0 it shows the server message, posts
     * EVENT_BUS_DAKA_REFRESH on the default EventBus, fetches this card again and reveals a random
     * quote. Otherwise it shows the server or network message.
     */
    public void loadNetDakaTaskDo(String TaskId) {
        // An empty status shows a bare spinner; each success or error branch replaces it with a
        // result message.
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetDakaTaskDo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), TaskId, new ModelBackInter() {
            @Override
            public void success(String backData) {
                StatusMain mEntity = appContext.gson.fromJson(backData, StatusMain.class);
                int code = mEntity.getCode();
                if (code == 0) {
                    mSVProgressHUD.showSuccessWithStatus(mEntity.getMsg());
                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DAKA_REFRESH));
                    loadNet();
                    //显示每日一句
                    showFamousWords();
                } else {
                    mSVProgressHUD.showErrorWithStatus(mEntity.getMsg());
                }
            }

            @Override
            public void error(String errorData) {
                mSVProgressHUD.showErrorWithStatus(errorData);
            }
        });
    }

    /**
     * Clocks in on a partner's task. On success the partner is also messaged with the task's name
     * ("key3", or the name loadNet fetched).
     */
    public void loadNetDakaTaskClockIn(final String taskId) {
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetDakaTaskClockIn(SharedPreUtil.getInstance().getLoverTag(), taskId, appContext.getToken(),
                new ModelBackInter() {
                    @Override
                    public void success(String backData) {
                        StatusMain mEntity = appContext.gson.fromJson(backData, StatusMain.class);
                        int code = mEntity.getCode();
                        if (code == 0) {
                            mSVProgressHUD.showSuccessWithStatus(mEntity.getMsg());
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DAKA_REFRESH));
                            // Refreshes this card so the partner-side state and its description
                            // show the new clock-in.
                            loadNet();
                            // nameStr is read when this callback runs, so it holds whatever the
                            // latest completed loadNet or extra key3 put there.
                            imSendHint(nameStr);
                        } else {
                            mSVProgressHUD.showErrorWithStatus(mEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(String errorData) {
                        mSVProgressHUD.showErrorWithStatus(errorData);
                    }
                });
    }

    //展示每日一句
    public void showFamousWords(){
        // All three views are revealed before their text is set, and nothing in this class hides
        // them again.
        lineText.setVisibility(View.VISIBLE);
        famousWordsText.setVisibility(View.VISIBLE);
        famousWordsSourceText.setVisibility(View.VISIBLE);
        // The quotes are a single literal split on ASCII commas, so each entry is the text between
        // two of them. The full-width commas inside a quote do not split it, and an embedded "\n"
        // stays part of its entry.
        String[] wordstr = ("死生契阔，与子成说。执子之手，与子偕老。," +
                "入我相思门，知我相思苦，长相思兮长相忆，短相思兮无穷极。," +
                "两情若是久长时，又岂在朝朝暮暮。,生活是鲜花，爱情是蜂蜜。,真爱像幽灵一样，每个人都在谈论它，但是却很少有人见过。," +
                "若爱她，让你的爱像阳光一样包围她，并且给她自由。,因为喜欢你，我遇见了不一样的自己。,没有任何人会成为你以为的、今生今世的避风港，只有你自己，才是自己最后的庇护所。," +
                "如果我将来还可以笑一万次，我愿意将九千九百九十九次都给你，我只留一次，我要用那一次，陪你一起笑一次。," +
                "我会一直爱你，直到四海枯竭，直到太阳把岩石融化，只要我一息尚存。,一生就这么一次，谈一场以结婚为目的的恋爱吧。不再因为任性而不肯低头。,看到你，我怕触电；看不到你，我需要充电；如果没有你，我想我会断电。," +
                "爱你是我的职业，想你是我的事业，抱你是我的特长，吻你是我的专业！,你知道我最珍惜什么吗，就是这句话的第一个字。,我喜欢你的名字，喜欢你笑的样子，喜欢看你看不惯我又干不掉我的样子。," +
                "这么大的世界，这么长的人生，总会有一个人让你想温柔的对待。,爱情使所有的人变成雄辩家这话说得绝对正确。,只要男女真心相爱，即使终了不成眷属，也还是甜蜜的。," +
                "爱情不仅丰富多彩，而且还赏心悦目。,衣带渐宽终不悔，为伊消得人憔悴。,没有爱情的人生叫受罪。,莫道不消魂，帘卷西风，人比黄花瘦。," +
                "迎着阳光开放的花朵才美丽，伴着革命理想的爱情才甜蜜。,爱情是发生在两个人之间的一种共同的经验。,爱情有一千个动人的心弦而又各不相同的音符。,最甜美的是爱情，最苦涩的也是爱情。," +
                "曾经沧海难为水，除却巫山不是云。,爱得愈深，苛求得愈切，所以爱人之间不可能没有意气的争执。,人必须生活着，爱才有所附丽。,只有爱给你解开不死之谜。," +
                "春天没有花，人生没有爱，那还成个什么世界。,贞操是从丰富的爱情中生出来的资产。,习惯就是一切，甚至在爱情中也是如此。,一只鸡蛋可以画无数次，一场爱情能吗。,我是幸福的，因为我爱，因为我有爱。," +
                "就是神，在爱情中也难保持聪明。,闲人把爱情当作正事，忙人把爱情当成消遣。,生命诚可贵，爱情价更高，若为自由故，二者皆可抛。,美能激发人的感情，爱情净化人的心灵。,爱情和智慧，二者不可兼得。," +
                "没有青春的爱情有何滋味？没有爱情的青春有何意义。,谁按规定去爱，谁就得不到爱。,爱情中的欢乐和痛苦是交替出现的。,谁口口声声说“我不爱”，谁就在爱。," +
                "遇到那个愿为你弯腰的人，从此以后其他人不过就是匆匆浮云。,安全感来源于一个人对你例外的好。,平凡的日子也会因为我喜欢你而闪闪发光。,最好的爱人一定能在时光里相守，在困苦中相牵，在老去中相望。,你无需开口，我和天地万物便通通奔向你。,喜欢你，怎会舍得轻言放弃，除非时光逝去，我死去。,给你的情书只有三行，剩下的浪漫，我用一生来补偿。,遇见你之前，我没有想过结婚，遇见你之后，结婚我没想过别人。," +
                "我喜欢三月的风，四月的雨，不落的太阳和最好的你。,确认过眼神， 我遇上对的人。,我愿为你画地为牢，我在牢中慢慢变老。,没有你的日子就像一本没有书页的书。,晴天，雨天，谁说不能相恋，我偏偏只想和你在一起。," +
                "我们一起走，爱没有尽头。,我们绕了这么一圈才遇到，我比谁都明白你的重要。,身无彩凤双飞翼，心有灵犀一点通。\n" +
                ",幸福开始有预兆，缘分让我们慢慢紧靠。,那些多余的画面全被跳过，你的眼中只有我。,最灿烂不一定要砖石黄金，看你眼睛有幸福倒影。,海上流浪的许愿瓶，每个心愿都是为你。,我爱你，不是说说而已。," +
                "愿得一人心，白首不相离。——卓文君,青青子衿，悠悠我心。,结发为夫妻，恩爱两不疑。,一生一代一双人，争教两处销魂。——纳兰性德,从此无心爱良夜，任他明月下西楼。,在天愿作比翼鸟，在地愿为连理枝。,花自飘零水自流。一种相思，两处闲愁。,天上有多少星光世间有多少女孩。但天上只有一个月亮世间只有一个你。,愿把我的心嵌入你的心，使我俩的爱永远不变。,海可以枯，石可以烂，我对你的爱，永不会变。,假如可以的话，我愿意花去生命中的每一分每一秒，陪着你。,我放下了尊严，放下了个性，放下了固执，都只是因为放不下你。,天上有多少星光世间有多少女孩。但天上只有一个月亮世间只有一个你。,福是孤寂的灵魂遭遇爱的邂逅。,爱情就像沙漏，心满了，脑子就空了。,在这个世界上，只有真正快乐的男人，才能带给女人真正的快乐。,曾经拥有的，不要忘记。不能得到的，更要珍惜。属于自己的，不要放弃。已经失去的，留作回忆,我爱你不是因为你是谁，而是我在你面前可以是谁。,当你想吃的时候有得吃，想被爱的时候有人来爱你。,幸福，不是长生不老，不是大鱼大肉，不是权倾朝野。幸福是每一个微小的生活愿望达成。,世上只有一个人让我觉得我自己能够飞起来， 她就是你。,爱意味着永不说后悔。,就算遇到更好的，却依旧和那个牵着手人共度一生，这才叫爱情。,你若能给我一生不变的爱恋，我定能给你不离不弃的陪伴。,爱情是两个人的天荒地老，不是一个人的一厢情愿。\n" +
                ",人生，不过是一辆开往尽头的列车，愿有人站在秋天的站台，与你共赴温暖的将来。,爱就像楼梯，有上有下，曲曲折折，但最终它会把我们带去我们想到的地方。,我的世界很大，装得下万马千军，我的世界又很小，所见之处只有你。,此生唯愿，一抬头就能看到你的笑容，那好比冬日里的暖阳，一照倾城。,你知道我为什么感冒了吗，因为我对你完全没有抵抗力。,巧逢何时，遇君，白衫着身，倾我心，恰似春风十里柔情，叶落声声尽。").split(",");
        // sourceStr is matched to wordstr by position: entry i of each array is shown together, so
        // adding or removing a quote needs the same change in both arrays.
        String[] sourceStr = {"佚名《诗经邶风击鼓》","李白《三五七言》","秦观《鹊桥仙》","雨果" +
                "","洛虚佛科","泰戈尔","桐华《最美的时光》","贺涵《我的前半生》","桐华《最美的时光》",
                "桐华《最美的时光》","杨绛","来自网络","来自网络","来自网络","来自网络","来自网络","罗格林","丁尼生","申斯通","柳永","威·康格里夫","李清照","莫贵英","卡森·麦卡勒斯","乔·克雷布",
                "菲·贝利","元稹","劳伦斯","鲁迅","费尔巴哈","郭沫若","泰戈尔","沃维纳格","达芬奇","白朗宁","培根","布尔沃·利顿","裴多菲","约·德莱基","培根","拜伦",
                "蒙田","乔·拜伦","奥维德","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","抖音平台","抖音平台","来自网络",
                "Tank《晴天雨》","俞灏明《我们一起走》","方雅贤《遇到》\n"
        ,"李商隐《无题》","林俊杰、蔡卓妍《小酒窝》","周杰伦《甜甜的》","《心愿便利贴》","汪苏泷《小星星》",
                "吕品《你就是我的唯一》","《白头吟》","佚名《子衿》","佚名《留别妻》","《画堂春·一生一代一双人》","李益《写情》","白居易《长恨歌》","来自网络","来自网络","来自网络",
                "来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","《附注我爱你》","《曾经》","《剪刀手爱德华》","《飞屋环游记》","《飞屋环游记》","《全民情圣》","《爱情故事》",
                "来自网络","来自网络\n","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络","来自网络"};
        // nextInt(length) yields an index from 0 to wordstr.length − 1; the same index selects the
        // source line.
        int random = new Random().nextInt(wordstr.length);
        famousWordsText.setText(wordstr[random]);
        famousWordsSourceText.setText(sourceStr[random]);
    }

    //给另一半发送打卡提醒消息
    public void imSendHint(String nameStr){
        String content = "您的另一半邀请您一起打卡~["+nameStr+"]";
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        IMMessage textMessage = MessageBuilder.createTextMessage(SharedPreUtil.getInstance().getUserIdOther(), sessionType, content);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, true);
    }

    /**
     * Sends a cheer for the couple with loveHomeId. On code 0 the list is reloaded, so that row
     * shows the like count instead of the button once the server reports a non-zero isblessing.
     */
    public void loadNetRankAdd(String loveHomeId) {
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), loveHomeId, new ModelBackInter() {
            @Override
            public void success(String backData) {
                StatusMain mEntity = appContext.gson.fromJson(backData, StatusMain.class);
                int code = mEntity.getCode();
                if (code == 0) {
                    mSVProgressHUD.showSuccessWithStatus(mEntity.getMsg());
                    loadDakaCompleteUserList();
                } else {
                    mSVProgressHUD.showErrorWithStatus(mEntity.getMsg());
                }
            }

            @Override
            public void error(String errorData) {
                mSVProgressHUD.showErrorWithStatus(errorData);
            }
        });
    }

    /**
     * Creates a task named name with isprivate "0". The request body is a JSON map that also
     * carries the lover tag, device MID, sign, client id and app version, with the userid field
     * filled from getToken.
     */
    public void loadNetDakaTaskAdd(String name) {
        mSVProgressHUD.showWithStatus("添加中");
        // The raw HashMap is serialised as is, so the values must be types Gson can write; all
        // values here are strings or the results of the manager getters.
        HashMap map = new HashMap<String, Object>();
        map.put("userid", appContext.getToken());
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("name", name);
        map.put("isprivate", "0");
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        ModelImpl.getInstance().loadNetDakaTaskAdd(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String backData) {
                StatusMain mEntity = appContext.gson.fromJson(backData, StatusMain.class);
                int code = mEntity.getCode();
                if (code == 0) {
                    mSVProgressHUD.showSuccessWithStatus(mEntity.getMsg());
                    // After success, flag becomes "0" and the returned data becomes taskId, so
                    // loadNet then treats the card as the user's own task and state 0 can install
                    // the clock-in handler.
                    flag = "0";//改变打卡编辑状态
                    taskId = mEntity.getData();
                    loadNet();
                } else {
                    mSVProgressHUD.showErrorWithStatus(mEntity.getMsg());
                }
            }

            @Override
            public void error(String errorData) {
                mSVProgressHUD.showErrorWithStatus(errorData);
            }
        });
    }

    /**
     * The back item finishes the activity, and the right bar item opens the share popup.
     */
    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                popShare();
                break;
        }
    }

    /**
     * Opens the share popup and wires all six items to the shared click listener below. If PopUtil
     * returns no view, nothing is wired.
     */
    public void popShare() {
        View popShareView = PopUtil.getInstance().getView(this, R.layout.pop_daka_share);
        if (popShareView == null) {
            return;
        }
        //下载
        LinearLayout downloadLinear = (LinearLayout) popShareView.findViewById(R.id.downloadLinear);
        //微信好友
        LinearLayout wxFriendLinear = (LinearLayout) popShareView.findViewById(R.id.wxFriendLinear);
        //微信朋友圈
        LinearLayout wxCircleLinear = (LinearLayout) popShareView.findViewById(R.id.wxCircleLinear);
        //qq好友
        LinearLayout qqLinear = (LinearLayout) popShareView.findViewById(R.id.qqLinear);
        //qq空间
        LinearLayout qqZoneLinear = (LinearLayout) popShareView.findViewById(R.id.qqZoneLinear);
        //关闭
        LinearLayout closeLinear = (LinearLayout) popShareView.findViewById(R.id.closeLinear);

        downloadLinear.setOnClickListener(click);
        wxFriendLinear.setOnClickListener(click);
        wxCircleLinear.setOnClickListener(click);
        qqLinear.setOnClickListener(click);
        qqZoneLinear.setOnClickListener(click);
        closeLinear.setOnClickListener(click);
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // closePop runs first for every item, so each action starts with the popup dismissed;
            // the closeLinear case then only repeats the call.
            PopUtil.getInstance().closePop();
            switch (v.getId()) {
                case R.id.closeLinear:
                    PopUtil.getInstance().closePop();
                    break;
                case R.id.downloadLinear:
                    checkPower();
                    break;
                case R.id.wxFriendLinear:
                    //微信好友
                    Share.getInstance().setAllData(DakaDetailActivity.this, appContext, getBitmap());
                    Share.getInstance().shareWxFriend();
                    break;
                case R.id.wxCircleLinear:
                    //微信朋友圈
                    Share.getInstance().setAllData(DakaDetailActivity.this, appContext, getBitmap());
                    Share.getInstance().shareWxCircle();
                    break;
                case R.id.qqLinear:
                    //qq好友
                    Share.getInstance().setAllData(DakaDetailActivity.this, appContext, getBitmap());
                    Share.getInstance().shareQQ();
                    break;
                case R.id.qqZoneLinear:
                    //qq空间
                    Share.getInstance().setAllData(DakaDetailActivity.this, appContext, getBitmap());
                    Share.getInstance().shareQQZone();
                    break;
            }
        }
    };

    /**
     * Renders contentLinear into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel;
     * for example, 1000×1500 px takes 6,000,000 bytes. The view must be laid out, because
     * Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0.
     */
    public Bitmap getBitmap() {
        Bitmap newBitmap = Bitmap.createBitmap(contentLinear.getWidth(), contentLinear.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        contentLinear.draw(canvas);
        return newBitmap;
    }

    /**
     * Below API 23 storage permission is granted at install, so the image is saved at once. From
     * 23 on, a missing WRITE_EXTERNAL_STORAGE is requested with request code 0, and saving
     * continues in onRequestPermissionsResult.
     */
    public void checkPower() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> dangerousPermissions = new ArrayList<>();
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                dangerousPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (dangerousPermissions.size() != 0) {
                requestPermissions(dangerousPermissions.toArray(new String[dangerousPermissions.size()]), 0);
            } else {
                //具有权限
                downloadImage();
            }
        } else {
            //具有权限
            downloadImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                boolean isSuccess = false;
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        isSuccess = true;
                    }
                }
                if (isSuccess) {
                    Toast.makeText(this, "权限拒绝，无法写入图片", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    downloadImage();
                }
                break;
        }
    }

    /**
     * Saves a snapshot of contentLinear under the directory and file name from StringUtils, shows
     * a toast, then broadcasts a media scan for the file so the gallery picks it up. The toast is
     * shown whatever saveBitmap did.
     */
    public void downloadImage() {
        String systemPhotoDir = StringUtils.getSystemPhotoDir();
        String systemPhotoName = StringUtils.getSystemPhotoName();
        FileUtils.saveBitmap(getBitmap(), systemPhotoName, systemPhotoDir);
        JUtils.Toast("已下载到您的手机相册");
        // The directory string is appended directly to the external storage root, then "/" and the
        // file name, so the result must match where FileUtils.saveBitmap wrote the file for the
        // scan to find it.
        String bitmapPath = Environment.getExternalStorageDirectory().getAbsolutePath() + systemPhotoDir + "/" + systemPhotoName;
        try {
            //动态创建的bitmap，通知系统更新相册操作
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(bitmapPath));
            intent.setData(uri);
            DakaDetailActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "noticeRefSysPicError", "通知系统更新相册失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面埋点
        MobclickAgent.onPageStart("打卡详情页面");
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面埋点
        MobclickAgent.onPageEnd("打卡详情页面"); //保证 onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
