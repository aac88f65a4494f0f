/*
 * Shows another user's profile. onCreate sets up a transparent, edge-to-edge title bar over an
 * OverScrollView that holds an inflated content view, whose fields ButterKnife fills, and then
 * requests the profile for the user id passed in the intent. The success callback parses an
 * envelope and decrypts its data with DESUtil. show() then fills the square image carousel, the
 * stats, the topic thumbnails, the hobby tags and the follow button from the resulting
 * SingleUserData, which it keeps for the chat button. Scroll positions reported by the
 * OverScrollView drive changeBarColor, which fades the bar in, and the follow button switches its
 * look locally and reports the change through appContext.
 */
package com.cydabex.space.ui.otherPersonPage.single;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.user.singleUserInfo.Hobby;
import com.cydabex.space.been.user.singleUserInfo.HobbyType;
import com.cydabex.space.been.user.singleUserInfo.OtherLogo;
import com.cydabex.space.been.user.singleUserInfo.SingleUserData;
import com.cydabex.space.been.user.singleUserInfo.topicPic;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.picturePreview.PicturePreviewActivity;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.chat.giftReceive.GiftReceiveActivity;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.circularviewpage.CircularPointInter;
import com.zy.circularviewpage.CircularView;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单身用户信息详情页面
 */
public class SingleUserDetailActivity extends BaseActivity {

    /**
     * Read from the "key0" intent extra. It is compared with appContext.getToken() to detect the
     * viewer's own profile and is passed on to the network request and to the chat and topic
     * screens.
     */
    private String userId;//传参过来的另一方的用户id

    private LinearLayout barBack;
    private RelativeLayout barRel;
    private TextView barTitleText;
    private TextView chatText;
    private TextView attentionText;

    /**
     * Hosts the inflated content view and reports the scroll positions that fade the title bar.
     */
    private OverScrollView overScrollView;

    /**
     * The fields from here on have no access modifier. SingleUserDetailActivity_ViewBinding fills
     * them from the inflated content layout, so they stay null until ButterKnife.bind runs in
     * initData.
     */
    LinearLayout bannerLinear;
    TextViewMiddleBold nameText;
    TextViewMiddleBold sexAndAgeText;
    ImageView authenticationImage;
    TextViewMiddleBold addressText;
    TextViewMiddleBold personHotText;
    TextViewMiddleBold fansText;
    TextViewMiddleBold giftText;

    TextView descText;

    LinearLayout horScrolllinear;

    TextViewMiddleBold heightText;
    TextViewMiddleBold weightText;
    TextViewMiddleBold birthdayText;

    LinearLayout likeTagLinear;

    TextView topicTitleText;
    LinearLayout giftLinear;

    TextView likeTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_user_detail);

        // 修改状态栏字体的颜色主题
        appContext.setStatusBarColor(SingleUserDetailActivity.this, 0, true);
        // The layout-fullscreen flag lets content draw beneath the status bar. initData then pads
        // barRel by the status bar height so the bar's own contents sit below it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // initData must run first because it binds topicTitleText, which initEvent attaches a
        // listener to; swapping the two calls would leave that field null.
        initData();

        initEvent();

    }

    public void initData() {
        // May be null. The own-profile check below guards against that, but the request and the
        // click handlers pass the value on as it is.
        userId = getIntent().getStringExtra("key0");

        barBack = (LinearLayout) findViewById(R.id.barBack);
        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);

        chatText = (TextView) findViewById(R.id.chatText);
        attentionText = (TextView) findViewById(R.id.attentionText);

        barRel = (RelativeLayout) findViewById(R.id.barRel);
        barTitleText = (TextView) findViewById(R.id.barTitleText);

        // The top padding equals the status bar height, which is needed because the window is laid
        // out fullscreen.
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);//设置状态栏高度

        // 是否是自己，是自己，不显示聊天和关注按钮
        if (userId != null && userId.equals(appContext.getToken())) {
            chatText.setVisibility(View.GONE);
            attentionText.setVisibility(View.GONE);
        }

        // Inflated without a parent and handed to the OverScrollView. Only getPosition is acted
        // on; the refresh, load-more and scroll-state callbacks are left empty.
        View view = View.inflate(this, R.layout.single_user_detail_content,
                null);
        overScrollView.setParamData(this, view, false, false,
                false, false, new OverScrollCallback() {
                    @Override
                    public void refresh() {

                    }

                    @Override
                    public void loadMore() {

                    }

                    @Override
                    public void getPosition(int position) {
                        changeBarColor(position);
                    }

                    @Override
                    public void scrollState(int state) {

                    }
                });
        overScrollView.setBackColor(Color.WHITE);
        // Fills the content fields from the inflated view. It must come after the inflation and
        // before bannerLinear is used on the next line.
        ButterKnife.bind(this, view);

        // A height equal to the screen width makes the carousel area square, matching the width
        // passed to CircularView in show().
        bannerLinear.getLayoutParams().height = JUtils.getScreenWidth();

        // 加载网络数据: 加载单身用户信息数据
        loadNetSingleUserInfo();

    }

    // 事件注册
    public void initEvent() {
        // 返回按钮
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 跳转到发布的话题列表
        topicTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(UserTopicListActivity.class, SingleUserDetailActivity.this,userId);
            }
        });

        chatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 用户数据未加载，返回
                if (singleUserData == null) {
                    return;
                }

                // The fourth argument to ChatDetailActivity is empty when isfollow is 2 and "1"
                // for any other value. Logo and nickname come from the loaded profile.
                if (singleUserData.getIsfollow() == 2) {
                    // 进入聊天页面
                    appContext.startActivity(ChatDetailActivity.class, SingleUserDetailActivity.this, userId, "",singleUserData.getLogo(),singleUserData.getNickname());
                } else {
                    appContext.startActivity(ChatDetailActivity.class, SingleUserDetailActivity.this, userId, "1",singleUserData.getLogo(),singleUserData.getNickname());
                }
            }
        });

        // 关注
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关注或取消关注
                if (attentionText.getBackground().getConstantState() == getResources().getDrawable(R.drawable.single_detail_btn_bg_attention).getConstantState()) {
                    changeAttention(1);
                    appContext.loadNetTopicAttention(userId, 1);
                } else {
                    changeAttention(0);
                    appContext.loadNetTopicAttention(userId, 0);
                }
            }
        });


    }

    // 滑动渐变颜色改变
    public void changeBarColor(int scrollY) {
        // 透明度为滑动距离的一半
        int alpha = scrollY > 0 ? scrollY >> 1 : 0;
        if (alpha > 255) {
            alpha = 255;
        }

        // 白色背景
        barRel.setBackgroundColor(Color
                .argb(alpha, 255, 255, 255));

        // 红34,绿34,蓝34
        barTitleText.setTextColor(Color.argb(alpha,
                34, 34, 34));

        // Relies on the back arrow being barBack's first child.
        ImageView barBackImage = (ImageView) barBack.getChildAt(0);

        // Above alpha 200 the bar is nearly opaque white, so the back icon is tinted black and the
        // light-status-bar flag asks for dark status icons. For example, scrollY 420 (alpha 210)
        // takes this branch, while scrollY 300 (alpha 150) keeps the white icon. Tinting needs API
        // 21, so older devices keep the icon's own colour.
        if (alpha > 200) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                barBackImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SingleUserDetailActivity.this, R.color.black)));
            }
            // Both branches repeat LAYOUT_FULLSCREEN because setSystemUiVisibility replaces the
            // whole flag set; leaving it out would pull the content out from under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                barBackImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SingleUserDetailActivity.this, R.color.white)));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    // 加载单身用户信息数据
    public void loadNetSingleUserInfo() {
        // On success the raw JSON goes to show(). Errors are ignored, so the page keeps its layout
        // defaults and singleUserData stays null.
        URLManager.getInstance().loadNetSingleUserInfo(userId, new ModelBackInter() {
            @Override
            public void success(String json) {
                show(json);
            }

            @Override
            public void error(String json) {

            }
        });
    }

    /**
     * Each call to show() creates a new carousel and appends it to bannerLinear.
     */
    private CircularView circularView;

    /**
     * Set only when decryption and parsing both succeed; the chat button reads it.
     */
    private SingleUserData singleUserData;

    /**
     * Parses the envelope and stops quietly when it fails to parse or its code is not 0. It then
     * decrypts the data field and parses it as SingleUserData; a null result stops rendering
     * before any view changes.
     */
    public void show(String json) {
        EncryptionMain encryptionMain = appContext.fromJson(json, EncryptionMain.class);
        if (encryptionMain == null) {
            return;
        }
        // 请求失败
        if (encryptionMain.getCode() != 0) {
            return;
        } else {
            // 获取解密数据
            String data = DESUtil.decryptText(encryptionMain.getData());
            SingleUserData bean = appContext.fromJson(data, SingleUserData.class);
            if (bean == null) {
                return;
            }

            // 保存详情数据
            this.singleUserData = bean;

            barTitleText.setText(bean.getNickname());

            // 开始初始化轮播数据
            circularView = new CircularView(this, JUtils.getScreenWidth(),
                    false, ImageView.ScaleType.CENTER_CROP);
            circularView.setBgColor(Color.WHITE);
            // 不能自动切换
            circularView.setStopAutoUpdate();

            // 指示器样式
            circularView.setIndicateLocationType(1);
            circularView.setIndicateImageType(1);
            bannerLinear.addView(circularView);
            circularView.setListener(new CircularPointInter() {
                @Override
                public void oneCircleComplete() {

                }
                // 多图预览
                @Override
                public void circularPointInter(String current, String x,
                                               String y, String w) {

                    // viewList stays null when the profile has no images, so no preview opens.
                    if (viewList == null) {
                        return;
                    }

                    ArrayList<PicturePreviewData> picturePreviewDataList = new ArrayList<>();
                    for (int i = 0; i < viewList.size(); i++) {
                        Map<String, Object> viewData = viewList.get(i);
                        String imageUrl = viewData.get("imageUrl").toString();
                        String originalImageUrl = viewData.get("originalImageUrl").toString();

                        PicturePreviewData picturePreviewData = new PicturePreviewData();
                        picturePreviewData.setType(0);
                        picturePreviewData.setImageUrl(originalImageUrl);
                        picturePreviewData.setImageThumbUrl(imageUrl);
                        // A position label; for example, the second of five images gives "2/5".
                        picturePreviewData.setDesc((i + 1) + "/" + viewList.size());
                        picturePreviewData.setInitPosition(StringUtils.getIntFromString(current));

                        if (i == StringUtils.getIntFromString(current)) {
                            // 有两个值分别是图片的宽高
                            String[] imageWidthAndHeight = StringUtils.getImageWidthAndHeight(originalImageUrl);
                            if (imageWidthAndHeight == null) {
                                picturePreviewData.setEndWidth(200);
                                picturePreviewData.setEndHeight(200);
                            } else {
                                picturePreviewData.setEndWidth(StringUtils.getIntFromString(imageWidthAndHeight[0]));
                                picturePreviewData.setEndHeight(StringUtils.getIntFromString(imageWidthAndHeight[1]));
                            }
                        }

                        picturePreviewData.setWidth(JUtils.getScreenWidth());
                        picturePreviewData.setHeight(JUtils.getScreenWidth());

                        Rect rect = new Rect();
                        circularView.getGlobalVisibleRect(rect);
                        picturePreviewData.setRect(rect);

                        picturePreviewDataList.add(picturePreviewData);
                    }

                    appContext.startActivity(PicturePreviewActivity.class, SingleUserDetailActivity.this, 3, appContext.gson.toJson(picturePreviewDataList));
                }
            });

            // Order of images: Blogo first when present, then the getLogos list. The carousel
            // starts at index 0 of this order.
            List<OtherLogo> otherLogoList = new ArrayList<>();

            // 保存头像数据
            if (bean.getBlogo() != null) {
                // burl comes from Blogo and url from Logo; only burl is read below.
                OtherLogo otherLogo = new OtherLogo();
                otherLogoList.add(otherLogo);
                otherLogo.setBurl(bean.getBlogo());
                otherLogo.setUrl(bean.getLogo());
            }

            // 保存顶部轮播图数据
            if (bean.getLogos() != null) {
                otherLogoList.addAll(bean.getLogos());
            }

            if (otherLogoList.size() > 0) {
                // Each image becomes a map. imageUrl and originalImageUrl are both the URL-decoded
                // burl, so the preview thumbnail and the full image use the same address. id is
                // the position, and type, title and webUrl are null.
                viewList = new ArrayList<>();
                for (int i = 0; i < otherLogoList.size(); i++) {
                    Map<String, Object> viewMap = new HashMap<>();
                    // 保存图片地址
                    viewMap.put("imageUrl", StringUtils.getURLDecoder(otherLogoList.get(i).getBurl()));
                    viewMap.put("originalImageUrl", StringUtils.getURLDecoder(otherLogoList.get(i).getBurl()));
                    // 保存图片ID
                    viewMap.put("id", i);
                    // 跳转链接类型
                    viewMap.put("type", null);
                    viewMap.put("title", null);
                    // 网页地址
                    viewMap.put("webUrl", null);
                    viewList.add(viewMap);
                }
            }

            if (viewList != null && viewList.size() > 0) {
                // 初始化数据
                circularView.setData(viewList, 0, 0);
            }

            nameText.setText(bean.getNickname());

            // Only the age number goes into this view; the sex chooses the icon and colours below.
            sexAndAgeText.setText(bean.getAge() + "");
            // sex 1 gets blue styling for the name and the badge; any other value gets red.
            if (bean.getSex() == 1) {
                nameText.setTextColor(getResources().getColor(R.color.blue_45d2eb));
                sexAndAgeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_detail_sex_man, 0, 0, 0);
                sexAndAgeText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_blue_to_blue_s_radius_100));
            } else {
                nameText.setTextColor(getResources().getColor(R.color.red_ff4567));
                sexAndAgeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.single_detail_sex_woman, 0, 0, 0);
                sexAndAgeText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_red_to_red_s_radius_100));
            }
            sexAndAgeText.setCompoundDrawablePadding(JUtils.dip2px(2));

            // An isreal of 1 shows the verification image; any other value hides it.
            if (bean.getIsreal() == 1) {
                authenticationImage.setVisibility(View.VISIBLE);
            } else {
                authenticationImage.setVisibility(View.GONE);
            }

            // Set only when at least one of province, city and district is non-empty. The parts
            // are joined by single spaces, with empty ones as "", so province "A", no city and
            // district "C" give "A  C" with two spaces. Otherwise the view keeps the visibility
            // its layout gives it.
            if (!StringUtils.isEmpty(bean.getProvince())
                    || !StringUtils.isEmpty(bean.getCity())
                    || !StringUtils.isEmpty(bean.getDistricts())
                    ) {
                addressText.setText((StringUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince()) + " "
                        + (StringUtils.isEmpty(bean.getCity()) ? "" : bean.getCity()) + " "
                        + (StringUtils.isEmpty(bean.getDistricts()) ? "" : bean.getDistricts()));
                addressText.setVisibility(View.VISIBLE);
            }

            personHotText.setText(bean.getPopCount() + "");
            fansText.setText(bean.getFanscount() + "");
            giftText.setText(bean.getPresentCount() + "");

            descText.setText(bean.getBrief());

            // 动态加载4.5个图片：某人话题创建的照片
            if (bean.getTopic_photos() != null) {
                // Square thumbnails sized so 4.5 fit across: screen width minus dip2px(35),
                // divided by 4.5. On a 1080-pixel screen where dip2px(35) is 105, that is 975 /
                // 4.5 = 216 pixels after truncation. All thumbnails share one params object with a
                // 5dp left margin.
                int width = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(35)) / 4.5f);
                LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(width, width);
                imageViewParams.leftMargin = JUtils.dip2px(5);
                for (int i = 0; i < bean.getTopic_photos().size(); i++) {
                    topicPic topicPic = bean.getTopic_photos().get(i);
                    ImageView imageView = new ImageView(SingleUserDetailActivity.this);
                    imageView.setLayoutParams(imageViewParams);
                    horScrolllinear.addView(imageView);
                    // A topic without pictures still adds an empty ImageView, so it keeps its slot
                    // in the row.
                    if (topicPic.getPics() != null && !topicPic.getPics().isEmpty()) {
                        GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(topicPic.getPics().get(0)), imageView, 5, width, width);
                    }
                }
            }

            // birthdayText shows the age with a suffix, the same number as sexAndAgeText.
            heightText.setText(bean.getHeight() + "cm");
            weightText.setText(bean.getWeight() + "kg");
            birthdayText.setText(bean.getAge() + "岁");

            // 动态列表加载标签数据
            if (bean.getHobbyType() != null) {
                // Cleared before rebuilding, unlike bannerLinear and horScrolllinear, which are
                // only appended to.
                likeTagLinear.removeAllViews();
                for (int i = 0; i < bean.getHobbyType().size(); i++) {
                    HobbyType hobbyType = bean.getHobbyType().get(i);

                    if (hobbyType != null && hobbyType.getHobbys() != null) {

                        // 判断父类标题是否已经使用
                        boolean isHobbyTypeUse = false;
                        for (Hobby item : hobbyType.getHobbys()) {
                            if (item.getIsuse() == 1) {
                                isHobbyTypeUse = true;
                                break;
                            }
                        }

                        if (isHobbyTypeUse) {

                            View view = View.inflate(SingleUserDetailActivity.this, R.layout.single_user_like_item, null);
                            likeTagLinear.addView(view);

                            RelativeLayout titleRel = (RelativeLayout) view.findViewById(R.id.titleRel);
                            TextView titleText = (TextView) view.findViewById(R.id.titleText);
                            FlexboxLayout titleFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.titleFlexboxLayout);
                            FlexboxLayout tagFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.tagFlexboxLayout);

                            // 隐藏更多图片
                            ImageView moreImage = (ImageView) view.findViewById(R.id.moreImage);
                            moreImage.setVisibility(View.GONE);

                            titleText.setText(hobbyType.getName());

                            // Colours cycle on i, the index in the full hobby type list, not the
                            // count of shown groups. If types 0 and 2 are shown and 1 is skipped,
                            // they get red and purple, and green never appears.
                            switch (i % 3) {
                                case 0:
                                    titleText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_red_to_red_s_radius_100));
                                    break;
                                case 1:
                                    titleText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_green_to_green_s_radius_100));
                                    break;
                                case 2:
                                    titleText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_purple_to_purple_s_radius_100));
                                    break;
                            }

                            // Only hobbies with isuse 1 become tags, each inflated into
                            // titleFlexboxLayout.
                            for (int k = 0; k < hobbyType.getHobbys().size(); k++) {

                                Hobby hobby = hobbyType.getHobbys().get(k);
                                if (hobby.getIsuse() == 1) {

                                    View viewItem = View.inflate(SingleUserDetailActivity.this, R.layout.single_user_like_tag_item, null);
                                    titleFlexboxLayout.addView(viewItem);

                                    TextView titleItemText = (TextView) viewItem.findViewById(R.id.titleText);

                                    titleItemText.setText(hobby.getName());

                                    // Each tag's background and text colour follow the same i % 3
                                    // cycle as its group title.
                                    switch (i % 3) {
                                        case 0:
                                            titleItemText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_pink_s));
                                            titleItemText.setTextColor(Color.parseColor("#ff4567"));
                                            break;
                                        case 1:
                                            titleItemText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_green_s));
                                            titleItemText.setTextColor(Color.parseColor("#45d2eb"));
                                            break;
                                        case 2:
                                            titleItemText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_purple_s));
                                            titleItemText.setTextColor(Color.parseColor("#5757e1"));
                                            break;
                                    }


                                }
                            }

                            // Once the group has tags, titleRel's bottom margin is set to 0 by
                            // changing its layout params in place.
                            if (titleFlexboxLayout.getChildCount() > 0) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleRel.getLayoutParams();
                                layoutParams.bottomMargin = 0;
                            }
                        }
                    }
                }
            }

            // 没有兴趣标签，不显示标题
            if (likeTagLinear.getChildCount() == 0) {
                likeTitleText.setVisibility(View.GONE);
            }

            // The button reflects the server's state: 0 gives the unfollowed look, and any other
            // value gives the followed look.
            changeAttention(bean.getIsfollow());

            giftLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift screen opens with the loaded profile's id rather than userId.
                    appContext.startActivity(GiftReceiveActivity.class, SingleUserDetailActivity.this, bean.getId() + "");
                }
            });

            // Only isfollow 2 relabels the chat button; other values keep the layout's text.
            if (bean.getIsfollow() == 2) {
                chatText.setText("聊天");
            }


        }
    }

    /**
     * 0 sets the unfollowed look with the single_detail_btn_bg_attention background, which the
     * click handler compares against; every other value sets the followed look. Both drawables
     * come from getResources, which keeps the constant-state comparison consistent.
     */
    public void changeAttention(int isfollow) {
        if (isfollow == 0) {
            attentionText.setText("+关注");
            attentionText.setBackground(getResources().getDrawable(R.drawable.single_detail_btn_bg_attention));
            attentionText.setTextColor(Color.WHITE);
        } else {
            attentionText.setText("已关注");
            attentionText.setBackground(getResources().getDrawable(R.drawable.single_detail_btn_bg_attention_y));
            attentionText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
        }
    }

    /**
     * Carousel entries built in show(). It stays null until a profile with at least one image
     * loads, and the preview tap reads it.
     */
    private ArrayList<Map<String, Object>> viewList;

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that Umeng pairs the start and end of the
        // page.
        MobclickAgent.onPageStart("单身用户信息详情页面");
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("单身用户信息详情页面");
        //统计时长
        MobclickAgent.onPause(this);
    }


}
