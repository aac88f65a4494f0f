/*
 * Fetches one list of records from the server and renders it as timeline rows on this screen.
 * onCreate binds the views, then initData sets the title from an intent extra, installs
 * placeholder refresh header and footer, and starts the request with a stored tag and the app
 * token. On success, show parses the response envelope, decrypts and parses its data, loads the
 * head image, and builds one inflated group block per group, which showContent fills with item
 * rows. contentLinear and noDataLinear are toggled together so that only one of them is visible
 * after a load. onResume and onPause report page start and end to the analytics agent.
 */
package com.cydabex.space.ui.loveRecord;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydabex.space.R;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.loveRecord.ListLoveRecord;
import com.cydabex.space.been.loveRecord.ListLoveRecordGroup;
import com.cydabex.space.been.loveRecord.LoveRecordData;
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

import java.util.List;

/**
 * 恋爱记录
 */

public class LoveRecordActivity extends BaseActivity {

    LinearLayout barBack;
    TextView barTitle;
    SmartRefreshLayout smartRefreshLayout;
    LinearLayout scrollLinear;
    ImageView headImage;
    LinearLayout contentLinear;
    LinearLayout noDataLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_record);
        Window window=getWindow();
        //状态栏使用深色图标
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and it has to precede initData, which writes to barTitle.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 设置标题和刷新控件并加载数据
     */
    public void initData() {
        // The first title is used when the "key0" extra counts as empty for StringUtils.isEmpty;
        // any other value selects the second title.
        if(StringUtils.isEmpty(getIntent().getStringExtra("key0")))
            barTitle.setText("恋爱记录");
        else
            barTitle.setText("亲密度记录");
        //设置虚拟 Header
        smartRefreshLayout.setRefreshHeader(new FalsifyHeader(this));
        //设置虚拟 Footer
        smartRefreshLayout.setRefreshFooter(new FalsifyFooter(this));
        loadNetLoveRecord();
    }

    /**
     * 加载列表数据
     */
    public void loadNetLoveRecord(){
        // The stored tag and the app token are passed with the request, and the success callback
        // hands the raw response string straight to show.
        String tag=SharedPreUtil.getInstance().getLoverTag();
        ModelImpl.getInstance().loadNetLoveRecord(tag, appContext.getToken(),
                new ModelBackInter() {
                    @Override
                    public void success(String rspRet) {
                        show(rspRet);
                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
    }

    /**
     * 显示数据
     *
     * @param rspRet 服务器返回结果
     */
    public void show(String rspRet) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(rspRet, EncryptionMain.class);
        // Only code 0 is handled; any other code matches no case, so the current views are left as
        // they were.
        switch (encryptionMain.getCode()) {
            case 0: //请求成功返回
                // The envelope's data field is decrypted with DESUtil first, and only the
                // resulting text is parsed as LoveRecordData.
                String data = DESUtil.decryptText(encryptionMain.getData());
                LoveRecordData loveRecordData=appContext.gson.fromJson(data,LoveRecordData.class);
                // The logo is URL-decoded and loaded as a circle before the emptiness check, so
                // the head image is set even when the no-data panel is shown.
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(loveRecordData.getLogo()),headImage);
                List<ListLoveRecordGroup> listLoveRecordGroup=loveRecordData.getListLoveRecordGroup();
                if(listLoveRecordGroup==null||listLoveRecordGroup.isEmpty()){
                    showNoData();
                    break;
                }
                // Earlier rows are removed first, so a repeated load replaces the list instead of
                // appending a second copy.
                contentLinear.removeAllViews();
                noDataLinear.setVisibility(View.GONE);
                contentLinear.setVisibility(View.VISIBLE);
                for (int i = 0; i < listLoveRecordGroup.size(); i++) {
                    View view=View.inflate(this,R.layout.love_record_item_time,null);
                    contentLinear.addView(view);
                    TextView timeText=view.findViewById(R.id.timeText);
                    // This local contentLinear is the row container inside the inflated group
                    // view, and it shadows the field of the same name.
                    LinearLayout contentLinear=view.findViewById(R.id.contentLinear);
                    timeText.setText(listLoveRecordGroup.get(i).getMark());
                    showContent(contentLinear,listLoveRecordGroup.get(i).getListLoveRecord());
                }
                break;
        }
    }

    public void showContent(LinearLayout contentLinear,List<ListLoveRecord> list){
        for (int i = 0; i < list.size(); i++) {
            View view=View.inflate(this,R.layout.love_record_item_content,null);
            contentLinear.addView(view);
            TextView timeText=view.findViewById(R.id.timeText);
            TextView contentText=view.findViewById(R.id.contentText);
            TextView descText=view.findViewById(R.id.descText);
            TextView coverTopText=view.findViewById(R.id.coverTopText);
            TextView coverBottomText=view.findViewById(R.id.coverBottomText);
            timeText.setText(list.get(i).getHour());
            contentText.setText(list.get(i).getContents());
            descText.setText(list.get(i).getDesc());
            // With 3 items, item 0 gets a visible top cover and item 2 a visible bottom cover; a
            // single item gets both; other rows keep the alpha from the layout.
            if(i==0)
                coverTopText.setAlpha(1.0f);
            if(i==list.size()-1)
                coverBottomText.setAlpha(1.0f);
        }
    }

    /**
     * The mirror image of the success branch: rows are cleared and the no-data panel replaces the
     * list.
     */
    public void showNoData(){
        contentLinear.removeAllViews();
        noDataLinear.setVisibility(View.VISIBLE);
        contentLinear.setVisibility(View.GONE);
    }

    /**
     * 控件点击事件
     *
     * @param view 被点击的控件
     */
    public void onViewClicked(View view) {
        // barBack is the only id handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.barBack: //返回键
                finish();
                break;
        }
    }

    //统计页面访问频率
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here matches the one in onPause, which pairs the start and end
        // events for the same page.
        MobclickAgent.onPageStart("恋爱记录页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("恋爱记录页面");
        MobclickAgent.onPause(this);
    }
}
