// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): one wheel of options; submit
// reports the chosen index.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mWheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = addWheel(options.cyclic);
    }

    public void setPicker(List<T> optionsItems) {
        String[] values = new String[optionsItems.size()];
        // Each item shows as its String.valueOf text here; the library shows getPickerViewText for
        // items that implement IPickerViewData.
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(optionsItems.get(i));
        setValues(mWheel, values, 0);
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, submit);
        }
    }
}
