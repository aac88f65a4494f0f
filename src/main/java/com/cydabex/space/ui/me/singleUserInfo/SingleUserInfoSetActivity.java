/*
 * Shows and edits a single user's profile. It loads the profile from the server, decrypts it, and
 * fills in the photo slots, verification badges, name, birthday, sex, sign, height, weight and the
 * expandable hobby groups, then sends edits back to the server. For slots two to six, a click
 * records which slot was chosen and opens a cropping picker. The crop result comes back by local
 * broadcast, is compressed with Luban, passed to the main-thread Handler and uploaded. Height and
 * weight are edited in TextInputActivity and return through EventBus, as does the notice that the
 * main photo was uploaded, which triggers a reload. singleUserData, headImageType, headPosition
 * and tempImage are the state shared by these paths.
 */
package com.cydabex.space.ui.me.singleUserInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.flexbox.FlexboxLayout;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.user.UploadBack;
import com.cydabex.space.been.user.singleSave.SingleLike;
import com.cydabex.space.been.user.singleSave.SingleSave;
import com.cydabex.space.been.user.singleUserInfo.Hobby;
import com.cydabex.space.been.user.singleUserInfo.HobbyType;
import com.cydabex.space.been.user.singleUserInfo.OtherLogo;
import com.cydabex.space.been.user.singleUserInfo.SingleUserData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.volley.OkHttpUpLoadPercentCallBack;
import com.cydabex.space.volley.VolleyUtils;
import com.picture.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * appContext and mSVProgressHUD are used throughout but not declared in this class, so they come
 * from BaseActivity or above it.
 */
public class SingleUserInfoSetActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    /**
     * The six photo slots, one big tile and five small ones, are sized in code by initData rather
     * than by the layout.
     */
    @BindView(R.id.oneImage)
    ImageView oneImage;
    @BindView(R.id.twoImage)
    ImageView twoImage;
    @BindView(R.id.threeImage)
    ImageView threeImage;
    @BindView(R.id.fourImage)
    ImageView fourImage;
    @BindView(R.id.fiveImage)
    ImageView fiveImage;
    @BindView(R.id.sixImage)
    ImageView sixImage;
    /**
     * Verification status views. Each show() call first hides all of them and then shows them
     * again from the state and isreal fields.
     */
    @BindView(R.id.authenticationIngText)
    TextView authenticationIngText;
    @BindView(R.id.authenticationFailText)
    TextView authenticationFailText;
    @BindView(R.id.authenticationFailBtnText)
    TextView authenticationFailBtnText;
    @BindView(R.id.oneRel)
    RelativeLayout oneRel;
    @BindView(R.id.twoRel)
    RelativeLayout twoRel;
    @BindView(R.id.threeRel)
    RelativeLayout threeRel;
    @BindView(R.id.fourRel)
    RelativeLayout fourRel;
    @BindView(R.id.fiveRel)
    RelativeLayout fiveRel;
    @BindView(R.id.sixRel)
    RelativeLayout sixRel;
    @BindView(R.id.authenticationSuccessImage)
    ImageView authenticationSuccessImage;
    @BindView(R.id.nameText)
    EditText nameText;
    @BindView(R.id.sexImage)
    ImageView sexImage;
    @BindView(R.id.birthdayText)
    TextViewMiddleBold birthdayText;
    @BindView(R.id.signEdit)
    EditText signEdit;
    @BindView(R.id.heightText)
    TextViewMiddleBold heightText;
    @BindView(R.id.weightText)
    TextViewMiddleBold weightText;
    @BindView(R.id.likeTagLinear)
    LinearLayout likeTagLinear;

    /**
     * Set to 0 by each small-slot click before picking. The crop receiver reads it to choose the
     * load size, and uploadImage reads it to build the URL and decide how to update the logo list.
     */
    private int headImageType; //0 其他头像  1大头像
    /**
     * Seeded from the loaded profile in show(). Event changes height and weight after editing.
     * loadNetSaveSingleInfo sends all three instead of re-reading the views.
     */
    private int userSex;
    private int userHeight;
    /**
     * Index into singleUserData.getLogos() for the picked small slot: 0 for slot two up to 4 for
     * slot six.
     */
    private int headPosition;
    private double userWeight;
    /**
     * Pixel sizes of a small and a big tile, computed once in initData and reused whenever an
     * image is loaded into a slot.
     */
    private int smallWidth;
    private int bigWidth;
    /**
     * ImageView of the slot last clicked; the cropped image is drawn here before it is uploaded.
     */
    private ImageView tempImage;

    /**
     * Null until the first load succeeds; selectImage and loadNetSaveSingleInfo refuse to run
     * while it is null. Hobby toggles change its Hobby objects directly, so a reload replaces it
     * and drops toggles that were not saved.
     */
    private SingleUserData singleUserData;

    /**
     * Created in initBroadcast and released in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * 图片裁剪广播
     */
    private class LocalReceiver extends BroadcastReceiver {
        /**
         * Runs for every broadcast with the crop action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String dataStr = intent.getStringExtra("dataStr");
            String dataSource = intent.getStringExtra("dataSource");
            // selectImage passes getLocalClassName() as the picker's flag source, so crops started
            // by other screens carry a different dataSource and are skipped here.
            if (!getLocalClassName().equals(dataSource)) {
                return;
            }
            // Draws the cropped file into the chosen slot with 5-pixel corners straight away, so
            // the user sees it while compression and upload run.
            if (headImageType == 1) {
                GlideImageLoad.loadImageRadiusAndOverride(dataStr, tempImage, 5, bigWidth, bigWidth);
            } else {
                GlideImageLoad.loadImageRadiusAndOverride(dataStr, tempImage, 5, smallWidth, smallWidth);
            }
            //上传图片
            compressImage(dataStr);
        }
    }
    /**
     * Created while the activity is being built, so it uses the main thread's Looper. Luban
     * callbacks post here so the upload starts on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the compressed file path and what 1 carries the original path after
            // compression failed; both are uploaded the same way.
            switch (msg.what) {
                case 0:
                    uploadImage(msg.obj.toString());
                    break;
                case 1:
                    uploadImage(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * ButterKnife has to bind before initData, because initData reads the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_user_info);
        ButterKnife.bind(this);
        // The isRegistered check keeps the registration from happening twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
        initData();
    }

    /**
     * Sets up the title bar, sizes the tiles, starts the profile request and then registers the
     * crop receiver.
     */
    public void initData() {
        barTitle.setText("个人信息");
        barRight.setVisibility(View.VISIBLE);
        barRightText.setText("完成");
        barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));

        // Integer arithmetic. For example, on a 1080-pixel-wide screen where 50dp is 150 pixels,
        // smallWidth = (1080 - 150) / 3 = 310 and bigWidth = 310 * 2 + 30 = 650, so the big tile
        // covers two small tiles plus one 10dp gap.
        smallWidth = (JUtils.getScreenWidth() - JUtils.dip2px(50)) / 3;
        bigWidth = smallWidth * 2 + JUtils.dip2px(10);
        // The sizes go into layout params during onCreate, before the first layout pass, so they
        // apply when the view is first measured.
        oneRel.getLayoutParams().width = bigWidth;
        oneRel.getLayoutParams().height = bigWidth;

        twoRel.getLayoutParams().width = smallWidth;
        twoRel.getLayoutParams().height = smallWidth;

        threeRel.getLayoutParams().width = smallWidth;
        threeRel.getLayoutParams().height = smallWidth;

        fourRel.getLayoutParams().width = smallWidth;
        fourRel.getLayoutParams().height = smallWidth;

        fiveRel.getLayoutParams().width = smallWidth;
        fiveRel.getLayoutParams().height = smallWidth;

        sixRel.getLayoutParams().width = smallWidth;
        sixRel.getLayoutParams().height = smallWidth;
        loadNetSingleUserInfo();
        initBroadcast();
    }

    /**
     * Fetches the profile with the stored token and renders it through show(). Errors are ignored
     * and the screen keeps what it showed. Reload after saves, uploads and events goes through
     * this method.
     */
    public void loadNetSingleUserInfo() {
        URLManager.getInstance().loadNetSingleUserInfo(appContext.getToken(),new ModelBackInter() {
            @Override
            public void success(String data) {
                show(data);
            }

            @Override
            public void error(String data) {

            }
        });
    }

    /**
     * Decodes one profile response and rebuilds every field on screen from it.
     */
    public void show(String data) {
        // The response can arrive after the screen has closed; touching views then is skipped.
        if (isDestroyed()) {
            return;
        }
        // The envelope's code must be 0. Its data field is DES-decrypted into SingleUserData JSON.
        // A null envelope, a non-zero code or a JSON string that fails to parse leaves the screen
        // as it is.
        EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
        if (encryptionMain != null) {
            if (encryptionMain.getCode() == 0) {
                String jsonStr = DESUtil.decryptText(encryptionMain.getData());
                SingleUserData singleUserData = appContext.fromJson(jsonStr, SingleUserData.class);
                if (singleUserData == null) {
                    return;
                }
                this.singleUserData = singleUserData;
                userHeight = singleUserData.getHeight();
                userWeight = singleUserData.getWeight();
                userSex = singleUserData.getSex();

                // The blogo URL is URL-decoded and always goes into the big first tile.
                String headSmallUrl = StringUtils.getURLDecoder(singleUserData.getBlogo());
                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrl, oneImage, 5, bigWidth, bigWidth);
                // Logo indexes 0 to 4 map to slots two to six in order, and any further entries
                // are not shown. With three logos, slots two to four are filled and slots five and
                // six keep their previous content.
                if (singleUserData.getLogos() != null && singleUserData.getLogos().size() > 0) {
                    for (int i = 0; i < singleUserData.getLogos().size(); i++) {
                        switch (i) {
                            case 0:
                                String headSmallUrlTwo = StringUtils.getURLDecoder(singleUserData.getLogos().get(i).getUrl());
                                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrlTwo, twoImage, 5, smallWidth, smallWidth);
                                break;
                            case 1:
                                String headSmallUrlThree = StringUtils.getURLDecoder(singleUserData.getLogos().get(i).getUrl());
                                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrlThree, threeImage, 5, smallWidth, smallWidth);
                                break;
                            case 2:
                                String headSmallUrlFour = StringUtils.getURLDecoder(singleUserData.getLogos().get(i).getUrl());
                                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrlFour, fourImage, 5, smallWidth, smallWidth);
                                break;
                            case 3:
                                String headSmallUrlFive = StringUtils.getURLDecoder(singleUserData.getLogos().get(i).getUrl());
                                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrlFive, fiveImage, 5, smallWidth, smallWidth);
                                break;
                            case 4:
                                String headSmallUrlSix = StringUtils.getURLDecoder(singleUserData.getLogos().get(i).getUrl());
                                GlideImageLoad.loadImageRadiusAndOverride(headSmallUrlSix, sixImage, 5, smallWidth, smallWidth);
                                break;
                        }
                    }
                }
                // Every status view is hidden first, so each reload starts from a clean state
                // before the switch and the isreal check set it.
                authenticationIngText.setVisibility(View.GONE);
                authenticationFailText.setVisibility(View.GONE);
                authenticationFailBtnText.setVisibility(View.GONE);
                authenticationFailText.setVisibility(View.GONE);
                authenticationFailBtnText.setVisibility(View.GONE);
                // State 1 shows the in-progress text; other states leave it hidden.
                switch (singleUserData.getState()) {
                    case 0:
                        authenticationIngText.setVisibility(View.GONE);
                        authenticationFailText.setVisibility(View.GONE);
                        authenticationFailBtnText.setVisibility(View.GONE);
                        break;
                    case 1:
                        authenticationIngText.setVisibility(View.VISIBLE);
                        break;
                }
                // isreal equal to 1 shows the success badge. Any other value shows the fail text
                // and its button.
                if (singleUserData.getIsreal() == 1) {
                    authenticationSuccessImage.setVisibility(View.VISIBLE);
                } else {
                    authenticationSuccessImage.setVisibility(View.GONE);
                    authenticationFailText.setVisibility(View.VISIBLE);
                    authenticationFailBtnText.setVisibility(View.VISIBLE);
                }
                nameText.setText(singleUserData.getNickname());
                birthdayText.setText(singleUserData.getFchildbirth());
                // Sex 1 gets the man icon, and every other value gets the woman icon.
                if (singleUserData.getSex() == 1) {
                    sexImage.setImageResource(R.drawable.single_info_sex_man);
                } else {
                    sexImage.setImageResource(R.drawable.single_info_sex_woman);
                }
                signEdit.setText(singleUserData.getBrief());
                // A height of 0 or less counts as unset: the row shows the placeholder text in red
                // instead of a grey value.
                if (singleUserData.getHeight() > 0) {
                    heightText.setText(singleUserData.getHeight() + "cm");
                    heightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                } else {
                    heightText.setText("待填写");
                    heightText.setTextColor(getResources().getColor(R.color.red_ff4567));
                }
                // Weight follows the same rule as height. A double prints with its decimal part,
                // so 55.0 shows as "55.0kg".
                if (singleUserData.getWeight() > 0) {
                    weightText.setText(singleUserData.getWeight() + "kg");
                    weightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                } else {
                    weightText.setText("待填写");
                    weightText.setTextColor(getResources().getColor(R.color.red_ff4567));
                }
                int colorType;
                Drawable colorDrawable;
                Drawable colorBg;
                // Clearing first keeps a reload from adding the hobby groups a second time.
                likeTagLinear.removeAllViews();
                // Inflates one collapsible row per hobby group, holding a title, a summary of
                // selected tags and a full tag list that starts empty.
                for (int i = 0; i < singleUserData.getHobbyType().size(); i++) {
                    HobbyType hobbyType = singleUserData.getHobbyType().get(i);
                    View likeView = View.inflate(this, R.layout.single_user_like_item, null);
                    likeTagLinear.addView(likeView);
                    RelativeLayout titleRel = likeView.findViewById(R.id.titleRel);
                    TextView textView = likeView.findViewById(R.id.titleText);
                    FlexboxLayout titleFlexboxLayout = likeView.findViewById(R.id.titleFlexboxLayout);
                    FlexboxLayout tagFlexboxLayout = likeView.findViewById(R.id.tagFlexboxLayout);
                    ImageView moreImage = likeView.findViewById(R.id.moreImage);
                    textView.setText(hobbyType.getName());
                    // Palettes rotate by group index, so groups 0, 3, 6 share the first palette,
                    // groups 1, 4 the second and groups 2, 5 the third. colorBg and colorType
                    // style the tags, and colorDrawable styles the group title.
                    switch (i % 3) {
                        case 0:
                            colorBg = getResources().getDrawable(R.drawable.bg_radius_100_pink_s);
                            colorDrawable = getResources().getDrawable(R.drawable.bg_gradual_0_red_to_red_s_radius_100);
                            colorType = Color.parseColor("#ff4567");
                            textView.setBackground(colorDrawable);
                            break;
                        case 1:
                            colorBg = getResources().getDrawable(R.drawable.bg_radius_100_green_s);
                            colorDrawable = getResources().getDrawable(R.drawable.bg_gradual_0_green_to_green_s_radius_100);
                            colorType = Color.parseColor("#45d2eb");
                            textView.setBackground(colorDrawable);
                            break;
                        case 2:
                            colorBg = getResources().getDrawable(R.drawable.bg_radius_100_purple_s);
                            colorDrawable = getResources().getDrawable(R.drawable.bg_gradual_0_purple_to_purple_s_radius_100);
                            colorType = Color.parseColor("#5757e1");
                            textView.setBackground(colorDrawable);
                            break;
                        default:
                            colorBg = getResources().getDrawable(R.drawable.bg_radius_100_pink_s);
                            colorType = Color.parseColor("#ff4567");
                            break;
                    }
                    // The summary row lists only hobbies with isuse 1, in the group's palette.
                    for (int j = 0; j < hobbyType.getHobbys().size(); j++) {
                        Hobby hobby = hobbyType.getHobbys().get(j);
                        if (hobby.getIsuse() == 1) {
                            View hobbyView = View.inflate(this, R.layout.single_user_like_tag_item, null);
                            titleFlexboxLayout.addView(hobbyView);
                            TextView hobbyText = hobbyView.findViewById(R.id.titleText);
                            hobbyText.setText(hobby.getName());
                            hobbyText.setBackground(colorBg);
                            hobbyText.setTextColor(colorType);
                        }
                    }
                    // With at least one tag in the summary, the title row's bottom margin is set
                    // to 0.
                    if (titleFlexboxLayout.getChildCount() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleRel.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                    }
                    // Copies captured by the click listeners below, because the loop variables
                    // change on each pass.
                    final int finalColorType = colorType;
                    final Drawable finalDrawable = colorBg;
                    // The group is stored on the row so the click handler can read it back from
                    // the clicked view.
                    likeView.setTag(hobbyType);
                    likeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rotation 90 marks an expanded row. Collapsing hides the full list
                            // and, after 200 ms, saves silently with type 1; that save's reload
                            // rebuilds the summaries from the server's answer.
                            if (moreImage.getRotation() == 90) {
                                moreImage.setRotation(0);
                                tagFlexboxLayout.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNetSaveSingleInfo(1);
                                    }
                                }, 200);
                            } else {
                                moreImage.setRotation(90);
                                tagFlexboxLayout.setVisibility(View.VISIBLE);
                                // The full tag list is built only on the first expand of this row;
                                // later expands just show the existing views and their current
                                // state.
                                if (tagFlexboxLayout.getChildCount() > 0) {
                                    return;
                                }
                                // Adds every hobby in the group. Selected ones use the group
                                // palette, and the others get a grey border with grey text.
                                HobbyType hobbyType = (HobbyType) v.getTag();
                                for (int j = 0; j < hobbyType.getHobbys().size(); j++) {
                                    Hobby hobby = hobbyType.getHobbys().get(j);
                                    View hobbyView = View.inflate(SingleUserInfoSetActivity.this, R.layout.single_user_like_tag_item, null);
                                    tagFlexboxLayout.addView(hobbyView);
                                    TextView hobbyText = hobbyView.findViewById(R.id.titleText);
                                    hobbyText.setText(hobby.getName());
                                    //设置标签样式
                                    if (hobby.getIsuse() == 1) {
                                        hobbyText.setBackground(finalDrawable);
                                        hobbyText.setTextColor(finalColorType);
                                    } else {
                                        hobbyText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                                        hobbyText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                                    }
                                    //设置点击事件
                                    hobbyView.setTag(hobby);
                                    // Each tag toggles its own Hobby, which is the same object
                                    // held in singleUserData. The save therefore picks up the
                                    // change without reading any views.
                                    hobbyView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Hobby hobby = (Hobby) v.getTag();
                                            // Selection is read from the background. If it shares
                                            // a constant state with the grey-border drawable the
                                            // tag is unselected, so the click selects it;
                                            // otherwise the click deselects it.
                                            if (hobbyText.getBackground().getConstantState() == getResources().
                                                    getDrawable(R.drawable.bg_radius_100_border_grey_cccccc).getConstantState()) {
                                                hobby.setIsuse(1);
                                                hobbyText.setBackground(finalDrawable);
                                                hobbyText.setTextColor(finalColorType);
                                            } else {
                                                hobby.setIsuse(0);
                                                hobbyText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                                                hobbyText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Routes the clicks for every slot, the bar buttons and the birthday, height and weight rows.
     */
    @OnClick({R.id.oneRel, R.id.twoRel, R.id.threeRel, R.id.fourRel, R.id.fiveRel, R.id.sixRel, R.id.barBack, R.id.barRight, R.id.birthdayText,
            R.id.heightText, R.id.weightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first slot is handled by SingleHeadUploadActivity, and its completion comes back
            // as an EventBus event that reloads the profile.
            case R.id.oneRel:
                appContext.startActivity(SingleHeadUploadActivity.class, this);
                break;
            case R.id.twoRel:
                // Each small slot records the type, the target view and the logo index before
                // picking, because the crop receiver and uploadImage read them later.
                headImageType = 0;
                tempImage = twoImage;
                headPosition = 0;
                selectImage();
                break;
            case R.id.threeRel:
                headImageType = 0;
                tempImage = threeImage;
                headPosition = 1;
                selectImage();
                break;
            case R.id.fourRel:
                headImageType = 0;
                tempImage = fourImage;
                headPosition = 2;
                selectImage();
                break;
            case R.id.fiveRel:
                headImageType = 0;
                tempImage = fiveImage;
                headPosition = 3;
                selectImage();
                break;
            case R.id.sixRel:
                headImageType = 0;
                tempImage = sixImage;
                headPosition = 4;
                selectImage();
                break;
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // The name must not be empty. Otherwise type 0 saves and closes the screen when
                // the server reports success.
                if (StringUtils.isEmpty(nameText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("名字不能为空");
                    return;
                }
                loadNetSaveSingleInfo(0);
                break;
            case R.id.birthdayText:
                selectTime();
                break;
            case R.id.heightText:
                // The arguments are a title, a flag and the current value. Event matches flag "0"
                // to height and "1" to weight when the result comes back.
                appContext.startActivity(TextInputActivity.class, this, "身高(cm)", "0", "" + userHeight);
                break;
            case R.id.weightText:
                appContext.startActivity(TextInputActivity.class, this, "体重(kg)", "1", "" + userWeight);
                break;
        }
    }

    /**
     * Opens a year-month-day picker. The chosen date is written as text into birthdayText, and the
     * save reads that text back unchanged.
     */
    public void selectTime() {
        new TimePickerBuilder(SingleUserInfoSetActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthdayText.setText(StringUtils.getYyyyMmDdFromDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)//按钮文字大小
                .setTitleText("生日")//标题文字
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.RED)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    /**
     * Uploads one image file for the slot recorded by the last slot click, then updates the local
     * logo list to match.
     */
    public void uploadImage(String imgPath) {
        // logoId is the id of the existing logo at headPosition, or 0 when that slot is empty.
        // With two logos and headPosition 3, the check 3 <= 1 fails and 0 is sent.
        int logoId = 0;
        if (headImageType == 0) {
            if (singleUserData.getLogos() != null && singleUserData.getLogos().size() != 0
                    && headPosition <= singleUserData.getLogos().size() - 1) {
                logoId = singleUserData.getLogos().get(headPosition).getId();
            }
        }
        // The URL carries the token, the type and the logo id, and the signature from getSign()
        // goes with the upload request.
        String url = URLManager.getInstance().loadNetSingleUploadImage(appContext.getToken(), headImageType, logoId);
        String sign = URLManager.getInstance().getSign();
        VolleyUtils.getInstance().uploadImage(url, new File(imgPath), sign, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getUploadPercent(long progress) {

            }

            @Override
            public void getStringData(String data) {
                // A response that does not parse, or whose DES-decrypted data does not parse as
                // UploadBack, shows the upload-failed message and leaves the logo list unchanged.
                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                if (statusMain == null) {
                    mSVProgressHUD.showErrorWithStatus("上传失败");
                    return;
                }
                String jsonStr = DESUtil.decryptText(statusMain.getData());
                UploadBack uploadBack = appContext.fromJson(jsonStr, UploadBack.class);
                if (uploadBack == null) {
                    mSVProgressHUD.showErrorWithStatus("上传失败");
                    return;
                }
                // Shows the server's message before the local list is updated.
                mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                // On success the local logo list is kept in step without a reload. If the slot
                // exists, its entry is updated in place. If not, the new logo, with id 0, is
                // appended to the list, which is created first when missing.
                if (headImageType == 0) {
                    if (singleUserData.getLogos() != null && singleUserData.getLogos().size() != 0
                            && headPosition <= singleUserData.getLogos().size() - 1) {
                        OtherLogo otherLogo = singleUserData.getLogos().get(headPosition);
                        otherLogo.setUrl(uploadBack.getPath());
                        otherLogo.setType(1);
                        otherLogo.setWidth(uploadBack.getWidth());
                        otherLogo.setHeight(uploadBack.getHeight());
                    } else {
                        OtherLogo otherLogo = new OtherLogo();
                        otherLogo.setId(0);
                        otherLogo.setUrl(uploadBack.getPath());
                        otherLogo.setType(1);
                        otherLogo.setWidth(uploadBack.getWidth());
                        otherLogo.setHeight(uploadBack.getHeight());
                        List<OtherLogo> otherLogos = singleUserData.getLogos();
                        if (otherLogos == null) {
                            otherLogos = new ArrayList<OtherLogo>();
                            singleUserData.setLogos(otherLogos);
                        }
                        otherLogos.add(otherLogo);
                    }
                }
                // Type 1 reloads the whole profile after 500 ms instead of patching it locally.
                if (headImageType == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNetSingleUserInfo();
                        }
                    }, 500);

                }
            }

            // Failures report the message passed to errorMsg.
            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * Type 0 is the explicit save: it shows progress and reports the result, then closes on
     * success. Type 1 is the silent save after a hobby group collapses: errors are ignored and
     * success reloads the profile.
     */
    public void loadNetSaveSingleInfo(final int type) {

        // Without a loaded profile there is nothing to save from, so this starts a reload, shows a
        // retry message and stops.
        if (singleUserData == null) {
            loadNetSingleUserInfo();
            JUtils.Toast("网络异常，请稍后");
            return;
        }
        if (type == 0) {
            mSVProgressHUD.showInfoWithStatus("保存中");
        }
        SingleSave singleSave = new SingleSave();
        // The user id is taken by parsing the stored token as an integer.
        singleSave.setUserid(StringUtils.getIntFromString(appContext.getToken()));
        singleSave.setNickname(nameText.getText().toString());
        // The logo is sent back unchanged; photos are saved through uploadImage instead.
        singleSave.setLogo(singleUserData.getLogo());
        singleSave.setSex(userSex);
        singleSave.setChildbirthday(birthdayText.getText().toString());
        singleSave.setWeight(userWeight);
        singleSave.setHeight(userHeight);
        singleSave.setBrief(signEdit.getText().toString());
        // Adds the id of every hobby whose isuse is not 0, across all groups. setHobbys runs only
        // when a hobby is added, so with no selection it is never called.
        if (singleUserData != null) {
            ArrayList<SingleLike> singleLikes = new ArrayList<>();
            for (int i = 0; i < singleUserData.getHobbyType().size(); i++) {
                for (int j = 0; j < singleUserData.getHobbyType().get(i).getHobbys().size(); j++) {
                    Hobby hobby = singleUserData.getHobbyType().get(i).getHobbys().get(j);
                    if (hobby.getIsuse() != 0) {
                        SingleLike singleLike = new SingleLike();
                        singleLikes.add(singleLike);
                        singleLike.setId(hobby.getId());
                        singleSave.setHobbys(singleLikes);
                    }
                }
            }
        }
        // The request is the Gson-serialized SingleSave.
        URLManager.getInstance().loadNetSaveSingleInfo(appContext.gson.toJson(singleSave), new ModelBackInter() {
            @Override
            public void success(String data) {
                if (type == 0) {
                    // A code of 0 shows the server's message and closes the screen after 500 ms;
                    // any other code shows that message as an error.
                    StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                    if (statusMain.getCode() == 0) {
                        mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    }
                } else {
                    // After a silent save the profile is reloaded, so the summaries show what the
                    // server stored.
                    loadNetSingleUserInfo();
                }
            }

            @Override
            public void error(String data) {
                // Only the explicit save reports failures.
                if (type == 0) {
                    mSVProgressHUD.showErrorWithStatus("保存失败");
                }
            }
        });
    }

    /**
     * 选择图片
     */
    public void selectImage() {
        // Picking needs singleUserData, because uploadImage reads its logo list. Without it the
        // profile is reloaded and the pick is refused.
        if (singleUserData == null) {
            loadNetSingleUserInfo();
            JUtils.Toast("网络异常，请稍后");
            return;
        }
        // The picker takes one image with cropping on. The cropped path comes back through
        // LocalReceiver, tagged with this class name as its source.
        PictureSelect.getInstance().setMoreSelect(false) //单选
                .setCrop(true) //裁剪
                .setFileType(1) //选择类型
                .setFileMaxCount(1) //最多选择1个文件
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH) //拍照保存的文件夹
                .setFileGifType(0) //gif选择方式
                .setFlagSource(getLocalClassName()).start(this);
    }

    /**
     * 注册广播（图片裁剪返回）
     */
    public void initBroadcast() {
        // Listens for the "com.picture.crop" action on the local broadcast manager only; onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.picture.crop");
        localReceiver = new LocalReceiver();
        //获取本地广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 注册本地广播
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * 压缩图片
     *
     * @param filepath 原图片路径
     */
    public void compressImage(final String filepath) {
        // The progress message stays up until the upload callbacks replace it.
        mSVProgressHUD.showWithStatus("上传中");
        try {
            // Compressed files go into the app's external files directory under IMAGE_SAVE_PATH,
            // created when missing.
            File fileDir = getExternalFilesDir(appContext.IMAGE_SAVE_PATH);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Luban leaves images under 100 KB uncompressed and runs asynchronously; its callbacks
            // hand the chosen path to the Handler.
            Luban.with(this)
                    .load(filepath)
                    .ignoreBy(100)
                    .setTargetDir(fileDir.getAbsolutePath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and .gif files return false, so Luban does not compress
                            // them.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功，上传压缩后的图片
                            Message message = new Message();
                            // what 0 uploads the compressed file.
                            message.what = 0;
                            message.obj = file.getAbsolutePath();
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败，上传原图片
                            Message message = new Message();
                            // what 1 uploads the original file and sends the error text to
                            // analytics.
                            message.what = 1;
                            message.obj = filepath;
                            handler.sendMessage(message);
                            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + e);
                        }
                    }).launch();
        } catch (Exception ex) {
            // Errors thrown while setting up compression are sent to analytics, and the original
            // file is uploaded.
            MobclickAgent.onEvent(getApplicationContext(), "compressImageError " + ex);
            // Runs on the calling thread, without the Handler.
            uploadImage(filepath);
        }
    }

    /**
     * EventBus接收
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Delivered on the main thread, so views can be updated directly.
        switch (messageEvent.getType()) {
            case AppConfig.EVENT_SINGLE_USER_INFO_TEXT_CALL_BACK:
                switch (messageEvent.getFlag()) {
                    case "0":
                        // The returned text is parsed as an int for saving, and the raw text is
                        // shown. For example "170" stores 170 and displays "170cm".
                        userHeight = StringUtils.getIntFromString(messageEvent.getFlag1());
                        heightText.setText(messageEvent.getFlag1() + "cm");
                        heightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                        break;
                    case "1":
                        // The weight text is parsed as a double, matching how it is stored.
                        userWeight = parseWeight(messageEvent.getFlag1());
                        weightText.setText(messageEvent.getFlag1() + "kg");
                        weightText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                        break;
                }
                break;
            // The main photo was uploaded elsewhere, so the whole profile is reloaded to show the
            // new big image.
            case AppConfig.EVENT_SINGLE_USER_INFO_HEAD_MAIN_UPLOAD_COMPLETE:
                loadNetSingleUserInfo();
                break;
        }
    }

    /**
     * Trims the text and parses it. Any failure, including null or non-numeric text, gives 0. For
     * example " 55.5 " gives 55.5 and "abc" gives 0.
     */
    private double parseWeight(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects are null until initBroadcast runs, hence the checks before unregistering.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        // Paired with the registration in onCreate, so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//取消注册
        }
    }

    /**
     * 统计页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timer, which onPause ends under the same page name.
        MobclickAgent.onPageStart("单身用户设置个人信息页面");
        MobclickAgent.onResume(this);
    }

    /**
     * 统计页面
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timer started in onResume, using the same name so the two calls pair up.
        MobclickAgent.onPageEnd("单身用户设置个人信息页面");
        MobclickAgent.onPause(this);
    }
}
