/*
 * A looping banner carousel. setData turns a list of maps into page views, hands them to a
 * BannerAdapter inside a newly built ViewPager, and draws one indicator dot per real item. Pager
 * positions start at list.size()*100 and map back to real items with position % trueImageNum,
 * which onPageSelected uses to move the highlighted dot and, if enabled, to report each finished
 * round through CircularPointInter. Auto-advance is a 5-second Handler tick that re-posts itself
 * while isAutoUpdate holds. The listener and indicator setters take effect only when called before
 * setData, because init reads them then.
 */
package com.zy.circularviewpage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zy.circularviewpage.bannerGlide.BannerGlideRoundTransform;
import com.zy.circularviewpage.transformPage.ZoomOutPageTransformer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircularView extends RelativeLayout {
    private ViewPager headerView;
    private LinearLayout circularDLinear;
    /**
     * isAutoUpdate asks the tick chain to keep advancing; isAutoUpdateRun stays true from
     * updateControl until a tick finds isAutoUpdate false, and it stops a second chain from being
     * started.
     */
    private boolean isAutoUpdate = true, isAutoUpdateRun = false;//自动切换
    private BannerAdapter bannerAdapter;
    /**
     * Only the value 1 adds ZoomOutPageTransformer; any other value leaves default page motion.
     */
    private int type;
    private int circularHeight;
    /**
     * Page entries for BannerAdapter, each a map with keys view, id, type, title and webUrl; one
     * real item is padded to 3 entries and two items to 4.
     */
    private List list = new ArrayList<Map<String, Object>>();
    private boolean isAdjust = true;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private Context context;
    /**
     * Corner radius passed to BannerGlideRoundTransform for every image and video thumbnail.
     */
    private int imageRadius;
    /**
     * Count of real items, used for the dot count and for the modulo mapping; list.size() can be
     * larger (3 for one item, 4 for two).
     */
    private int trueImageNum;//图片数量
    private List<Map<String, Object>> listData;//数据
    /**
     * Starts at 1, so the first oneCircleComplete fires one full round (trueImageNum pages) after
     * the start page. setData resets it.
     */
    private int circleNum = 1;//轮往了多少次
    private CircularPointInter circularPointInter;
    /**
     * While false, onPageSelected never calls oneCircleComplete or advances circleNum.
     */
    private boolean isOneCircleCompleteHint;
    /**
     * 1 selects the circular_d2 container and makes it visible; any other value uses circular_d.
     */
    private int indicateLocationType;//指示点位置
    /**
     * 0 gives wrap-content ddd/dd dots; any other value gives 20x20 grey dots whose selected one
     * turns red and 40 wide.
     */
    private int indicateImageType;//指示

    /**
     * Inflates nothing and leaves circularHeight at 0, which init later applies to the banner and
     * to the pager.
     */
    public CircularView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The empty layout is shown at circularHeight until setData; init then removes it and inflates
     * a new copy.
     */
    public CircularView(Context context, int circularHeight, boolean isAdjust, ImageView.ScaleType scaleType) {
        super(context);
        this.context = context;
        this.circularHeight = circularHeight;
        this.isAdjust = isAdjust;
        this.scaleType = scaleType;
        View comment_msg = LayoutInflater.from(context).inflate(R.layout.circular, null);
        RelativeLayout banner = (RelativeLayout) comment_msg.findViewById(R.id.circular_rel);
        ViewGroup.LayoutParams linearParams = banner.getLayoutParams();
        linearParams.height = circularHeight;
        this.addView(comment_msg);
    }

    public void setListener(CircularPointInter circularPointInter) {
        this.circularPointInter = circularPointInter;
    }

    /**
     * Only clears the flag; a pending tick sees it, skips advancing and ends the chain.
     */
    public void setStopAutoUpdate() {
        this.isAutoUpdate = false;
    }

    /**
     * Same effect as setStopAutoUpdate; bannerStart undoes it.
     */
    public void bannerPause() {
        this.isAutoUpdate = false;
    }

    public void bannerStart() {
        // Does nothing before data is set. A still-pending tick keeps its chain going.
        if (listData != null && listData.size() != 0) {
            this.isAutoUpdate = true;
            if (!this.isAutoUpdateRun)
                updateControl();
        }
    }

    /*广点的位置*/
    public void setIndicateLocationType(int indicateLocationType) {
        this.indicateLocationType = indicateLocationType;
    }

    /*广点的形态*/
    public void setIndicateImageType(int indicateImageType) {
        this.indicateImageType = indicateImageType;
    }

    /**
     * The hint is read on every page change, so it can be switched at any time.
     */
    public void setOneCircleCompleteHint(boolean isOneCircleCompleteHint) {
        this.isOneCircleCompleteHint = isOneCircleCompleteHint;
    }

    /**
     * listData must be non-null; an empty list returns at once, leaving any earlier banner and
     * settings as they were.
     */
    public void setData(List<Map<String, Object>> listData, int type, int imageRadius) {
        if (listData.size() == 0) {
            return;
        }
        this.listData = listData;
        this.type = type;
        this.imageRadius = imageRadius;
        trueImageNum = listData.size();
        // The new pager starts again at list.size()*100, so round counting restarts from the first
        // target.
        circleNum = 1;
        list.clear();
        init();
    }

    /**
     * Rebuilds the whole view tree from listData. context is cast to Activity, so it must be one,
     * and nothing happens once that Activity is destroyed.
     */
    private void init() {
        if (context != null && !((Activity) context).isDestroyed()) {
            this.removeAllViews();
            View comment_msg = LayoutInflater.from(context).inflate(R.layout.circular, null);
            RelativeLayout banner = (RelativeLayout) comment_msg.findViewById(R.id.circular_rel);
            ViewGroup.LayoutParams linearParams = banner.getLayoutParams();
            linearParams.height = circularHeight;
            switch (indicateLocationType) {
                case 0:
                    circularDLinear = (LinearLayout) comment_msg.findViewById(R.id.circular_d);
                    break;
                case 1:
                    circularDLinear = (LinearLayout) comment_msg.findViewById(R.id.circular_d2);
                    circularDLinear.setVisibility(VISIBLE);
                    break;
                default:
                    circularDLinear = (LinearLayout) comment_msg.findViewById(R.id.circular_d);
                    break;
            }
            RelativeLayout circularView = (RelativeLayout) comment_msg.findViewById(R.id.circular_view);
            // Dots exist only for two or more real items; with one item the container stays empty
            // and changeBannerD returns early.
            if (listData != null && listData.size() > 1) {
                if (indicateImageType == 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        ImageView image = new ImageView(context);
                        image.setBackgroundResource(R.drawable.ddd);
                        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // 10 px gap to the right of each dot.
                        linear.setMargins(0, 0, 10, 0);
                        image.setLayoutParams(linear);
                        circularDLinear.addView(image);
                    }
                } else {
                    for (int i = 0; i < listData.size(); i++) {
                        ImageView image = new ImageView(context);
                        image.setBackgroundResource(R.drawable.banner_bg_radius_100_grey_dfdfdf);
                        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(20, 20);
                        linear.setMargins(0, 0, 10, 0);
                        image.setLayoutParams(linear);
                        circularDLinear.addView(image);
                    }
                }
                // Highlights dot 0, the item the start position maps to.
                changeBannerD(0);
            }
            // A single item becomes three entries, each with a newly built view of its own.
            if (listData.size() == 1) {
                for (int i = 0; i < 3; i++) {
                    View view;
                    Map map = new HashMap();
                    // A null videoUrl means an image page; any other value makes a video player
                    // page.
                    if (listData.get(0).get("videoUrl") == null) {
                        ImageView img = new ImageView(context);
                        view = img;
                        if (isAdjust) {
                            img.setAdjustViewBounds(true);
                        }
                        if (scaleType != null)
                            img.setScaleType(scaleType);
                        // imageUrl must be present, since toString is called on it; the image is
                        // limited to 800x800, given rounded corners and cached on disk.
                        Glide.with(context)
                                .load(listData.get(0).get("imageUrl").toString())
                                .override(800, 800)
                                .placeholder(R.drawable.bg_image_place)// 占位图
                                .error(R.drawable.bg_image_place)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    } else {
                        JZVideoPlayerStandard mJzvdStd = new JZVideoPlayerStandard(context);
                        view = mJzvdStd;
                        // The video URL is URL-decoded before setUp, and a missing title is passed
                        // as an empty string.
                        mJzvdStd.setUp(URLDecoder.decode(listData.get(0).get("videoUrl").toString())
                                , 0
                                , listData.get(0).get("title") == null ? "" : listData.get(0).get("title"));
                        Glide.with(context)
                                .load(listData.get(0).get("imageUrl").toString())
                                .override(800, 800)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mJzvdStd.thumbImageView);
                    }

                    map.put("view", view);
                    // Missing metadata is stored as an empty string instead of null.
                    map.put("id", listData.get(0).get("id") == null ? "" : listData.get(0).get("id"));
                    map.put("type", listData.get(0).get("type") == null ? "" : listData.get(0).get("type"));
                    map.put("title", listData.get(0).get("title") == null ? "" : listData.get(0).get("title"));
                    map.put("webUrl", listData.get(0).get("webUrl") == null ? "" : listData.get(0).get("webUrl"));
                    list.add(i, map);
                }
            } else if (listData.size() == 2) {
                // Two items become four entries in the order 0, 1, 0, 1 (i % 2), so the parity of
                // a pager position names the item.
                for (int i = 0; i < 4; i++) {
                    int num;
                    View view;
                    Map map = new HashMap();
                    if (i % 2 == 0) {
                        num = 0;
                    } else {
                        num = 1;
                    }
                    if (listData.get(num).get("videoUrl") == null) {
                        ImageView img = new ImageView(context);
                        view = img;
                        if (isAdjust) {
                            img.setAdjustViewBounds(true);
                        }
                        if (scaleType != null)
                            img.setScaleType(scaleType);
                        Glide.with(context)
                                .load(listData.get(num).get("imageUrl").toString())
                                .override(800, 800)
                                .placeholder(R.drawable.bg_image_place)// 占位图
                                .error(R.drawable.bg_image_place)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    } else {
                        JZVideoPlayerStandard mJzvdStd = new JZVideoPlayerStandard(context);
                        view = mJzvdStd;
                        mJzvdStd.setUp(URLDecoder.decode(listData.get(num).get("videoUrl").toString())
                                , 0
                                , listData.get(num).get("title") == null ? "" : listData.get(num).get("title"));
                        Glide.with(context)
                                .load(listData.get(num).get("imageUrl").toString())
                                .override(800, 800)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mJzvdStd.thumbImageView);
                    }
                    map.put("view", view);
                    map.put("id", listData.get(num).get("id") == null ? "" : listData.get(num).get("id"));
                    map.put("type", listData.get(num).get("type") == null ? "" : listData.get(num).get("type"));
                    map.put("title", listData.get(num).get("title") == null ? "" : listData.get(num).get("title"));
                    map.put("webUrl", listData.get(num).get("webUrl") == null ? "" : listData.get(num).get("webUrl"));
                    list.add(i, map);
                }
            } else {
                // Three or more items map one to one; list was cleared in setData, so add(i, map)
                // appends.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).get("videoUrl") == null) {
                        Map map = new HashMap();
                        ImageView img = new ImageView(context);
                        if (isAdjust) {
                            img.setAdjustViewBounds(true);
                        }
                        if (scaleType != null)
                            img.setScaleType(scaleType);
                        Glide.with(context)
                                .load(listData.get(i).get("imageUrl").toString())
                                .override(800, 800)
                                .placeholder(R.drawable.bg_image_place)// 占位图
                                .error(R.drawable.bg_image_place)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                        map.put("view", img);
                        map.put("id", listData.get(i).get("id") == null ? "" : listData.get(i).get("id"));
                        map.put("type", listData.get(i).get("type") == null ? "" : listData.get(i).get("type"));
                        map.put("title", listData.get(i).get("title") == null ? "" : listData.get(i).get("title"));
                        map.put("webUrl", listData.get(i).get("webUrl") == null ? "" : listData.get(i).get("webUrl"));
                        list.add(i, map);
                    } else {
                        Map map = new HashMap();
                        JZVideoPlayerStandard mJzvdStd = new JZVideoPlayerStandard(context);
                        mJzvdStd.setUp(URLDecoder.decode(listData.get(i).get("videoUrl").toString())
                                , 0
                                , listData.get(i).get("title") == null ? "" : listData.get(i).get("title"));
                        Glide.with(context)
                                .load(listData.get(i).get("imageUrl").toString())
                                .override(800, 800)
                                .transform(new BannerGlideRoundTransform(context, imageRadius)) // 圆角
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mJzvdStd.thumbImageView);
                        map.put("view", mJzvdStd);
                        map.put("id", listData.get(i).get("id") == null ? "" : listData.get(i).get("id"));
                        map.put("type", listData.get(i).get("type") == null ? "" : listData.get(i).get("type"));
                        map.put("title", listData.get(i).get("title") == null ? "" : listData.get(i).get("title"));
                        map.put("webUrl", listData.get(i).get("webUrl") == null ? "" : listData.get(i).get("webUrl"));
                        list.add(i, map);
                    }
                }
            }
            // The adapter keeps the listener set so far; a later setListener reaches only
            // onPageSelected until setData runs again.
            bannerAdapter = new BannerAdapter(list, context, circularPointInter);
            headerView = new ViewPager(context);
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, circularHeight));
            headerView.setAdapter(bannerAdapter);
            // Start position maps to item 0: with 5 items it is 500 and 500 % 5 = 0; with 2 items
            // it is 4*100 = 400, which is even, so item 0.
            headerView.setCurrentItem(list.size() * 100);
            headerView.setOffscreenPageLimit(-1);

            if (type == 1) {
                headerView.setPageTransformer(true, new ZoomOutPageTransformer());
            }
            headerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int selectPosition;
                    // Parity picks the item for the 0,1,0,1 layout, e.g. position 403 is odd, so
                    // item 1.
                    if (trueImageNum == 2) {
                        if (position % 2 == 0) {
                            selectPosition = 0;
                        } else {
                            selectPosition = 1;
                        }
                    } else {
                        selectPosition = position % trueImageNum;
                    }
                    changeBannerD(selectPosition);
                    // Fires only on exact equality. With 5 items the start is 500, so the hint
                    // comes at 505, then 510 after circleNum becomes 2; with 2 items it comes at
                    // 402, 404, and so on. circularPointInter must be set whenever the hint is on.
                    if (isOneCircleCompleteHint && position == (list.size() * 100 + trueImageNum * circleNum)) {
                        circularPointInter.oneCircleComplete();
                        circleNum++;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            ViewPagerScrollerSpeed viewPagerScroller = new ViewPagerScrollerSpeed(context);
            viewPagerScroller.initViewPagerScroll(headerView);
            circularView.addView(headerView);
            this.addView(comment_msg);
            // Starts a chain only if none is pending; an already running chain reads the
            // headerView field on each tick, so it drives the new pager.
            if (isAutoUpdate && !isAutoUpdateRun)
                updateControl();
        }
    }

    /**
     * pos must lie in 0..trueImageNum-1, and the container must hold trueImageNum dots, as init
     * builds when there are two or more items.
     */
    public void changeBannerD(int pos) {
        if (circularDLinear.getChildCount() == 0) {
            return;
        }
        if (indicateImageType == 0) {
            for (int i = 0; i < trueImageNum; i++) {
                if (pos != i) {
                    circularDLinear.getChildAt(i).setBackgroundResource(R.drawable.ddd);
                } else {
                    circularDLinear.getChildAt(pos).setBackgroundResource(R.drawable.dd);
                }
            }
        } else {
            for (int i = 0; i < trueImageNum; i++) {
                View view = circularDLinear.getChildAt(i);
                if (pos != i) {
                    view.setBackgroundResource(R.drawable.banner_bg_radius_100_grey_dfdfdf);
                    // Changing the size of a dot needs the requestLayout below to show.
                    view.getLayoutParams().width = 20;
                    view.getLayoutParams().height = 20;
                } else {
                    view.setBackgroundResource(R.drawable.banner_bg_radius_100_red_ff4567);
                    view.getLayoutParams().width = 40;
                    view.getLayoutParams().height = 20;
                }
            }
            circularDLinear.requestLayout();
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. Each tick moves the pager forward one page and posts the next
     * tick 5000 ms later.
     */
    public void updateControl() {
        isAutoUpdateRun = true;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                if (isAutoUpdate && headerView != null) {
                    headerView.setCurrentItem(headerView.getCurrentItem() + 1);
                    updateControl();
                } else {
                    // Clearing the flag lets bannerStart or init start a new chain later.
                    isAutoUpdateRun = false;
                }
            }
        };
        //handler自带方法实现定时器
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The pending auto-advance tick is not cancelled here; the chain stops at its next tick.
     */
    public void bannerDestroy() {
        isAutoUpdate = false;
        listData = null;
        list = null;
    }

    public void setBgColor(int color) {
        this.setBackgroundColor(color);
    }
}
