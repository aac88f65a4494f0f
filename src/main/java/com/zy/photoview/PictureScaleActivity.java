/*
 * Full-screen pager that shows a list of images or videos starting at a given index, with an
 * optional description per page. onCreate calls initView, initData and initEvent in that order,
 * because each step needs what the previous one set up. Items come either from a JSON array of
 * ImageScaleData in mixDataJson or from a plain URL list in imageList. A "more" button toggles a
 * popup whose options send local broadcasts with type codes 0 to 3. Video is paused when the page
 * changes and released when the activity pauses.
 */
package com.zy.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;
import com.zy.photoview.util.PhotoViewStringUtils;

import java.util.ArrayList;

public class PictureScaleActivity extends AppCompatActivity {

    private ViewPager viewPage;
    private TabPagerAdapter adapter;
    private ImageView barBack;
    private ImageView moreImage;
    private TextView descText;

    private PopupWindow popupWindow;

    /**
     * Set from the isAllowDelete extra; when false, the delete option in the popup is hidden.
     */
    private boolean isAllowDelete;

    /**
     * Parsed from mixDataJson; stays null when the activity is opened with a plain imageList, and
     * then every description is hidden.
     */
    private ArrayList<ImageScaleData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_scale);
        // Passing false takes the branch that only sets the color, so the bar is black on API 21
        // and above and unchanged below.
        setStatusBarColor(PictureScaleActivity.this, Color.BLACK, false);
        // Hands this activity to the shared Glide loader singleton before initData builds the
        // adapter.
        PhotoViewImageLoadGlide.getInstance().setContext(this);

        // Order matters: initData uses the views found in initView, and initEvent uses the adapter
        // and list set in initData.
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        viewPage = (ViewPager) findViewById(R.id.viewPage);
        barBack = (ImageView) findViewById(R.id.barBack);
        moreImage = (ImageView) findViewById(R.id.moreImage);
        descText = (TextView) findViewById(R.id.descText);
    }

    public void initData() {
        Intent intent = getIntent();
        // The position arrives as a string extra and is converted by getIntFromString; getExtras()
        // must be non-null here.
        int position = PhotoViewStringUtils.getIntFromString(intent.getExtras().getString("position"));
        String mixData = intent.getExtras().getString("mixDataJson");
        boolean isShowControl = intent.getBooleanExtra("isShowControl", false);
        isAllowDelete = intent.getBooleanExtra("isAllowDelete", false);

        if(isShowControl) {
            moreImage.setVisibility(View.VISIBLE);
        }

        adapter = new TabPagerAdapter(this);

        // An empty mixDataJson selects the plain URL list from imageList; otherwise the JSON array
        // is parsed and kept in list for descriptions and popup actions.
        if(PhotoViewStringUtils.isEmpty(mixData)) {
            adapter.setData(intent.getStringArrayListExtra("imageList"));

        } else {
            list = new Gson().fromJson(mixData, new TypeToken<ArrayList<ImageScaleData>>() {
            }.getType());

            adapter.setMixData(list);
        }

        viewPage.setOffscreenPageLimit(3);//在左边和右边对这种页面数界定之内的view进行缓存。
        viewPage.setAdapter(adapter);

        // The page listener is only added later in initEvent, so the starting page's description
        // is set by hand here.
        viewPage.setCurrentItem(position);
        setDesc(position);
    }

    /**
     * Looks up the description by page index, so whenever list is non-null it must contain
     * position.
     */
    public void setDesc(int position) {
        if(list == null || PhotoViewStringUtils.isEmpty(list.get(position).getDesc())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(list.get(position).getDesc());
        }
    }

    public void initEvent() {
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pauses any playing video when another page is selected.
                JZVideoPlayer.goOnPlayOnPause();
                setDesc(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWin();
            }
        });

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Toggles the share popup: an open popup is dismissed and forgotten, otherwise a new one is
     * inflated and shown. sendMsg relies on this toggle to close the popup after each action.
     */
    protected void getPopWin() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;

        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.photo_scale_pop_share, null);
            // Focusable and as large as the window, so the popup takes input until it is
            // dismissed.
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.photoScalePopAnimationTranslate);
            popupWindow.showAtLocation(moreImage, Gravity.NO_GRAVITY, 0, 0);

            // Any touch that reaches the popup's root dismisses it; returning false leaves the
            // event unconsumed by this listener.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }

                    return false;
                }
            });

            // Clears the field however the popup closes, including closes done by the system, so
            // the next getPopWin call builds a new popup instead of taking the dismiss branch.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if(popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });

            LinearLayout wxLinear = (LinearLayout) view.findViewById(R.id.wxLinear);
            LinearLayout wxCircleLinear = (LinearLayout) view.findViewById(R.id.wxCircleLinear);
            LinearLayout downloadLinear = (LinearLayout) view.findViewById(R.id.downloadLinear);
            LinearLayout deleteLinear = (LinearLayout) view.findViewById(R.id.deleteLinear);

            if(!isAllowDelete) {
                // INVISIBLE rather than GONE, so the other options keep their positions.
                deleteLinear.setVisibility(View.INVISIBLE);
            }

            // Both share options send the current item's thumbnail URL with an empty id: type 0
            // here, and type 1 for wxCircleLinear.
            wxLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMsg(0, list.get(viewPage.getCurrentItem()).getImageThumbnailUrl(), "");
                }
            });

            wxCircleLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendMsg(1, list.get(viewPage.getCurrentItem()).getImageThumbnailUrl(), "");
                }
            });

            downloadLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Items of type 1 send their video URL; any other type sends the full image
                    // URL. Both use broadcast type 2.
                    if(list.get(viewPage.getCurrentItem()).getType() == 1) {
                        sendMsg(2, list.get(viewPage.getCurrentItem()).getVideoUrl(), "");

                    } else {
                        sendMsg(2, list.get(viewPage.getCurrentItem()).getImageUrl(), "");
                    }
                }
            });

            deleteLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Broadcasts type 3 with the image URL and the id as a string, then removes
                    // the page. The current index is unchanged in between, so both calls target
                    // the same item.
                    sendMsg(3, list.get(viewPage.getCurrentItem()).getImageUrl(), list.get(viewPage.getCurrentItem()).getId() + "");
                    adapter.removeItem(viewPage.getCurrentItem());
                }
            });
        }
    }

    /**
     * Packs type, url and id into a broadcast with action com.zy.photoview, delivered in-process
     * through LocalBroadcastManager. It then calls getPopWin, which closes the popup that
     * triggered it.
     */
    public void sendMsg(int type, String url, String id) {
        Intent intent = new Intent("com.zy.photoview");
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("imageUrl", url);
        bundle.putString("id", id);
        intent.putExtras(bundle);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

        getPopWin();
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish(); here the enter animation is 0 and
        // the exit uses activity_main_out_alpha.
        super.finish();
        activity_out_alpha(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * With isTranslucent false, only the color is applied, and only on API 21 and above; the
     * translucent branch ignores color and draws a transparent bar with content laid out behind
     * it.
     */
    public void setStatusBarColor(Activity activity, int color, boolean isTranslucent) {
        if (isTranslucent) {
            // 设置状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On API 19 and 20 the translucent flag is used; from API 21 the block below
                // clears it again and draws a transparent bar instead.
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // 设置状态栏透明
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                // 设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            }
        }
    }

    public void activity_out_alpha(Activity activity) {
        // Enter animation 0 leaves the revealed activity without one.
        activity.overridePendingTransition(0, R.anim.activity_main_out_alpha);
    }
}
