/*
 * Shows one explored user's profile as a page: on creation it inflates the page layout, binds its
 * views and fills them from data, sizing the head image only once layout has placed
 * userDetailLinear. Clicks routed in from the view binding either super-follow the user through
 * AppContext, open a chat, or open the user's detail page. A successful super-follow updates the
 * button, marks data as followed and super-followed, and posts an EventBus event so other screens
 * can react.
 */
package com.cydabex.space.ui.home.singlePerson.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.explore.ExploreUserData;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.chat.ChatDetailActivity;
import com.cydabex.space.ui.otherPersonPage.single.SingleUserDetailActivity;
import com.cydabex.space.util.StringUtils;
import com.cydabex.space.util.XingzuoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ExplorePageView extends LinearLayout {

    ImageView headImage;
    TextViewMiddleBold nameText;
    TextViewMiddleBold ageText;
    TextView constellationText;
    ImageView sexImage;
    TextView addressText;
    TextViewMiddleBold chatText;
    TextViewMiddleBold moreText;
    LinearLayout userDetailLinear;
    ImageView headAudthImage;
    LinearLayout attentionSuperLinear;
    ImageView attentionSuperImage;
    TextView attentionSuperText;


    /**
     * The profile shown by this page; showData reads it directly, and onViewClicked ignores clicks
     * while it is null.
     */
    public ExploreUserData data;

    private AppContext appContext;

    public ExplorePageView(Context context) {
        super(context);
        init();
    }

    public ExplorePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExplorePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets data before init, since init goes straight on to showData, which reads it.
     */
    public ExplorePageView(Context context, ExploreUserData userData1) {
        super(context);
        this.data = userData1;
        init();
    }

    /**
     * Order matters: the layout is added first, binding then fills the view fields from it, and
     * only then can showData write to those fields.
     */
    public void init(){
        View view = View.inflate(getContext(), R.layout.explore_viewpage_item,null);
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,view);

        // The application object must be an AppContext, or this cast throws.
        appContext = (AppContext)getContext().getApplicationContext();

        showData();
    }

    /**
     * Text, icons and the follow state are set at once; the head image waits for the first layout
     * pass, since its height depends on where userDetailLinear ends up.
     */
    public void showData(){
        headImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself makes the sizing and image load run only on the first
                        // layout pass.
                        headImage.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        // Example: if the screen is 1080px wide and 80dp converts to 240px, the
                        // image is 840px wide; its height is userDetailLinear's top plus 10dp, so
                        // the image reaches just past the top of the details block.
                        int headWidth = JUtils.getScreenWidth() - JUtils.dip2px(80);
                        int headHeight = userDetailLinear.getTop() + JUtils.dip2px(10);

                        headImage.getLayoutParams().width = headWidth;
                        headImage.getLayoutParams().height = headHeight;

                        // Before a real layout the top can be 0 or less, in which case the new
                        // size is still set but no image is requested.
                        if(headWidth > 0 && headHeight > 0) {
                            GlideImageLoad.loadImageOverrideAndRadius15(StringUtils.getURLDecoder(data.getBlogo())
                                    , headImage,headWidth,headHeight);
                        }
                    }
                });
        nameText.setText(data.getNickname());
        ageText.setText(data.getAge() + "岁");

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so 1 is added before the month and day of the birth date go
        // to XingzuoUtil.getXingzuo; a birth date in March gives MONTH 2 and passes 3.
        calendar.setTime(StringUtils.toDate2(data.getStr_childbirth()));
        constellationText.setText(XingzuoUtil.getXingzuo((calendar.get(Calendar.MONTH)+1),calendar.get(Calendar.DAY_OF_MONTH)));
        // Only sex 1 picks the man icon; every other value, 0 included, shows the woman icon.
        if(data.getSex() == 1){
            //男
            sexImage.setImageResource(R.drawable.single_info_sex_man);
        }else{
            //女
            sexImage.setImageResource(R.drawable.single_info_sex_woman);
        }

        // Hidden only when both parts are empty; INVISIBLE keeps the row's space. With only one
        // part set, the text shows that part with a space beside it.
        if(StringUtils.isEmpty(data.getProvince()) && StringUtils.isEmpty(data.getCity())){
            addressText.setVisibility(INVISIBLE);
        }else{
            addressText.setText(data.getProvince() + " " + data.getCity());
        }
        // Only isreal 1 makes the badge visible; any other value leaves the visibility the layout
        // gave it.
        if(data.getIsreal() == 1){
            headAudthImage.setVisibility(VISIBLE);
        }

        changeAttentionSuper(data.getAttentionSuper());

    }


    /**
     * Handles clicks on chatText, moreText and attentionSuperLinear, which the view binding wires
     * here; other ids fall through with no effect.
     */
    public void onViewClicked(View view) {

        if(data == null)
            return;
        switch (view.getId()) {
            case R.id.attentionSuperLinear:
                // Tapping when already super-followed does nothing; the request is sent only from
                // the not-followed state.
                if(data.getAttentionSuper() == 1){
                    //已经关注

                }else{
                    //关注
                    appContext.loadExploreAttentionSuper(data.getId()+"", new ModelBackInter() {
                        @Override
                        public void success(String msg) {

                            // On success the button is switched to followed, and data is updated
                            // so a later tap hits the already-followed branch.
                            changeAttentionSuper(1);

                            data.setAttentionSuper(1);

                            //关注超级同时默认加关注
                            data.setAttention(1);

                            // Tells other EventBus subscribers that a super-follow happened.
                            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_EXPLORE_ATTENTION_SUPER));

                        }

                        // On failure nothing changes, so the button still shows the not-followed
                        // state and can be tapped again.
                        @Override
                        public void error(String msg) {
                        }
                    });
                }
                break;
            case R.id.chatText:
                // Opens the chat with the user's id as text, the fixed value "1", the logo and the
                // nickname, then records an analytics event.
                appContext.startActivity(ChatDetailActivity.class,getContext(),data.getId()+"","1",data.getLogo(),data.getNickname());
                MobclickAgent.onEvent(getContext(), "explore", "探索-去聊天");
                break;
            case R.id.moreText:
                appContext.startActivity(SingleUserDetailActivity.class,getContext(),data.getId()+"");
                MobclickAgent.onEvent(getContext(), "explore", "探索-了解更多-跳转她人详情");
                break;
        }
    }

    /**
     * Only 1 shows the followed icon and text; any other value shows the super-follow prompt.
     */
    public void changeAttentionSuper(int type){
        if(type == 1){
            attentionSuperImage.setImageResource(R.drawable.explore_attention_super_y);
            attentionSuperText.setText("已关注");
        }else{
            attentionSuperImage.setImageResource(R.drawable.explore_attention_super_n);
            attentionSuperText.setText("超级关注");
        }
    }


}
