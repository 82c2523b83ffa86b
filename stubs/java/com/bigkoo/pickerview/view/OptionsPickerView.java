// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a picker with one wheel
// of options; submit hands the chosen position to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = newWheel(0, 0);
    }

    /** The options shown, by their toString(). */
    public void setPicker(List<T> optionsItems) {
        String[] shown = new String[Math.max(1, optionsItems.size())];
        shown[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            shown[i] = String.valueOf(optionsItems.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
    }

    /** The position the wheel shows. */
    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
        }
    }
}
