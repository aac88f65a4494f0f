/* Stand-in for Android-PickerView (not served by any registry): the dialog shared by both pickers. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Shows a dialog with a title bar (cancel, title, submit) above a row of wheels.
 * Not in dialog mode it sits at the bottom of the screen at full width.
 */
public abstract class BasePickerView {

    protected PickerOptions mPickerOptions;
    private Dialog dialog;

    public BasePickerView(PickerOptions pickerOptions) {
        this.mPickerOptions = pickerOptions;
    }

    /**
     * Builds the wheels, preselected.
     */
    protected abstract void createWheels(LinearLayout wheelRow);

    /**
     * Reports the selection to the listener (submit pressed).
     */
    protected abstract void returnData();

    /**
     * Tells the listener about a cancel (cancel pressed).
     */
    protected abstract void returnCancel();

    /**
     * Unlike Android-PickerView, which outside dialog mode attaches the picker to the activity's
     * decor view, this stub always opens a Dialog, and outside dialog mode it only moves that
     * window to the bottom at full width.
     */
    public void show() {
        Context context = mPickerOptions.context;
        int padding = dp(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(mPickerOptions.bgColorTitle);

        TextView cancelText = new TextView(context);
        cancelText.setText(mPickerOptions.textContentCancel);
        cancelText.setTextColor(mPickerOptions.textColorCancel);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        cancelText.setPadding(padding, padding, padding, padding);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCancel();
                dialog.dismiss();
            }
        });

        TextView titleText = new TextView(context);
        titleText.setText(mPickerOptions.textContentTitle);
        titleText.setTextColor(mPickerOptions.textColorTitle);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        titleText.setGravity(Gravity.CENTER);

        TextView submitText = new TextView(context);
        submitText.setText(mPickerOptions.textContentConfirm);
        submitText.setTextColor(mPickerOptions.textColorConfirm);
        submitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        submitText.setPadding(padding, padding, padding, padding);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dialog.dismiss();
            }
        });

        titleBar.addView(cancelText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submitText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setPadding(padding, padding, padding, padding);
        // The wheels here are the platform's NumberPicker rather than the library's own WheelView,
        // so their look and scrolling differ from the library's.
        createWheels(wheelRow);
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null && !mPickerOptions.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds one wheel over min..max (shown as displayedValues when given) and the label after it.
     */
    protected NumberPicker addWheel(LinearLayout wheelRow, int min, int max, String[] displayedValues,
                                    int value, String label, boolean shown) {
        Context context = wheelRow.getContext();
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(displayedValues);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Typed input goes beyond the library, whose WheelView only scrolls and takes no typed
        // value.
        followTyping(wheel);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The label here is a separate text view placed after the wheel, whereas the library's
        // WheelView draws its label within the wheel itself.
        if (shown && label != null) {
            TextView labelText = new TextView(context);
            labelText.setText(label);
            labelText.setTextColor(Color.BLACK);
            wheelRow.addView(labelText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return wheel;
    }

    /**
     * Text typed into the wheel's field turns it to that value (one of the shown values, or a
     * number in range), as scrolling to it would.
     */
    private static void followTyping(final NumberPicker wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                ((EditText) wheel.getChildAt(i)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String typed = s.toString().trim();
                        String[] shown = wheel.getDisplayedValues();
                        for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
                            String text = shown == null ? String.valueOf(v) : shown[v - wheel.getMinValue()];
                            if (text.equals(typed) && v != wheel.getValue()) {
                                wheel.setValue(v);
                                return;
                            }
                        }
                    }
                });
            }
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
