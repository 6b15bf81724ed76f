/*
 * Asks whether to open Wi‑Fi settings, in a dialog 80% of the screen wide with a light dim behind
 * it. The cancel button only closes the dialog. The confirm button closes it and then starts the
 * system Wi‑Fi settings screen. Both the start and the window-service lookup in onCreate go
 * through the Context given to the constructor.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;

public class WhetherWifiDialog extends Dialog {

    /**
     * Read by the confirm handler to start the settings screen, and by onCreate to size the
     * window.
     */
    private Context mContext;

    public WhetherWifiDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public WhetherWifiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected WhetherWifiDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_whether_wifi);
        TextView tvIsTd = findViewById(R.id.tv_determine);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any OnCancelListener set on the dialog is also
                // called.
                cancel();
            }
        });
        tvIsTd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // This action string is the platform's Wi‑Fi settings action, the same value as
                // Settings.ACTION_WIFI_SETTINGS.
                mContext.startActivity(new Intent("android.settings.WIFI_SETTINGS"));

            }
        });
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();//获取对话框当前的参数值
        // For example, a 720-pixel-wide screen gives a dialog 576 pixels wide.
        params.width = (int) (screenWidth * 0.80);//宽度设置为屏幕宽度的0.8
        params.dimAmount = 0.1f;//设置对话框以外屏幕的暗度，默认值为0.5;值为0时完全透明亮度未发生任何变化;值为1时为全黑。
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
    }
}
