/*
 * Shows another user's tree and lets the current user take its water drops. Opening the screen
 * reads two intent extras and starts three looping cloud animations once their views have a size.
 * It also requests the tree data; the response is decrypted and parsed into a TreeData that fills
 * the background, tree, experience bar, name, level, avatars and intimacy. After the tree image is
 * laid out, one tappable drop view per weight is placed at random over it and a butterfly
 * animation is added. Tapping a drop sends a steal request. On success the drop fades, rises and
 * is removed; on failure a hint shows the server message and the drop becomes tappable again.
 */
package com.cydabex.space.ui.tree.steal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.tree.TreeData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.SGTextView;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.rankList.RankDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 树屋-其他人页面 详情
 */
public class StealDetailActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.cloudImage)
    ImageView cloudImage;
    @BindView(R.id.cloudImage2)
    ImageView cloudImage2;
    @BindView(R.id.cloudImage3)
    ImageView cloudImage3;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.degreeText)
    TextView degreeText;
    @BindView(R.id.goHomeLinear)
    LinearLayout goHomeLinear;
    @BindView(R.id.levelText)
    TextViewMiddleBold levelText;
    @BindView(R.id.treeImage)
    ImageView treeImage;
    @BindView(R.id.experienceText)
    SGTextView experienceText;
    @BindView(R.id.experienceLinear)
    LinearLayout experienceLinear;
    @BindView(R.id.stealWaterText)
    TextViewMiddleBold stealWaterText;
    @BindView(R.id.stealLinear)
    LinearLayout stealLinear;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.hintDescText)
    TextView hintDescText;
    @BindView(R.id.hintBtnText)
    TextView hintBtnText;
    @BindView(R.id.hintLinear)
    LinearLayout hintLinear;
    @BindView(R.id.treeNameText)
    TextView treeNameText;
    /**
     * Love home id of the tree being viewed, read from extra "key0"; it is sent with both requests
     * and passed to the rank screen.
     */
    private String selectLoveId;
    /**
     * Id of the viewed tree's user, read from extra "key1" and sent as the target user in both
     * requests.
     */
    private String selectUserId;
    /**
     * Holds every infinite cloud animator so onDestroy can cancel them; a ValueAnimator with
     * INFINITE repeats runs until it is cancelled.
     */
    private final List<ValueAnimator> cloudAnims = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind looks up the views, and initData
        // must run after bind because it uses the bound fields.
        setContentView(R.layout.steal_detail);
        appContext.setStatusBarColor(this, 0, true);
        // Content is drawn behind the status bar, which is why initData pads the title bar by the
        // status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barRel.setPadding(0, JUtils.getStatusBarHeight(), 0, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) treeImage.getLayoutParams();
        // Sizes scale from a 375 by 720 design grid; for example, a 1440 px tall screen gives
        // 1440*166/720 = 332 px, and a 750 px wide screen gives a left margin of 200 px, which
        // showTree later replaces.
        params.bottomMargin = JUtils.getScreenHeight() * 166 / 720;
        params.leftMargin = JUtils.getScreenWidth() * 100 / 375;

        // Either extra may be null if the caller did not supply it; the values are passed on
        // unchanged.
        selectLoveId = getIntent().getStringExtra("key0");
        selectUserId = getIntent().getStringExtra("key1");
        // The clouds depend only on layout, so they start before any tree data arrives.
        startCloudAnim();
        loadTreeDetail();
        MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水详情");
    }

    /**
     * 详情
     */
    public void loadTreeDetail() {
        // Failures are ignored, so the screen stays without tree data and no drops are created.
        URLManager.getInstance().loadTreeStealWater(selectLoveId, selectUserId, new ModelBackInter() {
            @Override
            public void success(String s) {
                showTree(s);
            }

            @Override
            public void error(String s) {
            }
        });
    }

    public void showTree(String s) {
        EncryptionMain encryptionMain = appContext.fromJson(s, EncryptionMain.class);
        // Only a parsed envelope with code 0 is handled; any other code leaves the screen
        // unchanged.
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            // The envelope's data field is DES-encrypted text that must be decrypted before it can
            // be parsed as TreeData.
            String decryptData = DESUtil.decryptText(encryptionMain.getData());
            final TreeData data = appContext.fromJson(decryptData, TreeData.class);
            if (data == null) {
                return;
            }
            // 背景图
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getBackgroundPic()), bgImage);
            if (data.getLoverTree() != null) {
                // 树
                GlideImageLoad.loadImageNoPlaceNoAnim(
                        StringUtils.getURLDecoder(data.getLoverTree().getPic()), treeImage);

                // A tree with isMaximum equal to 1 shows fixed text instead of the current/total
                // experience ratio.
                if (data.getLoverTree().getIsMaximum() == 1) { // 成长完毕
                    experienceText.setText("长大了");
                } else {
                    experienceText.setText(data.getLoverTree().getCurrentExperience() + "/" + data.getLoverTree().getTotalExperience());
                }
                experienceText.setStyle("#ff4567", "#FFFFFF", "#FFFFFF", 0, 0);

                // 进度
                float percentage = (float) data.getLoverTree().getCurrentExperience() / (float) data.getLoverTree().getTotalExperience();
                // The bar's full length is 100 dp; for example, 30/100 experience at density 3
                // gives 300 * 0.3 = 90 px.
                int progressWidth = (int) (JUtils.dip2px(100) * percentage);
                // A different background drawable is used below 70% than at or above it.
                if (percentage < 0.7) {
                    progressText.setBackgroundResource(R.drawable.bg_gradual_180_red_to_red_s_radius_100_left_top_bottom);
                } else {
                    progressText.setBackgroundResource(R.drawable.bg_gradual_180_red_to_red_s_radius_100);
                }
                // The width is changed on the existing layout params, and requestLayout makes the
                // next layout pass apply it.
                progressText.getLayoutParams().width = progressWidth;
                progressText.requestLayout();

                // 树名称
                treeNameText.setText(data.getLoverTree().getName());
                // Names of four or more characters get a different background drawable than
                // shorter names.
                if (data.getLoverTree().getName().length() >= 4) {
                    treeNameText.setBackgroundResource(R.drawable.tree_name_bg_b);
                } else {
                    treeNameText.setBackgroundResource(R.drawable.tree_name_bg_s);
                }
                // 等级
                levelText.setText(data.getLoverTree().getLevels() + "");
                // 根据等级更改树背景left
                double treeLeft = (float) (JUtils.getScreenWidth() * 100) / (375 + data.getLoverTree().getLevels() * 75 / 2.0f);
                int marginLeft = (int) treeLeft;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) treeImage.getLayoutParams();
                // Replaces the left margin that initData set from the screen width alone.
                params.leftMargin = marginLeft;

                // 树加载完毕执行
                treeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call. Without this, each later
                        // layout pass, including those caused by adding drop views, would create
                        // another set of drops and another butterfly.
                        treeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 水滴
                        createRandomWater(data.getLoverTree().getListWeight());
                        // 蝴蝶动画
                        butterflyAnim();
                    }
                });
            }
            // 用户头像
            if (data.getListLogo() != null && data.getListLogo().size() > 0) {
                // With exactly two logos, the first goes to womanImage and the second to manImage;
                // any other nonzero count shows only the first.
                if (data.getListLogo().size() == 2) {
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getListLogo().get(0)), womanImage);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getListLogo().get(1)), manImage);
                } else {
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getListLogo().get(0)), womanImage);
                }
            }
            // 亲密度
            degreeText.setText(data.getDegree_intimacy() + "");
        }
    }

    /**
     * 随机生成水滴
     *
     * @param list
     */
    public void createRandomWater(List<Integer> list) {
        // A null or empty weight list creates no drops.
        if (list == null || list.size() == 0) {
            return;
        }
        // Random.nextInt needs a positive bound, so this must run only after treeImage has a
        // nonzero laid-out size.
        int w = treeImage.getWidth();
        int h = treeImage.getHeight();

        int left = treeImage.getLeft();
        int top = treeImage.getTop();

        for (int i = 0; i < list.size(); i++) {
            Random random = new Random();
            int x = random.nextInt(w);
            int y = random.nextInt(h);

            final View convertView = View.inflate(this, R.layout.tree_water_item, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Drops are kept within the left 70% and top 60% of the tree; for example, a 600 px
            // wide tree with x = 500 gives 350 px plus the tree's left edge.
            params.leftMargin = (int) (x * 0.7) + left;
            params.topMargin = (int) (y * 0.6) + top;
            convertView.setLayoutParams(params);
            // The background is reset to fully opaque because waterAnimAlpha fades it to 0 when a
            // drop is collected.
            convertView.getBackground().setAlpha(255);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The raised Z lifts each drop above sibling views; setTranslationZ exists only
                // from Lollipop on, hence the version check.
                convertView.setTranslationZ(1);
            }
            rootView.addView(convertView);

            ImageView image = convertView.findViewById(R.id.image);
            SGTextView text = convertView.findViewById(R.id.text);
            image.setVisibility(View.VISIBLE);
            text.setText(list.get(i) + "g");
            text.setStyle("#00bed5", "#FFFFFF", "#FFFFFF", 0, 0);
            // The tag holds the drop's weight, which loadTreeStealWater reads back as the energy
            // amount to request.
            convertView.setTag(list.get(i));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drop is made unclickable at once so repeated taps cannot send a second
                    // request while one is pending; failure paths make it clickable again.
                    v.setClickable(false);
                    loadTreeStealWater(v);
                    MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水详情-收集水滴");
                }
            });
        }
    }

    /**
     * 水滴 透明动画
     *
     * @param rel
     */
    public synchronized void waterAnimAlpha(final View rel) {
        // This is the first of two removal stages: over 300 ms it fades the icon and the drop's
        // background, leaving the weight label visible, then hands the view to waterAnimTran.
        final ImageView image = rel.findViewById(R.id.image);
        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setValues(
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofInt("alphaBg", 255, 0)
        );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                int alphaBg = (int) animation.getAnimatedValue("alphaBg");
                // The icon's alpha is changed only while the icon is visible.
                if (image.getVisibility() == View.VISIBLE) {
                    image.setAlpha(alpha);
                }
                rel.getBackground().setAlpha(alphaBg);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The rise stage starts only after the fade ends, so the two stages play one after
                // the other.
                waterAnimTran(rel);
            }
        });
        anim.start();
    }

    /**
     * 水滴 移动动画
     *
     * @param rel
     */
    public synchronized void waterAnimTran(final View rel) {
        final SGTextView text = rel.findViewById(R.id.text);
        ValueAnimator anim = new ValueAnimator();
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.setValues(
                PropertyValuesHolder.ofInt("tran", rel.getTop(), rel.getTop() - JUtils.dip2px(50)),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tran = (int) animation.getAnimatedValue("tran");
                float alpha = (float) animation.getAnimatedValue("alpha");
                text.setAlpha(alpha);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rel.getLayoutParams();
                params.topMargin = tran;
                // Setting the params again requests a layout on every frame, so each new margin is
                // drawn.
                rel.setLayoutParams(params);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view ends the drop's life; it happens only after both stages have
                // finished.
                rootView.removeView(rel);
            }
        });
        anim.start();
    }

    /**
     * 开启云动画
     */
    public void startCloudAnim() {
        // Each cloud needs its own width for its start and end points, and the width is known only
        // after layout. Each listener removes itself so that every cloud gets exactly one
        // animator.
        cloudImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cloudOneAnim(cloudImage.getWidth());
            }
        });
        cloudImage2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cloudTwoAnim(cloudImage2.getWidth());
            }
        });
        cloudImage3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                cloudImage3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cloudThreeAnim(cloudImage3.getWidth());
            }
        });
    }

    /**
     * 开启云 动画
     *
     * @param width
     */
    public void cloudOneAnim(int width) {
        ValueAnimator anim = new ValueAnimator();
        // Registered so that onDestroy can cancel it.
        cloudAnims.add(anim);
        anim.setDuration(15 * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setValues(
                PropertyValuesHolder.ofFloat("tran", -1 * width, JUtils.getScreenWidth() + width)
        );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage.setTranslationX(tran);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * 开启云 动画
     *
     * @param width
     */
    public void cloudTwoAnim(int width) {
        ValueAnimator anim = new ValueAnimator();
        cloudAnims.add(anim);
        anim.setDuration(15 * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setValues(
                PropertyValuesHolder.ofFloat("tran", JUtils.getScreenWidth() + width, -1 * width)
        );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage2.setTranslationX(tran);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * 开启云 动画
     *
     * @param width
     */
    public void cloudThreeAnim(int width) {
        ValueAnimator anim = new ValueAnimator();
        cloudAnims.add(anim);
        // Twenty seconds instead of fifteen makes this cloud drift more slowly than the first, in
        // the same direction.
        anim.setDuration(20 * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.setValues(
                PropertyValuesHolder.ofFloat("tran", -1 * width, JUtils.getScreenWidth() + width)
        );
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float tran = (float) animation.getAnimatedValue("tran");
                cloudImage3.setTranslationX(tran);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * 蝴蝶动画
     */
    public void butterflyAnim() {
        // A loop count of -1 is not positive, so propBaseAnim leaves the view's own loop setting.
        // The animation covers the full screen from the top-left corner.
        propBaseAnim("svga_tree_butterfly.svga", -1, JUtils.getScreenWidth(), JUtils.getScreenHeight(), 0, 0);
    }

    /**
     * svga底部道具动画
     *
     * @param url
     */
    public void propBaseAnim(String url, int loops, final int width, final int height, int marginLeft, int marginTop) {
        // A new view is created on every call and added to rootView; onFinished removes it again.
        final SVGAImageView svgaImageView = new SVGAImageView(this);
        // Only a positive loop count is applied; zero or negative keeps the view's default.
        if (loops > 0) {
            svgaImageView.setLoops(loops);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = marginLeft;
        params.topMargin = marginTop;
        svgaImageView.setLayoutParams(params);
        rootView.addView(svgaImageView);

        SVGAParser parser = new SVGAParser(this);
        // Decoding finishes in a callback; if it fails, nothing plays, but the empty view stays in
        // rootView.
        parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });

        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                // Removing the view when playback finishes stops finished animations from building
                // up in rootView.
                rootView.removeView(svgaImageView);
            }
        });
    }

    /**
     * degreeRel has no bound field; it is wired here for clicks only.
     */
    @OnClick({R.id.barBack, R.id.degreeRel, R.id.hintBtnText, R.id.stealLinear, R.id.goHomeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
            case R.id.goHomeLinear:
                finish();
                break;
            case R.id.degreeRel:
                // Opens the rank screen for the same love home id that this screen shows.
                appContext.startActivity(RankDetailActivity.class, this, new String[]{selectLoveId});
                MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水详情-跳转-亲密度");
                break;
            case R.id.hintBtnText:
                // Hides the hint that a failed steal request shows with the server's message.
                hintLinear.setVisibility(View.GONE);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水详情-关闭水滴收集过多提示");
                break;
            case R.id.stealLinear:
                // Opens the steal screen and closes this one 500 ms later on the main thread.
                appContext.startActivity(StealPreActivity.class, this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                MobclickAgent.onEvent(getApplicationContext(), "tree", "偷水详情-继续偷水");
                break;
        }
    }

    /**
     * 偷水
     *
     * @param v
     */
    public void loadTreeStealWater(final View v) {
        // Reads the weight that createRandomWater stored in the view's tag and turns it back into
        // an int.
        int value = StringUtils.getIntFromString(v.getTag().toString());

        Map<String, Object> map = new HashMap<>();
        // The request names the current user's love home, token and device, together with the
        // target's love home, user and energy amount. It is serialized with Gson and sent as a
        // JSON string.
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("tlovehomeid", selectLoveId);
        map.put("fuserid", appContext.getToken());
        map.put("tuserid", selectUserId);
        map.put("energy", value);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        String json = appContext.gson.toJson(map);

        // This overload takes the JSON body, unlike the two-id overload that loadTreeDetail uses
        // to fetch the tree.
        URLManager.getInstance().loadTreeStealWater(json, new ModelBackInter() {
            @Override
            public void success(String s) {
                StatusMain statusMain = appContext.fromJson(s, StatusMain.class);
                // On code 0 the drop starts its removal animation and stays unclickable. Any other
                // code shows the server message in the hint panel and re-enables the drop so it
                // can be tried again.
                if (statusMain.getCode() == 0) {
                    waterAnimAlpha(v);
                } else {
                    hintDescText.setText(statusMain.getMsg());
                    hintLinear.setVisibility(View.VISIBLE);
                    v.setClickable(true);
                }
            }

            @Override
            public void error(String s) {
                // A transport error only re-enables the drop and shows no message.
                v.setClickable(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session timing start here and stop in onPause, so each visible stretch is
        // recorded as one period.
        MobclickAgent.onPageStart("偷水详情页面");
        MobclickAgent.onResume(this);      //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("偷水详情页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Every cloud animator registered in the list is cancelled before the activity is torn
        // down; the list is then cleared.
        for (ValueAnimator anim : cloudAnims) {
            anim.cancel();
        }
        cloudAnims.clear();
        super.onDestroy();
    }
}
