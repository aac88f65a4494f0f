/*
 * Shows the anniversary home screen. It fetches the couple's commemoration list from the server,
 * decrypts it, fills a header with the main anniversary and rebuilds one swipeable row per entry.
 * The header views are bound by ButterKnife onto a content view hosted inside the OverScrollView,
 * so binding must happen before any list load. Deleting a row posts a refresh event that this same
 * fragment receives through EventBus, which reloads the list, and a create event does the same.
 * The fragment registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.cydabex.space.ui.commemoration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.home.com.ComListData;
import com.cydabex.space.been.home.com.ListSimpleMsg;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zy.overscrollview.view.OverScrollView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//纪念日首页
public class CommemorationFrag extends Fragment {

    /**
     * Bound by ButterKnife in initData from the com_content layout, not from the fragment's root
     * view, and null until then.
     */
    ImageView headImage, headBgImage;
    TextView descText, dayBeforeText, dayText, dayAfterText, timeText;
    LinearLayout topLinear, contentLinear;

    protected Activity mActivity;

    private AppContext appContext;
    /**
     * Shared by the list-load and delete callbacks to show progress, errors and results.
     */
    public SVProgressHUD mSVProgressHUD;

    private OverScrollView overScrollView;
    private ImageView addComImage;
    private Space space;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, which runs before onCreate, so mActivity is already set when the
        // progress HUD is constructed there.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();

        //eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_commemoration_frag, container, false);
        overScrollView = (OverScrollView) view.findViewById(R.id.overScrollView);
        addComImage = (ImageView) view.findViewById(R.id.addComImage);
        space = (Space) view.findViewById(R.id.space);

        initData();
        initEvent();

        return view;
    }


    public void initData() {
        // Sets the spacer to the status bar height so the header content sits below the status
        // bar.
        space.getLayoutParams().height = JUtils.getStatusBarHeight();

        // The header and the row container live in this separately inflated view, which the
        // OverScrollView hosts, so the fields are bound to it rather than to the fragment's root.
        View contentView = View.inflate(mActivity, R.layout.com_content, null);
        overScrollView.setParamData(mActivity, contentView, false, false, false, false, null);
        overScrollView.setBackColor(mActivity.getResources().getColor(R.color.white));
        // Must run before loadNetComList, because showList writes to the fields bound here.
        ButterKnife.bind(this, contentView);

        loadNetComList();
    }

    public void initEvent() {
        addComImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(CommemorationCreateActivity.class, mActivity);
            }
        });
    }


    public void loadNetComList() {
        // The lover tag and session token identify whose list is fetched. On success the raw
        // response goes to showList; on failure only a HUD message is shown and the current list
        // stays unchanged.
        ModelImpl.getInstance().loadNetComList(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String json) {
                showList(json);
            }

            @Override
            public void error(String shortMsg) {
                mSVProgressHUD.showInfoWithStatus(shortMsg);
            }
        });
    }

    public void showList(String json) {
        // The response is an envelope whose data field is DES-encrypted JSON. A nonzero code ends
        // here silently and leaves the view as it was.
        EncryptionMain mEncryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
        if (mEncryptionMain.getCode() != 0) return;
        String data = DESUtil.decryptText(mEncryptionMain.getData());

        ComListData mComListData = appContext.gson.fromJson(data, ComListData.class);

        // Image URLs arrive URL-encoded and are decoded before Glide loads them.
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(mComListData.getCommemorationDayInfo().getTlogo()), headImage);
        descText.setText(mComListData.getCommemorationDayInfo().getName());
        // Concatenating with an empty string passes a CharSequence, because setText(int) would
        // treat the number as a string resource id.
        dayText.setText("" + mComListData.getCommemorationDayInfo().getTotalDays());
        timeText.setText(mComListData.getCommemorationDayInfo().getStrRecordTime());
        GlideImageLoad.loadImageBackground(StringUtils.getURLDecoder(mComListData.getCommemorationDayInfo().getTopBackgroud()), headBgImage);

        //显示里面的条目
        contentLinear.removeAllViews();
        // Rows were cleared just above, so a reload after a create or delete replaces the list
        // instead of appending to it. Inside the loop, dayText is a local row view that shadows
        // the header field of the same name.
        for (ListSimpleMsg mListSimpleMsg : mComListData.getListSimpleMsg()) {
            View itemView = View.inflate(mActivity, R.layout.com_item, null);
            contentLinear.addView(itemView);

            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            TextView titleText = (TextView) itemView.findViewById(R.id.titleText);
            TextView dayText = (TextView) itemView.findViewById(R.id.dayText);
            ImageView hintImage = (ImageView) itemView.findViewById(R.id.hintImage);
            Button deleteButton = (Button) itemView.findViewById(R.id.deleteButton);
            LinearLayout linear = (LinearLayout) itemView.findViewById(R.id.linear);

            titleText.setText(mListSimpleMsg.getName());
            dayText.setText("" + mListSimpleMsg.getTotalDays());
            GlideImageLoad.loadImage(StringUtils.getURLDecoder(mListSimpleMsg.getRightPic()), hintImage);

            // Official entries (isofficial == 1) cannot be swiped, so they never reveal the delete
            // button. All other entries open their menu by swiping left.
            if (mListSimpleMsg.getIsofficial() == 1) swipeMenuLayout.setSwipeEnable(false);
            else swipeMenuLayout.setLeftSwipe(true);

            //delete
            deleteButton.setTag(mListSimpleMsg.getId());
            // The entry id travels on the button's tag. Casting getParent to SwipeMenuLayout
            // requires the button to be a direct child of that layout in com_item. The menu is
            // closed before the delete request starts.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeMenuLayout parent = (SwipeMenuLayout) v.getParent();
                    parent.quickClose();
                    loadNetDelete(v.getTag().toString());
                }
            });

            //点击进入详情界面
            linear.setTag(mListSimpleMsg.getId());
            // Tapping the row body opens the detail screen and passes the entry id as its only
            // string argument.
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(CommemorationDetailActivity.class, mActivity, new String[]{v.getTag().toString()});
                }
            });
        }

    }


    public void loadNetDelete(String id) {
        // An empty status shows a bare spinner until the callback replaces it with a result
        // message.
        mSVProgressHUD.showWithStatus("");
        ModelImpl.getInstance().loadNetComDelete(id, new ModelBackInter() {
            @Override
            public void success(String json) {
                StatusMain mStatusMain = appContext.gson.fromJson(json, StatusMain.class);
                if (mStatusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(mStatusMain.getMsg());
                    // The row is not removed locally; this event reaches Event below, which
                    // refetches the whole list.
                    EventBus.getDefault().post(new MessageEvent<String>(AppConfig.EVENT_BUS_COM_LIST_REFRESH));
                } else {
                    mSVProgressHUD.showErrorWithStatus(mStatusMain.getMsg());
                }
            }

            @Override
            public void error(String shortMsg) {
                mSVProgressHUD.showInfoWithStatus(shortMsg);
            }
        });
    }


    /**
     * eventBus主线程处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent message) {
        // Create and refresh events both trigger a full refetch, and any other message type is
        // ignored.
        switch (message.getType()) {
            case AppConfig.EVENT_BUS_COM_CREATE:
            case AppConfig.EVENT_BUS_COM_LIST_REFRESH:
                loadNetComList();
                break;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed fragment stops receiving list
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
