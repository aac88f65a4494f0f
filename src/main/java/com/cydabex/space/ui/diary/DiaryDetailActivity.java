/*
 * Shows one diary entry passed in as JSON, with its author, text and a grid of one to nine
 * pictures, and below it a paged list of comments fetched from the network. Startup runs initView,
 * initData and initEvent in that order. Plain views are found first. Then the content header is
 * inflated and bound, the diary is drawn and the first comment page is requested. Comment pages,
 * new comments and diary deletes go through network callbacks whose replies are parsed with Gson,
 * and diary and comment payloads are DES-decrypted first. The fields curPage and isReply carry
 * state between the scroll callbacks, the reply buttons and the submit button, and an EventBus
 * subscription reloads the diary after it is edited.
 */
package com.cydabex.space.ui.diary;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.diary.diaryDetailEva.DiaryEvaData;
import com.cydabex.space.been.diary.diaryList.DiaryListData;
import com.cydabex.space.been.diary.diaryList.ListPic;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.common.imageload.GlideImageLoad;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiaryDetailActivity extends BaseActivity {

    private LinearLayout barBack;
    private TextView barTitle;
    private LinearLayout barRight;
    private OverScrollView overScrollView;
    /**
     * The BindView fields live in the inflated content header, not in the activity layout, so they
     * stay null until initData binds that header.
     */
    @BindView(R.id.imageHead)
    ImageView imageHead;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.sortText)
    TextView sortText;
    @BindView(R.id.lineText)
    TextView lineText;
    @BindView(R.id.moreLinear)
    LinearLayout moreLinear;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.imageLinear)
    LinearLayout imageLinear;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.evaTitleLinear)
    LinearLayout evaTitleLinear;
    @BindView(R.id.evaLinear)
    LinearLayout evaLinear;

    /**
     * Page number of the last comment page requested. It is reset to 1 on refresh, raised by one
     * on load-more, and lowered again if that load fails.
     */
    private int curPage = 1;

    private EditText editText;
    private TextView submitText;
    private LinearLayout editLinear;
    /**
     * Sent as the "cid" field of a new comment. A reply button sets it to 1, and the submit click
     * resets it to 0 once the request has been built.
     */
    private int isReply = 0;//0为日记 1为回复

    /**
     * String form of the diary id. Every network call here uses it, so it must be set before the
     * first comment request.
     */
    private String diaryId;
    /**
     * Replaced when loadDiaryDetail succeeds, so the edit popup always serializes the latest copy.
     */
    private DiaryListData diaryListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_detail);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The guard keeps a second register call from throwing if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initData uses the views found by initView, and initEvent attaches listeners to them, so
        // this order must hold.
        initView();
        initData();
        initEvent();
    }

    public void initView() {
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);
        editText = (EditText) findViewById(R.id.editText);
        submitText = (TextView) findViewById(R.id.submitText);
        editLinear = (LinearLayout) findViewById(R.id.editLinear);
    }

    public void initData() {
        // "key0" holds the diary serialized as JSON. It is parsed below into DiaryListData.
        String temp = getIntent().getStringExtra("key0");
        getIntent().getStringExtra("key1");

        barRight.setVisibility(View.GONE);
        barTitle.setText("日记详情");

        View head = View.inflate(this, R.layout.diary_detail_content, null);
        // Binds the @BindView fields to the header view, so showDetail and the later visibility
        // changes work only after this line.
        ButterKnife.bind(this, head);

        // Pull-to-refresh reloads comments from page 1 (flag 0). Load-more appends the next page
        // (flag 1).
        overScrollView.setParamData(this, head, false, false, true, true, new OverScrollCallback() {
            @Override
            public void refresh() {
                loadNetEvaList(0);
            }

            @Override
            public void loadMore() {
                loadNetEvaList(1);
            }

            @Override
            public void getPosition(int i) {

            }

            @Override
            public void scrollState(int i) {

            }
        });

        diaryListData = appContext.gson.fromJson(temp, DiaryListData.class);
        showDetail(diaryListData);

        // Set before loadNetEvaList below, because that call and the scroll callbacks read
        // diaryId.
        diaryId = diaryListData.getId() + "";

        // When the stored lover tag is "0", the comment header, comment list and input bar are
        // hidden, though the first comment page is still requested.
        if ("0".equals(SharedPreUtil.getInstance().getLoverTag())) {
            lineText.setVisibility(View.GONE);
            evaTitleLinear.setVisibility(View.GONE);
            evaLinear.setVisibility(View.GONE);
            editLinear.setVisibility(View.GONE);
        }

        loadNetEvaList(0);
    }

    public void initEvent() {
        barBack.setOnClickListener(click);
        submitText.setOnClickListener(click);
    }

    /**
     * Draws the header from a diary record. It runs at startup and again after an edit, using only
     * the header views bound in initData.
     */
    public void showDetail(DiaryListData diaryListData) {
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(diaryListData.getFlogo()), imageHead);
        nameText.setText(diaryListData.getFnickname());
        timeText.setText(diaryListData.getMark());

        contentText.setText(diaryListData.getContents());

        // Clearing first keeps a second call from stacking a new picture grid under the old one.
        imageLinear.removeAllViews();
        if (diaryListData.getListPic() == null || diaryListData.getListPic().size() == 0) {
        } else {
            imageLinear.setVisibility(View.VISIBLE);
            // Each picture count has its own layout. Layout n must contain ImageViews image0 to
            // image(n-1), which bindDataToImageAndClick looks up.
            switch (diaryListData.getListPic().size()) {
                case 1:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item1, null));
                    break;
                case 2:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item2, null));
                    break;
                case 3:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item3, null));
                    break;
                case 4:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item4, null));
                    break;
                case 5:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item5, null));
                    break;
                case 6:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item6, null));
                    break;
                case 7:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item7, null));
                    break;
                case 8:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item8, null));
                    break;
                case 9:
                    imageLinear.addView(View.inflate(this, R.layout.diary_detail_pic_item9, null));
                    break;
            }

            bindDataToImageAndClick(imageLinear, diaryListData, diaryListData.getListPic().size());
        }
    }

    /**
     * Sizes, loads and makes clickable each picture view in the grid that showDetail inflated. The
     * i-th picture goes into the view with id image(i).
     */
    public void bindDataToImageAndClick(LinearLayout imageLinear, DiaryListData diaryListData, int size) {
        int width = 0;
        int height = 0;
        // One picture is shown at a fixed 200x155 dp. Two to nine share a square cell: if the
        // screen is 1080 px wide and dip2px(159) is 477 px, each cell is (1080 - 477) / 3 = 201
        // px.
        if (size == 1) {
            width = JUtils.dip2px(200);
            height = JUtils.dip2px(155);
        } else if (size >= 2 && size <= 9) {
            width = (JUtils.getScreenWidth() - JUtils.dip2px(159)) / 3;
            height = width;
        }

        for (int i = 0; i < size; i++) {
            ImageView imageView = null;
            switch (i) {
                case 0:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image0);
                    break;
                case 1:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image1);
                    break;
                case 2:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image2);
                    break;
                case 3:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image3);
                    break;
                case 4:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image4);
                    break;
                case 5:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image5);
                    break;
                case 6:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image6);
                    break;
                case 7:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image7);
                    break;
                case 8:
                    imageView = (ImageView) imageLinear.findViewById(R.id.image8);
                    break;
            }

            // The layout params are changed in place before the load, so the view takes the size
            // that Glide is asked to override to.
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;

            GlideImageLoad.loadImageRadiusAndOverride(StringUtils.getURLDecoder(diaryListData.getListPic().get(i).getPic()), imageView, 5, width, height);

            // The index and the whole diary are stored on the view, so the shared picScaleClick
            // listener knows which picture was tapped and can build the full gallery.
            imageView.setTag(R.id.id_temp, i);
            imageView.setTag(R.id.id_temp1, diaryListData);
            imageView.setOnClickListener(picScaleClick);
        }
    }

    /**
     * Opens the photo viewer on the tapped picture. It posts EVENT_BUS_MAIN_CY_NO first, then
     * builds one ImageScaleData per picture of the diary, in list order.
     */
    public View.OnClickListener picScaleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MAIN_CY_NO));

            // The tag holds an Integer, so toString gives the start index as text, e.g. "2" for
            // the third picture.
            String pos = v.getTag(R.id.id_temp).toString();
            DiaryListData diaryListData = (DiaryListData) v.getTag(R.id.id_temp1);

            List<ListPic> listPic = diaryListData.getListPic();
            ArrayList<ImageScaleData> datas = new ArrayList<>();
            int temp = 0;
            for (ListPic listPic1 : listPic) {
                    ImageScaleData imageScaleData = new ImageScaleData();
                    imageScaleData.setId(listPic1.getId());

                    // The full-size URL is the part before the first "!": "a.jpg!small" gives
                    // "a.jpg". With no "!", indexOf returns -1 and substring throws, so the catch
                    // falls back to the whole string.
                    try {
                        imageScaleData.setImageUrl(listPic1.getPic().substring(0, listPic1.getPic().indexOf("!")));
                    } catch (Exception e) {
                        imageScaleData.setImageUrl(listPic1.getPic());
                    }

                    imageScaleData.setImageThumbnailUrl(listPic1.getPic());
                    // Counter text shown in the viewer, e.g. "3/5" for the third of five pictures.
                    imageScaleData.setDesc((temp + 1) + "/" + listPic.size());
                    imageScaleData.setPosition(temp);

                    datas.add(imageScaleData);
                    temp++;
            }

            // The gallery is passed as JSON, with the tapped view for the opening animation.
            appContext.startActivityToPhotoView(PictureScaleActivity.class, DiaryDetailActivity.this, appContext.gson.toJson(datas), pos, false, false, v);
        }
    };


    /**
     * Fetches the diary again by id, decrypts the payload, and redraws the header with showDetail.
     * It does not reload comments.
     */
    public void loadDiaryDetail() {
        URLManager.getInstance().loadDiaryDetail(diaryId, new ModelBackInter() {
            @Override
            public void success(String info) {
                EncryptionMain encryptionMain = appContext.fromJson(info, EncryptionMain.class);
                // A non-zero code ends the callback quietly: the old diary stays shown and no
                // message is given.
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                String temp = DESUtil.decryptText(encryptionMain.getData());
                diaryListData = appContext.gson.fromJson(temp, DiaryListData.class);

                showDetail(diaryListData);
            }

            @Override
            public void error(String errorMessage) {

            }
        });
    }

    //联网加载 日记评论列表
    public void loadNetEvaList(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }

        // Requests comment page curPage of this diary, 20 comments per page.
        ModelImpl.getInstance().loadNetDiaryEvaList(diaryId, curPage, "20", new ModelBackInter() {
            @Override
            public void success(String info) {
                overScrollView.closeRefresh();
                showEva(info, flag);
            }

            @Override
            public void error(String errorMessage) {
                // Undoes the load-more increment, e.g. a failed request for page 3 leaves curPage
                // at 2 so the next load-more asks for page 3 again.
                if (flag != 0) curPage--;
                overScrollView.closeRefresh();
            }
        });
    }

    //显示评论列表
    public void showEva(String info, final int flag) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(info, EncryptionMain.class);
        // A non-zero code returns before anything is cleared, so the rows already shown stay.
        if (encryptionMain.getCode() != 0) {
            return;
        }

        String temp = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<DiaryEvaData> list = appContext.gson.fromJson(temp, new TypeToken<ArrayList<DiaryEvaData>>() {
        }.getType());

        if (flag == 0) evaLinear.removeAllViews();

        for (DiaryEvaData diaryEvaData : list) {
            View diaryEvaView = View.inflate(this, R.layout.diary_detail_eva_item, null);
            evaLinear.addView(diaryEvaView);

            ImageView headImage = (ImageView) diaryEvaView.findViewById(R.id.headImage);
            TextView nameText = (TextView) diaryEvaView.findViewById(R.id.nameText);
            TextView contentText = (TextView) diaryEvaView.findViewById(R.id.contentText);
            TextView timeText = (TextView) diaryEvaView.findViewById(R.id.timeText);
            TextView replyText = (TextView) diaryEvaView.findViewById(R.id.replyText);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(diaryEvaData.getLogo()), headImage);
            contentText.setText(diaryEvaData.getContents());
            timeText.setText(diaryEvaData.getMark());

            String nickName = diaryEvaData.getNickname();
            // A nickname such as "Ann@Bob" becomes "Ann " + "@" + " Bob". The two names are grey,
            // over ranges 0-4 and 5-9, and only the "@" at index 4 is red.
            if (nickName.contains("@")) {
                String nickName0 = nickName.split("@")[0] + " ";
                String nickName1 = " " + nickName.split("@")[1];

                SpannableString styledText = new SpannableString(nickName0 + "@" + nickName1);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_999999)), 0, nickName0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ff4567)), nickName0.length(), nickName0.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_999999)), nickName0.length() + 1, nickName0.length() + 1 + nickName1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(styledText);
            } else {
                SpannableString styledText = new SpannableString(nickName);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_999999)), 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameText.setText(styledText);
            }

            // The reply button is shown only when the comment's fuserid differs from the token of
            // the current user.
            if (!appContext.getToken().equals(diaryEvaData.getFuserid() + "")) {
                replyText.setVisibility(View.VISIBLE);
            }

            // Every row's reply button sets the same flag and focuses the one shared editor, so no
            // record is kept of which comment was answered.
            replyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReply = 1;
                    showInput(editText);
                }
            });
        }
    }

    //联网添加日记评论
    public void loadNetEvaAdd(String lovediaryId, String contents, String fuserid) {
        Map<String, Object> param = new HashMap<>();
        param.put("lovediaryid", lovediaryId);
        param.put("contents", contents);
        param.put("fuserid", fuserid);
        // The lover tag from shared preferences goes in as lovehomeid, and isReply goes in as cid.
        param.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        param.put("cid", isReply);

        param.put("mid", DeviceManager.getInstance().getMID());
        param.put("sign", URLManager.getInstance().getSign());
        param.put("clientid", DeviceManager.getInstance().getCilentID());
        param.put("version", DeviceManager.getInstance().getAppVersionName());

        ModelImpl.getInstance().loadNetDiaryEvaAdd(appContext.gson.toJson(param), new ModelBackInter() {
            @Override
            public void success(String info) {
                StatusMain statusMain = appContext.gson.fromJson(info, StatusMain.class);
                JUtils.Toast(statusMain.getMsg());
                // The server message is shown as a toast either way. Only on success is the
                // comment list reloaded from page 1, so the new comment appears.
                if (statusMain.getCode() == 0) {
                    loadNetEvaList(0);
                }
            }

            @Override
            public void error(String errorMessage) {
                JUtils.Toast(errorMessage);
            }
        });
    }

    /**
     * Shared click handler for the back button and the submit button, told apart by view id.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.barBack:
                    finish();
                    break;
                case R.id.submitText:
                    // Empty input is ignored. The keyboard stays open and isReply keeps its value.
                    if (StringUtils.isEmpty(editText.getText().toString())) return;
                    // The current token is sent as fuserid. The param map is built before this
                    // call returns, so resetting isReply and clearing the text below do not change
                    // the request.
                    loadNetEvaAdd(diaryId, editText.getText().toString(), appContext.getToken());
                    hideInput();//隐藏键盘
                    isReply = 0;
                    editText.setText("");
                    break;
            }
        }
    };

    /**
     * 显示输入法
     *
     * @param editText
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);// 显示输入法
    }

    /**
     * 隐藏输入法
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, in which case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Tapping the "more" area opens or closes the edit/delete popup.
     */
    @OnClick({R.id.moreLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moreLinear:
                getPopWin(moreLinear);
                break;
        }
    }


    /**
     * Non-null only while the popup is open. getPopWin uses this to toggle.
     */
    private PopupWindow popWin;

    /**
     * Acts as a toggle. If a popup exists it is dismissed and the window alpha restored to 1.
     * Otherwise a focusable popup is shown under the view and the window is dimmed to 0.6 until it
     * closes.
     */
    protected void getPopWin(View view) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;

            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
            return;
        }
        View all = LayoutInflater.from(this).inflate(R.layout.pop_diary_delete_edit, null);
        popWin = new PopupWindow(all, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);

        popWin.setAnimationStyle(R.style.AnimationPop2);
        // Shifts the popup up by a third of the anchor height, e.g. a 90 px anchor gives a -30 px
        // offset.
        popWin.showAsDropDown(view, 0, -1 * view.getHeight() / 3);

        //添加pop窗口关闭事件
        all.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
                return false;
            }
        });
        // Restores full window alpha when the popup closes by other means, such as a touch outside
        // or the back key.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                }
            }
        });

        //编辑
        TextView deleteText = (TextView) all.findViewById(R.id.deleteText);
        // This R.id.editText is a button inside the popup, not the comment input field of the same
        // id.
        all.findViewById(R.id.editText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }

                // Opens the editor with the current diary as JSON. When it posts
                // EVENT_BUS_TOPIC_EDIT_SUCCESS, the subscriber below reloads this page.
                appContext.startActivity(DiaryCreateActivity.class, DiaryDetailActivity.this, appContext.gson.toJson(diaryListData));

                MobclickAgent.onEvent(getApplicationContext(), "diary", "日记列表-编辑");
            }
        });
        //删除
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }

                loadNetDiaryDelete();

                MobclickAgent.onEvent(getApplicationContext(), "diary", "日记列表-删除");
            }
        });
    }

    //联网删除日记
    public void loadNetDiaryDelete() {
        ModelImpl.getInstance().loadNetDiaryDelete(diaryId, new ModelBackInter() {
            @Override
            public void success(String info) {
                StatusMain statusMain = appContext.gson.fromJson(info, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());

                    EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_TOPIC_DELETE));

                    // Closing is delayed by 500 ms, so the success message is on screen briefly
                    // before the activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String errorMessage) {
                mSVProgressHUD.showErrorWithStatus(errorMessage);
            }
        });
    }

    /**
     * Delivered on the main thread, so loadDiaryDetail can start there. Event types other than
     * edit-success are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getType() == AppConfig.EVENT_BUS_TOPIC_EDIT_SUCCESS) {
            loadDiaryDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this finished activity or sends it events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page is reported as started on resume and ended on pause, so each visible stretch is
        // counted separately.
        MobclickAgent.onPageStart("日记详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日记详情页面");
        MobclickAgent.onPause(this);
    }
}
