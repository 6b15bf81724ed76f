// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view): a window at the bottom of the screen
// (centred when isDialog) with cancel, title and submit over a row of wheels. Also used by the stand-in CityPicker.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final LinearLayout mWheels;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        mWheels = new LinearLayout(options.context);
        mWheels.setBackgroundColor(options.bgColorWheel);
    }

    /** Called with the submit view when the choice is confirmed. */
    protected abstract void returnData(View submit);

    public NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                mPickerOptions.context.getResources().getDisplayMetrics()));
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows the values on the wheel and selects one (0 when out of range). */
    public static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected >= 0 && selected < values.length ? selected : 0);
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    private Dialog createDialog() {
        Context context = mPickerOptions.context;
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = addText(bar, mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, 0);
        addText(bar, mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, 1);
        TextView submit = addText(bar, mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(mWheels);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        return dialog;
    }

    private TextView addText(LinearLayout bar, String text, int color, int weight) {
        TextView view = new TextView(mPickerOptions.context);
        int pad = (int) (15 * mPickerOptions.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(weight > 0 ? mPickerOptions.textSizeTitle : 15);
        view.setGravity(Gravity.CENTER);
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }
}
