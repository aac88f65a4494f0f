/*
 * Shows the wish square, a tree of label slots filled from an encrypted server list, with each
 * entry shown as a coloured label or as a free slot. onCreate binds the views and subscribes to
 * events, then initData fixes the slot colours and starts loadNetDesireSquare, whose success
 * handler show decrypts the list and wires every slot. Tapping a filled slot opens a full-screen
 * detail popup through getPop, where the user can send a blessing via submitWish, and success
 * reloads the square. A free slot, or the make-a-wish button, leads to the create screen when at
 * least one slot is free, and a create-success event reloads the square.
 */
package com.cydabex.space.ui.discovery.desire;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.desire.square.DesireSquareData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 许愿广场
 */

public class DesireSquareActivity extends BaseActivity {

    @BindView(R.id.treeImage)
    ImageView treeImage;
    @BindView(R.id.labelImageOne)
    ImageView labelImageOne;
    @BindView(R.id.labelImageTwo)
    ImageView labelImageTwo;
    @BindView(R.id.labelImageThree)
    ImageView labelImageThree;
    @BindView(R.id.labelImageFour)
    ImageView labelImageFour;
    @BindView(R.id.labelImageFive)
    ImageView labelImageFive;
    @BindView(R.id.labelImageSix)
    ImageView labelImageSix;
    @BindView(R.id.labelImageSeven)
    ImageView labelImageSeven;
    @BindView(R.id.labelImageEight)
    ImageView labelImageEight;
    @BindView(R.id.labelImageNine)
    ImageView labelImageNine;
    @BindView(R.id.labelImageTen)
    ImageView labelImageTen;
    @BindView(R.id.labelImageEleven)
    ImageView labelImageEleven;
    @BindView(R.id.labelRel)
    RelativeLayout labelRel;
    @BindView(R.id.gotoDesireImage)
    ImageView gotoDesireImage;
    @BindView(R.id.myDesireImage)
    ImageView myDesireImage;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;

    /**
     * The detail popup currently shown, or null when none is open; getPop treats it as a toggle,
     * so a non-null value means the next call closes rather than opens.
     */
    private PopupWindow popWin;
    /**
     * Colour code for each slot by position (0 red, 1 purple, 2 blue), filled once in initData;
     * show reads entry i for slot i.
     */
    private ArrayList<Integer> colorTypeList = new ArrayList<>();
    /**
     * The last decoded square list; it stays null until a load succeeds, and onViewClicked treats
     * null as a network failure.
     */
    private ArrayList<DesireSquareData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desire_square);
        appContext.setStatusBarColor(this, 0, true);
        //布局延伸到状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        // The isRegistered check keeps a repeated register call from failing; onDestroy undoes the
        // registration with the same guard.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        barTitle.setText("许愿广场");
        // Because the content is drawn under the status bar, the title bar is pushed down by
        // exactly the status bar height so it stays visible.
        RelativeLayout.LayoutParams parames = (RelativeLayout.LayoutParams) barRel.getLayoutParams();
        parames.topMargin = JUtils.getStatusBarHeight();
        barRel.setLayoutParams(parames);
        //红、紫、蓝 0 1 2
        colorTypeList.add(0);
        colorTypeList.add(1);
        colorTypeList.add(0);
        colorTypeList.add(2);
        colorTypeList.add(2);
        colorTypeList.add(1);
        colorTypeList.add(0);
        colorTypeList.add(1);
        colorTypeList.add(1);
        colorTypeList.add(0);
        colorTypeList.add(0);
        // The colours must be in place before loading, since show indexes colorTypeList for each
        // filled slot.
        loadNetDesireSquare();
    }

    /**
     * 得到愿望广场List信息
     */
    public void loadNetDesireSquare() {
        // The token authenticates the request; the error branch does nothing, so a failed load
        // leaves list and the slots as they were.
        URLManager.getInstance().loadNetDesireSquare(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String responseBody) {
                show(responseBody);
            }

            @Override
            public void error(String s) {

            }
        });
    }

    /**
     * 数据展示，定义颜色、点击逻辑，以及适配缺数据情况。
     *
     * @param responseBody
     */
    public void show(String responseBody) {
        // The response is an envelope: a non-zero code abandons the update, otherwise its data
        // field is DES-decrypted into a JSON array of square entries.
        final EncryptionMain encryptionMain = appContext.gson.fromJson(responseBody, EncryptionMain.class);
        if (encryptionMain.getCode() != 0)
            return;
        String listStr = DESUtil.decryptText(encryptionMain.getData());
        list = appContext.gson.fromJson(listStr, new TypeToken<ArrayList<DesireSquareData>>() {
        }.getType());
        // Walks slots and entries together and stops at whichever runs out first; for example, 5
        // entries on 11 slots update only the first 5 children and leave the rest as laid out.
        for (int i = 0; i < list.size() && i <= labelRel.getChildCount() - 1; i++) {
            ImageView imageView = (ImageView) labelRel.getChildAt(i);
            final DesireSquareData data = list.get(i);
            // An entry without wish data marks a free slot: it gets the empty label, and a tap
            // behaves exactly like tapping the make-a-wish button.
            if (data.getVowLoverMsg() == null) {
                imageView.setImageResource(R.drawable.square_label_small_no);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onViewClicked(gotoDesireImage);
                    }
                });
                continue;
            }
            // Colour comes from the slot position, not from the data; for example, slot 3 reads
            // colorTypeList entry 2 and gets the blue label, and that code is stored on the entry
            // so the popup can pick matching backgrounds.
            int color = colorTypeList.get(i);
            switch (color) {
                case 0:
                    imageView.setImageResource(R.drawable.square_label_small_red);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.square_label_small_purple);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.square_label_small_blue);
                    break;
                default:
                    break;
            }
            data.setColorType(color);
            // The entry travels as the view's tag, so the listener reads the data bound in this
            // pass from the clicked view itself.
            imageView.setTag(data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPop((DesireSquareData) v.getTag());
                }
            });
        }
        // The label area is shown after the slots are styled; a response with a non-zero code
        // returns earlier and leaves its visibility unchanged.
        labelRel.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.barBack, R.id.gotoDesireImage, R.id.myDesireImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.gotoDesireImage:
                // No list means no load has succeeded yet, so it retries the request and asks the
                // user to try again later instead of guessing at free slots.
                if (list == null) {
                    loadNetDesireSquare();
                    JUtils.Toast("网络异常，请稍后再试");
                    return;
                }
                boolean isNoData = false;
                // One entry without wish data is enough to count as a free slot; for example, 10
                // filled entries plus 1 empty open the create screen, while all filled show the
                // tree-is-full message.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVowLoverMsg() == null) {
                        isNoData = true;
                        break;
                    }
                }
                if (isNoData) {
                    // The "-1" argument is passed to DesireCreateActivity unchanged, and each
                    // branch also logs an analytics event.
                    appContext.startActivity(DesireCreateActivity.class, this, "-1");
                    MobclickAgent.onEvent(getApplicationContext(), "desire", "许愿广场-跳转-创建愿望");
                } else {
                    JUtils.ToastLong("许愿树上没有空位置啦！，得等一等呢");
                    MobclickAgent.onEvent(getApplicationContext(), "desire", "许愿树上没有空位置");

                }
                break;
            case R.id.myDesireImage:
                appContext.startActivity(DesireActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "desire", "许愿广场-跳转-愿望列表");
                break;
            default:
                break;
        }
    }

    /**
     * 打开愿望详情弹窗
     *
     * @param data 愿望数据
     */
    public void getPop(final DesireSquareData data) {
        // Acts as a toggle: while a popup is open it only closes it and returns, which is how the
        // close button dismisses it.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_square_desire_detail, null);
        // Full width and full height (-1 is MATCH_PARENT) and focusable, with clipping turned off
        // so it can also cover the status bar.
        popWin = new PopupWindow(view, -1, -1, true);
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // Dismissal that does not go through getPop, such as the back key, also resets popWin to
        // null so the next tap opens a fresh popup.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });
        //背景图
        ImageView bgTopImage = view.findViewById(R.id.bgTopImage);
        ImageView bgMiddleImage = view.findViewById(R.id.bgMiddleImage);
        ImageView bgBottomImage = view.findViewById(R.id.bgBottomImage);
        //关闭弹窗
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);
        //展示信息
        ImageView manImage = view.findViewById(R.id.manImage);
        ImageView womanImage = view.findViewById(R.id.womanImage);
        TextView nameText = view.findViewById(R.id.nameText);
        TextView contentText = view.findViewById(R.id.contentText);
        final TextView submitText = view.findViewById(R.id.submitText);

        // Only filled slots reach here, because free slots never call getPop, so getVowLoverMsg is
        // non-null; avatar URLs are URL-decoded before being loaded as circles.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getVowLoverMsg().getTlogo()), manImage);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getVowLoverMsg().getFlogo()), womanImage);
        nameText.setText(data.getVowLoverMsg().getTnickname() + "&" + data.getVowLoverMsg().getFnickname());
        contentText.setText(data.getVowLoverMsg().getContents());

        // Uses the colour code stored by show, so the three background pieces match the label that
        // was tapped.
        int color = data.getColorType();
        switch (color) {
            case 0:
                bgTopImage.setImageResource(R.drawable.square_detail_red_1);
                bgMiddleImage.setImageResource(R.drawable.square_detail_red_2);
                bgBottomImage.setImageResource(R.drawable.square_detail_red_3);
                break;
            case 1:
                bgTopImage.setImageResource(R.drawable.square_detail_purple_1);
                bgMiddleImage.setImageResource(R.drawable.square_detail_purple_2);
                bgBottomImage.setImageResource(R.drawable.square_detail_purple_3);
                break;
            case 2:
                bgTopImage.setImageResource(R.drawable.square_detail_blue_1);
                bgMiddleImage.setImageResource(R.drawable.square_detail_blue_2);
                bgBottomImage.setImageResource(R.drawable.square_detail_blue_3);
                break;
            default:
                break;
        }
        // An isblessing of 1 means this user has already blessed the wish, so the button shows the
        // blessed state and gets no click handler.
        if (data.getVowLoverMsg().getIsblessing() == 1) {
            submitText.setText("已祝福");
            submitText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.square_heart_y, 0, 0, 0);
            submitText.setCompoundDrawablePadding(JUtils.dip2px(8));
        } else {
            submitText.setText(data.getVowLoverMsg().getLoveCount() + "人送上祝福");
            // The wish's lovehomeid is carried on the tag and becomes the id sent to submitWish.
            submitText.setTag(data.getVowLoverMsg().getLovehomeid());
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button switches to the blessed state and drops its listener before the
                    // request, so a second tap cannot send another blessing.
                    submitText.setText("已祝福");
                    submitText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.square_heart_y, 0, 0, 0);
                    submitText.setCompoundDrawablePadding(JUtils.dip2px(8));
                    submitText.setOnClickListener(null);
                    submitWish(v.getTag().toString());
                }
            });
        }
        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWin is non-null while this popup is open, so calling getPop again closes it.
                getPop(data);
            }
        });
    }

    /*
    //爱心点赞接口
     */
    public void submitWish(String vowlovehomeid) {
        // Sends the blessing with the stored lover tag, the token and the wish id; on code 0 the
        // whole square is reloaded, otherwise the server message or the error text is shown as a
        // toast.
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(),
                appContext.getToken(), vowlovehomeid, new ModelBackInter() {

                    @Override
                    public void success(String responseBody) {
                        StatusMain statusMain = appContext.gson.fromJson(responseBody, StatusMain.class);
                        if (statusMain.getCode() == 0) {
                            loadNetDesireSquare();
                        } else {
                            JUtils.Toast(statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String string) {
                        JUtils.Toast(string);
                    }
                });
    }

    /**
     * Runs on the main thread; a successful wish creation elsewhere reloads the square so the new
     * label appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_DESIRE_CREATE_SUCCESS: //刷新许愿广场
                loadNetDesireSquare();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().unregister(this);
    }

    /**
     * Analytics page timing opens here and closes in onPause under the same page name, so the two
     * calls must stay paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("愿望广场页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("愿望广场页面");
        MobclickAgent.onPause(this);
    }
}
