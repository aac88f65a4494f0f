/*
 * Shows one couple's details on the ranking. It reads a lovehomeid from the launching intent,
 * fetches that couple's data, decrypts it, and fills the two avatars, the joined names and four
 * counters. If the server's isblessing flag is 0, tapping the submit area sends a blessing
 * request. On success the button text changes and a rank-refresh event is posted on EventBus, so
 * subscribed screens such as RankGiftListActivity reload. MobclickAgent page tracking runs from
 * onResume to onPause.
 */
package com.cydabex.space.ui.rankList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.lovers.LoversMsgData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RankDetailActivity extends BaseActivity {

    TextView submitText;
    ImageView submitImage;
    RelativeLayout submitRel;
    LinearLayout barBack;
    TextView nameText;
    ImageView logoImage;
    ImageView logo2Image;
    TextView commemorationText;
    TextView diaryText;
    TextView desireText;
    TextView giftText;


    private String tlovehomeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_detail);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, which the line above
        // colors white.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must come before initData, because the network callbacks write into the bound
        // view fields.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // The string stored under "key0" is the couple whose details are requested here; it is
        // also the target later passed to loadNetRankAdd.
        tlovehomeid = getIntent().getStringExtra("key0");
        loadNet();
    }


    public void loadNet() {
        ModelImpl.getInstance().loadNetLoversMsg(tlovehomeid, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {

                // Responses arrive as an envelope holding a code and a DES-encrypted data string.
                // Any code other than 0 returns silently, leaving the views at their layout
                // defaults.
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (encryptionMain.getCode() != 0){
                    return;
                }
                String reData = DESUtil.decryptText(encryptionMain.getData());

                LoversMsgData loversMsgData = appContext.gson.fromJson(reData, LoversMsgData.class);

                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(loversMsgData.getFlogo()), logoImage);
                GlideImageLoad.loadImageBackgroundCircle(StringUtils.getURLDecoder(loversMsgData.getTlogo()), logo2Image);
                // Names are joined as "from&to", so nicknames A and B show as "A&B".
                nameText.setText(loversMsgData.getFnickname()+"&"+loversMsgData.getTnickname());
                // Concatenating with "" turns each count into text, so setText receives a
                // CharSequence and not a number it would read as a resource id.
                commemorationText.setText(""+loversMsgData.getCommemoratingCount());
                diaryText.setText(""+loversMsgData.getDiaryCount());
                desireText.setText(""+loversMsgData.getDesireCount());
                giftText.setText(""+loversMsgData.getPresent_count());

                // The listener is attached only when isblessing is 0. Any other value leaves the
                // submit area with no listener from this method and only changes its text.
                if (loversMsgData.getIsblessing() == 0){
                    submitRel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadNetRankAdd(tlovehomeid);
                        }
                    });
                }else {
                    submitText.setText("已祝福");
                }

            }

            @Override
            public void error(String error) {

            }
        });
    }






    public void loadNetRankAdd(String tlovehomeid) {
        // The progress HUD is shown before the request and is replaced by the success or error
        // message in either callback.
        mSVProgressHUD.showWithStatus("");
        // The lover tag from SharedPreUtil goes as the sender, and the tlovehomeid argument as the
        // couple being blessed.
        ModelImpl.getInstance().loadNetRankAdd(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(),
                tlovehomeid, new ModelBackInter() {
                    @Override
                    public void success(String data) {
                        StatusMain statusMain = appContext.gson.fromJson(data, StatusMain.class);
                        if (statusMain.getCode() == 0) {
                            mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                            submitText.setText("已祝福");
                            // RankGiftListActivity subscribes to this event type and reloads both
                            // its podium and its list when the event arrives.
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_RANK_REFRESH));
                        } else {
                            mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                        }
                    }

                    @Override
                    public void error(String error) {
                        mSVProgressHUD.showErrorWithStatus(error);
                    }
                });
    }


    /**
     * Only barBack is handled; the binding class routes its clicks to this method.
     */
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
        // Start of page and session tracking; it is paired with onPageEnd and onPause below.
        MobclickAgent.onPageStart("榜单详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("榜单详情页面");
        MobclickAgent.onPause(this);
    }
}
