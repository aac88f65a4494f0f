/*
 * Shows the partner profile screen. After binding its views, it sends two separate requests keyed
 * by the stored lover tag and the user's token. One fills the header, the counters, the intimacy
 * block and the share button. The other builds a row of photo thumbnails. Both responses come as
 * an envelope whose data field is DES-decrypted and then parsed, and a non-zero code ends
 * processing silently. The title bar's right button toggles a popup whose one action confirms an
 * unbind request; on success the screen opens the invite screen and then finishes.
 */
package com.cydabex.space.ui.me.meLover;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.locus.ListDiaryPic;
import com.cydabex.space.been.locus.LocusData;
import com.cydabex.space.been.mePage.userLover.UserLoverData;
import com.cydabex.space.been.netConfig.ConfigData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.ZyDialog;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.commemoration.CommemorationActivity;
import com.cydabex.space.ui.diary.DiaryListActivity;
import com.cydabex.space.ui.discovery.desire.DesireActivity;
import com.cydabex.space.ui.invite.InviteLoverActivity;
import com.cydabex.space.ui.web.WebCommonActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MeLoverNewActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.topLinear)
    LinearLayout topLinear;
    @BindView(R.id.headBgImage)
    ImageView headBgImage;
    @BindView(R.id.headImage)
    ImageView headImage;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.giftView)
    LinearLayout giftView;
    @BindView(R.id.giftText)
    TextView giftText;
    @BindView(R.id.commemorationText)
    TextView commemorationText;
    @BindView(R.id.diaryText)
    TextView diaryText;
    @BindView(R.id.desireText)
    TextView desireText;
    @BindView(R.id.logoImage)
    ImageView logoImage;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.logo2Image)
    ImageView logo2Image;
    @BindView(R.id.submitRel)
    RelativeLayout submitRel;
    @BindView(R.id.instructionText)
    TextView instructionText;
    @BindView(R.id.rankText)
    TextView rankText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.shareText)
    TextView shareText;
    /**
     * The options popup while it is open, or null. getPopWin checks for null to decide whether a
     * tap opens or closes it, and the close paths reset it to null.
     */
    private PopupWindow popWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_lover_new);

        // Asks for dark status-bar icons, so they stay visible against a light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Must run after setContentView, because binding looks the ids up in the inflated layout,
        // and before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

        barTitle.setText("TA的资料");
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText("更多");
        barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));

        // Falsify header and footer are placeholder indicators from the refresh library, so
        // pulling the layout starts no real refresh or load-more here.
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));

        smartRefreshLayout.setBackgroundColor(0xffffffff);

        // The two requests are independent and may finish in either order, because each one fills
        // only its own views.
        loadNet();

        loadNetOtherLocus();

        MobclickAgent.onEvent(getApplicationContext(), "myLover", "详情");
    }

    /**
     * 请求数据
     */
    public void loadNet() {
        // The stored lover tag, which is also sent as flovehomeid in share links, selects whose
        // profile to load, and the token identifies the caller.
        ModelImpl.getInstance().loadNetUserLoverInfo(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String callBack) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(callBack, EncryptionMain.class);
                // Any non-zero code stops here: the views keep their layout defaults and no
                // message is shown.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                // Only the data field is encrypted. It is decrypted to a JSON string before being
                // mapped to UserLoverData.
                String s = DESUtil.decryptText(encryptionMain.getData());
                UserLoverData userLoverData = appContext.fromJson(s, UserLoverData.class);
                // A null result ends processing before any view is touched.
                if (userLoverData == null) {
                    return;
                }

                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(userLoverData.getLogo()), headImage);
                nameText.setText(userLoverData.getNickname());
                // Concatenating with an empty string turns each count into text, because an int
                // passed straight to setText would be read as a string resource id.
                giftText.setText(userLoverData.getPresent_count() + "");
                commemorationText.setText(userLoverData.getCommemoratingCount() + "");
                diaryText.setText(userLoverData.getDiaryCount() + "");
                desireText.setText(userLoverData.getDesireCount() + "");

                // The intimacy block fills only when ranking info is present: both avatars, the
                // degree and the rank. Without it those views keep their defaults and the
                // instruction text gets no click listener.
                if (userLoverData.getLoverRankingMsg() != null) {
                    GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(userLoverData.getLoverRankingMsg().getFlogo()), logoImage);
                    GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(userLoverData.getLoverRankingMsg().getTlogo()), logo2Image);
                    text.setText(userLoverData.getLoverRankingMsg().getDegreeIntimacy() + "");
                    rankText.setText(userLoverData.getLoverRankingMsg().getLoversRanking() + "");

                    // The help page URL is stored as the view's tag, so the click listener reads
                    // it back from the clicked view.
                    instructionText.setTag(userLoverData.getLoverRankingMsg().getHtmlPage());
                    instructionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the in-app web screen, passing a fixed title and the page URL
                            // as its two string arguments.
                            appContext.startActivity(WebCommonActivity.class, MeLoverNewActivity.this,
                                    new String[]{"如何提高亲密度", v.getTag().toString()});
                        }
                    });
                }

                // The server's default share URL is kept as the tag and used only when no remote
                // share config is active.
                shareText.setTag(userLoverData.getShareUrl());
                shareText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfigData config = appContext.getAppConfig();

                        // A remote config with the switch equal to 1 supplies the title,
                        // description and base URL. A missing config level, or any other switch
                        // value, falls back to fixed texts and the tag URL. Both branches append
                        // the tag and token as query parameters: base B, tag 12 and token abc give
                        // B?flovehomeid=12&fuserid=abc.
                        if (config != null && config.getContentConfig() != null && config.getContentConfig().getLoverDetailShareSwitch() == 1) {
                            Share.getInstance().setAllData(MeLoverNewActivity.this, appContext, config.getContentConfig().getLoverDetailShareTitle(),
                                    config.getContentConfig().getLoverDetailShareDesc(),
                                    config.getContentConfig().getLoverDetailShareUrl() + "?flovehomeid=" + SharedPreUtil.getInstance().getLoverTag() + "&fuserid=" + appContext.getToken(),
                                    "");
                        } else {
                            Share.getInstance().setAllData(MeLoverNewActivity.this, appContext, "帮我点一下，我就能上亲密度榜单啦～", "恋爱空间，相爱的每个时刻都值得记录",
                                    v.getTag().toString() + "?flovehomeid=" + SharedPreUtil.getInstance().getLoverTag() + "&fuserid=" + appContext.getToken(),
                                    "");
                        }

                        // getPopupWindow is called last, after the share data and setHiddenJubao,
                        // with barBack passed as the anchor view.
                        Share.getInstance().setHiddenJubao();
                        Share.getInstance().getPopupWindow(barBack);
                    }
                });
            }

            // Failures are ignored, so the screen keeps its default values.
            @Override
            public void error(String callBack) {
            }
        });
    }

    public void loadNetOtherLocus() {
        ModelImpl.getInstance().loadNetOtherLocus(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String callBack) {
                // The parsing and view building happen in showLocus, on the callback's thread.
                showLocus(callBack);
            }

            @Override
            public void error(String callBack) {
            }
        });
    }

    /**
     * Builds the photo row. For n pictures it adds n+1 spacers and n inflated items, so every
     * thumbnail has a 10dp gap on each side. Views are only appended to imageLinear, never
     * removed.
     */
    public void showLocus(String result) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        // A non-zero envelope code adds nothing to the row.
        if (encryptionMain.getCode() != 0) return;
        String s = DESUtil.decryptText(encryptionMain.getData());

        LocusData locusData = appContext.gson.fromJson(s, LocusData.class);
        // A missing list adds nothing. An empty list runs the loop zero times, so no spacers
        // appear either.
        if (locusData == null || locusData.getListDiaryPic() == null) return;

        List<ListDiaryPic> list = locusData.getListDiaryPic();

        // Four thumbnails fit across the screen, and the 50dp covers the five 10dp spacers. On a
        // 1080px-wide screen at 3x density, width = (1080 - 150) / 4 = 232px after integer
        // division.
        int width = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 4;

        // All spacers share this one params object, which none of them changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.dip2px(10), ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < list.size(); i++) {
            Space space = new Space(this);
            space.setLayoutParams(params);
            imageLinear.addView(space);

            View view = View.inflate(this, R.layout.locus_image_item, null);
            imageLinear.addView(view);

            // The trailing spacer comes only after the last item and gives the right-hand gap.
            if (i == list.size() - 1) {
                Space space2 = new Space(this);
                space2.setLayoutParams(params);
                imageLinear.addView(space2);
            }

            ImageView image = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.text);
            // Setting both sides to the computed width makes each thumbnail square.
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = width;

            GlideImageLoad.loadImageRadius(StringUtils.getURLDecoder(list.get(i).getPic()), image, 5);

            // Only the last thumbnail shows the total count from the server. For example, 4
            // pictures returned with a total of 37 shows 共37张 on the fourth one.
            if (i == list.size() - 1) {
                textView.setText("共" + locusData.getTotalCount() + "张");
                textView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * One handler serves all bound clicks and dispatches on the view id. The gift screen is the
     * only target that gets an argument, the user's token. The diary counter and the photo row
     * both open the diary list.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.headImage, R.id.submitRel, R.id.giftView, R.id.commemorationView,
            R.id.diaryView, R.id.desireView, R.id.imageLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Toggles the options popup: a tap while it is open closes it instead of stacking
                // a second one.
                getPopWin(barRight);
                break;
            case R.id.headImage:
                // The avatar opens the lover settings screen and logs an analytics event.
                appContext.startActivity(MeLoverActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "myLover", "跳转-恋人设置");
                break;
            case R.id.submitRel:
                appContext.startActivity(ChatDetailActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "myLover", "跳转-聊天");
                break;
            case R.id.giftView:
                appContext.startActivity(GiftReceiveActivity.class, this, new String[]{appContext.getToken()});
                break;
            case R.id.commemorationView:
                appContext.startActivity(CommemorationActivity.class, this);
                break;
            case R.id.diaryView:
                appContext.startActivity(DiaryListActivity.class, this);
                break;
            case R.id.desireView:
                appContext.startActivity(DesireActivity.class, this);
                break;
            case R.id.imageLinear:
                appContext.startActivity(DiaryListActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "myLover", "跳转-日记列表");
                break;
        }
    }

    /**
     * Opens the options popup under the given view, or closes it if one is already open. Opening
     * dims the window to alpha 0.6, and the close paths set popWin to null and restore alpha 1.0.
     */
    protected void getPopWin(View view) {
        // A non-null popWin means a popup is showing, so this call closes it and undoes the dim.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            return;
        }

        View popViewJubao = LayoutInflater.from(this).inflate(R.layout.pop_me_lover, null);

        popWin = new PopupWindow(popViewJubao, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置添加屏幕的背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The 0.6 dim applies to the whole activity window, and the close paths set it back to
        // 1.0.
        params.alpha = 0.6f;
        getWindow().setAttributes(params);

        popWin.setAnimationStyle(R.style.AnimationPop2);
        // The popup is shown below the anchor and raised by a third of the anchor's height so it
        // overlaps it. A 144px bar moves it up 48px.
        popWin.showAsDropDown(view, 0, -1 * view.getHeight() / 3);

        // 点击其他地方消失
        popViewJubao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handles touches that reach the popup's root view and closes the popup. Returning
                // false leaves the event unconsumed.
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
                return false;
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, including ones not started by the paths above, and resets
                // popWin and the window alpha.
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            }
        });

        TextView deleteText = popViewJubao.findViewById(R.id.deleteText);

        //解除关系
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the confirmation dialog opens. Only the dialog's confirm
                // button sends the unbind request, and cancel does nothing.
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }

                new ZyDialog(MeLoverNewActivity.this, false, "您确定要解除关系", "", "确定", "取消", new ZyDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        loadNetRelativeDelete();
                    }

                    @Override
                    public void onNoClick() {
                    }
                }).showDialog();
            }
        });
    }

    /**
     * 解除关系
     */
    public void loadNetRelativeDelete() {
        // A progress indicator with an empty status stays up until the callback replaces it with a
        // success or error message.
        mSVProgressHUD.showWithStatus("");
        // Only the lover tag is sent; unlike the two loads above, this request passes no token.
        ModelImpl.getInstance().loadNetRelativeDelete(SharedPreUtil.getInstance().getLoverTag(), new ModelBackInter() {
            @Override
            public void success(String callBack) {
                // The reply is read as plain JSON, not as the encrypted envelope the profile loads
                // use.
                StatusMain statusMain = appContext.gson.fromJson(callBack, StatusMain.class);

                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "myLover", "解除关系-成功");

                    // The two delays are ordered: the invite screen starts at 300ms, and this
                    // screen finishes at 500ms, so the next screen launches before this one closes
                    // and after the success message has shown briefly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            appContext.startActivity(InviteLoverActivity.class, MeLoverNewActivity.this);
                        }
                    }, 300);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);

                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    // The server message is appended to the event label, so the analytics event
                    // records the failure reason.
                    MobclickAgent.onEvent(getApplicationContext(), "myLover", "解除关系-失败-" + statusMain.getMsg());
                }
            }

            @Override
            public void error(String callBack) {
                // The error callback's string is shown as is in the error indicator.
                mSVProgressHUD.showErrorWithStatus(callBack);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls pair across onResume and onPause so the analytics
        // library can time each visit to this screen.
        MobclickAgent.onPageStart("我的爱人页面");
        //友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的爱人页面");
        //友盟页面统计
        MobclickAgent.onPause(this);
    }
}
