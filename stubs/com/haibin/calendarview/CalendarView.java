/* Stand-in for the CalendarView library (customised fork, not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: a week bar, then one cell per day in 7 columns. Each day is a TextView showing
 * its number over the marks of the Calendar the app gave for it in setSchemeDate. Tapping a day
 * selects it; a horizontal swipe moves to the next or previous month, which selects its first day
 * (today in the current month). Every selection is reported to the OnCalendarSelectListener, and
 * so is the selected day when the listener is set.
 */
public class CalendarView extends ViewGroup {

    private static final int SIGN_COLOR = 0xFFFF4567;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final String[] WEEK_SUN = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] WEEK_MON = {"一", "二", "三", "四", "五", "六", "日"};

    private OnCalendarSelectListener mCalendarSelectListener;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();
    private boolean weekStartWithSun;
    private int weekBackground = Color.WHITE;
    private int weekTextColor = 0xFF999999;

    private int showYear;
    private int showMonth;
    private Calendar mSelectedCalendar;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView[] dayViews = new TextView[31];
    private final int touchSlop;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // None of the library's styleable attributes, such as month_view or week_start_with, are
        // read from attrs. The week start, week bar colours and cell size come only from the
        // setters and the fixed values in this class.
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; i < dayViews.length; i++) {
            final int day = i + 1;
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setText(String.valueOf(day));
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(showYear, showMonth, day, true);
                }
            });
            dayViews[i] = text;
            addView(text);
        }
        mSelectedCalendar = calendarOf(getCurYear(), getCurMonth(), today().get(java.util.Calendar.DAY_OF_MONTH));
        showYear = mSelectedCalendar.getYear();
        showMonth = mSelectedCalendar.getMonth();
        refreshDays();
    }

    public interface OnCalendarSelectListener {

        /**
         * A day outside the supported range was chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * isClick is true when the user tapped the day.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.mCalendarSelectListener = listener;
        if (listener != null) {
            listener.onCalendarSelect(mSelectedCalendar, false);
        }
    }

    /**
     * The marks of each day, keyed by Calendar.toString().
     */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        this.mSchemeDates = mSchemeDates;
        Calendar scheme = mSchemeDates.get(mSelectedCalendar.toString());
        if (scheme != null) {
            mSelectedCalendar = scheme;
        }
        refreshDays();
    }

    public void setWeekStarWithSun() {
        weekStartWithSun = true;
        refreshDays();
    }

    public void setWeeColor(int weekBackground, int weekTextColor) {
        this.weekBackground = weekBackground;
        this.weekTextColor = weekTextColor;
        invalidate();
    }

    public int getCurYear() {
        return today().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today().get(java.util.Calendar.MONTH) + 1;
    }

    public void scrollToNext() {
        if (showMonth == 12) {
            selectMonth(showYear + 1, 1);
        } else {
            selectMonth(showYear, showMonth + 1);
        }
    }

    public void scrollToPre() {
        if (showMonth == 1) {
            selectMonth(showYear - 1, 12);
        } else {
            selectMonth(showYear, showMonth - 1);
        }
    }

    public void scrollToCurrent() {
        select(getCurYear(), getCurMonth(), today().get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(year, month, day, false);
    }

    private void selectMonth(int year, int month) {
        if (year == getCurYear() && month == getCurMonth()) {
            scrollToCurrent();
        } else {
            select(year, month, 1, false);
        }
    }

    /**
     * This stub has no date range. Every day, however far off, goes to onCalendarSelect and
     * onCalendarOutOfRange is never called. The library reports days outside its set range through
     * that callback instead.
     */
    private void select(int year, int month, int day, boolean isClick) {
        showYear = year;
        showMonth = month;
        mSelectedCalendar = calendarOf(year, month, day);
        refreshDays();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelectedCalendar, isClick);
        }
    }

    /**
     * The app's Calendar for the day when it gave one, else a plain one.
     */
    private Calendar calendarOf(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = mSchemeDates.get(calendar.toString());
        return scheme != null ? scheme : calendar;
    }

    private static java.util.Calendar today() {
        return java.util.Calendar.getInstance();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int weekBarHeight() {
        return dp(36);
    }

    /**
     * Column of the 1st of the shown month.
     */
    private int firstDayOffset() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        int dayOfWeek = first.get(java.util.Calendar.DAY_OF_WEEK);
        return weekStartWithSun ? dayOfWeek - 1 : (dayOfWeek + 5) % 7;
    }

    private int daysInShownMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(showYear, showMonth - 1, 1);
        return first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the days of the shown month and colours their numbers from their marks.
     */
    private void refreshDays() {
        int days = daysInShownMonth();
        for (int i = 0; i < dayViews.length; i++) {
            TextView text = dayViews[i];
            text.setVisibility(i < days ? VISIBLE : GONE);
            Calendar calendar = calendarOf(showYear, showMonth, i + 1);
            int textColor = TEXT_COLOR;
            if (calendar.issign == 1 || calendar.issign == 2) {
                textColor = Color.WHITE;
            }
            if (calendar.schemeColor != 0) {
                textColor = calendar.forecast && calendar.bgColorMens != 0 ? calendar.bgColorMens : calendar.schemeColor;
            }
            text.setTextColor(textColor);
            text.setTypeface(calendar.isCurrentDay() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(weekBarHeight() + 6 * dp(52), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = width / 7;
        int cellHeight = (height - weekBarHeight()) / 6;
        for (TextView text : dayViews) {
            text.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getWidth() / 7;
        int cellHeight = (getHeight() - weekBarHeight()) / 6;
        int offset = firstDayOffset();
        for (int i = 0; i < dayViews.length; i++) {
            int index = offset + i;
            int left = cellWidth * (index % 7);
            int top = weekBarHeight() + cellHeight * (index / 7);
            dayViews[i].layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    /**
     * The week bar and each day's marks, under the day numbers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        int weekBar = weekBarHeight();
        float cellHeight = (getHeight() - weekBar) / 6f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(weekBackground);
        canvas.drawRect(0, 0, getWidth(), weekBar, paint);
        paint.setColor(weekTextColor);
        paint.setTextSize(dp(13));
        String[] week = weekStartWithSun ? WEEK_SUN : WEEK_MON;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(week[i], cellWidth * (i + 0.5f), weekBar / 2f + dp(5), paint);
        }

        int offset = firstDayOffset();
        int days = daysInShownMonth();
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = weekBar + cellHeight * (index / 7 + 0.5f);
            drawMarks(canvas, calendarOf(showYear, showMonth, day), cx, cy, radius);
        }
    }

    private void drawMarks(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        paint.setStyle(Paint.Style.FILL);
        if (calendar.forecast && calendar.forecastBgColor != 0 && calendar.bgColorMens != 0) {
            paint.setColor(calendar.forecastBgColor);
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (calendar.bgColorMens != 0) {
            paint.setColor(calendar.bgColorMens);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (calendar.issign == 1 || calendar.issign == 2) {
            paint.setColor(SIGN_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1.5f));
        if (calendar.issign == 3) {
            paint.setColor(SIGN_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (calendar.isOvuDay == 1) {
            paint.setColor(calendar.schemeColor != 0 ? calendar.schemeColor : TEXT_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (calendar.toString().equals(mSelectedCalendar.toString())) {
            paint.setColor(TEXT_COLOR);
            canvas.drawCircle(cx, cy, radius - dp(2), paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(calendar.schemeColor != 0 ? calendar.schemeColor : TEXT_COLOR);
        if (calendar.bottomText != null && calendar.bottomText.length() > 0) {
            paint.setTextSize(dp(9));
            canvas.drawText(calendar.bottomText, cx, cy + radius - dp(3), paint);
        }
        if (calendar.flag == 1) {
            canvas.drawCircle(cx + radius * 0.6f, cy - radius * 0.6f, dp(2.5f), paint);
        }
        if (calendar.isbindingDay == 1) {
            paint.setColor(SIGN_COLOR);
            canvas.drawCircle(cx, cy + radius + dp(3), dp(2.5f), paint);
        }
    }

    /**
     * Takes a horizontal swipe away from the day under the finger.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                return dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // The month changes only when the finger lifts after a mostly horizontal swipe of
                // more than a fifth of the width, and the new month appears at once with no
                // animation. The library's month pager follows the finger as it moves.
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                }
                return true;
        }
        return true;
    }
}
