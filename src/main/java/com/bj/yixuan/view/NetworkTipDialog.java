/*
 * Tip dialog in the bottom style whose only control, tvDone, closes it. onCreate sizes the window
 * to 90% of the display width and turns off closing by an outside touch, so the user must tap that
 * control or use back.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bj.yixuan.R;

public class NetworkTipDialog extends Dialog{

    private Context mContext;
    private TextView mTv;

    public NetworkTipDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public NetworkTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_tip);
        mTv = (TextView) findViewById(R.id.tvDone);
        mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //获取屏幕宽和高
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        //通过获得的数值设定对话框宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is truncated to an int; for example, a 1080-pixel display gives 972. The
        // height stays as the layout and theme define it.
        lp.width = (int) (Width * 0.9);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }
}
