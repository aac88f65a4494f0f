/*
 * Renders a period-tracking home screen: a month calendar marked with recorded and forecast
 * cycles, fertile windows and ovulation days, plus editable records for the selected day (flow,
 * pain, mood, temperature, weight and intercourse markers). initCalendarData turns cycle rows from
 * DbUtil into mensDataList and a map of marked calendar days, and calCurStatus reads that list to
 * show today's cycle status. Selecting a day stores it in selectCalendar. After a short delay the
 * view loads that day's records and the cycles around it, which sets timeType for the period
 * switch. Record edits go through addDataToDb and deleteDataToDb and cycle edits through
 * changeMensStatus, and each write rebuilds the calendar marks; cycle changes also post a refresh
 * event, and the view handles cycle update and delete events from EventBus while registered.
 */
package com.cydabex.space.ui.mens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.AppContext;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.mens.MensData;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.dortevo.zyswitch.OnSelectListener;
import com.dortevo.zyswitch.ZySwitch;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeNewView extends LinearLayout implements CalendarView.OnCalendarSelectListener {
    /**
     * Picker columns for body temperature, filled once in initData: whole degrees 35 to 42 and
     * two-digit fractions ".00" to ".99". A picked pair is concatenated, so indexes 1 and 50 give
     * "36.50".
     */
    private ArrayList<String> tempIntList = new ArrayList<>();
    private ArrayList<String> tempDecimalList = new ArrayList<>();
    /**
     * Picker columns for weight, filled in initData: whole kilograms 20 to 150 and one-digit
     * fractions ".0" to ".9". Indexes 40 and 5 give "60.5".
     */
    private ArrayList<String> weightIntList = new ArrayList<>();
    private ArrayList<String> weightDecimalList = new ArrayList<>();
    /**
     * Header showing the visible year and month; also the anchor view for both popup windows.
     */
    private TextView timeSelectText;
    private ImageView timeSelectImage;
    /**
     * Widgets of the scrolling content layout; initData, initEvent and the record methods use
     * them, so they are read only after initView has inflated and bound that layout.
     */
    LinearLayout todayTipLinear;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    TextView tempText;
    TextView weightText;
    TextView mensStartTimeText;
    TextView fromMensDayText;
    TextView mensTipText;
    private LinearLayout dataDetailLinear;
    private LinearLayout barBack;
    private PopupWindow popWin;
    private PopupWindow popWinAddMore;
    LinearLayout loveLinear;
    RelativeLayout loveRootLinear;
    LinearLayout mensFlowLinear;
    LinearLayout mensFlowRootLinear;
    LinearLayout mensPainLinear;
    LinearLayout mensPainRootLinear;
    LinearLayout addMoreRecordLinear;
    LinearLayout smileLinear;
    LinearLayout smileRootLinear;
    RelativeLayout tempRootRel;
    LinearLayout addTempLinear;
    RelativeLayout weightRootRel;
    LinearLayout addWeightLinear;
    /**
     * Intercourse markers on the main view. Which of the four are VISIBLE is the current
     * selection, encoded as codes 0 to 3 by onViewClicked and changeLove.
     */
    ImageView loveCondomImage;
    ImageView loveMedicineImage;
    ImageView loveOutImage;
    ImageView addLoveImage;
    ImageView loveNoImage;
    /**
     * A toggle of mensSwitch acts according to timeType for the selected day; pregedSwitch, when
     * turned on, opens a store page.
     */
    ZySwitch mensSwitch;
    ZySwitch pregedSwitch;
    TextView mensSwitchText;

    /**
     * Whether the selected day has a stored flow or pain record; set by selectDateEventFromDb and
     * read by mensopen to decide whether to clear the icons.
     */
    private boolean isSelectMensFlow = false;
    private boolean isSelectMensPain = false;
    /**
     * Cycles in the order initCalendarData builds them: the stored records followed by 20 forecast
     * cycles. calCurStatus compares each entry with the next.
     */
    private ArrayList<MensData> mensDataList = new ArrayList<>();
    /**
     * Day last passed to onCalendarSelect; every database read or write for day records is keyed
     * on it, so those methods need a day to have been selected first.
     */
    private Calendar selectCalendar;
    /**
     * Shows the message when a period change is attempted on a future date.
     */
    private SVProgressHUD mSVProgressHUD;
    private OverScrollView overScrollView;
    private ImageView dividerShadowImage;

    /**
     * Both constructors run the full setup, so creating the view in code and inflating it from XML
     * give the same result.
     */
    public HomeNewView(Context context) {
        super(context);
        setupView();
    }

    public HomeNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    /**
     * Builds the view in a fixed order: app context first (click handlers start screens through
     * it), then the outer layout and EventBus registration, then initView, initData and initEvent.
     * Data loading and listeners need the views that initView looks up and binds.
     */
    public void setupView() {
        mSVProgressHUD = new SVProgressHUD(getContext());
        appContext = (AppContext) getContext().getApplicationContext();

        View view = View.inflate(getContext(), R.layout.tab_view_home_new, null);
        // -1 is MATCH_PARENT, so the inflated layout fills this view in both directions.
        LinearLayout.LayoutParams layoutParams =new LayoutParams(-1, -1);
        addView(view, layoutParams);
        // Guarded because onAttachedToWindow also registers, and EventBus refuses to register the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
        initEvent();
    }

    public void initView() {
        barBack = (LinearLayout) findViewById(R.id.barBack);
        timeSelectText = (TextView) findViewById(R.id.timeSelectText);
        timeSelectImage = (ImageView) findViewById(R.id.timeSelectImage);
        dataDetailLinear = (LinearLayout) findViewById(R.id.dataDetailLinear);
        dividerShadowImage = (ImageView) findViewById(R.id.dividerShadowImage);

        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);
        // The content layout is inflated on its own and handed to OverScrollView; ButterKnife
        // binds this object's annotated fields and the onViewClicked handler against that content
        // view, not the outer layout.
        View contentView = View.inflate(getContext(), R.layout.tab_view_home_new_content, null);
        ButterKnife.bind(this, contentView);
        // Only getPosition does any work; the refresh, load-more and scroll-state callbacks are
        // empty.
        overScrollView.setParamData(getContext(),
                contentView,
                false,
                false,
                false,
                false,new OverScrollCallback() {
                    @Override
                    public void refresh() {

                    }

                    @Override
                    public void loadMore() {

                    }

                    @Override
                    public void scrollState(int scrollState) {

                    }

                    @Override
                    public void getPosition(int position) {
                        // Maps the scroll offset to the shadow's opacity: offset 100 gives alpha
                        // 50, about 0.2 opacity; 600 gives 300, clamped to 255 for full opacity;
                        // zero or negative offsets hide the shadow.
                        int alpha = position/2;// 设置透明度
                        if(position>0){
                            if(alpha>255){
                                alpha = 255;
                            }
                        }else{
                            alpha = 0;
                        }
                        dividerShadowImage.setAlpha(alpha/255f);
                    }
                });
    }

    /**
     * Wires the header and switch listeners. The flow and pain icons get their listeners later in
     * mensopen, and content-area clicks arrive through onViewClicked.
     */
    public void initEvent() {
        barBack.setOnClickListener(click);
        timeSelectText.setOnClickListener(click);
        timeSelectImage.setOnClickListener(click);
        dataDetailLinear.setOnClickListener(click);

        mensSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void switchHint(String hint) {
                JUtils.Toast(hint);
            }

            @Override
            public void getSwitchStatus(boolean status, View view) {
                // The switch's new status is ignored: the action comes from timeType, the case
                // computed for the selected day by selectDateCheckMensFromDb.
                changeMensStatus(timeType);
            }
        });

        pregedSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void switchHint(String hint) {

            }

            @Override
            public void getSwitchStatus(boolean status, View view) {
                // Only turning the switch on does anything. It opens a store listing through a
                // market URI, and if no installed app handles that URI, startActivity throws and a
                // toast is shown instead.
                if (status){
                    Uri uri = Uri.parse("market://details?id="+"com.ld.life");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    // NEW_TASK lets the intent start from this view's context even when that
                    // context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                       getContext().startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getContext(),"无法找到App store",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Each mood icon is tagged with its child index, 0 to 4, so one listener shape can pass
        // the tapped level to changeSmile, which also saves it.
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView image = (ImageView) smileLinear.getChildAt(i);
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    changeSmile(index, true);
                }
            });
        }
    }

    /**
     * Shared handler for the header views. barBack finishes the hosting screen, so the view's
     * context must be an Activity.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.barBack:
                    ((Activity) getContext()).finish();
                    break;
                case R.id.timeSelectText:
                case R.id.timeSelectImage:
                    timeSelect();
                    break;
                case R.id.dataDetailLinear:
                    appContext.startActivity(DataActivity.class, getContext());
                    break;
            }
        }
    };

    /**
     * Order matters: initCalendarData fills mensDataList before calCurStatus reads it at the end
     * of this method.
     */
    public void initData() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setWeekStarWithSun();
        // The header here uses the unpadded month, so month 3 shows as "3月", while timeSelect
        // writes it as "03月".
        timeSelectText.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        initCalendarData();

        for (int i = 35; i <= 42; i++) {
            tempIntList.add("" + i);
        }
        for (int i = 0; i < 100; i++) {
            String str = null;
            // Pads single digits so the fraction always has two places: i = 5 gives ".05", i = 42
            // gives ".42".
            if (i < 10) {
                str = "0" + i;
            }else{
                str = i + "";
            }
            tempDecimalList.add("." + str);
        }
        for (int i = 20; i <= 150; i++) {
            weightIntList.add("" + i);
        }
        for (int i = 0; i <= 9; i++) {
            weightDecimalList.add("." + i);
        }

        // 初始化大姨妈周期
        calCurStatus();
    }

    /**
     * Shows the flow and pain rows for a period day. A row whose day has no stored value is reset
     * to no level, since index -1 lights nothing. Each icon is tagged with its index so a tap
     * passes it to changeMensAndPain. The listeners are set again on every call and replace the
     * previous ones.
     */
    public void mensopen() {
        mensFlowRootLinear.setVisibility(VISIBLE);
        mensPainRootLinear.setVisibility(VISIBLE);

        if (!isSelectMensFlow) {
            changeMensAndPain(0, -1, mensFlowLinear, false);
        }
        if (!isSelectMensPain) {
            changeMensAndPain(1, -1, mensPainLinear, false);
        }

        for (int i = 0; i < mensFlowLinear.getChildCount(); i++) {
            ImageView image = (ImageView) mensFlowLinear.getChildAt(i);
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    changeMensAndPain(0, index, mensFlowLinear, true);
                }
            });
        }

        for (int i = 0; i < mensPainLinear.getChildCount(); i++) {
            ImageView image = (ImageView) mensPainLinear.getChildAt(i);
            image.setTag(i);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    changeMensAndPain(1, index, mensPainLinear, true);
                }
            });
        }
    }

    /**
     * Hides the rows only; the icon states stay until the next mensopen or day load.
     */
    public void mensClose() {
        mensFlowRootLinear.setVisibility(GONE);
        mensPainRootLinear.setVisibility(GONE);
    }

    /**
     * Draws a level row and, for taps, saves or clears the value. Type 0 is flow, stored as event
     * type 1; type 1 is pain, stored as event type 2. index is the 0-based level, and -1 clears
     * the row. Loads pass isClick false, so only taps show a toast or write to the database.
     */
    public void changeMensAndPain(int type, int index, LinearLayout linear, boolean isClick) {
        int resId_y = 0;
        int resId_n = 0;
        ImageView image = null;
        boolean isSame = false;
        switch (type) {
            case 0:
                resId_y = R.drawable.mens_flow_y;
                resId_n = R.drawable.mens_flow_n;
                int count = 0;
                for (int j = 0; j < linear.getChildCount(); j++) {
                    image = (ImageView) linear.getChildAt(j);
                    // Counts lit icons by comparing each icon's drawable constant state with that
                    // of the lit resource. This works because drawables loaded from one resource
                    // share a constant state.
                    if (image.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_flow_y).getConstantState()) {
                        count++;
                    }
                }
                // For example, with 3 lit and index 2, the tap is on the current level and toggles
                // it off. Only a tap toggles: loading a day draws its level even when it is shown.
                if (isClick && count == index + 1) {
                    isSame = true;
                }

                // The toast names the newly chosen level; a tap that clears the level shows none.
                if (!isSame && isClick) {
                    switch (index) {
                        case 0:
                            JUtils.Toast("月经量很少");
                            break;
                        case 1:
                            JUtils.Toast("月经量偏少");
                            break;
                        case 2:
                            JUtils.Toast("月经量正常");
                            break;
                        case 3:
                            JUtils.Toast("月经量偏多");
                            break;
                        case 4:
                            JUtils.Toast("月经量很多");
                            break;
                    }
                }

                break;
            case 1:
                resId_y = R.drawable.mens_pain_y;
                resId_n = R.drawable.mens_pain_n;
                int count2 = 0;
                for (int j = 0; j < linear.getChildCount(); j++) {
                    image = (ImageView) linear.getChildAt(j);
                    if (image.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_pain_y).getConstantState()) {
                        count2++;
                    }
                }
                if (isClick && count2 == index + 1) {
                    isSame = true;
                }

                if (!isSame && isClick) {
                    switch (index) {
                        case 0:
                            JUtils.Toast("基本不痛");
                            break;
                        case 1:
                            JUtils.Toast("轻微痛");
                            break;
                        case 2:
                            JUtils.Toast("很痛");
                            break;
                        case 3:
                            JUtils.Toast("非常痛");
                            break;
                        case 4:
                            JUtils.Toast("痛死了");
                            break;
                    }
                }

                break;
        }

        // Lights icons 0 through index: with index 2 in a row of five, icons 0 to 2 are lit and 3
        // and 4 are not. A toggle-off (isSame) or an index of -1 leaves every icon unlit.
        for (int i = 0; i < linear.getChildCount(); i++) {
            image = (ImageView) linear.getChildAt(i);
            if (i <= index && !isSame) {
                image.setImageResource(resId_y);
            } else {
                image.setImageResource(resId_n);
            }
        }

        // The stored content is the index as a string, so level 2 is saved as "2";
        // selectDateEventFromDb parses it back into the same index.
        if (isClick) {
            if (type == 0) {
                if (isSame) {
                    deleteDataToDb(1);
                } else {
                    addDataToDb(1, "" + index, "");
                }
            } else if (type == 1) {
                if (isSame) {
                    deleteDataToDb(2);
                } else {
                    addDataToDb(2, "" + index, "");
                }
            }
        }
    }

    /**
     * Selects one mood icon by index and unselects the rest. Each position has its own lit and
     * unlit drawables, so the switch maps each position to its pair. Index -1 leaves all of them
     * unselected.
     */
    public void changeSmile(int index, boolean isClick) {
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView image = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                case 0:
                    if (i == index) {
                        image.setImageResource(R.drawable.smile_very_happy_y);
                        if (isClick) {
                            JUtils.Toast("超开心的～");
                        }
                    } else {
                        image.setImageResource(R.drawable.smile_very_happy_n);
                    }
                    break;
                case 1:
                    if (i == index) {
                        image.setImageResource(R.drawable.smile_happy_y);
                        if (isClick) {
                            JUtils.Toast("挺开心的");
                        }
                    } else {
                        image.setImageResource(R.drawable.smile_happy_n);
                    }
                    break;
                case 2:
                    if (i == index) {
                        image.setImageResource(R.drawable.smile_noraml_y);
                        if (isClick) {
                            JUtils.Toast("心情一般");
                        }
                    } else {
                        image.setImageResource(R.drawable.smile_noraml_n);
                    }
                    break;
                case 3:
                    if (i == index) {
                        image.setImageResource(R.drawable.smile_unhappy_y);
                        if (isClick) {
                            JUtils.Toast("不开心");
                        }
                    } else {
                        image.setImageResource(R.drawable.smile_unhappy_n);
                    }
                    break;
                case 4:
                    if (i == index) {
                        image.setImageResource(R.drawable.smile_cry_y);
                        if (isClick) {
                            JUtils.Toast("好伤心");
                        }
                    } else {
                        image.setImageResource(R.drawable.smile_cry_n);
                    }
                    break;
            }
        }

        // -1 comes from openSmileNoData, which only resets the icons; any real index is saved as
        // event type 5 with the index as content.
        if (index >= 0)
            addDataToDb(5, index + "", "");
    }

    /**
     * Rebuilds mensDataList and the calendar marks from the database. Stored cycles are walked in
     * reversed query order, then 20 forecast cycles are chained after the last one. Every day of
     * each cycle gets one marked Calendar for period, ovulation day, fertile window or other, with
     * a zone tag and a position inside that zone. A later cycle overwrites an earlier mark on the
     * same date because the map is keyed by the day's string form.
     */
    protected void initCalendarData() {
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectLast();
        Collections.reverse(list);
        ArrayList<Map<String, Object>> listTemp = DbUtil.getInstance().mensAvgDay();
        // Both lists are needed: forecasts read avgCircle/avgDay from listTemp, and they chain
        // from a real record's end. Before the return the list and calendar marks are emptied,
        // so an empty table leaves no old cycles behind.
        if (list.size() == 0 || listTemp.size() == 0) {
            mensDataList.clear();
            mCalendarView.setSchemeDate(new HashMap<String, Calendar>());
            return;
        }

        mensDataList.clear();

        // All stored day records; addCalendarTag scans them to flag days that have any record.
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect();

        // Reused for every day of every cycle; its time is reset at the start of each inner step.
        java.util.Calendar calTemp = java.util.Calendar.getInstance();

        String startTimeStr = "";
        String endTimeStr = "";
        int avgCircle = 0;
        int avgMensDay = 0;
        Date startTime = null;
        java.util.Calendar calTemp1 = null;
        Date calTemp2 = null;

        Map<String, Calendar> map = new HashMap<>();
        // Indexes past the stored rows produce the 20 forecasts; endTimeStr carries the previous
        // cycle's end from one pass to the next so that the forecasts chain.
        for (int i = 0; i < list.size() + 20; i++) {

            boolean isForecast = false;
            // Forecast case. If the last stored cycle ends on day E and the average cycle is 28,
            // the first forecast runs from E+1 to E+28 and the next from E+29 to E+56.
            // java.util.Calendar is lenient by default, so a DATE past the month's length rolls
            // into the next month.
            if (i + 1 > list.size()) {

                calTemp1 = java.util.Calendar.getInstance();
                calTemp1.setTime(StringUtils.toDate2(endTimeStr));
                calTemp1.set(java.util.Calendar.DATE, calTemp1.get(java.util.Calendar.DATE) + 1);

                // These casts need the averages to be held in the map as Integer values.
                avgCircle = (int) listTemp.get(0).get("avgCircle");
                avgMensDay = (int) listTemp.get(0).get("avgDay");

                startTime = calTemp1.getTime();

                calTemp1.set(java.util.Calendar.DATE, calTemp1.get(java.util.Calendar.DATE) + avgCircle - 1);
                endTimeStr = StringUtils.getYyyyMmDdFromDate(calTemp1.getTime());

                isForecast = true;
            } else {
                // Stored case: start, end, cycle length and period length come straight from the
                // row.
                startTimeStr = (String) list.get(i).get("mensTime");
                endTimeStr = (String) list.get(i).get("mensEndTime");

                avgCircle = (int) list.get(i).get("mensCircle");
                avgMensDay = (int) list.get(i).get("mensDays");

                startTime = StringUtils.toDate2(startTimeStr);
            }

            // 存储数据到数据类
            MensData mensData = new MensData();
            // Forecast entries carry the averages as their lengths and the forecast flag, which is
            // also passed onto each of their calendar marks.
            mensData.setStartTime(startTime.getTime());
            mensData.setEndTime(StringUtils.getDateFromStr(endTimeStr).getTime());
            mensData.setCircleDays(avgCircle);
            mensData.setMensDays(avgMensDay);
            mensData.setForecast(isForecast);
            mensDataList.add(mensData);


            // Period span: from the start day for avgMensDay days, with an exclusive end. A start
            // on day d with 5 period days gives an end of d+5, so days d to d+4 are marked.
            calTemp1 = java.util.Calendar.getInstance();
            calTemp1.setTime(startTime);
            int mensStartYear = calTemp1.get(java.util.Calendar.YEAR);
            int mensStartMon = calTemp1.get(java.util.Calendar.MONTH) + 1;
            int mensStartDay = calTemp1.get(java.util.Calendar.DATE);
            calTemp1.set(java.util.Calendar.DATE, calTemp1.get(java.util.Calendar.DATE) + avgMensDay);
            int mensEndYear = calTemp1.get(java.util.Calendar.YEAR);
            int mensEndMon = calTemp1.get(java.util.Calendar.MONTH) + 1;
            int mensEndDay = calTemp1.get(java.util.Calendar.DATE);

            // Ovulation is placed at start + circle - 14, and the fertile window runs from five
            // days before it to four days after, ten days in all. With a 28-day cycle starting on
            // S, ovulation is S+14 and the window is S+9 to S+18.
            calTemp2 = getOvuDay(startTime, 0, avgCircle);

            java.util.Calendar calTemp3 = java.util.Calendar.getInstance();
            calTemp3.setTime(calTemp2);
            int ovuYear = calTemp3.get(java.util.Calendar.YEAR);
            int ovuMon = calTemp3.get(java.util.Calendar.MONTH) + 1;
            int ovuDay = calTemp3.get(java.util.Calendar.DATE);

            calTemp3.set(java.util.Calendar.DATE, calTemp3.get(java.util.Calendar.DATE) - 5);
            int ovuReadyYear = calTemp3.get(java.util.Calendar.YEAR);
            int ovuReadyMon = calTemp3.get(java.util.Calendar.MONTH) + 1;
            int ovuReadyDay = calTemp3.get(java.util.Calendar.DATE);
            // +9 from the date already moved back 5 lands four days after ovulation.
            calTemp3.set(java.util.Calendar.DATE, calTemp3.get(java.util.Calendar.DATE) + 9);
            int ovuEndYear = calTemp3.get(java.util.Calendar.YEAR);
            int ovuEndMon = calTemp3.get(java.util.Calendar.MONTH) + 1;
            int ovuEndDay = calTemp3.get(java.util.Calendar.DATE);

            // These counters give each day its position within its zone. For a 28-day cycle with 5
            // period days: j 0 to 4 are period days 1 to 5 (nowCount), and j 5 to 8 are pre-window
            // days 1 to 4 (preCount). j 9 to 13 are window days 1 to 5, and ovulation is day 6
            // (ovuCount). j 15 to 27 then count on from 1 to 13 (laterCount), including the rest
            // of the window.
            boolean isOvu = false;
            int nowCount = 0;
            int preCount = 0;
            int ovuCount = 0;
            int laterCount = 0;
            // Walks each day of the cycle; the continue statements make the first matching zone
            // win, in the order period, fertile window, other.
            for (int j = 0; j < avgCircle; j++) {
                calTemp.setTime(startTime);
                calTemp.set(java.util.Calendar.DATE, calTemp.get(java.util.Calendar.DATE) + j);

                int yearTemp = calTemp.get(java.util.Calendar.YEAR);
                int monTemp = calTemp.get(java.util.Calendar.MONTH) + 1;
                int dayTemp = calTemp.get(java.util.Calendar.DATE);
                // 计算例假时间
                if (mensStartMon == mensEndMon) {
                    // Period inside one month: the day must be in that month and fall from the
                    // start day up to, but not including, the end day.
                    if (yearTemp == mensStartYear && monTemp == mensStartMon && dayTemp >= mensStartDay
                            && yearTemp == mensEndYear && monTemp == mensEndMon && dayTemp < mensEndDay) {
                        // zoneTag 1 marks the first period day and 2 the day just before the
                        // exclusive end, which is the last period day; the other period days get
                        // 0.
                        int zoneTag = 0;
                        if (dayTemp == mensStartDay) {
                            zoneTag = 1;
                        } else if (Math.abs(dayTemp - mensEndDay) == 1) {
                            zoneTag = 2;
                        }

                        // The period zone's position is the day number counted from the start, so
                        // the third period day gets 3.
                        nowCount = j + 1;
                        addCalendarTag(yearTemp, monTemp, dayTemp, 0, map, eventList, nowCount, 0, zoneTag, isForecast);

                        continue;
                    }
                } else {
                    // Period crossing into the next month: a day matches either the tail of the
                    // start month or the head of the end month.
                    if (yearTemp == mensStartYear && monTemp == mensStartMon && dayTemp >= mensStartDay
                            || yearTemp == mensEndYear && monTemp == mensEndMon && dayTemp < mensEndDay) {
                        int zoneTag = 0;
                        if (dayTemp == mensStartDay) {
                            zoneTag = 1;
                        } else if (Math.abs(dayTemp - mensEndDay) == 1) {
                            zoneTag = 2;
                        }

                        nowCount = j + 1;
                        addCalendarTag(yearTemp, monTemp, dayTemp, 0, map, eventList, nowCount, 0, zoneTag, isForecast);

                        continue;
                    }
                }

                // 计算排卵时间
                if (ovuReadyMon != ovuEndMon) {
                    // Window crossing a month boundary: a day matches either the tail of the month
                    // where the window starts or the head of the month where it ends.
                    if (yearTemp == ovuReadyYear && monTemp == ovuReadyMon && dayTemp >= ovuReadyDay) {
                        // The ovulation day itself is type 1 with zone tag 2 and sets isOvu; later
                        // window days then switch to tag 3 and count with laterCount.
                        if (yearTemp == ovuYear && monTemp == ovuMon && dayTemp == ovuDay) {
                            isOvu = true;
                            ovuCount = j + 1 - preCount - nowCount;

                            addCalendarTag(yearTemp, monTemp, dayTemp, 1, map, eventList, ovuCount, 2, 0, isForecast);
                            continue;
                        } else {
                            if (isOvu) {
                                laterCount = j + 1 - ovuCount - preCount - nowCount;
                            } else {
                                ovuCount = j + 1 - preCount - nowCount;
                            }

                            addCalendarTag(yearTemp, monTemp, dayTemp, 2, map, eventList, isOvu ? laterCount : ovuCount, isOvu ? 3 : 2, 0, isForecast);
                            continue;
                        }
                    } else if (yearTemp == ovuEndYear && monTemp == ovuEndMon && dayTemp <= ovuEndDay) {
                        if (yearTemp == ovuYear && monTemp == ovuMon && dayTemp == ovuDay) {
                            isOvu = true;
                            ovuCount = j + 1 - preCount - nowCount;

                            addCalendarTag(yearTemp, monTemp, dayTemp, 1, map, eventList, ovuCount, 2, 0, isForecast);
                            continue;
                        } else {
                            if (isOvu) {
                                laterCount = j + 1 - ovuCount - preCount - nowCount;
                            } else {
                                ovuCount = j + 1 - preCount - nowCount;
                            }

                            addCalendarTag(yearTemp, monTemp, dayTemp, 2, map, eventList, isOvu ? laterCount : ovuCount, isOvu ? 3 : 2, 0, isForecast);
                            continue;
                        }
                    }
                } else {
                    // Window inside one month: both ends must match within that month.
                    if (yearTemp == ovuReadyYear && monTemp == ovuReadyMon && dayTemp >= ovuReadyDay
                            && yearTemp == ovuEndYear && monTemp == ovuEndMon && dayTemp <= ovuEndDay) {
                        if (yearTemp == ovuYear && monTemp == ovuMon && dayTemp == ovuDay) {
                            isOvu = true;
                            ovuCount = j + 1 - preCount - nowCount;

                            addCalendarTag(yearTemp, monTemp, dayTemp, 1, map, eventList, ovuCount, 2, 0, isForecast);
                            continue;
                        } else {
                            if (isOvu) {
                                laterCount = j + 1 - ovuCount - preCount - nowCount;
                            } else {
                                ovuCount = j + 1 - preCount - nowCount;
                            }
                            addCalendarTag(yearTemp, monTemp, dayTemp, 2, map, eventList, isOvu ? laterCount : ovuCount, isOvu ? 3 : 2, 0, isForecast);
                            continue;
                        }
                    }
                }
                // Days outside both the period and the window: before ovulation they are tag 1 and
                // counted by preCount; after it they are tag 3 and continue laterCount.
                if (isOvu) {
                    laterCount = j + 1 - ovuCount - preCount - nowCount;
                } else {
                    preCount = j + 1 - nowCount;
                }
                addCalendarTag(yearTemp, monTemp, dayTemp, 3, map, eventList, isOvu ? laterCount : preCount, isOvu ? 3 : 1, 0, isForecast);
            }
        }

        // Replaces all marks at once, so days missing from the new map lose their previous marks.
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Turns a zone type into a marked day: type 0 is period, 1 ovulation, 2 fertile window and 3
     * other. Each type picks its own scheme colour, only period days get a fill colour, and only
     * ovulation gets bottom text. The flag passed on is 1 when eventList has a record on this
     * date, and 0 otherwise.
     */
    public void addCalendarTag(int yearTemp, int monTemp, int dayTemp, int type,
                               Map<String, Calendar> map,
                               ArrayList<Map<String, Object>> eventList,
                               int count, int tag, int zoneTag, boolean isForecast) {
        int schemeColor = 0;
        int bgColorMens = 0;
        String des = "";
        switch (type) {
            case 0:
                bgColorMens = 0xFFFB6D9D;
                schemeColor = Color.WHITE;
                des = "";
                break;
            case 1:
                bgColorMens = 0;
                schemeColor = 0xFFF55DFF;
                des = "排卵日";
                break;
            case 2:
                bgColorMens = 0;
                schemeColor = 0xFFFFD173;
                des = "";
                break;
            case 3:
                bgColorMens = 0;
                schemeColor = 0xFF71DC70;
                des = "";
                break;
        }

        boolean isEvent = false;
        // Linear scan of every stored record for each marked day, so the cost of a rebuild grows
        // with the number of days times the number of records.
        for (Map<String, Object> x : eventList) {
            int year = StringUtils.getIntFromString(x.get("year").toString());
            int month = StringUtils.getIntFromString(x.get("month").toString());
            int day = StringUtils.getIntFromString(x.get("day").toString());
            if (year == yearTemp && month == monTemp && day == dayTemp) {
                isEvent = true;
                break;
            }
        }

        if (isEvent) {
            // The two branches differ only in the event flag. isOvuDay is 1 for type 1 alone, and
            // the forecast fill colour is the same constant for every day.
            Calendar calendar = getSchemeCalendar(yearTemp, monTemp, dayTemp, schemeColor, des, 1, tag, count, bgColorMens, zoneTag, type == 1 ? 1 : 0, isForecast, 0xFFFFD8E5);
            map.put(calendar.toString(), calendar);
        } else {
            Calendar calendar = getSchemeCalendar(yearTemp, monTemp, dayTemp, schemeColor, des, 0, tag, count, bgColorMens, zoneTag, type == 1 ? 1 : 0, isForecast, 0xFFFFD8E5);
            map.put(calendar.toString(), calendar);
        }
    }

    /**
     * Returns startDay moved forward by count whole cycles: count 2 with a 28-day cycle gives
     * start + 56 days.
     */
    public Date getMenstruationDay(Date startDay, int count, int circle) {
        java.util.Calendar calTemp = java.util.Calendar.getInstance();
        calTemp.setTime(startDay);
        calTemp.set(java.util.Calendar.DATE, calTemp.get(java.util.Calendar.DATE) + count * circle);

        return calTemp.getTime();
    }

    /**
     * Returns the ovulation day of the count-th cycle after startDay, at start + count*circle +
     * circle - 14. For count 0, a 28-day cycle gives start + 14 and a 30-day cycle gives start +
     * 16.
     */
    public Date getOvuDay(Date startDay, int count, int circle) {
        java.util.Calendar calTemp = java.util.Calendar.getInstance();
        calTemp.setTime(startDay);
        calTemp.set(java.util.Calendar.DATE, calTemp.get(java.util.Calendar.DATE) + count * circle);
        calTemp.set(java.util.Calendar.DATE, calTemp.get(java.util.Calendar.DATE) + circle - 14);

        return calTemp.getTime();
    }

    /**
     * Copies the arguments onto a calendar-library day. tag goes to the zone position tag, count
     * to the zone tag, and zoneTag to the start/end tag; onCalendarSelect reads the first two back
     * with getZonePositionTag and getZoneTag.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String bottomText, int mensEvent, int tag, int count, int bgColorMens, int zoneTag, int isOvuDay, boolean isForecast, int forecastBgColor) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setFlag(mensEvent);
        calendar.setZonePositionTag(tag);
        calendar.setZoneTag(count);
        calendar.setBottomText(bottomText);
        calendar.setBgColorMens(bgColorMens);
        calendar.setMensStarEndTag(zoneTag);
        calendar.setIsOvuDay(isOvuDay);
        calendar.setForecast(isForecast);
        calendar.setForecastBgColor(forecastBgColor);
        return calendar;
    }


    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Handles every day selection. The back-to-today shortcut shows only away from today, and
     * selectCalendar is set at once so that later writes target this day.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if(calendar.isCurrentDay()){
            todayTipLinear.setVisibility(View.INVISIBLE);
        }else{
            todayTipLinear.setVisibility(View.VISIBLE);
        }
        selectCalendar = calendar;

        // The header follows the selected day's month, so picking a day in an adjacent month
        // updates it.
        timeSelectText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

        loadNetTip(calendar.getZonePositionTag(), calendar.getZoneTag());

        Handler handlerTemp = new Handler();
        // The loads run 300 ms later on the calling thread's handler. selectDateEventFromDb runs
        // first because it sets isSelectMensFlow and isSelectMensPain, which mensopen reads when
        // selectDateCheckMensFromDb calls it.
        handlerTemp.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectDateEventFromDb();
                selectDateCheckMensFromDb(calendar);
            }
        }, 300);


    }

    /**
     * Click handler that ButterKnife binds to views in the content layout.
     */
    @OnClick({R.id.addTempLinear, R.id.addWeightLinear, R.id.tempText, R.id.weightText, R.id.todayTipLinear,
            R.id.addMoreRecordLinear, R.id.loveRootLinear, R.id.descLinear, R.id.mensSetLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addTempLinear:
            case R.id.tempText:
                tempSelect();
                break;
            case R.id.addWeightLinear:
            case R.id.weightText:
                weightSelect();
                break;
            case R.id.loveRootLinear:
                // Encodes the visible markers as comma-terminated codes, for example "0,2," when
                // loveNoImage and loveMedicineImage are visible; popLoveSelect highlights the same
                // codes.
                String loveTag = "";
                if (loveNoImage.getVisibility() == View.VISIBLE)
                    loveTag += "0,";
                if (loveCondomImage.getVisibility() == View.VISIBLE)
                    loveTag += "1,";
                if (loveMedicineImage.getVisibility() == View.VISIBLE)
                    loveTag += "2,";
                if (loveOutImage.getVisibility() == View.VISIBLE)
                    loveTag += "3,";
                popLoveSelect(loveTag);
                break;
            case R.id.todayTipLinear:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.addMoreRecordLinear:
                popLoveSelectAddMore();
                break;
            case R.id.mensSetLinear:
                appContext.startActivity(MensSetActivity.class, getContext());
                break;
            case R.id.descLinear:
                appContext.startActivity(DescActivity.class, getContext());
                break;
        }
    }

    /**
     * Set in setupView; used to open the data, settings and description screens.
     */
    private AppContext appContext;
    /**
     * Year-and-month picker, since setType enables only the first two columns. A choice scrolls
     * the calendar to that date and writes the header with a zero-padded month, such as "03月".
     */
    public void timeSelect() {
        TimePickerView pvTime = new TimePickerBuilder(this.getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                int year = StringUtils.getIntFromString(StringUtils.getYearFromDate(date));
                int month = StringUtils.getIntFromString(StringUtils.getMonthFromDate(date));
                int day = StringUtils.getIntFromString(StringUtils.getDayFromDate(date));

                mCalendarView.scrollToCalendar(year, month, day);

                try {
                    Date dateTemp = null;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
                    dateTemp = date;
                    timeSelectText.setText(simpleDateFormat.format(dateTemp));
                } catch (Exception e) {

                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("时间")//标题文字
                .isCyclic(true)//循环滚动
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.pink6))//确定按钮文字颜色
                .setCancelColor(0xFFFFFFFF)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    /**
     * Body temperature picker. Confirm shows the value and saves it as event type 4 with content
     * such as "36.50". Cancel deletes the day's type 4 record, which also brings back the add
     * prompt. The picker always opens at its first option, not at the saved value.
     */
    public void tempSelect() {
        //条件选择器初始化:体温
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = tempIntList.get(options1) + "" + tempDecimalList.get(option2);
                tempText.setText(str + "℃");
                addTempLinear.setVisibility(GONE);
                tempText.setVisibility(VISIBLE);
                addDataToDb(4, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(4);
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("体温")//标题文字
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.pink6))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.pink6))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, "℃", null)//单位
                .build();

        pvOptions.setNPicker(tempIntList, tempDecimalList, null);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    /**
     * Same flow for weight, saved as event type 3 with content such as "60.5"; cancel deletes the
     * day's type 3 record.
     */
    public void weightSelect() {
        //条件选择器初始化:体重
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = weightIntList.get(options1) + "" + weightDecimalList.get(option2);
                weightText.setText(str + "kg");
                addWeightLinear.setVisibility(GONE);
                weightText.setVisibility(VISIBLE);
                addDataToDb(3, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(3);
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("体重")//标题文字
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.pink6))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.pink6))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, "kg", null)//单位
                .build();

        pvOptions.setNPicker(weightIntList, weightDecimalList, null);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }


    /**
     * Toggles the intercourse popup. A call while the popup is open only closes it and returns;
     * the tile handlers below use this path with a null argument, so str is never split in that
     * case. str is the code list built in onViewClicked, and each code 0 to 3 highlights its tile.
     */
    public void popLoveSelect(String str) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_love_select, null);
        popWin = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);
        // Any touch on the popup's background closes it; returning false lets the touch carry on.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        // Clears the field however the popup closes, so the next call opens a fresh one.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        // These locals shadow the fields with the same names; the tile handlers use
        // HomeNewView.this to reach the markers on the main view.
        ImageView loveNoImage = (ImageView) view.findViewById(R.id.loveNoImage);
        ImageView loveNoSelectImage = (ImageView) view.findViewById(R.id.loveNoSelectImage);
        ImageView loveCondomImage = (ImageView) view.findViewById(R.id.loveCondomImage);
        ImageView loveCondomSelectImage = (ImageView) view.findViewById(R.id.loveCondomSelectImage);
        ImageView loveMedicineImage = (ImageView) view.findViewById(R.id.loveMedicineImage);
        ImageView loveMedicineSelectImage = (ImageView) view.findViewById(R.id.loveMedicineSelectImage);
        ImageView loveOutImage = (ImageView) view.findViewById(R.id.loveOutImage);
        ImageView loveOutSelectImage = (ImageView) view.findViewById(R.id.loveOutSelectImage);

        String[] strArray = str.split(",");
        for (String temp : strArray) {
            // The trailing comma leaves an empty last piece, which is skipped; every other piece
            // must be a number for Integer.parseInt.
            if (StringUtils.isEmpty(temp))
                continue;
            int type = Integer.parseInt(temp);
            switch (type) {
                case 0:
                    loveNoImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    loveNoSelectImage.setVisibility(VISIBLE);
                    break;
                case 1:
                    loveCondomImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    loveCondomSelectImage.setVisibility(VISIBLE);
                    break;
                case 2:
                    loveMedicineImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    loveMedicineSelectImage.setVisibility(VISIBLE);
                    break;
                case 3:
                    loveOutImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    loveOutSelectImage.setVisibility(VISIBLE);
                    break;
            }
        }

        // Each tile closes the popup, flips the matching marker on the main view, then calls
        // changeLove to save the whole set.
        loveNoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                if (HomeNewView.this.loveNoImage.getVisibility() == View.VISIBLE) {
                    HomeNewView.this.loveNoImage.setVisibility(View.GONE);
                } else {
                    HomeNewView.this.loveNoImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });

        loveCondomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                if (HomeNewView.this.loveCondomImage.getVisibility() == View.VISIBLE) {
                    HomeNewView.this.loveCondomImage.setVisibility(View.GONE);
                } else {
                    HomeNewView.this.loveCondomImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });

        loveMedicineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                if (HomeNewView.this.loveMedicineImage.getVisibility() == View.VISIBLE) {
                    HomeNewView.this.loveMedicineImage.setVisibility(View.GONE);
                } else {
                    HomeNewView.this.loveMedicineImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });

        loveOutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                if (HomeNewView.this.loveOutImage.getVisibility() == View.VISIBLE) {
                    HomeNewView.this.loveOutImage.setVisibility(View.GONE);
                } else {
                    HomeNewView.this.loveOutImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
    }

    /**
     * Saves the visible markers as event type 0, for example "1,3,". With none visible the content
     * is an empty string, so the record is kept with empty content rather than deleted. showLove
     * redraws from the database 100 ms later, so the view shows what was stored.
     */
    public void changeLove() {
        String loveTag = "";
        if (loveNoImage.getVisibility() == View.VISIBLE)
            loveTag += "0,";
        if (loveCondomImage.getVisibility() == View.VISIBLE)
            loveTag += "1,";
        if (loveMedicineImage.getVisibility() == View.VISIBLE)
            loveTag += "2,";
        if (loveOutImage.getVisibility() == View.VISIBLE)
            loveTag += "3,";
        addDataToDb(0, loveTag, "");

        Handler handlerTemp = new Handler();
        handlerTemp.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLove();
            }
        }, 100);
    }

    /**
     * Hides all markers, then shows those listed in the selected day's first type 0 record; with
     * no record they all stay hidden. The add icon stays visible either way.
     */
    public void showLove() {
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), 0);

        loveNoImage.setVisibility(View.GONE);
        loveCondomImage.setVisibility(View.GONE);
        loveMedicineImage.setVisibility(View.GONE);
        loveOutImage.setVisibility(View.GONE);
        addLoveImage.setVisibility(View.VISIBLE);

        if (eventList.size() == 0)
            return;

        // Only the first record's content counts; its codes are read one by one.
        String content = eventList.get(0).get("content").toString();
        String[] strArray = content.split(",");
        for (String temp : strArray) {
            if (StringUtils.isEmpty(temp))
                continue;
            int type = Integer.parseInt(temp);
            switch (type) {
                case 0:
                    loveNoImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loveCondomImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loveMedicineImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loveOutImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Same toggle pattern for choosing which optional sections appear. Tapping a hidden section
     * opens it empty and rechecks the add-more entry; tapping one already shown only closes the
     * popup.
     */
    public void popLoveSelectAddMore() {
        if (popWinAddMore != null) {
            popWinAddMore.dismiss();
            popWinAddMore = null;
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_tag_add_more, null);
        popWinAddMore = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWinAddMore.setAnimationStyle(R.style.AnimationPop2);
        popWinAddMore.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popWinAddMore != null && popWinAddMore.isShowing()) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;
                }
                return false;
            }
        });
        popWinAddMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinAddMore != null) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;
                }
            }
        });

        ImageView tempImage = (ImageView) view.findViewById(R.id.tempImage);
        ImageView tempSelectImage = (ImageView) view.findViewById(R.id.tempSelectImage);
        ImageView weightImage = (ImageView) view.findViewById(R.id.weightImage);
        ImageView weightSelectImage = (ImageView) view.findViewById(R.id.weightSelectImage);
        ImageView smileImage = (ImageView) view.findViewById(R.id.smileImage);
        ImageView smileSelectImage = (ImageView) view.findViewById(R.id.smileSelectImage);
        // Highlights each section already visible, so the popup mirrors the screen.
        if (tempRootRel.getVisibility() == VISIBLE) {
            tempImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            tempSelectImage.setVisibility(View.VISIBLE);
        }
        if (weightRootRel.getVisibility() == VISIBLE) {
            weightImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            weightSelectImage.setVisibility(View.VISIBLE);
        }
        if (smileRootLinear.getVisibility() == VISIBLE) {
            smileImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            smileSelectImage.setVisibility(View.VISIBLE);
        }

        tempImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelectAddMore();

                // Nothing is saved here; the section stays empty until a value is picked.
                if (tempRootRel.getVisibility() == GONE) {
                    openTempNoData();
                    checkAddMoreTag();
                }
            }
        });

        weightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelectAddMore();

                if (weightRootRel.getVisibility() == GONE) {
                    openWeightNoData();
                    checkAddMoreTag();
                }
            }
        });

        smileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelectAddMore();

                if (smileRootLinear.getVisibility() == GONE) {
                    openSmileNoData();
                    checkAddMoreTag();
                }
            }
        });
    }

    /**
     * The add-more entry disappears once temperature, weight and mood are all shown, and comes
     * back when any of them closes.
     */
    public void checkAddMoreTag() {
        if (tempRootRel.getVisibility() == VISIBLE && weightRootRel.getVisibility() == VISIBLE && smileRootLinear.getVisibility() == VISIBLE) {
            addMoreRecordLinear.setVisibility(GONE);
        } else {
            addMoreRecordLinear.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新数据到数据库
     */
    public void addDataToDb(int type, String content, String content2) {
        // Upserts one record for selectCalendar's day, keyed on date and type: a count of 0
        // inserts, anything else updates. The types used are 0 intercourse, 1 flow, 2 pain, 3
        // weight, 4 temperature and 5 mood. The calendar is rebuilt afterwards so the day's record
        // flag is current.
        int count = DbUtil.getInstance().eventSelect(selectCalendar.getYear(),
                selectCalendar.getMonth(),
                selectCalendar.getDay(),
                type).size();
        if (count == 0) {
            DbUtil.getInstance().eventInsert(selectCalendar.getYear(),
                    selectCalendar.getMonth(),
                    selectCalendar.getDay(),
                    type,
                    content, content2);
        } else {
            DbUtil.getInstance().eventUpdate(selectCalendar.getYear(),
                    selectCalendar.getMonth(),
                    selectCalendar.getDay(),
                    type,
                    content, content2);
        }

        initCalendarData();
    }

    /**
     * Deletes the day's record of the given type and rebuilds the marks. For weight and
     * temperature it also swaps the value text back to the add prompt; for other types the caller
     * updates the view.
     */
    public void deleteDataToDb(int type) {
        DbUtil.getInstance().eventDelete(selectCalendar.getYear(),
                selectCalendar.getMonth(),
                selectCalendar.getDay(),
                type);

        initCalendarData();

        switch (type) {
            case 3:
                addWeightLinear.setVisibility(VISIBLE);
                weightText.setVisibility(GONE);
                break;
            case 4:
                addTempLinear.setVisibility(VISIBLE);
                tempText.setVisibility(GONE);
                break;
        }
    }

    /**
     * The stored cycles just before and just after the selected day, set by
     * selectDateCheckMensFromDb and used by changeMensStatus. A missing side is held as zero times
     * and an empty string. curTime is the selected day in milliseconds.
     */
    private long preStartTime = 0;
    private long preEndTime = 0;
    private int preMensDay = 0;
    private long nextStartTime = 0;
    private long nextEndTime = 0;
    private int nextMensDay = 0;
    private long curTime = 0;
    private String preStartTimeStr;
    private String nextStartTimeStr;


    // 预测当前经期阶段
    public void calCurStatus() {
        // Sets today's status texts from mensDataList. It finds the consecutive pair of cycles
        // whose starts enclose today. In the first mensDays days it shows the period day number,
        // otherwise the days left to the next start, and in both cases the next start's month and
        // day. If no pair encloses today, the texts keep their previous values. Today comes from a
        // date string parsed back, so it compares at day precision.
        long time = StringUtils.getDateFromStr(StringUtils.getCurrentTimeType(1)).getTime();

        for (int i = 0; i < mensDataList.size(); i++) {
            MensData mensData = mensDataList.get(i);
            MensData mensDataTemp = null;

            // The last entry has no successor, so the scan stops there.
            if (i + 2 > mensDataList.size()) {
                mensDataTemp = null;
            } else {
                mensDataTemp = mensDataList.get(i + 1);
            }

            if (mensDataTemp == null)
                break;

            if (time >= mensData.getStartTime()
               && time < mensDataTemp.getStartTime()
                    ) {
                // Example: start S with 5 period days. Today S+2 shows day 3 (2 elapsed days plus
                // 1); today S+10 with the next start at S+28 shows 18 days left.
                if (time <= mensData.getStartTime() + StringUtils.getSecondFromDay(mensData.getMensDays() - 1)
                        && time >= mensData.getStartTime()) {
                    int mensCount = (int) StringUtils.getDayFromSecond(Math.abs(time - mensData.getStartTime())) + 1;
                    fromMensDayText.setText("大姨妈第" + mensCount + "天");
                } else {
                    int mensCount = (int) StringUtils.getDayFromSecond(Math.abs(time - mensDataTemp.getStartTime()));
                    fromMensDayText.setText("距离大姨妈还有" + mensCount + "天");
                }

                Date date = StringUtils.getDateFromSecond(mensDataTemp.getStartTime());
                String str = "预计下次经期开始日" + StringUtils.getMonthFromDate(date) + "月" + StringUtils.getDayFromDate(date);
                mensStartTimeText.setText(str);
            }
        }
    }


    public void loadNetTip(int dateType, int tipType) {
    }

    /**
     * Loads the stored cycles before and after the selected day and classifies the day into
     * timeType, which decides the switch's text, state and lock. With no cycle on either side it
     * returns early, so timeType, the switch and the flow rows keep the values from the previous
     * selection.
     */
    public void selectDateCheckMensFromDb(Calendar calendar) {
        String dateStr = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                calendar.getYear(), calendar.getMonth(), calendar.getDay()
        );
        ArrayList<Map<String, Object>> preList = DbUtil.getInstance().mensSelectPre(dateStr);
        ArrayList<Map<String, Object>> nextList = DbUtil.getInstance().mensSelectNext(dateStr);
        if (preList.size() == 0 && nextList.size() == 0)
            return;

        curTime = StringUtils.getDateFromStr(dateStr).getTime();

        if (preList.size() == 0) {
            preStartTimeStr = "";
            preStartTime = 0;
            preEndTime = 0;
            preMensDay = 0;
        } else {
            preStartTimeStr = preList.get(0).get("mensTime").toString();
            preStartTime = StringUtils.getDateFromStr(preList.get(0).get("mensTime").toString()).getTime();
            preEndTime = StringUtils.getDateFromStr(preList.get(0).get("mensEndTime").toString()).getTime();
            preMensDay = StringUtils.getIntFromString(preList.get(0).get("mensDays").toString());
        }

        if (nextList.size() == 0) {
            nextStartTimeStr = "";
            nextStartTime = 0;
            nextEndTime = 0;
            nextMensDay = 0;
        } else {
            nextStartTimeStr = nextList.get(0).get("mensTime").toString();
            nextStartTime = StringUtils.getDateFromStr(nextList.get(0).get("mensTime").toString()).getTime();
            nextEndTime = StringUtils.getDateFromStr(nextList.get(0).get("mensEndTime").toString()).getTime();
            nextMensDay = StringUtils.getIntFromString(nextList.get(0).get("mensDays").toString());
        }

        // Window around the previous cycle: from its start to 4 days past its period. With start P
        // and 5 period days, P is 0 (start day), P+4 is 1 (last period day) and P+1 to P+3 are 2.
        // P+5 to P+9 are 2 unless the next start is within 5 days, in which case they are 10.
        int type = -1;
        if (preStartTime > 0
                && curTime >= preStartTime
                && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)
                ) {
            if (curTime == preStartTime) {
                type = 0;
            } else if (curTime == preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)) {
                type = 1;
            } else if (curTime > preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                if (curTime >= preStartTime + StringUtils.getSecondFromDay(preMensDay)
                        && (curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)
                        || StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) <= 5)) {
                    type = 10;
                } else {
                    type = 2;
                }
            }
        } else if (nextStartTime > 0
                && curTime >= nextStartTime
                && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
            // The same window around the next cycle gives 3 on its start, 4 on its last period day
            // and 5 on its other days.
            if (curTime == nextStartTime) {
                type = 3;
            } else if (curTime == nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1)) {
                type = 4;
            } else if (curTime > nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
                type = 5;
            }
        } else {
            // Outside both windows. With no previous cycle, the day is 6 when at least 9 days from
            // the next start and 9 otherwise; with no next cycle it is 7. With at least 9 days on
            // both sides it is 8. Less than 9 days after the previous start gives 10. What remains
            // is within 9 days before the next start, which is 9.
            if (preStartTime == 0) {
                if (StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) >= 9) {
                    type = 6;
                } else {
                    type = 9;
                }
            } else if (nextStartTime == 0) {
                type = 7;
            } else if (preStartTime + StringUtils.getSecondFromDay(9) <= curTime
                    && curTime + StringUtils.getSecondFromDay(9) <= nextStartTime) {
                type = 8;
            } else if (preStartTime + StringUtils.getSecondFromDay(9) > curTime
                    || curTime + StringUtils.getSecondFromDay(9) <= nextStartTime) {
                type = 10;
            } else {
                type = 9;
            }
        }
        // Kept for the switch listener, which passes it to changeMensStatus when the switch is
        // toggled.
        timeType = type;

        // 大姨妈周期打开关闭
        if (calendar.getZonePositionTag() == 0) {
            // Zone position 0 is the period zone set by initCalendarData, so the flow and pain
            // rows appear only on period days.
            mensopen();
        } else {
            mensClose();
        }

        // The lock is cleared first so each case starts unlocked. 1 and 4 (last period day) set
        // the switch on and lock it with a hint; 10 locks it with a different hint and leaves the
        // text; 0 and -1 change nothing.
        mensSwitch.isNotAllowClick(false);
        switch (type) {
            case 2:
                mensSwitchText.setText("大姨妈走喽");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 1:
            case 4:
                mensSwitchText.setText("大姨妈走喽");
                if (!mensSwitch.getIsSelect()) {
                    mensSwitch.selectTrue();
                }
                mensSwitch.isNotAllowClick(true, "如果不是今天，请在结束那天选“是”;如果到今天还没结束，等到未来结束那天选“是”");
                break;
            case 5:
                mensSwitchText.setText("大姨妈走喽");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 3:
                mensSwitchText.setText("大姨妈来喽");
                if (!mensSwitch.getIsSelect()) {
                    mensSwitch.selectTrue();
                }
                break;
            case 6:
            case 7:
            case 8:
                mensSwitchText.setText("大姨妈来喽");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 9:
                mensSwitchText.setText("大姨妈来喽");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 10:
                mensSwitch.isNotAllowClick(true, "姨妈来得这么频繁是不是记错了?如果记录当日月经，请修改临近的经期哦!");
                break;
        }
    }
    /**
     * Case number from the last selectDateCheckMensFromDb; it is 0 until a day's cycles have been
     * loaded.
     */
    private int timeType;

    /**
     * Applies a switch toggle for the selected day according to its type. 0 and 3 delete the cycle
     * that starts on this day, and 2 and 5 end the previous or next cycle's period here. 6, 7 and
     * 8 insert a new cycle starting here, and 9 moves the next cycle's start back to this day. 1,
     * 4 and 10 do nothing. Each write is followed by initCalendarData, calCurStatus and updateData
     * in that order, since calCurStatus reads the list that initCalendarData rebuilds.
     */
    public void changeMensStatus(int type) {
        switch (type) {
            case 0:
            case 3:
                // The cycle to delete is identified by the selected day turned back into a date
                // string.
                DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 1:
                break;
            case 2: {
                // Future days are refused; the current day passes because the check compares
                // against the current time.
                if (curTime > System.currentTimeMillis()) {
                    mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
                    return;
                }

                // The period length counts both ends: start P and selected day P+6 give 7 days.
                int days = (int) StringUtils.getDayFromSecond(Math.abs(curTime - preStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(preStartTimeStr, days);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 4:
                break;
            case 5: {
                if (curTime > System.currentTimeMillis()) {
                    mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
                    return;
                }

                int days2 = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(nextStartTimeStr, days2);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 6: {
                if (curTime > System.currentTimeMillis()) {
                    mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
                    return;
                }

                String startTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                // The cycle length is the distance to the next start plus one, so 30 days ahead
                // gives 31. A length over 40 is replaced by the saved cycle length, or by 28 when
                // the saved length is itself over 40.
                int circle = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                int circleSave = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensCircleTime());
                if (circleSave > 40) {
                    if (circle > 40) {
                        circle = 28;
                    }
                } else {
                    if (circle > 40) {
                        circle = circleSave;
                    }
                }
                int days3 = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensIngTime());
                // The end is the cycle's last day, start plus circle minus 1 days; the period
                // length comes from the saved preference.
                String endTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(circle - 1));
                DbUtil.getInstance().mensInsert(startTime, circle, days3, 18, endTime);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 7: {
                if (curTime > System.currentTimeMillis()) {
                    mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
                    return;
                }

                String startTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                // No later cycle exists, so the saved cycle length is used unchanged.
                int circle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensCircleTime());
                int days3 = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensIngTime());
                String endTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(circle - 1));
                DbUtil.getInstance().mensInsert(startTime, circle, days3, 18, endTime);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 8: {
                if (curTime > System.currentTimeMillis()) {
                    mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
                    return;
                }

                String startTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                // Same clamp as in case 6, using the gap to the next start plus one: a 35-day gap
                // gives 36, and a gap over 40 falls back to the saved length, or to 28.
                int days2 = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                int circleSave = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensCircleTime());
                int circle = circleSave;
                if (circleSave > 40) {
                    if (days2 > 40) {
                        circle = 28;
                    } else {
                        circle = days2;
                    }
                } else {
                    if (days2 <= 40) {
                        circle = days2;
                    }
                }
                int days3 = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMensIngTime());
                String endTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(circle - 1));
                DbUtil.getInstance().mensInsert(startTime, circle, days3, 18, endTime);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 9: {
                // Moves the next cycle's start back to this day. With next start N, 5 period days,
                // end N+27 and selected day N-3, the new start is N-3. days is 31 (N-3 through
                // N+27), and days3 is 8, the period lengthened by the 3 days of the shift.
                String startTime = nextStartTimeStr;
                String newStartTime = StringUtils.getYyyyMmDdFromSecond(curTime);

                int days = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextEndTime)) + 1;
                int days2 = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime));
                int days3 = nextMensDay + days2;

                DbUtil.getInstance().mensUpdate(startTime, newStartTime, days, days3);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            }
            case 10:
                break;
        }
    }

    /**
     * Loads every record of the selected day and shows each optional section that has data. With
     * no records, all sections close and the flow and pain flags reset. Flow and pain rows are
     * drawn here only when a value exists; clearing them is left to mensopen, which reads the
     * flags set below.
     */
    public void selectDateEventFromDb() {
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());

        if (eventList.size() == 0) {
            isSelectMensFlow = false;
            isSelectMensPain = false;
            closeTemp();
            closeWeight();
            closeSmile();
            closeLove();
            checkAddMoreTag();
            return;
        }

        boolean isSelectTemp = false;
        boolean isSelectWeight = false;
        boolean isSelectSmile = false;
        boolean isSelectFlow = false;
        boolean isSelectPain = false;
        boolean isSelectLove = false;

        for (Map<String, Object> map : eventList) {
            int type = StringUtils.getIntFromString(map.get("type").toString());
            String content = map.get("content").toString();
            switch (type) {
                case 0:
                    isSelectLove = true;
                    // showLove runs its own type 0 query instead of using this content.
                    showLove();
                    break;
                case 1:
                    isSelectFlow = true;
                    changeMensAndPain(0, StringUtils.getIntFromString(content), mensFlowLinear, false);
                    break;
                case 2:
                    isSelectPain = true;
                    changeMensAndPain(1, StringUtils.getIntFromString(content), mensPainLinear, false);
                    break;
                case 3:
                    isSelectWeight = true;
                    // Sets only the text; openWeight below makes it visible.
                    weightText.setText(content + "kg");
                    break;
                case 4:
                    isSelectTemp = true;
                    tempText.setText(content + "℃");
                    break;
                case 5:
                    isSelectSmile = true;
                    changeSmile(StringUtils.getIntFromString(content), false);
                    break;
            }
        }

        // Copied only after the loop, so the flags reflect all of the day's records.
        isSelectMensFlow = isSelectFlow;
        isSelectMensPain = isSelectPain;

        if (isSelectTemp) {
            openTemp();
        } else {
            closeTemp();
        }

        if (isSelectWeight) {
            openWeight();
        } else {
            closeWeight();
        }

        if (isSelectSmile) {
            openSmile();
        } else {
            closeSmile();
        }

        if (!isSelectLove) {
            closeLove();
        }


        checkAddMoreTag();
    }

    /**
     * The NoData variants show a section with its add prompt and are used when a section is opened
     * from the add-more popup. The plain variants show the stored value text. The close variants
     * hide only the root and leave the inner state for the next open.
     */
    public void openTempNoData() {
        tempRootRel.setVisibility(VISIBLE);
        addTempLinear.setVisibility(VISIBLE);
        tempText.setVisibility(GONE);
    }

    public void openTemp() {
        tempRootRel.setVisibility(VISIBLE);
        addTempLinear.setVisibility(GONE);
        tempText.setVisibility(VISIBLE);
    }

    public void closeTemp() {
        tempRootRel.setVisibility(GONE);
    }

    public void openWeightNoData() {
        weightRootRel.setVisibility(VISIBLE);
        addWeightLinear.setVisibility(VISIBLE);
        weightText.setVisibility(GONE);
    }

    public void openWeight() {
        weightRootRel.setVisibility(VISIBLE);
        addWeightLinear.setVisibility(GONE);
        weightText.setVisibility(VISIBLE);
    }

    public void closeWeight() {
        weightRootRel.setVisibility(GONE);
    }

    /**
     * -1 clears every mood icon without saving anything.
     */
    public void openSmileNoData() {
        smileRootLinear.setVisibility(VISIBLE);
        changeSmile(-1, false);
    }

    public void openSmile() {
        smileRootLinear.setVisibility(VISIBLE);
    }

    public void closeSmile() {
        smileRootLinear.setVisibility(GONE);
    }

    /**
     * Empty intercourse state: add icon shown, all markers hidden.
     */
    public void closeLove() {
        addLoveImage.setVisibility(VISIBLE);
        loveNoImage.setVisibility(GONE);
        loveCondomImage.setVisibility(GONE);
        loveMedicineImage.setVisibility(GONE);
        loveOutImage.setVisibility(GONE);
    }

    /**
     * Delivered on the main thread. An update only rebuilds the marks; a delete also rebuilds them
     * and posts the refresh event, a type this switch does not handle, so it does not re-enter
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case AppConfig.EVENT_BUS_MENS_DATA_UPDATE_SUCCESS:
                initCalendarData();
                break;
            case AppConfig.EVENT_BUS_MENS_DATA_DELETE:
                initCalendarData();
                updateData();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach, since onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Posts the refresh event after 500 ms through a handler on the calling thread's looper.
     */
    public void updateData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent(AppConfig.EVENT_BUS_MENS_DATA_REFRESH));
            }
        }, 500);
    }


}
