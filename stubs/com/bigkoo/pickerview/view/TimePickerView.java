// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): year to second wheels as the type
// asks, starting at now; submit reports the date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) continue;
            final int field = i;
            NumberPicker wheel = addWheel(options.cyclic);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + LABELS[field];
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                }
            });
            mWheels[i] = wheel;
        }
        readWheels();
    }

    /** Copies the wheels into the date and keeps the day wheel within the month. */
    private void readWheels() {
        if (mWheels[2] != null) mDate.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) mDate.set(FIELDS[i], mWheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        if (mWheels[2] != null) {
            mWheels[2].setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            mDate.set(Calendar.DAY_OF_MONTH, mWheels[2].getValue());
        }
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(mDate.getTime(), submit);
    }
}
