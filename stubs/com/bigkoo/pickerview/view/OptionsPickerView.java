/* Stand-in for Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three independent wheels of options; submit reports the index of each (0 for a missing
 * wheel).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<T> mOptions2Items;
    private List<T> mOptions3Items;

    private int option1;
    private int option2;
    private int option3;

    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /**
     * Wheels that do not depend on each other; a null list means no wheel.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    protected void createWheels(LinearLayout wheelRow) {
        wheel1 = addOptionsWheel(wheelRow, mOptions1Items, option1, mPickerOptions.label1);
        wheel2 = addOptionsWheel(wheelRow, mOptions2Items, option2, mPickerOptions.label2);
        wheel3 = addOptionsWheel(wheelRow, mOptions3Items, option3, mPickerOptions.label3);
    }

    private NumberPicker addOptionsWheel(LinearLayout wheelRow, List<T> items, int selected, String label) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Text is String.valueOf(item) here, while the library shows getPickerViewText() for
            // items that implement IPickerViewData.
            texts[i] = String.valueOf(items.get(i));
        }
        return addWheel(wheelRow, 0, texts.length - 1, texts, selected, label, true);
    }

    @Override
    protected void returnData() {
        // Gives null as the view, where the library passes the submit view that was clicked.
        mPickerOptions.optionsSelectListener.onOptionsSelect(
                wheel1 == null ? 0 : wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(),
                null);
    }

    @Override
    protected void returnCancel() {
        mPickerOptions.optionsSelectListener.onOptionsSelectCancel();
    }
}
