/*
 * Collects a cycle start date, a cycle length, a period length and an age through four pickers,
 * then validates and saves them on submit. The three options pickers read from string lists filled
 * once in initData, and the date picker writes a formatted date into mensTimeText. Each picker's
 * only output is the text of its TextView. Submitting reads those texts back, strips their unit
 * suffixes, inserts a record through DbUtil, broadcasts a refresh event and stores the period and
 * cycle lengths in SharedPreUtil. It then opens MensActivity and closes this screen after short
 * delays.
 */
package com.cydabex.space.ui.mens;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.cydabex.space.R;
import com.cydabex.space.app.AppConfig;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.common.BaseActivity;
import com.cydabex.space.db.DbUtil;
import com.cydabex.space.util.SharedPreUtil;
import com.cydabex.space.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 月经周期
 */

public class MensAddActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null until then.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    /**
     * The TextViews below double as the form state: the submit path validates and parses their
     * displayed text, so it must stay in the format the pickers write.
     */
    @BindView(R.id.mensTimeText)
    TextView mensTimeText;
    @BindView(R.id.mensTimeLinear)
    LinearLayout  mensTimeLinear;
    @BindView(R.id.mensCircleText)
    TextView mensCircleText;
    @BindView(R.id.mensCircleLinear)
    LinearLayout mensCircleLinear;
    @BindView(R.id.mensDaysText)
    TextView mensDaysText;
    @BindView(R.id.mensDaysLinear)
    LinearLayout mensDaysLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.mensAgeText)
    TextView  mensAgeText;
    @BindView(R.id.mensAgeLinear)
    LinearLayout  mensAgeLinear;


    /**
     * Picker choices, each a number followed by a one-character unit; addInsertToDb relies on that
     * single trailing character when it strips the unit before parsing.
     */
    private ArrayList<String> mensCircle = new ArrayList<>();
    private ArrayList<String> mensDays = new ArrayList<>();
    private ArrayList<String> age = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mens_add);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // bind runs after setContentView so the ids resolve, and before initData, which writes to
        // barTitle and barRight.
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Handles all six bound ids; each options-picker branch builds a fresh picker and replaces the
     * previous one in pvCustomOptions.
     */
    @OnClick({R.id.barBack, R.id.mensTimeLinear, R.id.mensCircleLinear, R.id.mensDaysLinear, R.id.submitText, R.id.mensAgeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.mensAgeLinear:
                pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = age.get(options1).toString();
                        // Only options1 is read because each picker is given a single list.
                        mensAgeText.setText(tx);
                    }

                    @Override
                    public void onOptionsSelectCancel() {
                    }
                })
                        .setTitleText("年龄")
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleSize(15)
                        .setSubCalSize(15)
                        .setTitleColor(Color.WHITE)
                        .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                        .setCancelColor(Color.WHITE)
                        .setTitleBgColor(getResources().getColor(R.color.pink9))
                        .isDialog(false)
                        .build();
                pvCustomOptions.setPicker(age);//添加数据源
                // Preselects index 8 of age, which is 10 + 8 = 18 years.
                pvCustomOptions.setSelectOptions(8);
                pvCustomOptions.show();
                break;
            case R.id.mensCircleLinear:
                pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = mensCircle.get(options1).toString();
                        mensCircleText.setText(tx);
                    }

                    @Override
                    public void onOptionsSelectCancel() {
                    }
                }).setTitleText("月经周期")
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleSize(15)
                        .setSubCalSize(15)
                        .setTitleColor(Color.WHITE)
                        .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                        .setCancelColor(Color.WHITE)
                        .setTitleBgColor(getResources().getColor(R.color.pink9))
                        .isDialog(false)
                        .build();
                pvCustomOptions.setPicker(mensCircle);//添加数据源
                // Index 13 of mensCircle is 15 + 13 = 28 days.
                pvCustomOptions.setSelectOptions(13);
                pvCustomOptions.show();
                break;
            case R.id.mensDaysLinear:
                pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = mensDays.get(options1).toString();
                        mensDaysText.setText(tx);
                    }

                    @Override
                    public void onOptionsSelectCancel() {
                    }
                }).setTitleText("月经天数")
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setTitleSize(15)
                        .setSubCalSize(15)
                        .setTitleColor(Color.WHITE)
                        .setSubmitColor(getResources().getColor(R.color.red_ff4567))
                        .setCancelColor(Color.WHITE)
                        .setTitleBgColor(getResources().getColor(R.color.pink9))
                        .isDialog(false)
                        .build();
                pvCustomOptions.setPicker(mensDays);//添加数据源
                // Index 6 of mensDays is 1 + 6 = 7 days.
                pvCustomOptions.setSelectOptions(6);
                pvCustomOptions.show();

                break;
            case R.id.mensTimeLinear:
                TimePickerBuilder mensTimeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        try {
                            // This pattern must match the one getYyyyMmDdFromTimeTextView parses,
                            // or that method returns an empty string.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            mensTimeText.setText(sdf.format(date));
                        } catch (Exception e) {
                        }
                    }
                });

                // Only the year, month and day wheels are shown, matching the fields kept in the
                // displayed text.
                mensTimeBuilder.setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleSize(15)//标题文字大小
                        .setSubCalSize(15)
                        .setTitleText("最近一次月经时间")//标题文字
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.red_ff4567))//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(getResources().getColor(R.color.pink9))
                        .isDialog(false)
                        .build()
                        .show();
                break;

            case R.id.submitText:
                mensDateProcess();
                break;

        }
    }

    /**
     * Holds the last options picker built in onViewClicked; it is replaced, not reused, on each
     * tap.
     */
    private OptionsPickerView pvCustomOptions;

    /**
     * 时间处理
     */
    public void mensDateProcess() {
        // Checks run in form order and stop at the first failure with one error message; nothing
        // is saved unless all of them pass.
        if (StringUtils.isEmpty(mensTimeText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经开始时间");
            return;
        }
        if (StringUtils.isEmpty(mensCircleText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经周期");
            return;
        }
        if (StringUtils.isEmpty(mensDaysText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择月经天数");
            return;
        }
        if (StringUtils.isEmpty(mensAgeText.getText().toString())) {
            mSVProgressHUD.showErrorWithStatus("请选择年龄");
            return;
        }
        // A positive result from StringUtils.timeSubtract on the displayed date rejects the entry
        // with an info message rather than an error.
        if (StringUtils.timeSubtract(mensTimeText.getText().toString()) > 0)
        {
            mSVProgressHUD.showInfoWithStatus("开始时间不能大于当前时间");
            return;
        }

        Date dateD = StringUtils.getDateFromStr(getYyyyMmDdFromTimeTextView());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateD);

        Date startDate2 = calendar.getTime();
        long mens_timeDay = startDate2.getTime();

        String mens_days = mensDaysText.getText().toString();
        int mens_daySub = Integer.parseInt(mens_days.substring(0, mens_days.length() - 1));
        // Calendar is lenient by default, so a day of month past the end rolls into the next
        // month: day 28 plus 7 period days plus 3 gives 38, a date in the following month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + mens_daySub + 3);

        Date startDate3 = calendar.getTime();
        long  yujiTime = startDate3.getTime();

        // The record itself is written by addInsertToDb, which re-reads and re-parses the same
        // TextViews.
        addInsertToDb();

    }

    /**
     * 获取yyyy-MM-dd 格式的 日期
     *
     * @return
     */
    public String getYyyyMmDdFromTimeTextView() {
        // Converts the display text back to yyyy-MM-dd for storage; any parse failure, including
        // an empty TextView, yields an empty string instead of throwing.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(mensTimeText.getText().toString());
            return formatter.format(date);
        } catch (Exception e) {

            return "";
        }
    }

    /**
     * 添加到数据库
     */
    public void addInsertToDb() {
        // Assumes every TextView holds a picker value; an empty or unsuffixed text would make
        // substring or parseInt throw, which the checks in mensDateProcess prevent on that path.
        String mens_time1 = getYyyyMmDdFromTimeTextView();
        String mens_circle = mensCircleText.getText().toString();
        // Dropping the last character turns a value such as 28天 into 28.
        String mnes_circleSub = mens_circle.substring(0, mens_circle.length() - 1);
        int mens_circleInt = Integer.parseInt(mnes_circleSub);

        String mens_days = mensDaysText.getText().toString();
        int mens_daySub = Integer.parseInt(mens_days.substring(0, mens_days.length() - 1));

        String mens_age = mensAgeText.getText().toString();
        int mens_ageSub = Integer.parseInt(mens_age.substring(0, mens_age.length() - 1));

        Date dateD = StringUtils.toDate2(mens_time1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateD);
        // Moves to the date mens_circleInt - 1 days after the start: a start on day 10 with a
        // 28-day cycle gives day 37, which the lenient Calendar rolls into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + mens_circleInt - 1);
        // Passes the start date string, cycle length, period length, age and the computed date
        // formatted by StringUtils.getYyyyMmDdFromDate.
        DbUtil.getInstance().mensInsert(mens_time1, mens_circleInt, mens_daySub,
                mens_ageSub, StringUtils.getYyyyMmDdFromDate(calendar.getTime()));
        // Posting EVENT_BUS_MENS_DATA_REFRESH on the default EventBus lets subscribers elsewhere
        // reload after the insert.
        MessageEvent<Integer> eventIntegerType = new MessageEvent<>(AppConfig.EVENT_BUS_MENS_DATA_REFRESH);
        EventBus.getDefault().post(eventIntegerType);
        mSVProgressHUD.showSuccessWithStatus("添加成功");
        // Stores the period and cycle lengths as strings, for example "7" and "28".
        SharedPreUtil.getInstance().setMensIngTime(mens_daySub + "");
        SharedPreUtil.getInstance().setMensCircleTime(mens_circleInt + "");
        // The Handler is created on the main thread, so both runnables run there: MensActivity is
        // started 300 ms after the success message and this screen finishes at 600 ms, after that
        // start has been issued.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                appContext.startActivity(MensActivity.class, MensAddActivity.this);
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 600);
    }


    /**
     * Fills 46 cycle lengths (15 to 60 days), 15 period lengths (1 to 15 days) and 46 ages (10 to
     * 55); it must run before any picker opens, and onCreate calls it once, so the lists do not
     * grow duplicates.
     */
    public void initData() {
        barTitle.setText("经期设置");
        // INVISIBLE hides the right bar button but keeps its space, so the title layout does not
        // shift.
        barRight.setVisibility(View.INVISIBLE);


        for (int i = 15; i <= 60; i++) {
            mensCircle.add(i + "天");
        }
        for (int i = 1; i <= 15; i++) {
            mensDays.add(i + "天");
        }
        for (int i = 10; i <= 55; i++) {
            age.add(i + "岁");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPageEnd in onPause so Umeng pairs the visit.
        MobclickAgent.onPageStart("添加经期页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加经期页面");
        MobclickAgent.onPause(this);
    }
}
