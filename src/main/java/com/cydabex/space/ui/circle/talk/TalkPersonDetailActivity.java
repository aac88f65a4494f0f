/*
 * Shows the members of one talk in three sections, administrators, the okamis group and ordinary
 * members, inside a pull-to-refresh scroll view, with the data fetched from the server page by
 * page. initData wires the scroll view's refresh and load-more callbacks to
 * loadNetTalkPersonDetail, which adjusts curPage and requests 20 entries. A successful response
 * goes to showTalkPerson, which checks the result code, decrypts and parses the payload and
 * inflates one row per member. Administrators and okamis are rebuilt only on a refresh, while
 * members are replaced on refresh and appended on load-more. Through the shared click listener,
 * tapping a row opens that user's topic list and tapping the follow label toggles following.
 */
package com.cydabex.space.ui.circle.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.topic.talk.talkPerson.Member;
import com.cydabex.space.been.topic.talk.talkPerson.TalkPersonData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.otherPersonPage.UserTopicListActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

public class TalkPersonDetailActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRightText)
    TextViewMiddleBold barRightText;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.overScrollView)
    OverScrollView overScrollView;
    @BindView(R.id.barTitle)
    TextViewMiddleBold barTitle;
    /**
     * These section containers live inside the separately inflated content view rather than the
     * activity layout, so initData finds them from that view instead of binding them.
     */
    private LinearLayout adminLinear, dashenLinear, personLinear;
    private String talkId;
    /**
     * Number of the page last requested, starting at 1; it is rolled back when a load-more request
     * fails.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_person_detail);
        // Binding must come before initData, which uses barTitle and overScrollView straight away.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // The talk id arrives as the string extra "key0" and is sent with every page request.
        talkId = getIntent().getStringExtra("key0");
        barTitle.setText("本社成员");
        View personDetails = View.inflate(this, R.layout.talk_person_detail_content, null);
        // Refresh passes flag 0 and load-more passes flag 1, the two cases that
        // loadNetTalkPersonDetail and showTalkPerson branch on; the other callbacks are left
        // empty.
        overScrollView.setParamData(this, personDetails, false, false, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                loadNetTalkPersonDetail(0);
            }

            @Override
            public void loadMore() {
                loadNetTalkPersonDetail(1);
            }

            @Override
            public void getPosition(int i) {

            }

            @Override
            public void scrollState(int i) {

            }
        });
        // These lookups run before the first request so the containers are set by the time the
        // response is rendered.
        adminLinear = personDetails.findViewById(R.id.adminLinear);
        dashenLinear = personDetails.findViewById(R.id.dashenLinear);
        personLinear = personDetails.findViewById(R.id.personLinear);
        loadNetTalkPersonDetail(0);
    }

    /**
     * 网络请求-接口-获取本社成员.
     */
    public void loadNetTalkPersonDetail(int flag) {
        // The page is changed before the request is sent: a refresh restarts at 1 and a load-more
        // moves to the next page.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage += 1;
        }
        URLManager.getInstance().loadNetTalkPersonDetail(appContext.getToken(), talkId, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                overScrollView.closeRefresh();
                showTalkPerson(data, flag);
            }

            @Override
            public void error(String errorMsg) {
                overScrollView.closeRefresh();
                // Undoes the load-more increment so the next attempt asks for the same page again.
                // For example, curPage 3 becomes 4 for the request and returns to 3 on failure. A
                // refresh needs no rollback because it always resets to 1.
                if (flag != 0) {
                    curPage -= 1;
                }
            }
        });
    }

    public void showTalkPerson(String data, int flag) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        // A non-zero code counts as failure, handled like a network error: the refresh indicator
        // is closed and any load-more increment is undone.
        if (encryptionMain.getCode() != 0) {
            overScrollView.closeRefresh();
            if (flag != 0) {
                curPage -= 1;
            }
            return;
        }
        // The data field is passed through DESUtil.decryptText before being parsed as JSON into
        // the three member lists.
        String jsonData = DESUtil.decryptText(encryptionMain.getData());
        TalkPersonData talkPersonData = appContext.fromJson(jsonData, TalkPersonData.class);
        // Each administrator cell is a fifth of the screen width. On a 1080-pixel-wide screen that
        // is 216 px, giving a 151 px first icon (216 × 0.7 = 151.2, truncated) and 129 px icons
        // for the rest (216 × 0.6 = 129.6).
        int size_40dp = JUtils.getScreenWidth() / 5;
        if (talkPersonData != null && encryptionMain.getCode() == 0) {
            // Administrators are redrawn only on a refresh, so load-more pages never duplicate
            // this section; an empty or missing list leaves the previous rows in place.
            if (talkPersonData.getAdministrators() != null && talkPersonData.getAdministrators().size() > 0 && flag == 0) {
                adminLinear.removeAllViews();
                int iconWidth = (int) (size_40dp * 0.7);
                int iconWidthSmall = (int) (size_40dp * 0.6);
                for (int i = 0; i < talkPersonData.getAdministrators().size(); i++) {
                    Member member = talkPersonData.getAdministrators().get(i);
                    View personDetailView = View.inflate(TalkPersonDetailActivity.this, R.layout.talk_person_item_admin, null);
                    adminLinear.addView(personDetailView);
                    ImageView headImage = personDetailView.findViewById(R.id.headImage);
                    TextView nameText = personDetailView.findViewById(R.id.nameText);
                    // The width is set after addView because a view inflated with a null parent
                    // has no layout params until adminLinear supplies them.
                    personDetailView.getLayoutParams().width = size_40dp;
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(member.getLogo()), headImage);
                    nameText.setText(member.getNickname());
                    // The first administrator gets the larger icon and is followed by a thin
                    // vertical divider, 1 dp wide and 24 dp tall with a 12 dp bottom margin.
                    if (i == 0) {
                        headImage.getLayoutParams().width = iconWidth;
                        headImage.getLayoutParams().height = iconWidth;
                        TextView lineBottomText = new TextView(TalkPersonDetailActivity.this);
                        adminLinear.addView(lineBottomText);
                        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(JUtils.dip2px(1), JUtils.dip2px(24));
                        lineBottomText.setLayoutParams(textLayoutParams);
                        // The margin is set on the same params object already given to the view,
                        // so it still applies at the next layout.
                        textLayoutParams.bottomMargin = JUtils.dip2px(12);
                        lineBottomText.setBackgroundColor(getResources().getColor(R.color.bg_color));
                    } else {
                        headImage.getLayoutParams().width = iconWidthSmall;
                        headImage.getLayoutParams().height = iconWidthSmall;
                    }
                    personDetailView.setTag(member);
                    personDetailView.setOnClickListener(click);
                }
            }

            // Follows the same refresh-only rule as the administrators. Here the follow label and
            // the row root each carry the member as a tag and route to the click listener.
            if (talkPersonData.getOkamis() != null && talkPersonData.getOkamis().size() > 0 && flag == 0) {
                dashenLinear.removeAllViews();
                for (int i = 0; i < talkPersonData.getOkamis().size(); i++) {
                    Member member = talkPersonData.getOkamis().get(i);
                    View personDetailView = View.inflate(TalkPersonDetailActivity.this, R.layout.talk_person_item_other, null);
                    dashenLinear.addView(personDetailView);
                    LinearLayout rootLinear = personDetailView.findViewById(R.id.rootLinear);
                    ImageView headImage = personDetailView.findViewById(R.id.headImage);
                    ImageView sexImage = personDetailView.findViewById(R.id.sexImage);
                    TextView nameText = personDetailView.findViewById(R.id.nameText);
                    TextView descText = personDetailView.findViewById(R.id.descText);
                    TextView attentionText = personDetailView.findViewById(R.id.attentionText);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(member.getLogo()), headImage);
                    nameText.setText(member.getNickname());
                    descText.setText(member.getCount_desc());
                    // Sex 1 shows the male icon; any other value shows the female icon.
                    if (member.getSex() == 1) {
                        sexImage.setImageResource(R.drawable.topic_list_sex_man);
                    } else {
                        sexImage.setImageResource(R.drawable.topic_list_sex_woman);
                    }
                    if (member.getIsfollow() == 1) {
                        attentionText.setText("已关注");
                    } else {
                        attentionText.setText("+关注");
                    }
                    attentionText.setTag(member);
                    attentionText.setOnClickListener(click);
                    rootLinear.setTag(member);
                    rootLinear.setOnClickListener(click);
                }
            }

            // Members are paged: a refresh clears the section first, while a load-more appends the
            // new rows below the existing ones.
            if (talkPersonData.getMembers() != null && talkPersonData.getMembers().size() > 0) {
                if (flag == 0) {
                    personLinear.removeAllViews();
                }
                for (int i = 0; i < talkPersonData.getMembers().size(); i++) {
                    Member member = talkPersonData.getMembers().get(i);
                    View personDetailView = View.inflate(TalkPersonDetailActivity.this, R.layout.talk_person_item_other, null);
                    personLinear.addView(personDetailView);
                    LinearLayout rootLinear = personDetailView.findViewById(R.id.rootLinear);
                    ImageView headImage = personDetailView.findViewById(R.id.headImage);
                    ImageView sexImage = personDetailView.findViewById(R.id.sexImage);
                    TextView nameText = personDetailView.findViewById(R.id.nameText);
                    TextView descText = personDetailView.findViewById(R.id.descText);
                    TextView attentionText = personDetailView.findViewById(R.id.attentionText);
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(member.getLogo()), headImage);
                    nameText.setText(member.getNickname());
                    descText.setText(member.getCount_desc());
                    if (member.getSex() == 1) {
                        sexImage.setImageResource(R.drawable.topic_list_sex_man);
                    } else {
                        sexImage.setImageResource(R.drawable.topic_list_sex_woman);
                    }
                    if (member.getIsfollow() == 1) {
                        attentionText.setText("已关注");
                    } else {
                        attentionText.setText("+关注");
                    }
                    attentionText.setTag(member);
                    attentionText.setOnClickListener(click);
                    rootLinear.setTag(member);
                    rootLinear.setOnClickListener(click);
                }
            }
        } else {
            overScrollView.closeRefresh();
        }
    }

    /**
     * Handles clicks on views tagged with a Member. Only the follow label and row root ids are
     * matched; any other id does nothing.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Member member = (Member) v.getTag();
            switch (v.getId()) {
                case R.id.attentionText:
                    TextView attentionText = (TextView) v;
                    // The label's current text serves as the follow state, so it must match the
                    // strings set in showTalkPerson exactly. The label switches before the request
                    // is sent, with 0 sent to unfollow and 1 to follow.
                    if (attentionText.getText().toString().equals("已关注")) {
                        attentionText.setText("+关注");
                        attentionText.setTextColor(getResources().getColor(R.color.red_ff4567));
                        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_red_ff4567));
                        appContext.loadNetTopicAttention(member.getUserid() + "", 0);
                    } else {
                        attentionText.setText("已关注");
                        attentionText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                        attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_border_grey_cccccc));
                        appContext.loadNetTopicAttention(member.getUserid() + "", 1);
                    }
                    break;
                case R.id.rootLinear:
                    // Opens the member's topic list, passing the user id as a string.
                    appContext.startActivity(UserTopicListActivity.class, TalkPersonDetailActivity.this, member.getUserid() + "");
                    break;
            }
        }
    };

    public void back() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported under the same name in onResume and onPause so the
        // analytics service can pair them into one visit.
        MobclickAgent.onPageStart("话题成员详细信息页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("话题成员详细信息页面");
        MobclickAgent.onPause(this);
    }
}
