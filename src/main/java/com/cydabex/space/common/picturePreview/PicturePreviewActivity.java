/*
 * Shows a swipeable picture gallery built from a JSON list of PicturePreviewData read from the
 * intent extra "key0". Each entry becomes a PicturePreviewView page in a ViewPager, and every page
 * receives pictureInter so it can set the activity background's alpha and close the activity. The
 * background starts fully transparent and is faded in by the start page's entry animation.
 * Selecting a page pauses video playback and shows that entry's description. Closing through
 * finish plays a fade-out transition, which closeThisActivity then replaces with none.
 */
package com.cydabex.space.common.picturePreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.common.picturePreview.adapter.PicPreViewPageAdapter;
import com.cydabex.space.common.picturePreview.been.PicturePreviewData;

import java.util.ArrayList;

/**
 * 图片预览页
 * 共享元素动画:
 *      1.创建数据集{@link PicturePreviewData}
 *      2.通过viewPage添加内容
 *      3.通过pictureInter暴露当前页,当前页会做和父Activity相关逻辑
 *        即；改变父页面背景透明度，退出当前页
 */
public class PicturePreviewActivity extends Activity {
    private AppContext appContext;
    private RelativeLayout rootView;
    private ViewPager viewPager;
    private ArrayList<View> viewList = new ArrayList<>();
    private ArrayList<PicturePreviewData> list;
    private ImageView barBack;
    private TextView descText;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_preview);
        appContext = (AppContext) getApplicationContext();
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        {
            //内容延伸到状态栏下方
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Lets the layout draw under the status bar, which is why barBack and descText are
            // later pushed down by the status bar height.
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        barBack = (ImageView) findViewById(R.id.barBack);
        descText = (TextView) findViewById(R.id.descText);
    }

    public void initData() {
        // Alpha 0 keeps the background invisible until a page calls bgColor, which the start page
        // does on every animation frame up to 255.
        rootView.getBackground().setAlpha(0);
        RelativeLayout.LayoutParams barBackLp = (RelativeLayout.LayoutParams) barBack.getLayoutParams();
        barBack.setLayoutParams(barBackLp);
        // Moves the back button below the status bar, since content now extends beneath it;
        // descText gets the same offset below.
        barBackLp.topMargin = JUtils.getStatusBarHeight();

        RelativeLayout.LayoutParams descTextLp = (RelativeLayout.LayoutParams) descText.getLayoutParams();
        descText.setLayoutParams(descTextLp);
        descTextLp.topMargin = JUtils.getStatusBarHeight();

        String jsonStr = getIntent().getStringExtra("key0");
        TypeToken<ArrayList<PicturePreviewData>> typeToken = new TypeToken<ArrayList<PicturePreviewData>>() {};
        list = gson.fromJson(jsonStr, typeToken.getType());
        // Gson returns null for a missing extra, so the activity closes before building any page.
        if (list == null) {
            finish();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            // Only a page whose index equals its own entry's initPosition runs the entry
            // animation; for example, three entries all with initPosition 1 give isFirst true for
            // page 1 alone, while pages 0 and 2 load without animation.
            PicturePreviewView picturePreviewView = new PicturePreviewView(this, list.get(i), list.get(i).getInitPosition() == i, pictureInter);
            viewList.add(picturePreviewView);
        }

        PicPreViewPageAdapter adapter = new PicPreViewPageAdapter(viewList);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on either side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The start page is read from the first entry, so every entry is expected to carry the
        // same initPosition.
        viewPager.setCurrentItem(list.get(0).getInitPosition());
        showDesc(list.get(0).getInitPosition());

    }

    public void initEvent() {
        barBack.setOnClickListener(click);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                JZVideoPlayer.goOnPlayOnPause();//粗暴处理,滑动的时候就暂停视频播放
                showDesc(position);
            }
            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }


    public void showDesc(int position) {
        // An empty description hides the caption so no blank text box shows.
        if (list == null || list.get(position).getDesc().length() == 0) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(list.get(position).getDesc());
        }
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.barBack) {
                finish();
            }
        }
    };

    /**
     * Bridge handed to every page: bgColor sets the background alpha from 0 to 255, and
     * closeThisActivity exits.
     */
    private PictureInter pictureInter = new PictureInter() {
        @Override
        public void bgColor(int alpha) {
            rootView.getBackground().setAlpha(alpha);
        }

        @Override
        public void closeThisActivity() {
            finish();
            // Runs after finish, so this zero transition replaces the fade-out set inside finish.
            overridePendingTransition(0, 0);
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // Every finish call, including the back press and the back button, gets the fade-out exit
        // animation.
        super.finish();
        activity_out_alpha(this);
    }

    public void activity_out_alpha(Activity activity) {
        activity.overridePendingTransition(0, R.anim.activity_main_out_alpha);
    }


    public interface PictureInter {
        public void bgColor(int alpha);

        public void closeThisActivity();
    }
}
