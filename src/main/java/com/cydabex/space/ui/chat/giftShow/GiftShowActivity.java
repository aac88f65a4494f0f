/*
 * Plays a full-screen gift reveal. A JSON description of the tapped item arrives in the intent and
 * the gift image loads. Once the root view has been laid out, its measured bounds drive an entry
 * animation that grows the image from the item's rectangle into a centred square while the
 * backdrop darkens. After the entry ends and a short pause, an exit animation fades the backdrop
 * and both images, then the activity finishes with no window transition. The screen fields are
 * written in the layout callback and intoAnim reads them, so the animation can only start from
 * that callback.
 */
package com.cydabex.space.ui.chat.giftShow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.util.StringUtils;

public class GiftShowActivity extends Activity {


    private AppContext appContext;

    /**
     * Bound by the view binding after setContentView; these are null before ButterKnife.bind runs.
     */
    RelativeLayout rootView;
    ImageView bgImage;
    ImageView image;

    private int screenWidth;                        //屏幕宽度
    private int screenHeight;                       //屏幕高度
    /**
     * Global top offset of the root view, used to move the item's top edge into the root's
     * coordinate space.
     */
    private int statusBarHeight;                    //状态栏高度

    /**
     * Parsed from the intent's JSON; it supplies the image URL, the starting rectangle and the
     * starting size.
     */
    private GiftShowData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_gift_show);
        // Must follow setContentView, because the binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);

        appContext = (AppContext) getApplicationContext();
        appContext.setStatusBarColor(this,0, true);

        initData();
    }

    public void initData(){
        // The extra holds the gift description as JSON, and every later step reads from this
        // object.
        data = appContext.gson.fromJson(getIntent().getStringExtra("key0"), GiftShowData.class);

        GlideImageLoad.loadImageNoPlace(StringUtils.getURLDecoder(data.getImageUrl()),image);
        initBaseViewData();
    }

    public void initBaseViewData() {

        // Sizes are only known after the first layout pass, so measuring and starting the
        // animation wait for the first global-layout callback.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first stops later layout passes, including those the
                // animation causes, from starting the animation again.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect outRect = new Rect();
                rootView.getGlobalVisibleRect(outRect);
                screenWidth = outRect.right;
                // For example, bounds with top 72 and bottom 1920 give a screenHeight of 1848 and
                // a statusBarHeight of 72.
                screenHeight = outRect.bottom - outRect.top;
                statusBarHeight = outRect.top;
                intoAnim();
            }
        });
    }

    public void  intoAnim(){
        //点击item的view的布局参数
        int itemViewTop = data.getRect().top;
        int itemViewLeft = data.getRect().left;
        int itemViewRight = data.getRect().right;
        int itemViewBottom = data.getRect().bottom;

        //动画开始view的布局参数
        int animStartTop = itemViewTop - statusBarHeight;
        int animStartLeft = itemViewLeft - 0;
        int animStartRight = itemViewRight - 0;
        int animStartBottom = itemViewBottom - 0;

        // Sizes the image to the item's width and height at the item's position, so the first
        // frame matches the tapped item before layout() takes over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(data.getWidth(),data.getHeight());
        params.leftMargin = animStartLeft;
        params.topMargin = animStartTop;
        image.setLayoutParams(params);
        // Converted from dp so the inset has the same physical size on every screen density.
        int endMargins = JUtils.dip2px(80);             //停留时图变窄的长度

        //动画结束时view的布局参数
        int animEndTop = (screenHeight / 2 - screenWidth / 2) + endMargins;
        int animEndLeft = 0;
        int animEndRight = screenWidth;
        int animEndBottom = screenHeight / 2 + screenWidth / 2 -endMargins;

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // All five values animate together. animWidth and animHeight carry the right and bottom
        // edges, not sizes, because viewTran passes them straight to layout(). The backdrop alpha
        // rises from 0 to 155 out of 255.
        valueAnimator.setValues(
                PropertyValuesHolder.ofInt("animAlpha", 0,155),
                PropertyValuesHolder.ofInt("animTop", animStartTop, animEndTop),
                PropertyValuesHolder.ofInt("animLeft", animStartLeft, animEndLeft + endMargins),
                PropertyValuesHolder.ofInt("animWidth", animStartRight, animEndRight - endMargins),
                PropertyValuesHolder.ofInt("animHeight", animStartBottom, animEndBottom )
        );
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                viewTran(animator);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The Handler is created on the thread running the animator callback and holds the
                // enlarged gift on screen for 800 ms before the exit starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        outAnim();
                    }
                },800);
            }

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        valueAnimator.start();
    }

    public void  outAnim(){
        ValueAnimator valueAnimator = new ValueAnimator();

        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The backdrop fades from the 155 the entry left it at, while both images fade from fully
        // opaque.
        valueAnimator.setValues(
                PropertyValuesHolder.ofInt("activityAlpha",155,0),
                PropertyValuesHolder.ofInt("viewAlpha", 255,0)
        );
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                viewTranEnd(animator);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // finish() comes before the transition overrides, which only apply to a finishing
                // activity; overridePendingTransition(0,0) turns off the default window animation.
                GiftShowActivity.this.finish();
                appContext.activity_out_alpha(GiftShowActivity.this);
                overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Applies one entry frame. It moves the image with layout() rather than with layout params, so
     * no layout pass runs per frame. bgImage follows the same box, grown by 100 dp on every side.
     */
    public void viewTran(ValueAnimator animator){
        int alpha = (int) animator.getAnimatedValue("animAlpha");
        int top = (int) animator.getAnimatedValue("animTop");
        int left = (int) animator.getAnimatedValue("animLeft");
        int width = (int) animator.getAnimatedValue("animWidth");
        int height = (int) animator.getAnimatedValue("animHeight");

        rootView.getBackground().setAlpha(alpha);
        image.layout(left,top,width,height);
        bgImage.layout(left-JUtils.dip2px(100),top-JUtils.dip2px(100),width+JUtils.dip2px(100),height+JUtils.dip2px(100));
    }
    public void viewTranEnd(ValueAnimator animator){
        int activityAlpha = (int) animator.getAnimatedValue("activityAlpha");
        int viewAlpha = (int) animator.getAnimatedValue("viewAlpha");

        rootView.getBackground().setAlpha(activityAlpha);
        image.setImageAlpha(viewAlpha);
        bgImage.setImageAlpha(viewAlpha);
    }

    /**
     * Left empty so the back key cannot interrupt the sequence; the activity closes itself at the
     * end of outAnim.
     */
    @Override
    public void onBackPressed() {
    }

}
