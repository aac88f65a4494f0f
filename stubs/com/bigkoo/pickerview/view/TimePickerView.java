/* Stand-in for Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Year, month, day, hour, minute and second wheels, starting at the current time; the type
 * chosen with setType says which are shown. Hidden fields keep the current time's value.
 */
public class TimePickerView extends BasePickerView {

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private NumberPicker secondWheel;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    @Override
    protected void createWheels(LinearLayout wheelRow) {
        boolean[] type = mPickerOptions.type;
        // Starts at the current time, while the library starts at the date set with setDate when
        // there is one.
        Calendar now = Calendar.getInstance();
        yearWheel = addWheel(wheelRow, 1900, 2100, null, now.get(Calendar.YEAR), "年", type[0]);
        monthWheel = addWheel(wheelRow, 1, 12, null, now.get(Calendar.MONTH) + 1, "月", type[1]);
        dayWheel = addWheel(wheelRow, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), null, now.get(Calendar.DAY_OF_MONTH), "日", type[2]);
        hourWheel = addWheel(wheelRow, 0, 23, null, now.get(Calendar.HOUR_OF_DAY), "时", type[3]);
        minuteWheel = addWheel(wheelRow, 0, 59, null, now.get(Calendar.MINUTE), "分", type[4]);
        secondWheel = addWheel(wheelRow, 0, 59, null, now.get(Calendar.SECOND), "秒", type[5]);

        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The day wheel follows the length of the chosen month.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
                dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                dayWheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            }
        };
        yearWheel.setOnValueChangedListener(monthChange);
        monthWheel.setOnValueChangedListener(monthChange);
    }

    @Override
    protected void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, yearWheel.getValue());
        calendar.set(Calendar.MONTH, monthWheel.getValue() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        calendar.set(Calendar.MINUTE, minuteWheel.getValue());
        calendar.set(Calendar.SECOND, secondWheel.getValue());
        // Gives null as the view, where the library passes the view that was clicked.
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }

    /**
     * Does nothing here, while the library calls the cancel listener from addOnCancelClickListener
     * if one was set.
     */
    @Override
    protected void returnCancel() {
    }
}
