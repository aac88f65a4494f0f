/*
 * Shows a month calendar of sign-in days and lets the user sign in or make up a missed day for the
 * selected date. Picking a date in the calendar calls loadNetSignMsg, which requests that month's
 * data; show decrypts and parses the reply, marks every day on the calendar, and sets the submit
 * button from the selected day's issign code. Tapping submit sends the selected date and the
 * repairSign flag to loadNetSignSave; on success it reloads the same date, so the calendar and
 * button pick up the new state. The selectYear/selectMonth/selectDay fields are shared by all
 * three steps and also drop replies for a date the user has already moved away from. Two popups,
 * for the rules and for a recharge prompt, each open on one call and close on the next.
 */
package com.cydabex.space.ui.me.sign;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.app.DeviceManager;
import com.cydabex.space.app.URLManager;
import com.cydabex.space.been.Status.StatusMain;
import com.cydabex.space.been.encryption.EncryptionMain;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.been.sign.ListUserSignMsg;
import com.cydabex.space.been.sign.SignData;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.model.ModelBackInter;
import com.cydabex.space.model.ModelImpl;
import com.cydabex.space.ui.me.gold.GoldRechargeActivity;
import com.cydabex.space.util.DESUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the calendar's select listener, so every date selection starts a month load.
 */
public class SignActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRule)
    LinearLayout barRule;
    @BindView(R.id.barShare)
    LinearLayout barShare;
    @BindView(R.id.previousMonthLinear)
    LinearLayout previousMonthLinear;
    @BindView(R.id.curYearMonthText)
    TextView curYearMonthText;
    @BindView(R.id.nextMonthLinear)
    LinearLayout nextMonthLinear;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.signDayText)
    TextView signDayText;
    @BindView(R.id.doubleCompleteCountText)
    TextView doubleCompleteCountText;
    @BindView(R.id.goldCountText)
    TextView goldCountText;
    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.submitHintText)
    TextView submitHintText;
    @BindView(R.id.submitNameText)
    TextView submitNameText;
    private Calendar selectCalendar;
    /**
     * Today's date, read once in initData; show uses it to find today's cell when the selected
     * month is the current one.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    /**
     * The date most recently passed to loadNetSignMsg. Reply filtering, submit and share all read
     * these, so they always refer to the last request and not to the last reply.
     */
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    /**
     * Each popup field is non-null only while its popup is open, which lets the matching method
     * act as a toggle.
     */
    private PopupWindow popWin;
    private PopupWindow popWinHint;
    /**
     * Latest parsed sign data. It stays null until a reply with code 0 arrives, so the rule popup
     * can open empty before that.
     */
    private SignData data;
    /**
     * Sent as isrepair_sign. show sets it to 1 only when the selected day's issign is 3 (make-up
     * allowed) and to 0 for the other handled codes.
     */
    private int repairSign = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign);
        //浅色状态栏，深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views must be bound before initData, because initData writes to barTitle and the
        // calendar.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {

        barTitle.setText("累计签到");

        //获取当前年月日
        curYear = StringUtils.getIntFromString(StringUtils.getCurYYYY());
        curMonth = StringUtils.getIntFromString(StringUtils.getCurMM());
        curDay = StringUtils.getIntFromString(StringUtils.getCurDD());

        // From here on, every date selection goes through onCalendarSelect to a month load.
        calendarView.setOnCalendarSelectListener(this);
        //从星期日为起点
        calendarView.setWeekStarWithSun();

        calendarView.setWeeColor(Color.WHITE, getResources().getColor(R.color.red_ff4567));

        // The header starts at the calendar's own current month. After that, onCalendarSelect
        // keeps it in step with the selection.
        curYearMonthText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");

        //统计事件
        MobclickAgent.onEvent(getApplicationContext(), "sign", "签到");
    }

    /**
     * 网络加载用户签到信息
     * params[0] lovehomeid
     * params[1] userid
     * params[2] year-month
     */
    public void loadNetSignMsg(final int year, final int month, final int day) {
        // The fields are set before the request is sent, so a later selection overwrites them and
        // the callbacks below can tell that their reply is stale.
        this.selectYear = year;
        this.selectMonth = month;
        this.selectDay = day;

        // The month goes out as year + "-" + month with no zero padding, so month 3 ends in "-3",
        // not "-03".
        ModelImpl.getInstance().loadNetSignMsg(SharedPreUtil.getInstance().getLoverTag(), appContext.getToken(), year + "-" + month, new ModelBackInter() {
            @Override
            public void success(String result) {
                // Stale replies are dropped. If day 5 is tapped and then day 9 before day 5's
                // reply comes back, selectDay is 9, so day 5's data is never shown.
                if (year != selectYear || month != selectMonth || day != selectDay) {
                    return;
                }
                show(result);
            }

            // On failure the submit button is disabled for the selected date.
            @Override
            public void error(String result) {
                if (year == selectYear && month == selectMonth && day == selectDay) {
                    submitImage.setEnabled(false);
                }
            }
        });
    }

    public void show(String result) {
        EncryptionMain msg = appContext.gson.fromJson(result, EncryptionMain.class);
        // For any non-zero code nothing changes: the old counts, marks, button state and data stay
        // in place.
        if (msg.getCode() == 0) {
            // The payload is DES-encrypted text. It must be decrypted before Gson can read it as
            // SignData.
            String results = DESUtil.decryptText(msg.getData());

            data = appContext.gson.fromJson(results, SignData.class);

            //显示签到天数、双倍完成次数、金币数量
            signDayText.setText(data.getSignDays() + "");
            doubleCompleteCountText.setText(data.getLoveCount() + "");
            goldCountText.setText(data.getGold() + "");


            //设置日历显示标记信息
            int year;
            int month;
            int day;

            Map<String, Calendar> map = new HashMap<>();

            // The list position gives the day of the month: index 0 is day 1 and index i is day i
            // + 1 of the selected month.
            for (int i = 0; i < data.getListUserSignMsg().size(); i++) {
                ListUserSignMsg signMsg = data.getListUserSignMsg().get(i);
                int isbindingDay = signMsg.getIsbindingDay();
                // Only when viewing the current month, today's entry gets isbindingDay -1 if the
                // server sent 0. For example, if today is the 12th, index 11 with 0 becomes -1,
                // and other days keep the server value.
                if (isbindingDay == 0 && this.selectYear == curYear && this.selectMonth == curMonth) {
                    if (i + 1 == curDay) {
                        isbindingDay = -1;
                    }
                }

                year = this.selectYear;
                month = this.selectMonth;
                day = i + 1;
                Calendar schemeCalendar = getSchemeCalendar(year, month, day, signMsg.getIssign(), isbindingDay);
                // Each day's Calendar is stored under its own toString() value, which
                // setSchemeDate receives as the map of marked days.
                map.put(schemeCalendar.toString(), schemeCalendar);
            }

            // The whole month's marks are replaced in one call with the map built above.
            calendarView.setSchemeDate(map);

            // The button follows the selected day's entry at index selectDay - 1. Codes 0, 3 and 4
            // enable it and 1, 2 and 5 disable it. Any other code leaves the button and repairSign
            // as they were.
            switch (data.getListUserSignMsg().get(selectDay - 1).getIssign()) {
                case 0:
                    //可签到
                    repairSign = 0;
                    submitImage.setEnabled(true);
                    submitHintText.setVisibility(View.GONE);
                    Drawable mWrappedDrawable1 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_y));
                    DrawableCompat.setTint(mWrappedDrawable1, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable1);
                    submitNameText.setText("签到");
                    break;
                // Codes 1, 2 and 5 all show the disabled "n" drawable with the normal label and no
                // hint.
                case 1:
                    repairSign = 0;
                    submitImage.setEnabled(false);
                    submitHintText.setVisibility(View.GONE);
                    Drawable mWrappedDrawable2 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_n));
                    DrawableCompat.setTint(mWrappedDrawable2, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable2);
                    submitNameText.setText("签到");
                    break;
                case 2:
                    repairSign = 0;
                    submitImage.setEnabled(false);
                    submitHintText.setVisibility(View.GONE);
                    Drawable mWrappedDrawable3 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_n));
                    DrawableCompat.setTint(mWrappedDrawable3, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable3);
                    submitNameText.setText("签到");
                    break;
                // This is the only case that shows the hint text, switches the label to the
                // make-up wording and sends repairSign 1.
                case 3:
                    //可补签
                    repairSign = 1;
                    submitImage.setEnabled(true);
                    submitHintText.setVisibility(View.VISIBLE);
                    Drawable mWrappedDrawable4 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_y));
                    DrawableCompat.setTint(mWrappedDrawable4, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable4);
                    submitNameText.setText("补签");
                    break;
                // Code 4 is handled exactly like code 0: the button is enabled as a normal
                // sign-in.
                case 4:
                    repairSign = 0;
                    submitImage.setEnabled(true);
                    submitHintText.setVisibility(View.GONE);
                    Drawable mWrappedDrawable5 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_y));
                    DrawableCompat.setTint(mWrappedDrawable5, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable5);
                    submitNameText.setText("签到");
                    break;
                case 5:
                    repairSign = 0;
                    submitImage.setEnabled(false);
                    submitHintText.setVisibility(View.GONE);
                    Drawable mWrappedDrawable6 = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.sign_btn_n));
                    DrawableCompat.setTint(mWrappedDrawable6, ContextCompat.getColor(this, R.color.red_ff4567));
                    submitImage.setImageDrawable(mWrappedDrawable6);
                    submitNameText.setText("签到");
                    break;
            }
        }
    }

    /**
     * Builds a calendar cell for one day that carries both sign fields. show puts one of these
     * into the scheme map for each list entry.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int signInfo, int signDay) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setIssign(signInfo);
        calendar.setIsbindingDay(signDay);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The load is started before selectCalendar and the header are updated. loadNetSignMsg
        // itself records the date that replies are checked against.
        loadNetSignMsg(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        selectCalendar = calendar;

        curYearMonthText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @OnClick({R.id.barBack, R.id.barRule, R.id.barShare, R.id.previousMonthLinear, R.id.nextMonthLinear, R.id.submitImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRule:
                getPopRule();
                break;
            case R.id.barShare:
                // The share screen gets the selected month as "year-month", in the same unpadded
                // form as the month request.
                appContext.startActivity(SignShareActivity.class, this, 1, selectYear + "-" + selectMonth);
                break;
            case R.id.previousMonthLinear:
                calendarView.scrollToPre();
                break;
            case R.id.nextMonthLinear:
                calendarView.scrollToNext();
                break;
            case R.id.submitImage:
                // The date is sent as "year-month-day". Day 9 of month 3, for example, ends in
                // "-3-9". repairSign becomes "0" or "1".
                loadNetSignSave(selectYear + "-" + selectMonth + "-" + selectDay, repairSign + "");
                break;
        }
    }

    /**
     * 提交签到
     * params[0] lovehomeid
     * params[1] userid
     * params[2] str_sign_time
     * params[3] isrepair_sign
     */
    public void loadNetSignSave(String str_sign_time, String isrepair_sign) {
        // Each branch of the reply below either dismisses the HUD or turns it into an error
        // message.
        mSVProgressHUD.showWithStatus("签到中");

        HashMap<String, String> params = new HashMap<>();
        params.put("lovehomeid", SharedPreUtil.getInstance().getLoverTag());
        params.put("userid", appContext.getToken());
        params.put("str_sign_time", str_sign_time);
        params.put("isrepair_sign", isrepair_sign);
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        params.put("mid", DeviceManager.getInstance().getMID());
        // Apart from the two identity values, the device and app fields and the request signature
        // are sent with every submit.
        params.put("sign", URLManager.getInstance().getSign());

        ModelImpl.getInstance().loadNetSignSave(params, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain msg = appContext.gson.fromJson(result, StatusMain.class);
                // On code 0, other screens are told to refresh user info through EventBus. The
                // same date is then reloaded so the calendar marks and button reflect the new
                // sign-in, and the share screen opens with the server message.
                if (msg.getCode() == 0) {
                    mSVProgressHUD.dismiss();

                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.EVENT_BUS_MAIN_REFRESH_USER_INFO));
                    loadNetSignMsg(selectYear, selectMonth, selectDay);

                    appContext.startActivity(SignShareActivity.class, SignActivity.this, 1, selectYear + "-" + selectMonth, msg.getMsg());

                    //统计事件
                    MobclickAgent.onEvent(getApplicationContext(), "sign", "签到-成功");
                } else if (msg.getCode() == 100) {
                    // Code 100 shows the recharge prompt in place of an error.
                    mSVProgressHUD.dismiss();
                    getPopGotoRechargeHint();
                } else {
                    // Any other code shows the server's message as an error and logs it to
                    // analytics with that message in the event label.
                    mSVProgressHUD.showErrorWithStatus(msg.getMsg());

                    //统计事件
                    MobclickAgent.onEvent(getApplicationContext(), "sign", "签到-失败-" + msg.getMsg());
                }
            }

            @Override
            public void error(String result) {
                // A transport failure shows the callback's text. No analytics event is sent in
                // this case.
                mSVProgressHUD.showErrorWithStatus(result);
            }
        });
    }

    /**
     * 签到规则弹窗
     */
    public void getPopRule() {
        // A second call while the popup is open closes it and returns without building a new one.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.pop_sign_rule, null);
        // The -1 values are MATCH_PARENT for width and height. true makes the popup focusable so
        // it gets touch and back events.
        popWin = new PopupWindow(view, -1, -1, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

        //点击空白处
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                // Returning false leaves the touch unconsumed after closing the popup.
                return false;
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on every dismissal, including back presses, means the next
                // getPopRule call opens a fresh popup instead of only closing.
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        //填充签到规则
        LinearLayout ruleLinear = view.findViewById(R.id.ruleLinear);
        // The rule list is cleared first. If data is still null, no rules are added and the popup
        // stays open but empty.
        ruleLinear.removeAllViews();
        if (data == null) {
            return;
        }
        for (String ruleStr : data.getSignRule()) {
            TextView ruleTextView = new TextView(this);
            ruleLinear.addView(ruleTextView);
            //UI
            ruleTextView.setTextSize(14f);
            ruleTextView.setTextColor(Color.parseColor("#343434"));
            ruleTextView.setLineSpacing(5f, 1f);
            // Each rule line gets 15dp on the left and right and 10dp below, which spaces the
            // rules apart.
            ruleTextView.setPadding(JUtils.dip2px(15), 0, JUtils.dip2px(15), JUtils.dip2px(10));
            //内容
            ruleTextView.setText(ruleStr);
        }
    }

    /**
     * 去充值提示
     */
    public void getPopGotoRechargeHint() {
        // This works as the same open/close toggle as getPopRule. The cancel and OK buttons below
        // rely on it to close the prompt.
        if (popWinHint != null) {
            popWinHint.dismiss();
            popWinHint = null;
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.pop_goto_recharge_hint, null);
        popWinHint = new PopupWindow(view, -1, -1, true);
        // With clipping disabled, the full-screen popup may extend past the normal window bounds
        // when placed at the decor view's origin.
        popWinHint.setClippingEnabled(false);
        popWinHint.setAnimationStyle(R.style.AnimationPop2);
        popWinHint.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        popWinHint.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinHint != null) {
                    popWinHint.dismiss();
                    popWinHint = null;
                }
            }
        });

        TextView titleText = view.findViewById(R.id.titleText);

        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the method again while the prompt is open closes it.
                getPopGotoRechargeHint();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes first, and then the recharge screen opens.
                getPopGotoRechargeHint();
                appContext.startActivity(GoldRechargeActivity.class, SignActivity.this);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause, so that start and
        // end are paired.
        MobclickAgent.onPageStart("双人日历签到页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("双人日历签到页面");
        MobclickAgent.onPause(this);
    }
}
