/*
 * Variant of PictureScaleActivity that shows the same ImageScaleData items in a horizontal
 * RecyclerView and pages one item at a time with PagerSnapHelper. onCreate sets a black status
 * bar, gives the Glide loader this activity, finds the views, then parses mixDataJson into the
 * adapter and jumps to the starting position. The popup toggle, broadcast helper, exit fade, video
 * release and back handling follow the same pattern as the pager version.
 */
package com.zy.photoview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zy.photoview.adapter.PictureScaleRecycleAdapter;
import com.zy.photoview.been.ImageScaleData;
import com.zy.photoview.util.PhotoViewImageLoadGlide;
import com.zy.photoview.util.PhotoViewStringUtils;

import java.util.ArrayList;

public class PictureScaleRecycleActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private PictureScaleRecycleAdapter adapter;

    private ImageView moreImage;
    private ArrayList<ImageScaleData> list;
    /**
     * Raw empty list given to the adapter at construction; the parsed items are passed separately
     * through reloadListView.
     */
    private ArrayList tempList = new ArrayList();

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.photo_scale_recycle);
        // Passing false applies the black color on API 21 and above only.
        setStatusBarColor(PictureScaleRecycleActivity.this, Color.BLACK, false);
        PhotoViewImageLoadGlide.getInstance().setContext(this);

        // initData needs the recyclerView found in initView, so the order is fixed.
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        moreImage = (ImageView) findViewById(R.id.moreImage);
    }

    public void initData() {
        Intent intent = getIntent();
        int position = PhotoViewStringUtils.getIntFromString(intent.getExtras().getString("position"));
        // Only mixDataJson is read: there is no imageList fallback and there are no control or
        // delete flags.
        String mixData = intent.getExtras().getString("mixDataJson");

        adapter = new PictureScaleRecycleAdapter(this, tempList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes the horizontal list settle on one item per fling, which gives
        // pager-like paging.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        list = new Gson().fromJson(mixData, new TypeToken<ArrayList<ImageScaleData>>() {
        }.getType());

        // Loads the parsed items after the adapter is attached, passing 0 as reloadListView's
        // first argument.
        adapter.reloadListView(0, list);
        // Jumps to the starting item without animation, after the data load so that the index
        // exists in the adapter.
        recyclerView.scrollToPosition(position);
    }

    public void initEvent() {

    }

    /**
     * Same toggle as in PictureScaleActivity: an open popup is dismissed and forgotten; otherwise
     * a new one is inflated and shown, with touch and dismiss handlers that clear the field.
     */
    protected void getPopWin() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;

        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.photo_scale_pop_share, null);
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.photoScalePopAnimationTranslate);
            popupWindow.showAtLocation(moreImage, Gravity.NO_GRAVITY, 0, 0);

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }

                    return false;
                }
            });

            // Clears the field on any dismissal so the next toggle builds a new popup.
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
        }
    }

    /**
     * Sends a local broadcast with the same action and extras as PictureScaleActivity.sendMsg,
     * then calls getPopWin, which closes an open popup.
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
        // The exit fade must be requested right after super.finish().
        super.finish();
        activity_out_alpha(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the activity leaves the foreground.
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
     * With isTranslucent false, only the color is set, on API 21 and above; the translucent branch
     * ignores color.
     */
    public void setStatusBarColor(Activity activity, int color, boolean isTranslucent) {
        if (isTranslucent) {
            // 设置状态栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
