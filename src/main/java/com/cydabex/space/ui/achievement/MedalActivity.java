/*
 * Shows the user's medals grouped by type and lets the user either claim a medal or open its share
 * page. onCreate binds the views and calls initData, which starts loadNetMedalList. That reply is
 * parsed and decrypted, then handed to showMedalList, which rebuilds scrollLinear with one header
 * per group and a three-column grid built by showMedalItem. Tapping a claimable item calls
 * loadNetMedalReceive, which on success reloads the whole list so the grid shows the server's new
 * state. Tapping any other received item opens MedalShareActivity with the medal id.
 */
package com.cydabex.space.ui.achievement;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.medal.ListMedal;
import com.cydabex.space.been.medal.MedalData;
import com.cydabex.space.been.medal.medalShare.MedalShareData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MedalActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    /**
     * Container that showMedalList empties and refills; every group header and every medal row is
     * added here.
     */
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    /**
     * Only placeholder header and footer are set on it in initData, and no refresh listener is
     * attached in this class.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.spaceImage)
    ImageView spaceImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.achievement);
        // Makes the status bar icons dark so they stay visible on a light bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);    //浅色状态栏
        // Binding must come after setContentView, since it looks the ids up in the inflated
        // layout, and before initData, which uses barTitle and scrollLinear.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("成就");
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        smartRefreshLayout.setBackgroundColor(Color.WHITE);
        // The grid stays empty until this request answers; the error callback leaves the screen as
        // it is.
        loadNetMedalList();
        MobclickAgent.onEvent(getApplicationContext(),"medal","列表");
    }

    //勋章列表
    public void loadNetMedalList() {
        // The lover tag and token identify the user to the server; the answer arrives later
        // through success or error.
        ModelImpl.getInstance().loadNetMedalList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                showMedalList(data);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    //主要数据
    public void showMedalList(String data) {
        // The reply is an envelope: a non-zero code returns early and leaves the current grid
        // untouched. Only its data field is encrypted, and it must go through DESUtil.decryptText
        // before it can be parsed as a list of groups.
        EncryptionMain encryptionMain= appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String decryptResult = DESUtil.decryptText(encryptionMain.getData());

        ArrayList<MedalData> info = appContext.gson.fromJson(decryptResult, new TypeToken<ArrayList<MedalData>>() {
        }.getType());
        // Cleared first because loadNetMedalList runs again after each claim; without this the
        // rebuilt groups would be appended below the old ones.
        scrollLinear.removeAllViews();
        // Each group gives one bold grey header followed by its grid rows, so groups appear in the
        // order the reply lists them.
        for (MedalData medalData : info) {
            TextView textView = new TextView(this);
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
            textView.setPadding(JUtils.dip2px(15), JUtils.dip2px(10), JUtils.dip2px(10), JUtils.dip2px(10));
            textView.getPaint().setFakeBoldText(true);
            textView.setText(medalData.getTypeDesc());
            scrollLinear.addView(textView);
            showMedalItem(medalData.getListMedal());
        }
    }

    //勋章列表 一个一个展示
    public void showMedalItem(List<ListMedal> listMedal) {
        //宽度
        final int WIDTH = JUtils.getScreenWidth() / 3;
        //行数
        int LINE_NUM = (int) Math.ceil((double) listMedal.size() / (double) 3);
        //linear 横向
        for (int i = 0; i < LINE_NUM; i++) {
            // Rows are built three cells wide: for 7 medals LINE_NUM is ceil(7/3) = 3, and each
            // pass adds one horizontal row to scrollLinear before filling it.
            LinearLayout horizontalLinear = new LinearLayout(this);
            horizontalLinear.setBackgroundColor(getResources().getColor(R.color.white));
            horizontalLinear.setOrientation(LinearLayout.HORIZONTAL);
            scrollLinear.addView(horizontalLinear);
            // The cell count for this row comes from StringUtils.getCurHNum, given the total, the
            // column count 3, the row count and the row index. The index math below assumes every
            // earlier row held exactly 3 cells.
            int HORIZONTAL_NUM = StringUtils.getCurHNum(listMedal.size(), 3, LINE_NUM, i);
            for (int j = 0; j < HORIZONTAL_NUM; j++) {
                // Each cell is inflated without a parent and given a fixed width of a third of the
                // screen, so a short last row keeps the same cell size instead of stretching.
                RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this, R.layout.medal_item, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeLayout.setLayoutParams(layoutParams);
                horizontalLinear.addView(relativeLayout);

                ImageView image = relativeLayout.findViewById(R.id.image);
                TextView nameText = relativeLayout.findViewById(R.id.nameText);
                LinearLayout hintLinear = relativeLayout.findViewById(R.id.hintLinear);

                // The medal image is a square at 70% of the cell width: on a 1080 px wide screen
                // WIDTH is 360 and the image is 252 by 252.
                int imageWidth = (int) (WIDTH * 0.70);
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = imageWidth;
                // Position in the flat list: row 2, column 1 gives 2*3+1 = 7, the eighth medal.
                int index = i * 3 + j;
                GlideImageLoad.loadImageCircle(listMedal.get(index).getSmallPic(), image);
                nameText.setText(listMedal.get(index).getName());
                // isreceive picks the click action. For any value other than 0, 1 or 2 the cell is
                // shown with no click listener.
                switch (listMedal.get(index).getIsreceive()) {
                    case 0:     //是否领取（1:待领取，0和2跳转分享）
                    case 2:
                        // The medal id is stored as the view's tag, so the listener reads it from
                        // the clicked view instead of capturing loop variables.
                        relativeLayout.setTag(listMedal.get(index).getId());
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转分享
                                appContext.startActivity(MedalShareActivity.class, MedalActivity.this, new String[]{v.getTag().toString()});
                                MobclickAgent.onEvent(getApplicationContext(),"medal","列表-跳转-分享");
                            }
                        });
                        break;
                    case 1:
                        // hintLinear is made visible only for claimable medals, which marks them
                        // on the grid.
                        hintLinear.setVisibility(View.VISIBLE);
                        relativeLayout.setTag(listMedal.get(index).getId());
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //领取
                                loadNetMedalReceive(v.getTag().toString());
                                MobclickAgent.onEvent(getApplicationContext(),"medal","列表-点击领取");
                            }
                        });
                        break;
                }
            }
        }
    }

    //领取勋章
    public void loadNetMedalReceive(String id) {
        // The progress indicator shown here is replaced by a success, error or info message in the
        // callback.
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetMedalReceive(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), id, new ModelBackInter() {
            @Override
            public void success(String data) {
                StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                // On code 0 the list is fetched again, which clears and rebuilds the whole grid.
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNetMedalList();
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    //勋章海报
    public void loadNet(String taskId) {
        ModelImpl.getInstance().loadNetMedalShareDesc(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), taskId, new ModelBackInter() {
            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String decryptResult = DESUtil.decryptText(encryptionMain.getData());

                MedalShareData info = appContext.gson.fromJson(decryptResult, MedalShareData.class);
                String backgroundPic = StringUtils.getURLDecoder(info.getBackgroundPic());
                GlideImageLoad.loadImage(backgroundPic, spaceImage);
            }

            @Override
            public void error(String msg) {

            }
        });
    }
    /**
     * Only the back bar is routed here; it closes the screen.
     */
    @OnClick({R.id.barBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must stay paired so the analytics agent can
        // time each visit.
        MobclickAgent.onPageStart("成就页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("成就页面");
        MobclickAgent.onPause(this);
    }

}
