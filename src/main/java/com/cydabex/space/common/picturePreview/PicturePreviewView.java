/*
 * Builds one gallery page: a thumbnail ImageView shown first, a zoomable PhotoView for the full
 * image, and a progress bar. For the start page it waits for the first layout to measure its
 * visible area, then animates the thumbnail from the tapped item's rect to a full-width,
 * vertically centred box while fading in the activity background through pictureInter. Other pages
 * skip the animation, centre the thumbnail and start loading after 400 ms. Two flags, isImageLoad
 * from the load callback and isIntoAnim from the animation, gate showScaleImage: once both are
 * true the PhotoView replaces the thumbnail, and until then the progress bar shows. Tapping either
 * image calls the activity's onBackPressed.
 */
package com.cydabex.space.common.picturePreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.common.animInterpolator.ZyAccelerateDecelerateInterpolator;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.common.imageload.inter.LoadCompleteInter;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;

public class PicturePreviewView extends LinearLayout {
    private PicturePreviewData data;
    private RelativeLayout rootView;
    private PhotoView photoView;
    private ProgressBar progressbar;
    private ImageView image;
    /**
     * Height the picture will have at full screen width, keeping the ratio of the entry's end
     * width and height.
     */
    private int endHeight;
    private boolean isFirst;
    /**
     * Width comes from JUtils at first; for the start page it, the visible height and the top
     * offset are replaced by rootView's measured visible rectangle on first layout.
     */
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private PicturePreviewActivity.PictureInter pictureInter;
    /**
     * Set when the full image finishes loading; together with isIntoAnim it decides when the
     * PhotoView replaces the thumbnail.
     */
    private boolean isImageLoad;
    private boolean isIntoAnim;

    public PicturePreviewView(Context context) {
        super(context);
    }

    public PicturePreviewView(Context context, PicturePreviewData data, boolean isFirst, PicturePreviewActivity.PictureInter pictureInter) {
        super(context);
        this.data = data;
        this.isFirst = isFirst;
        this.pictureInter = pictureInter;
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        View view = View.inflate(getContext(), R.layout.picture_preview_item, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        image = (ImageView) view.findViewById(R.id.image);
        photoView = (PhotoView) view.findViewById(R.id.photoView);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        rootView = (RelativeLayout) view.findViewById(R.id.rootView);
    }

    public void initData() {
        screenWidth = JUtils.getScreenWidth();
        // Example: screen width 1080 and end size 800 x 600 give 600 / 800 * 1080 = 810.
        endHeight = getHeightFromWidth(JUtils.getScreenWidth(), data.getEndWidth(), data.getEndHeight());
        if (isFirst) {
            initBaseViewData();
            GlideImageLoad.loadImageNoPlaceNoAnim(data.getImageThumbUrl(), image);
            // The full image loads while the entry animation runs; whichever finishes second, the
            // load callback or the animation end, reveals the PhotoView.
            GlideImageLoad.loadImageHasCallBack(data.getImageUrl(), photoView, inter);

        } else {
            // Non-start pages skip the animation, so the thumbnail is centred at full width and
            // isIntoAnim is set at once; showScaleImage then only shows the progress bar until
            // loading completes.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(layoutParams);
            isIntoAnim = true;
            showScaleImage();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlideImageLoad.loadImageNoPlaceNoAnim(data.getImageThumbUrl(), image);
                    GlideImageLoad.loadImageHasCallBack(data.getImageUrl(), photoView, inter);
                }
            }, 400);
        }
    }

    /**
     * The URL and size arguments are ignored; the callback only records that loading finished and
     * tries the swap.
     */
    private LoadCompleteInter inter = new LoadCompleteInter() {
        @Override
        public void loadCompleteInter(String url, int w, int h) {
            isImageLoad = true;
            showScaleImage();
        }
    };

    public void initEvent() {
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void initBaseViewData() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the measurement and animation happen once, after
                // rootView has its real size.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect outRect = new Rect();
                rootView.getGlobalVisibleRect(outRect);
                screenWidth = outRect.right;
                screenHeight = outRect.bottom - outRect.top;
                // The rectangle's top is how far rootView sits below the screen top, used to turn
                // the entry's screen-based rect into margins inside rootView.
                statusBarHeight = outRect.top;
                intoAnimView();
            }
        });
    }

    /**
     * Called from both the load callback and the animation end; only the call that finds both
     * flags true swaps the views, so either order works.
     */
    public synchronized void showScaleImage() {
        if (isImageLoad && isIntoAnim) {
            photoView.setVisibility(View.VISIBLE);
            photoView.enable();
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
            // The thumbnail is faded out over 1 ms and hidden, leaving the zoomable PhotoView in
            // its place.
            animation.setDuration(1);
            image.startAnimation(animation);
            image.setVisibility(View.GONE);
            progressbar.setVisibility(GONE);
        } else {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    public void intoAnimView() {
        if (data != null && data.getRect() != null) {
            // Subtracting rootView's top offset converts the rect's screen top into a top margin
            // inside rootView.
            int top = data.getRect().top - statusBarHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(data.getWidth(), data.getHeight());
            layoutParams.leftMargin = data.getRect().left;
            layoutParams.topMargin = top;
            // The item was partly clipped when tapped, since its full height exceeds its visible
            // rect. Example: height 300, rect height 200, rect top 100 in the upper half and
            // offset 50 give top = 50 - 100 = -50, so the box starts above the visible part; in
            // the lower half the top stays and bottomMargin becomes 200 - 300 = -100 instead.
            if (data.getHeight() - data.getRect().height() > 0) {
                if (data.getRect().top > (screenHeight / 2)) {
                    //从屏幕下半部分点击进去，改变宽高的时候会被拉伸，所以要加bottom margin
                    layoutParams.bottomMargin = data.getRect().height() - data.getHeight();
                } else {
                    top = top - (data.getHeight() - data.getRect().height());
                    layoutParams.topMargin = top;
                    //这里减掉多余的高度，不用加bottom margin
                }
            }
            image.setLayoutParams(layoutParams);

            ValueAnimator animator = new ValueAnimator();
            animator.setDuration(300);
            animator.setInterpolator(new ZyAccelerateDecelerateInterpolator());
            int animAlphaBegin = 0;
            int animAlphaEnd = 255;
            int animLeftBegin = data.getRect().left;
            int animLeftEnd = 0;
            int animTopBegin = top;
            // Centres the final box vertically: visible height 1800 and endHeight 810 give 900 -
            // 405 = 495.
            int animTopEnd = screenHeight / 2 - endHeight / 2;
            int animWidthBegin = data.getWidth();
            int animWidthEnd = screenWidth;
            int animHeightBegin = data.getHeight();
            int animHeightEnd = endHeight;
            // These property names are the keys viewTran reads back with getAnimatedValue, so
            // renaming one here needs the same change there.
            PropertyValuesHolder animAlpha = PropertyValuesHolder.ofInt("animAlpha", animAlphaBegin, animAlphaEnd);
            PropertyValuesHolder animLeft = PropertyValuesHolder.ofInt("animLeft", animLeftBegin, animLeftEnd);
            PropertyValuesHolder animTop = PropertyValuesHolder.ofInt("animTop", animTopBegin, animTopEnd);
            PropertyValuesHolder animWidth = PropertyValuesHolder.ofInt("animWidth", animWidthBegin, animWidthEnd);
            PropertyValuesHolder animHeight = PropertyValuesHolder.ofInt("animHeight", animHeightBegin, animHeightEnd);
            animator.setValues(animAlpha, animTop, animLeft, animWidth, animHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    viewTran(animator);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // For the start page this is the only place isIntoAnim becomes true.
                    isIntoAnim = true;
                    showScaleImage();
                }
            });
            animator.start();
        }
    }


    public void viewTran(ValueAnimator animator) {
        int animAlpha = (int) animator.getAnimatedValue("animAlpha");
        int animLeft = (int) animator.getAnimatedValue("animLeft");
        int animTop = (int) animator.getAnimatedValue("animTop");
        int animWidth = (int) animator.getAnimatedValue("animWidth");
        int animHeight = (int) animator.getAnimatedValue("animHeight");

        // Each frame moves and resizes the thumbnail by rewriting its margins and size, and
        // CENTER_CROP keeps it filling the changing box.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
        lp.leftMargin = animLeft;
        lp.topMargin = animTop;
        lp.width = animWidth;
        lp.height = animHeight;
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The background alpha rises from 0 to 255 in step with the movement.
        if (pictureInter != null) {
            pictureInter.bgColor(animAlpha);
        }
    }

    public static int getHeightFromWidth(float screenWidth, float endWidth, float endHeight) {
        // Keeps the end aspect ratio; the result is truncated toward zero by the int cast.
        return (int) (endHeight / endWidth * screenWidth);
    }
}
