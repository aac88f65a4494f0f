/*
 * Loads and shows one paged record list, chosen by the "key0" argument: "0" means tree watering
 * records for the tree id in "key1", and anything else means steal records. OverScrollView's
 * refresh asks for page 1 (flag 0) and its loadMore asks for the next page (flag 1). Both paths
 * share curPage and roll it back when a load-more request fails. A successful reply is checked for
 * code 0, decrypted and parsed into a list of TreeDataData. The view then gets one date header per
 * entry and one inflated row per child record, and is cleared first only on refresh. Steal rows
 * open StealDetailActivity when tapped.
 */
package com.cydabex.space.ui.tree.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.tree.record.ListWateringRecordLog;
import com.cydabex.space.been.tree.record.TreeDataData;
import com.cydabex.space.common.TextViewMiddleBold;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.ui.tree.steal.StealDetailActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.util.ArrayList;

public class TreeRecordFrag extends Fragment {

    /**
     * Set in onAttach, and used as the Context for every view built in code and for inflating
     * rows.
     */
    protected Activity mActivity;
    private AppContext appContext;

    private String treeId;
    private String type;
    private OverScrollView overScrollView;
    private LinearLayout rootLinear;

    /**
     * A 1-based page index shared by both loaders. Example: after pages 1 and 2, loadMore raises
     * it to 3; if that fails it goes back to 2, and the next loadMore asks for 3 again.
     */
    private int curPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the Application to be an AppContext, which supplies the token, the
        // JSON parsing and activity launching.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // It is not attached to the container, because rootLinear is wrapped by OverScrollView,
        // and the wrapper is the view this method returns.
        rootLinear = (LinearLayout) inflater.inflate(R.layout.tree_record_frag, container, false);

        overScrollView = new OverScrollView(mActivity, rootLinear, false, true, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                // A pull to refresh always restarts from page 1 and replaces the rows already
                // shown.
                loadNet(0);
            }

            @Override
            public void loadMore() {
                loadNet(1);
            }

            @Override
            public void getPosition(int position) {

            }

            @Override
            public void scrollState(int state) {

            }
        });
        overScrollView.setBackColor(Color.WHITE);

        ButterKnife.bind(this, rootLinear);

        // Must come after overScrollView is built, because the request callbacks call closeRefresh
        // on it.
        initData();
        return overScrollView;
    }

    public void initData() {
        type = getArguments().getString("key0");
        treeId = getArguments().getString("key1");
        loadNet(0);
    }

    public void loadNet(final int flag) {
        // Written with the literal first, so a null type does not throw and falls through to the
        // steal loader.
        if ("0".equals(type)) {
            loadTreeWaterRecord(flag);
        } else {
            loadTreeStealWaterRecord(flag);
        }
    }

    public void loadTreeWaterRecord(final int flag) {
        if (flag == 0) {
            // Refresh resets to page 1, while load-more raises the page before the request is
            // sent.
            curPage = 1;
        } else {
            curPage++;
        }

        // The page size is 20, sent as a string; treeId is sent only with this request.
        URLManager.getInstance().loadTreeWaterRecord(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), treeId, 0, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // The refresh indicator is closed on both success and error, so it stops whatever
                // the outcome.
                overScrollView.closeRefresh();
                showWatering(data, flag);
            }

            @Override
            public void error(String msg) {
                if (flag != 0) {
                    // Only a load-more undoes its increment; a failed refresh leaves curPage at 1.
                    curPage--;
                }
                overScrollView.closeRefresh();
            }
        });
    }

    public void loadTreeStealWaterRecord(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }

        // Unlike the watering request, this one sends no tree id, only the pair tag, the token and
        // paging.
        URLManager.getInstance().loadTreeStealWaterRecord(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), curPage, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                overScrollView.closeRefresh();
                showStealWater(data, flag);
            }

            @Override
            public void error(String msg) {
                if (flag != 0) {
                    curPage--;
                }
                overScrollView.closeRefresh();
            }
        });
    }

    /**
     * 显示树浇水记录
     */
    public void showWatering(String response, int flag) {
        EncryptionMain main = appContext.fromJson(response, EncryptionMain.class);
        // A non-zero code returns before any view is changed, so the rows already shown stay as
        // they are.
        if (main.getCode() != 0) {
            return;
        }

        // The payload arrives DES-encrypted and must be decrypted before it can be parsed as JSON.
        String msg = DESUtil.decryptText(main.getData());
        ArrayList<TreeDataData> temp = null;
        try {
            temp = appContext.gson.fromJson(msg, new TypeToken<ArrayList<TreeDataData>>() {
            }.getType());
        } catch (Exception e) {
            // Bad JSON is ignored without any message, leaving the list unchanged.
            return;
        }
        if (temp == null) {
            return;
        }

        if (flag == 0) {
            // Clearing happens only after a parse succeeds, so a failed refresh never blanks the
            // list; a load-more page is appended below.
            rootLinear.removeAllViews();
        }

        for (int i = 0; i < temp.size(); i++) {
            TreeDataData item = temp.get(i);
            if (item != null) {
                // Date header: 38dp tall, vertically centred, 14-size grey text and 15dp left
                // padding, showing the entry's time.
                TextViewMiddleBold record = new TextViewMiddleBold(mActivity);
                record.setHeight(JUtils.dip2px(38));
                record.setGravity(Gravity.CENTER_VERTICAL);
                record.setTextSize(14);
                record.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                record.setPadding(JUtils.dip2px(15), 0, 0, 0);
                record.setText(item.getTime());
                rootLinear.addView(record);

                // An entry with no child list still gets its header, but no rows under it.
                if (item.getListWateringRecordLog() != null) {

                    for (ListWateringRecordLog child : item.getListWateringRecordLog()) {
                        View view = View.inflate(mActivity, R.layout.tree_record_item, null);
                        rootLinear.addView(view);

                        ImageView headImage = view.findViewById(R.id.headImage);
                        TextView nameText = view.findViewById(R.id.nameText);
                        TextView descText = view.findViewById(R.id.descText);
                        TextView timeText = view.findViewById(R.id.timeText);

                        // The logo URL is URL-decoded before Glide loads it as a circular image.
                        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(child.getLogo()), headImage);
                        nameText.setText(child.getNickname());
                        descText.setText(child.getContents());
                        timeText.setText(child.getStrCreatetime());
                    }
                }
            }
        }
    }

    /**
     * 显示偷水记录
     */
    public void showStealWater(String response, int flag) {
        // Mirrors showWatering, except that rows come from getListStealWaterRecord, use the
        // f-prefixed logo and nickname, and can be tapped.
        EncryptionMain main = appContext.fromJson(response, EncryptionMain.class);
        if (main.getCode() != 0) {
            return;
        }

        String msg = DESUtil.decryptText(main.getData());
        ArrayList<TreeDataData> temp = null;
        try {
            temp = appContext.gson.fromJson(msg, new TypeToken<ArrayList<TreeDataData>>() {
            }.getType());
        } catch (Exception e) {
            return;
        }
        if (temp == null) {
            return;
        }

        if (flag == 0) {
            rootLinear.removeAllViews();
        }

        for (int i = 0; i < temp.size(); i++) {
            TreeDataData item = temp.get(i);
            if (item != null) {
                TextViewMiddleBold record = new TextViewMiddleBold(mActivity);
                record.setHeight(JUtils.dip2px(38));
                record.setGravity(Gravity.CENTER_VERTICAL);
                record.setTextSize(14);
                record.setTextColor(mActivity.getResources().getColor(R.color.grey_CCCCCC));
                record.setPadding(JUtils.dip2px(15), 0, 0, 0);
                record.setText(item.getTime());
                rootLinear.addView(record);

                if (item.getListStealWaterRecord() != null) {

                    // The loop variable is captured by the click listener below, so each row opens
                    // its own record's details.
                    for (ListWateringRecordLog child : item.getListStealWaterRecord()) {
                        View view = View.inflate(mActivity, R.layout.tree_record_item, null);
                        rootLinear.addView(view);

                        ImageView headImage = view.findViewById(R.id.headImage);
                        TextView nameText = view.findViewById(R.id.nameText);
                        TextView descText = view.findViewById(R.id.descText);
                        TextView timeText = view.findViewById(R.id.timeText);

                        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(child.getFlogo()), headImage);
                        nameText.setText(child.getFnickname());
                        descText.setText(child.getContents());
                        timeText.setText(child.getStrCreatetime());

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The home id and user id are turned into strings by concatenating
                                // them with an empty string before they are passed to
                                // StealDetailActivity; the tap is then logged as an analytics
                                // event.
                                appContext.startActivity(StealDetailActivity.class, mActivity, "" + child.getFlovehomeid(), "" + child.getFuserid());
                                MobclickAgent.onEvent(mActivity, "tree", "记录-跳转-偷水详情");
                            }
                        });
                    }
                }
            }
        }
    }
}
