/*
 * Shows a form that creates a new anniversary record, or edits an existing one when the intent
 * extra "key0" holds an id. Taps on the toggle chips set date_type and restart_at. Taps on the
 * reminder rows flip four checkbox images, and changeSelectTime folds them into the
 * comma-separated remind_type string. The time field opens either a Gregorian date-time picker or
 * a three-column lunar picker, and a lunar choice is converted into a Gregorian string kept in
 * submitTime. The right title-bar button checks the name, then loadNetCreate or loadNetComEdit
 * sends these shared fields plus device info as JSON; in edit mode loadNetComDetail first decrypts
 * the stored record and writes its values back into the same fields and views.
 */
package com.cydabex.space.ui.commemoration;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.commemoration.ComDetailData;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.LunarCalendar;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the form state in plain fields that the click handler, the pickers and the detail loader
 * all write, and that both submit methods read.
 */
public class CommemorationCreateActivity extends BaseActivity {

    /**
     * 公历 1 农历 2
     */
    private int date_type = 1;
    /**
     * 累计天数-1 倒数天数-2
     */
    private int restart_at = 1;
    /**
     * Comes from the "key0" extra; an empty value means create mode, and anything else selects
     * edit mode both for the title and for the submit method.
     */
    private String id;
    /**
     * 提前提醒天数，逗号分隔，-1 表示不提醒
     */
    private String remind_type = "-1";
    /**
     * Year column of the lunar picker, filled in initData with 200 entries from "1900" to "2099".
     */
    private ArrayList<String> lunarYearList = new ArrayList<>();
    /**
     * Twelve lunar month names; an entry's index plus one is the month number that
     * lunarMonthToMonth returns for it.
     */
    private ArrayList<String> lunarMonthList = new ArrayList<>();
    /**
     * Thirty lunar day names; an entry's index plus one is the day number that lunarDayToDay
     * returns for it.
     */
    private ArrayList<String> lunarDayList = new ArrayList<>();
    /**
     * The time string actually sent as str_record_time, kept apart from timeText because a lunar
     * choice shows lunar names but must be sent as a Gregorian "y-m-d 00:00:00" string.
     */
    private String submitTime;

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Shows the chosen time and opens a picker when tapped; the submit check only requires it to
     * be non-empty.
     */
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.gregorianText)
    TextView gregorianText;
    @BindView(R.id.lunarText)
    TextView lunarText;
    @BindView(R.id.cumulativeDayText)
    TextView cumulativeDayText;
    @BindView(R.id.reciprocalDayText)
    TextView reciprocalDayText;
    /**
     * The remindImage and remindNoImage pair acts as a two-way radio: showing select_y on one
     * always goes with select_n on the other.
     */
    @BindView(R.id.remindImage)
    ImageView remindImage;
    @BindView(R.id.remindLinear)
    LinearLayout remindLinear;
    @BindView(R.id.remindNoImage)
    ImageView remindNoImage;
    @BindView(R.id.remindNoLinear)
    LinearLayout remindNoLinear;
    /**
     * Holds the four reminder-day rows and is shown only while reminders are on.
     */
    @BindView(R.id.remindSelectTimeLinear)
    LinearLayout remindSelectTimeLinear;
    /**
     * Each of the four checkbox images maps to a number of days in changeSelectTime: first 7,
     * second 3, three 1, four 0.
     */
    @BindView(R.id.firstTimeImage)
    ImageView firstTimeImage;
    @BindView(R.id.fourTimeImage)
    ImageView fourTimeImage;
    @BindView(R.id.threeTimeImage)
    ImageView threeTimeImage;
    @BindView(R.id.secondTimeImage)
    ImageView secondTimeImage;
    @BindView(R.id.fourTimeLinear)
    LinearLayout fourTimeLinear;
    @BindView(R.id.threeTimeLinear)
    LinearLayout threeTimeLinear;
    @BindView(R.id.secondTimeLinear)
    LinearLayout secondTimeLinear;
    @BindView(R.id.firstTimeLinear)
    LinearLayout firstTimeLinear;


    /**
     * Binding must come before initData, because initData writes to the bound title-bar and time
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commemoration_create);
        //状态栏使用深色文字
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Sets up the title bar, fills timeText and submitTime with the current time so a new record
     * already has a time, starts the detail load in edit mode, and builds the three lunar picker
     * columns.
     */
    public void initData() {

        barTitle.setText("添加纪念日");
        barRight.setVisibility(View.VISIBLE);
        barRightText.setTextColor(getResources().getColor(R.color.red_ff4567));
        barRightText.setText("完成");
        // Both the text shown and the value sent start out the same; they drift apart only after a
        // lunar pick.
        String currentTime = StringUtils.getCurrentTimeType(1);
        timeText.setText(currentTime);
        submitTime = currentTime;

        id = getIntent().getStringExtra("key0");
        // In edit mode the title changes and the stored record is requested; its callback later
        // overwrites the defaults set above.
        if (!StringUtils.isEmpty(id)) {
            barTitle.setText("修改纪念日");
            loadNetComDetail(id);
        }

        // 200 years starting at 1900, so index i holds the year 1900 + i; lunarSelect's default
        // index 120 therefore points at the entry 1900 + 120.
        for (int i = 0; i < 200; i++) {
            lunarYearList.add(i + 1900 + "");
        }
        // The order matters: lunarMonthToMonth and lunarDayToDay map these names back to numbers,
        // so index 0 means month or day 1.
        for (int i = 0; i < 12; i++) {
            switch (i) {
                case 0:
                    lunarMonthList.add("正月");
                    break;
                case 1:
                    lunarMonthList.add("二月");
                    break;
                case 2:
                    lunarMonthList.add("三月");
                    break;
                case 3:
                    lunarMonthList.add("四月");
                    break;
                case 4:
                    lunarMonthList.add("五月");
                    break;
                case 5:
                    lunarMonthList.add("六月");
                    break;
                case 6:
                    lunarMonthList.add("七月");
                    break;
                case 7:
                    lunarMonthList.add("八月");
                    break;
                case 8:
                    lunarMonthList.add("九月");
                    break;
                case 9:
                    lunarMonthList.add("十月");
                    break;
                case 10:
                    lunarMonthList.add("冬月");
                    break;
                case 11:
                    lunarMonthList.add("腊月");
                    break;
            }
        }
        // Every month gets 30 day entries; nothing here limits the days to a given month's length.
        for (int i = 0; i < 30; i++) {
            switch (i) {
                case 0:
                    lunarDayList.add("初一");
                    break;
                case 1:
                    lunarDayList.add("初二");
                    break;
                case 2:
                    lunarDayList.add("初三");
                    break;
                case 3:
                    lunarDayList.add("初四");
                    break;
                case 4:
                    lunarDayList.add("初五");
                    break;
                case 5:
                    lunarDayList.add("初六");
                    break;
                case 6:
                    lunarDayList.add("初七");
                    break;
                case 7:
                    lunarDayList.add("初八");
                    break;
                case 8:
                    lunarDayList.add("初九");
                    break;
                case 9:
                    lunarDayList.add("初十");
                    break;
                case 10:
                    lunarDayList.add("十一");
                    break;
                case 11:
                    lunarDayList.add("十二");
                    break;
                case 12:
                    lunarDayList.add("十三");
                    break;
                case 13:
                    lunarDayList.add("十四");
                    break;
                case 14:
                    lunarDayList.add("十五");
                    break;
                case 15:
                    lunarDayList.add("十六");
                    break;
                case 16:
                    lunarDayList.add("十七");
                    break;
                case 17:
                    lunarDayList.add("十八");
                    break;
                case 18:
                    lunarDayList.add("十九");
                    break;
                case 19:
                    lunarDayList.add("二十");
                    break;
                case 20:
                    lunarDayList.add("廿一");
                    break;
                case 21:
                    lunarDayList.add("廿二");
                    break;
                case 22:
                    lunarDayList.add("廿三");
                    break;
                case 23:
                    lunarDayList.add("廿四");
                    break;
                case 24:
                    lunarDayList.add("廿五");
                    break;
                case 25:
                    lunarDayList.add("廿六");
                    break;
                case 26:
                    lunarDayList.add("廿七");
                    break;
                case 27:
                    lunarDayList.add("廿八");
                    break;
                case 28:
                    lunarDayList.add("廿九");
                    break;
                case 29:
                    lunarDayList.add("三十");
                    break;
            }
        }
    }

    /**
     * A single handler for every clickable view, with the branch chosen by view id.
     */
    @OnClick({R.id.barBack, R.id.barRight, R.id.gregorianText,
            R.id.lunarText, R.id.cumulativeDayText, R.id.reciprocalDayText,
            R.id.remindLinear, R.id.remindNoLinear, R.id.timeText,
            R.id.firstTimeLinear, R.id.secondTimeLinear, R.id.threeTimeLinear,
            R.id.fourTimeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Hides the keyboard before validation so the HUD message is not covered.
                hideInput();
                //判断信息是否完整
                if (StringUtils.isEmpty(edit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请填写纪念日名字哦!");
                    return;
                }
                if (StringUtils.isEmpty(timeText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请选择纪念日的时间哦!");
                    return;
                }
                // The presence of id decides between the create request and the edit request.
                if (StringUtils.isEmpty(id)) {
                    loadNetCreate();
                } else {
                    loadNetComEdit();
                }
                break;
            // Switches only the date type and the chip styles; the time already in timeText is
            // left unchanged until the user picks again.
            case R.id.gregorianText:
                date_type = 1;
                gregorianText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                lunarText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                gregorianText.setTextColor(getResources().getColor(R.color.white));
                lunarText.setTextColor(getResources().getColor(R.color.grey_999999));
                break;
            case R.id.lunarText:
                date_type = 2;
                gregorianText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                lunarText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                gregorianText.setTextColor(getResources().getColor(R.color.grey_999999));
                lunarText.setTextColor(getResources().getColor(R.color.white));
                break;
            // restart_at is 1 here and 2 for the reciprocal chip; the value is sent unchanged to
            // the server.
            case R.id.cumulativeDayText:
                restart_at = 1;
                cumulativeDayText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                reciprocalDayText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                cumulativeDayText.setTextColor(getResources().getColor(R.color.white));
                reciprocalDayText.setTextColor(getResources().getColor(R.color.grey_999999));
                break;
            case R.id.reciprocalDayText:
                restart_at = 2;
                cumulativeDayText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                reciprocalDayText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                cumulativeDayText.setTextColor(getResources().getColor(R.color.grey_999999));
                reciprocalDayText.setTextColor(getResources().getColor(R.color.white));
                break;
            // Turning reminders on shows the day rows and must rebuild remind_type from whatever
            // boxes are already ticked.
            case R.id.remindLinear:
                remindImage.setImageResource(R.drawable.select_y);
                remindNoImage.setImageResource(R.drawable.select_n);
                remindSelectTimeLinear.setVisibility(View.VISIBLE);
                // 按当前勾选状态重新计算提醒天数
                changeSelectTime(firstTimeImage);
                changeSelectTime(firstTimeImage);
                // If no box is ticked, the rebuild leaves an empty string, so it falls back to
                // "-1" (no reminder).
                if (StringUtils.isEmpty(remind_type)) remind_type = "-1";
                break;
            // Turning reminders off hides the rows but leaves the boxes ticked as they were; only
            // remind_type is reset to "-1".
            case R.id.remindNoLinear:
                remindImage.setImageResource(R.drawable.select_n);
                remindNoImage.setImageResource(R.drawable.select_y);
                remindSelectTimeLinear.setVisibility(View.GONE);
                remind_type = null;
                remind_type = "-1";
                break;
            // The picker depends on the current date_type, so tapping a chip first changes which
            // picker appears.
            case R.id.timeText:
                hideInput();
                // 按公历或农历弹出日期选择器
                if (date_type == 1)
                    timeSelect();
                else {
                    lunarSelect();
                }
                break;
            // Each row toggles its own box and rebuilds remind_type at once.
            case R.id.firstTimeLinear:
                changeSelectTime(firstTimeImage);
                break;
            case R.id.secondTimeLinear:
                changeSelectTime(secondTimeImage);
                break;
            case R.id.threeTimeLinear:
                changeSelectTime(threeTimeImage);
                break;
            case R.id.fourTimeLinear:
                changeSelectTime(fourTimeImage);
                break;
        }
    }

    //提醒时间改变
    public void changeSelectTime(ImageView imageView) {
        // A box counts as ticked when its drawable shares the ConstantState of a freshly loaded
        // select_y; this compares resources without tracking a separate boolean.
        if (imageView.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.select_y).getConstantState()) {
            imageView.setImageResource(R.drawable.select_n);
        } else {
            imageView.setImageResource(R.drawable.select_y);
        }

        // Resetting to empty first means the result depends only on the current box images, never
        // on earlier values.
        remind_type = "";
        if (firstTimeImage.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.select_y).getConstantState()) {
            // The emptiness check decides whether a leading comma is needed.
            if (StringUtils.isEmpty(remind_type)) {
                remind_type += "7";
            } else {
                remind_type += ",7";
            }
        }
        if (secondTimeImage.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.select_y).getConstantState()) {
            if (StringUtils.isEmpty(remind_type)) {
                remind_type += "3";
            } else {
                remind_type += ",3";
            }
        }
        if (threeTimeImage.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.select_y).getConstantState()) {
            if (StringUtils.isEmpty(remind_type)) {
                remind_type += "1";
            } else {
                remind_type += ",1";
            }
        }
        if (fourTimeImage.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.select_y).getConstantState()) {
            if (StringUtils.isEmpty(remind_type)) {
                remind_type += "0";
            } else {
                remind_type += ",0";
            }
        }
    }

    /**
     * Shows a wheel picker with all six fields, year to second; a confirmed choice is formatted as
     * "yyyy-MM-dd HH:mm:ss" and written to both timeText and submitTime.
     */
    public void timeSelect() {  //公历日期选择
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Any exception while formatting is swallowed, leaving the previous time in place.
                try {
                    SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    timeText.setText(formatDay.format(date));

                    // Reading back from timeText keeps the shown and sent values identical for
                    // Gregorian picks.
                    submitTime = timeText.getText().toString();

                } catch (Exception e) {
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("")
                .isCyclic(true)
                .setTitleColor(Color.WHITE) //标题文字颜色
                .setSubmitColor(getResources().
                        getColor(R.color.red_ff4567)) //确定按钮文字颜色
                .setCancelColor(getResources().
                        getColor(R.color.red_ff4567))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Shows a three-column picker over the lunar year, month and day lists; a choice shows lunar
     * text but stores the converted Gregorian date in submitTime.
     */
    public void lunarSelect() { //农历日期选择
        OptionsPickerView optionsPV = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // The shown text joins the raw entries with dashes, for example "1900-正月-初一" for
                // indices 0, 0, 0.
                String tx = lunarYearList.get(options1) + "-" + lunarMonthList.get(option2) +
                        "-" + lunarDayList.get(options3);
                timeText.setText(tx);
                // The month and day names are mapped back to numbers before conversion, and
                // LunarCalendar.lunarToSolar returns an array read as year, month, day.
                int[] solar = LunarCalendar.lunarToSolar(Integer.parseInt(lunarYearList.get(options1)),
                        lunarMonthToMonth(lunarMonthList.get(option2)),
                        lunarDayToDay(lunarDayList.get(options3)), false);

                // The parts are joined without zero padding and with a fixed midnight time, for
                // example a result of {y, 3, 5} gives "y-3-5 00:00:00", unlike the padded
                // Gregorian format.
                submitTime = solar[0] + "-" + solar[1] + "-" + solar[2] + " 00:00:00";
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("体温")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.pink6))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.pink6))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, null, null)
                .build();
        // The three lists become independent wheels, so every year offers the same 12 months and
        // 30 days.
        optionsPV.setNPicker(lunarYearList, lunarMonthList, lunarDayList);
        // Starts the wheels on year index 120, the entry 1900 + 120, and on the first month and
        // day.
        optionsPV.setSelectOptions(120, 0, 0);
        optionsPV.show();
    }


    /**
     * Reverses the lunarMonthList names to 1–12; "正月" and any unknown text both fall through to
     * the default of 1.
     */
    public int lunarMonthToMonth(String month) {

        int date = 1;

        switch (month) {
            case "二月":
                date = 2;
                break;
            case "三月":
                date = 3;
                break;
            case "四月":
                date = 4;
                break;
            case "五月":
                date = 5;
                break;
            case "六月":
                date = 6;
                break;
            case "七月":
                date = 7;
                break;
            case "八月":
                date = 8;
                break;
            case "九月":
                date = 9;
                break;
            case "十月":
                date = 10;
                break;
            case "冬月":
                date = 11;
                break;
            case "腊月":
                date = 12;
                break;
        }

        return date;
    }

    /**
     * Reverses the lunarDayList names to 1–30; "初一" and any unknown text both fall through to the
     * default of 1.
     */
    public int lunarDayToDay(String day) {

        int date = 1;

        switch (day) {
            case "初二":
                date = 2;
                break;
            case "初三":
                date = 3;
                break;
            case "初四":
                date = 4;
                break;
            case "初五":
                date = 5;
                break;
            case "初六":
                date = 6;
                break;
            case "初七":
                date = 7;
                break;
            case "初八":
                date = 8;
                break;
            case "初九":
                date = 9;
                break;
            case "初十":
                date = 10;
                break;
            case "十一":
                date = 11;
                break;
            case "十二":
                date = 12;
                break;
            case "十三":
                date = 13;
                break;
            case "十四":
                date = 14;
                break;
            case "十五":
                date = 15;
                break;
            case "十六":
                date = 16;
                break;
            case "十七":
                date = 17;
                break;
            case "十八":
                date = 18;
                break;
            case "十九":
                date = 19;
                break;
            case "二十":
                date = 20;
                break;
            case "廿一":
                date = 21;
                break;
            case "廿二":
                date = 22;
                break;
            case "廿三":
                date = 23;
                break;
            case "廿四":
                date = 24;
                break;
            case "廿五":
                date = 25;
                break;
            case "廿六":
                date = 26;
                break;
            case "廿七":
                date = 27;
                break;
            case "廿八":
                date = 28;
                break;
            case "廿九":
                date = 29;
                break;
            case "三十":
                date = 30;
                break;
        }

        return date;
    }

    /**
     * Closes the soft keyboard for the whole window instead of a single field.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView can return null if the window has no decor yet, so the call is skipped in
        // that case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the create request from the shared form fields plus account and device values, sends
     * it as JSON, and handles the parsed status.
     */
    public void loadNetCreate() {

        // The progress HUD stays until one of the callbacks replaces it with a success, error or
        // info message.
        mSVProgressHUD.showWithStatus("提交中");

        Map<String, Object> map = new HashMap<>();
        // The request needs the couple tag and the user token, which this method reads from shared
        // preferences and the app context.
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("fuserid", appContext.getToken());
        map.put("date_type", date_type);
        map.put("restart_at", restart_at);
        map.put("remind_type", remind_type);
        // submitTime, not timeText, is sent, so a lunar pick goes out as its Gregorian conversion.
        map.put("str_record_time", submitTime);
        map.put("name", edit.getText().toString());
        //deviceinfo
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());

        ModelImpl.getInstance().loadNetComCreate(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String msg) {

                // Code 0 means success; any other code shows the server's message as an error and
                // keeps the screen open so the user can retry.
                StatusMain main = appContext.gson.fromJson(msg, StatusMain.class);
                switch (main.getCode()) {
                    case 0:
                        mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                        // Other screens listening on EventBus learn of the new record through this
                        // event.
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_COM_CREATE));
                        MobclickAgent.onEvent(getApplicationContext(), "com", "纪念日-创建-成功");

                        // Closing after 500 ms lets the success HUD be seen briefly before the
                        // activity finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(main.getMsg());
                        break;
                }
            }

            @Override
            public void error(String error) {
                // A transport error shows the message as info and leaves the form unchanged.
                mSVProgressHUD.showInfoWithStatus(error);
            }


        });
    }

    /**
     * Fetches one record, decrypts its data, and writes each value both into the state fields and
     * into the matching views, so a later submit sends what is shown.
     */
    public void loadNetComDetail(String id) { //加载纪念日详情
        ModelImpl.getInstance().loadNetComDetail(SharedPreUtil.getInstance().getLoverTag(), id, appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String msg) {
                EncryptionMain main = appContext.gson.fromJson(msg, EncryptionMain.class);
                // Any non-zero code returns silently, leaving the create-mode defaults in place.
                switch (main.getCode()) {
                    case 0:

                        break;
                    default:
                        return;
                }


                //解密

                String msg1 = DESUtil.decryptText(main.getData());
                ComDetailData main1 = appContext.gson.fromJson(msg1, ComDetailData.class);
                // Restores restart_at and styles the chips; any value other than 1 is shown as the
                // reciprocal choice.
                restart_at = main1.getRestartAt();
                if (main1.getRestartAt() == 1) {
                    cumulativeDayText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                    reciprocalDayText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                    cumulativeDayText.setTextColor(getResources().getColor(R.color.white));
                    reciprocalDayText.setTextColor(getResources().getColor(R.color.grey_999999));
                } else {
                    cumulativeDayText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                    reciprocalDayText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                    cumulativeDayText.setTextColor(getResources().getColor(R.color.grey_999999));
                    reciprocalDayText.setTextColor(getResources().getColor(R.color.white));
                }

                // Restores date_type the same way, with any value other than 1 shown as lunar,
                // which also decides which picker a later tap opens.
                date_type = main1.getDateType();

                if (main1.getDateType() == 1) {
                    gregorianText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                    lunarText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                    gregorianText.setTextColor(getResources().getColor(R.color.white));
                    lunarText.setTextColor(getResources().getColor(R.color.grey_999999));
                } else {
                    gregorianText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey));
                    lunarText.setBackground(getResources().getDrawable(R.drawable.bg_gradual_0_radius_100_red_to_red_s));
                    gregorianText.setTextColor(getResources().getColor(R.color.grey_999999));
                    lunarText.setTextColor(getResources().getColor(R.color.white));
                }

                // Drops a trailing two-character "已经" or "还有" from the stored name before showing
                // it, so it is not stored again on submit.
                if (main1.getName().endsWith("已经") || main1.getName().endsWith("还有")) {
                    main1.setName(main1.getName().substring(0, main1.getName().length() - 2));
                }

                edit.setText(main1.getName());
                // The stored time string fills both the display and the value to send.
                timeText.setText(main1.getStrRecordTime());
                submitTime = main1.getStrRecordTime();
                // A null list or the single value "-1" means no reminder; everything else turns
                // reminders on and ticks the listed days.
                if (main1.getList() == null || (main1.getList().size() == 1 && main1.getList().get(0).equals("-1"))) {
                    remindImage.setImageResource(R.drawable.select_n);
                    remindNoImage.setImageResource(R.drawable.select_y);
                    remindSelectTimeLinear.setVisibility(View.GONE);
                    remind_type = null;
                    remind_type = "-1";

                } else {

                    remindImage.setImageResource(R.drawable.select_y);
                    remindNoImage.setImageResource(R.drawable.select_n);
                    remindSelectTimeLinear.setVisibility(View.VISIBLE);

                    // Each value toggles its box instead of setting it, so a day listed twice ends
                    // up unticked; values other than 0, 1, 3 and 7 are ignored. Every toggle also
                    // rebuilds remind_type.
                    for (int i = 0; i < main1.getList().size(); i++) {
                        switch (StringUtils.getIntFromString(main1.getList().get(i).toString())) {
                            case 0:
                                changeSelectTime(fourTimeImage);
                                break;
                            case 1:
                                changeSelectTime(threeTimeImage);
                                break;
                            case 3:
                                changeSelectTime(secondTimeImage);
                                break;
                            case 7:
                                changeSelectTime(firstTimeImage);
                                break;
                        }
                    }
                }
            }

            // Load errors are ignored, so the form simply keeps its defaults.
            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Same request as loadNetCreate plus the record id, sent to the edit endpoint.
     */
    public void loadNetComEdit() { //修改纪念日数据

        mSVProgressHUD.showWithStatus("修改中");

        Map<String, Object> map = new HashMap<>();
        // The id tells the server which record to replace; it is the one read from "key0".
        map.put("id", id);
        map.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        map.put("fuserid", appContext.getToken());
        map.put("date_type", date_type);
        map.put("restart_at", restart_at);
        map.put("remind_type", remind_type);
        map.put("str_record_time", submitTime);
        map.put("name", edit.getText().toString());
        //deviceinfo
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());

        ModelImpl.getInstance().loadNetComEdit(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String msg) {
                StatusMain main = appContext.fromJson(msg, StatusMain.class);
                // If the response cannot be parsed, nothing else is done.
                if (main == null) return;
                switch (main.getCode()) {
                    case 0:
                        mSVProgressHUD.showSuccessWithStatus(main.getMsg());
                        // Two events are posted so that both the detail view and the list can
                        // reload the changed record.
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_COM_DETAIL_REFRESH));
                        EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_COM_LIST_REFRESH));
                        MobclickAgent.onEvent(getApplicationContext(), "com", "纪念日-修改-成功");
                        // Same 500 ms delay as create, so the success message is seen before the
                        // activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                        break;
                    default:
                        mSVProgressHUD.showErrorWithStatus(main.getMsg());
                        break;
                }
            }

            @Override
            public void error(String error) {
                mSVProgressHUD.showInfoWithStatus(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng tracks the page by name, so onPageStart here and onPageEnd in onPause must use the
        // same string.
        MobclickAgent.onPageStart("纪念日创建页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page span begun in onResume; onPause is paired with onResume for session time.
        MobclickAgent.onPageEnd("纪念日创建页面");
        MobclickAgent.onPause(this); //统计时长
    }
}
