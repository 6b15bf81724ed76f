/*
 * Shows an update prompt 80% of the screen wide, puts the version string and optional content text
 * into the layout, and passes button taps to an OnVersionListener. The four-argument constructor
 * stores the values that onCreate later copies into the views. The isVersion flag controls two
 * things at once: it hides the cancel button, and it makes close and cancel taps leave the dialog
 * open, so that only the listener's onCancel runs.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.Utils;

public class VersionDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so that onCreate can ask it for the window service when it sizes the dialog.
     */
    private Context                mContext;
    private ImageView              ivClose;
    private TextView               tvVersion;
    private TextView               tvCancel;
    private TextView               tvConfirm;
    private OnVersionListener      mListener;
    private String                 mVersion = "";
    /**
     * When true, no button dismisses the dialog; onCreate and onClick both read it.
     */
    private boolean                isVersion = false;
    private String                 mContent = "";
    private TextView               tvContent;

    /**
     * onUpdate comes from the confirm button; onCancel comes from either the close icon or the
     * cancel button.
     */
    public interface OnVersionListener {
        void onUpdate();

        void onCancel();
    }

    public void setListener(OnVersionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Leaves mVersion and mContent empty and isVersion false, so the version label is set to an
     * empty string and the cancel button stays visible.
     */
    public VersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public VersionDialog(@NonNull Context mContext, String mVersion, boolean isVersion,String mContent) {
        super(mContext, R.style.dialog_bottom_full);
        this.mContext = mContext;
        this.mVersion = mVersion;
        this.isVersion = isVersion;
        this.mContent = mContent;
    }

    protected VersionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return views only from
        // it.
        setContentView(R.layout.dialog_version);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvVersion = findViewById(R.id.tv_version);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        tvContent = findViewById(R.id.tv_text);
        // Null or empty content keeps whatever text the layout defines for this view.
        if (!TextUtils.isEmpty(mContent))
        {
            tvContent.setText(mContent);
        }
        Utils.changeBackgroundOfTheme(tvCancel);
        Utils.changeBackgroundOfTheme(tvConfirm);
        if (isVersion)
        {
            tvCancel.setVisibility(View.GONE);
        }
        else
        {
            tvCancel.setVisibility(View.VISIBLE);
        }
        tvVersion.setText(mVersion);
        WindowManager      windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display            display       = windowManager.getDefaultDisplay();
        int                screenWidth   = display.getWidth();
        int                screenHeight  = display.getHeight();
        WindowManager.LayoutParams params        = getWindow().getAttributes();//获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.80) = 864 pixels.
        params.width = (int) (screenWidth * 0.80);//宽度设置为屏幕宽度的0.8
        getWindow().setAttributes(params);
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.tvCancel:
                // The listener is told before any dismiss, and it is told even when isVersion
                // keeps the dialog open.
                if (mListener != null)
                {
                    mListener.onCancel();
                }
                if (!isVersion)
                {
                    dismiss();
                }
                break;
            // Confirm never dismisses here; closing the dialog after an update starts is left to
            // the listener.
            case R.id.tvConfirm:
                if (mListener != null)
                {
                    mListener.onUpdate();
                }
                break;
            default:
                break;
        }
    }
}
