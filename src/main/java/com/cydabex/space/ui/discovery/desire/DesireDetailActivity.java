/*
 * Shows one desire entry received as JSON and lets the user mark it complete, edit or delete it
 * through a popup menu, or save or share a picture of it. The picture is made by drawing the card
 * layout rel into a bitmap, which is then saved to the album or shared to WeChat or QQ. onCreate
 * binds the views and registers with EventBus before initData fills them in. Completion and
 * deletion are not performed here; they are posted as MessageEvent. isAllowBitmap holds back the
 * share buttons until the first layout pass has run. isCy records whether a share was started
 * since the last onResume, so onStop can clear the stored last-page name.
 */
package com.cydabex.space.ui.discovery.desire;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.desire.list.DesireListData;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.share.Share;
import com.cydabex.space.control.downloadMediaFile.DownloadMediaFile;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.round.image.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DesireDetailActivity extends BaseActivity {

    /**
     * The view fields are package-private so DesireDetailActivity_ViewBinding can assign them.
     * They stay null until ButterKnife.bind runs in onCreate, and that class's unbind sets them
     * back to null.
     */
    LinearLayout barBack;
    ImageView barRightImage;
    LinearLayout barRight;
    TextView barTitle;
    RelativeLayout rel;
    RoundImageView bgImage;
    ImageView headImage;
    TextView nameText;
    TextView statusText;
    TextView contentText;
    LinearLayout downloadLinear;
    LinearLayout wxfriend;
    LinearLayout wxcircle;
    LinearLayout shareQq;
    LinearLayout shareQqZone;
    /**
     * Holds the open edit/delete popup, or null when none is open. getPopWin uses it as a toggle,
     * and each dismissal path sets it back to null.
     */
    private PopupWindow popWinEdit;
    /**
     * Parsed from the key0 intent extra in initData; the popup's edit and delete actions read it
     * again later.
     */
    private DesireListData data;
    /**
     * True from onResume until a share button is used; onStop reads it to decide whether to clear
     * the last-page name.
     */
    private boolean isCy = true;
    /**
     * Set to true only by the one-shot layout listener in initData, and never set back to false.
     */
    private boolean isAllowBitmap; //是否加载完后所有图片展示，未加载完所有图片，不能截屏


    /**
     * The order matters here: setContentView must run before ButterKnife.bind, and bind must fill
     * the view fields before initData writes to them. The isRegistered check stops EventBus from
     * throwing when the same subscriber is registered twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desire_detail);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }


    /**
     * Parses the key0 extra with the app's Gson. It then fills the title, images, name and text
     * from that entry and sets up the status badge according to getIscomplete.
     */
    public void initData() {
        String s = getIntent().getStringExtra("key0");
        data = appContext.gson.fromJson(s, DesireListData.class);

        barTitle.setText(data.getStrCreatetime());
        // Image URLs are URL-decoded before loading. The card shows pic; originalPic is only
        // passed on to the edit screen.
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getPic()), bgImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
        nameText.setText(data.getNickname());
        contentText.setText(data.getContents());
        // Status 0 shows a red button that can be clicked to complete the entry. Status 1 shows a
        // grey completed badge with no listener. Any other value leaves statusText as the layout
        // defines it.
        int state = data.getIscomplete();
        switch (state) {
            case 0:
                statusText.setText("完成");
                statusText.setTextColor(getResources().getColor(R.color.white));
                statusText.setBackgroundResource(R.drawable.bg_radius_100_red_ff4567);
                // The entry id is stored in the view's tag, so the click handler reads it from the
                // clicked view instead of from data.
                statusText.setTag(data.getId());
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //完成
                        EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DESIRE_SET_COMPLETE, v.getTag()));
                        // The badge switches to the grey completed style at once, right after
                        // posting the event, without waiting for any result.
                        statusText.setText("已完成");
                        statusText.setTextColor(getResources().getColor(R.color.grey_999999));
                        statusText.setBackgroundResource(R.drawable.bg_radius_100_grey);
                    }
                });
                break;
            case 1:
                statusText.setText("已完成");
                statusText.setTextColor(getResources().getColor(R.color.grey_999999));
                statusText.setBackgroundResource(R.drawable.bg_radius_100_grey);
                break;
        }
        // Waits for the first layout of rel. Removing itself inside the callback makes it run only
        // once, and by then rel has been measured and laid out, so the share buttons may draw it.
        rel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        isAllowBitmap = true;
                    }
                });
    }

    /**
     * The single click handler for every view wired in DesireDetailActivity_ViewBinding; it picks
     * the action by the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // The popup's edit and delete actions read fields of data, so the menu is not
                // shown without it.
                if (null == data) return;
                getPopWin(barRight);
                break;
            case R.id.downloadLinear:
                // Draws rel at its current size into an ARGB_8888 bitmap, which uses 4 bytes per
                // pixel (for example, 1080 x 1600 takes about 6.9 MB). The bitmap is then handed
                // to DownloadMediaFile to be saved.
                Bitmap bmp = Bitmap.createBitmap(rel.getWidth(), rel.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                rel.draw(canvas);
                new DownloadMediaFile().downloadBitmap(bmp, DesireDetailActivity.this);
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-下载到相册");
                break;
            case R.id.wxfriend:
                // Returns without any feedback until the first layout pass has run, because before
                // that rel has no final size to draw.
                if (!isAllowBitmap) {
                    return;
                }
                //生成bitmap
                Bitmap bmp11 = Bitmap.createBitmap(rel.getWidth(),
                        rel.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas11 = new Canvas(bmp11);
                rel.draw(canvas11);
                //分享
                Share.getInstance().setAllData(this, appContext, bmp11);
                Share.getInstance().shareWxFriend();
                // Marks that a share was started, so onStop clears the last-page name once this
                // screen is hidden.
                isCy = false;
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-分享-微信");
                break;
            case R.id.wxcircle:
                // Same snapshot-and-share flow as wxfriend, here sent to WeChat Moments.
                if (!isAllowBitmap) {
                    return;
                }
                //生成bitmap
                Bitmap bmp12 = Bitmap.createBitmap(rel.getWidth(),
                        rel.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas12 = new Canvas(bmp12);
                rel.draw(canvas12);
                //分享
                Share.getInstance().setAllData(this, appContext, bmp12);
                Share.getInstance().shareWxCircle();
                isCy = false;
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-分享-微信-朋友圈");
                break;
            case R.id.share_qq:
                // Same snapshot-and-share flow, here sent to a QQ chat.
                if (!isAllowBitmap) {
                    return;
                }
                //生成bitmap
                Bitmap bmp13 = Bitmap.createBitmap(rel.getWidth(),
                        rel.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas13 = new Canvas(bmp13);
                rel.draw(canvas13);
                //分享
                Share.getInstance().setAllData(this, appContext, bmp13);
                Share.getInstance().shareQQ();
                isCy = false;
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-分享-QQ");
                break;
            case R.id.share_qq_zone:
                // Same snapshot-and-share flow, here sent to QQ Zone.
                if (!isAllowBitmap) {
                    return;
                }
                //生成bitmap
                Bitmap bmp14 = Bitmap.createBitmap(rel.getWidth(),
                        rel.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas14 = new Canvas(bmp14);
                rel.draw(canvas14);
                //分享
                Share.getInstance().setAllData(this, appContext, bmp14);
                Share.getInstance().shareQQZone();
                isCy = false;
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-分享-QQ-空间");
                break;
        }
    }


    /**
     * Toggles the edit/delete popup below v. If a popup is open, it is closed and the window's
     * dimming is undone. Otherwise a new focusable popup sized to its content is inflated, the
     * window is dimmed to alpha 0.6, and the listeners are wired up.
     */
    protected void getPopWin(View v) {
        if (popWinEdit != null) {
            popWinEdit.dismiss();
            popWinEdit = null;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1;
            getWindow().setAttributes(attributes);
            return;
        }
        View popView = LayoutInflater.from(this).inflate(
                R.layout.pop_desire_detail_edit_delete, null);
        popWinEdit = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = (float) 0.6;
        getWindow().setAttributes(attributes);
        popWinEdit.setAnimationStyle(R.style.AnimationPop2);
        // Shifts the popup up by a third of the anchor's height. For example, a 150 px bar gives
        // -150/3 = -50, so the popup sits 50 px higher and overlaps the bar's lower part.
        popWinEdit.showAsDropDown(v, 0, -1 * v.getHeight() / 3);
        // Touching the popup's root view closes it and restores full window alpha. Returning false
        // leaves the touch event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEdit != null && popWinEdit.isShowing()) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                    WindowManager.LayoutParams attributes = getWindow()
                            .getAttributes();
                    attributes.alpha = 1;
                    getWindow().setAttributes(attributes);
                }
                return false;
            }
        });
        // Runs on every dismissal. The edit and delete handlers call dismiss() before clearing
        // popWinEdit, so the null check passes here, and this is where the window alpha is
        // restored to 1 for those actions.
        popWinEdit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                    WindowManager.LayoutParams attributes = getWindow()
                            .getAttributes();
                    attributes.alpha = 1;
                    getWindow().setAttributes(attributes);
                }
            }
        });
        TextView modifyText = (TextView) popView
                .findViewById(R.id.modifyText);
        TextView deleteText = (TextView) popView
                .findViewById(R.id.deleteText);
        modifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                }
                // Opens the edit screen with the id, contents, original picture, width, height and
                // picture in this fixed order. The numbers are turned into strings by
                // concatenating them with an empty string.
                appContext.startActivity(DesireCreateActivity.class, DesireDetailActivity.this, data.getId() + "", data.getContents(),
                        data.getOriginalPic(), data.getWidth() + "", data.getHeight() + "", data.getPic());
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-编辑");
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEdit != null) {
                    popWinEdit.dismiss();
                    popWinEdit = null;
                }
                //删除
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_DESIRE_DELETE, data.getId() + ""));
                //统计
                MobclickAgent.onEvent(getApplicationContext(), "desire", "详情-删除");
                //延时结束,等待接口处理
                new Handler().postDelayed(new Runnable() {
                    // The Handler was created on the main thread during the click, so finish runs
                    // on the UI thread after the 500 ms delay.
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }

    /**
     * Called on the main thread. It closes this screen only for
     * EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY and ignores every other event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {

        if (event.getType() == AppConfig.EVENT_BUS_MAIN_FINISH_OTHER_ACTIVITY) {
            finish();
        }
    }

    /**
     * Unregisters to match the registration in onCreate, so EventBus stops delivering events to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the share marker each time the activity resumes, so only a share started during
        // this visible period counts.
        isCy = true;
        //统计
        MobclickAgent.onPageStart("愿望详情页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("愿望详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the stored last-page name only when a share button was used since the last
        // resume. A plain stop, such as pressing home, leaves it unchanged.
        if (!isCy) {
            SharedPreUtil.getInstance().setPageLastInName("");
        }
    }
}
