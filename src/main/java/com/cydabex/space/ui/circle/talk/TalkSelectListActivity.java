/*
 * Lists topics fetched from the server and lets the user pick one. initData reads three intent
 * extras, sets the title from the list type, puts an empty vertical container into the scroll view
 * and starts the load. A successful response is decrypted and parsed, then showTalkList adds one
 * row per topic to that container. Tapping a row either posts the choice on the default EventBus
 * and closes the screen, or opens the topic's main screen, depending on whether a jump type was
 * passed.
 */
package com.cydabex.space.ui.circle.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.topic.talk.TalkListData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.qq.e.comm.util.StringUtil;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TalkSelectListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    /*列表父容器*/
    private LinearLayout linearLayout;
    /**
     * List type from extra "key0"; it picks the title and is sent with the request.
     */
    private String type;
    /**
     * Id of the topic chosen before, from extra "key1"; the row with this id is drawn in red.
     */
    private String talkIdPosition;
    /**
     * Extra "key2"; when empty, taps return a choice instead of opening a topic.
     */
    private String jumpType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_talk_list);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        type = getIntent().getStringExtra("key0");
        talkIdPosition = getIntent().getStringExtra("key1");
        jumpType = getIntent().getStringExtra("key2");
        // Types "0" and "2" share a title, as do "1" and "3"; any other value leaves the title as
        // the layout sets it.
        switch (type) {
            case "0":
                barTitle.setText("热门话题");
                break;
            case "1":
                barTitle.setText("推荐话题");
                break;
            case "2":
                barTitle.setText("热门话题");
                break;
            case "3":
                barTitle.setText("推荐话题");
                break;
            case "4":
                barTitle.setText("话题");
                break;
            case "5":
                barTitle.setText("最新话题");
                break;
        }
        // The container is made in code and given to the scroll view as its content, and it has to
        // exist before the load starts because showTalkList adds its rows to it.
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        overScrollView.setParamData(this, linearLayout, false, false, false, false, null);
        loadNetTopicTalkList();
    }

    public void loadNetTopicTalkList() {
        // The request carries the stored lover tag, the user's token and the list type; the reply
        // is an envelope whose data field holds DES-encrypted JSON.
        URLManager.getInstance().loadNetTopicTalkList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), type, new ModelBackInter() {
            @Override
            public void success(String json) {
                EncryptionMain main = appContext.gson.fromJson(json, EncryptionMain.class);
                // Only code 0 is handled; any other code, like a failed request, leaves the list
                // empty and shows no message.
                switch (main.getCode()) {
                    case 0:
                        String data_decode = DESUtil.decryptText(main.getData());
                        ArrayList<TalkListData> list = null;
                        try {
                            list = appContext.gson.fromJson(data_decode, new TypeToken<ArrayList<TalkListData>>() {
                            }.getType());
                            // A null parse result or any parse exception ends the callback
                            // quietly, before any row is added.
                            if (list == null) return;
                        } catch (Exception e) {
                            return;
                        }
                        // Rows are appended to whatever the container already holds.
                        showTalkList(list);
                        break;
                }
            }

            @Override
            public void error(String json) {

            }
        });
    }

    public void showTalkList(ArrayList<TalkListData> list) {
        for (TalkListData data : list) {
            View view = View.inflate(this, R.layout.topic_talk_list_item, null);
            linearLayout.addView(view);
            ImageView image = view.findViewById(R.id.image);
            TextView nameText = view.findViewById(R.id.nameText);
            TextView numText = view.findViewById(R.id.numText);
            // The image is shown only for topics with a mark icon, and the stored icon string is
            // URL-decoded before it is loaded.
            if (!StringUtils.isEmpty(data.getMarkIcon())) {
                image.setVisibility(View.VISIBLE);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(data.getMarkIcon()), image);
            }
            /*判断是否已经选择过话题，如果选择过改变该textView的字体颜色*/
            if (!StringUtils.isEmpty(talkIdPosition) && talkIdPosition.equals(data.getId() + "")) {
                nameText.setTextColor(getResources().getColor(R.color.red_ff4567));
            }
            nameText.setText(data.getTitle());
            numText.setText(data.getStrhotcount());
            // Each row carries its topic in its tag, and the click handler reads it back from the
            // clicked view.
            view.setTag(data);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalkListData data = (TalkListData) v.getTag();
                    // The picked topic's id goes in the event's data and its title in its flag, so
                    // the screen that receives the event gets both.
                    if (StringUtil.isEmpty(TalkSelectListActivity.this.jumpType)) {
                        /*重新设置话题，然后结束这个页面*/
                        MessageEvent m = new MessageEvent<>(AppConfig.EVENT_TALK_LIST_SELECT);
                        m.setData(data.getId());
                        m.setFlag(data.getTitle());
                        EventBus.getDefault().post(m);
                        finish();
                    } else {
                        // The id is passed as a string to the app context, which opens
                        // TalkMainActivity; this screen stays open underneath.
                        appContext.startActivity(TalkMainActivity.class, TalkSelectListActivity.this, data.getId() + "");
                    }
                }
            });
        }
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause so the analytics agent can pair the start and end
        // of each visit.
        MobclickAgent.onPageStart("话题列表页面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("话题列表页面");
        MobclickAgent.onPause(this);
    }
}
