// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure): what the builders set.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textSizeContent = 18;
    public int textSizeTitle = 18;
    public boolean cancelable = true;
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
