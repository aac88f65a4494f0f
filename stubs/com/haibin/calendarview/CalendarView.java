/* Stand-in for the CalendarView library (customised fork, not served by any registry): only the members this app calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: a week bar, then one cell per day in 7 columns. Each day is drawn with the marks
 * of the Calendar the app gave for it in setSchemeDate. Tapping a day selects it; moving to
 * another month selects its first day (today in the current month). Every selection is reported
 * to the OnCalendarSelectListener, and so is the selected day when the listener is set.
 */
public class CalendarView extends View {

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

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        mSelectedCalendar = calendarOf(getCurYear(), getCurMonth(), today().get(java.util.Calendar.DAY_OF_MONTH));
        showYear = mSelectedCalendar.getYear();
        showMonth = mSelectedCalendar.getMonth();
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
        invalidate();
    }

    public void setWeekStarWithSun() {
        weekStartWithSun = true;
        invalidate();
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

    private void select(int year, int month, int day, boolean isClick) {
        showYear = year;
        showMonth = month;
        mSelectedCalendar = calendarOf(year, month, day);
        invalidate();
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(weekBarHeight() + 6 * dp(52), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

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
        paint.setTypeface(Typeface.DEFAULT);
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
            Calendar calendar = calendarOf(showYear, showMonth, day);
            drawDay(canvas, calendar, cx, cy, radius);
        }
    }

    private void drawDay(Canvas canvas, Calendar calendar, float cx, float cy, float radius) {
        int textColor = TEXT_COLOR;

        paint.setStyle(Paint.Style.FILL);
        if (calendar.forecast && calendar.forecastBgColor != 0) {
            paint.setColor(calendar.forecastBgColor);
            canvas.drawCircle(cx, cy, radius, paint);
        } else if (calendar.bgColorMens != 0) {
            paint.setColor(calendar.bgColorMens);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        if (calendar.issign == 1 || calendar.issign == 2) {
            paint.setColor(SIGN_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            textColor = Color.WHITE;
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

        if (calendar.schemeColor != 0) {
            textColor = calendar.forecast && calendar.bgColorMens != 0 ? calendar.bgColorMens : calendar.schemeColor;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(dp(15));
        paint.setTypeface(calendar.isCurrentDay() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + dp(3), paint);

        paint.setTypeface(Typeface.DEFAULT);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                int weekBar = weekBarHeight();
                if (event.getY() < weekBar || getWidth() == 0) {
                    return true;
                }
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) ((event.getY() - weekBar) / ((getHeight() - weekBar) / 6f));
                int day = row * 7 + Math.min(column, 6) - firstDayOffset() + 1;
                if (day >= 1 && day <= daysInShownMonth()) {
                    performClick();
                    select(showYear, showMonth, day, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
