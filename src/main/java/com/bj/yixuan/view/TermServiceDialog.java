/*
 * Terms-of-service consent dialog: the user must tick a check box before confirm is accepted, and
 * links open the agreement and privacy screens through an OnTermServiceListener. onCreate wires
 * one shared onClick to five views, passes the links and the confirm button to the Utils theme
 * helpers, and sizes the window. onClick keeps the checked state in isChecked and picks the action
 * by view id. Only a checked confirm dismisses the dialog; close only notifies the listener.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.Utils;

public class TermServiceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivClose;
    private TextView tvContext;
    private ImageView tvCheck;
    private TextView tvConfirm;
    private TextView tvAgreement;
    private TextView tvPrivate;
    /**
     * Starts false, so the first tap on the box checks it, and confirm is refused until then.
     */
    private boolean isChecked = false;
    private OnTermServiceListener mListener;

    public TermServiceDialog(@NonNull Context context) {
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public TermServiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected TermServiceDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Optional: every callback is skipped while it is null, but confirm still dismisses a checked
     * dialog.
     */
    public void setListener(OnTermServiceListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_term_service);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        tvCheck = (ImageView) findViewById(R.id.ivCheck);
        tvCheck.setOnClickListener(this);
        tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        tvAgreement.setOnClickListener(this);
        tvPrivate = (TextView) findViewById(R.id.tvPrivate);
        tvPrivate.setOnClickListener(this);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        Utils.changeTextTheme(tvAgreement);
        Utils.changeTextTheme(tvPrivate);
        Utils.changeBackgroundOfTheme(tvConfirm);
        //获取屏幕宽和高
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        //通过获得的数值设定对话框长宽
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is 90% of the display width and 60% of its height; for example, 1080×1920
        // pixels gives 972×1152.
        lp.width = (int) (Width * 0.9);
        lp.height = (int) (Height * 0.6);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCheck:
                // Each tap flips the state and swaps the icon to match it.
                isChecked = !isChecked;
                if (isChecked) {
                    tvCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked));
                } else {
                    tvCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.uncheck));
                }
                break;
            case R.id.ivClose:
                // The dialog is not dismissed here, so the listener decides whether to close it.
                if (mListener != null) {
                    mListener.onClose();
                }
                break;
            case R.id.tvConfirm:
                // An unchecked confirm only shows a short toast asking the user to read and agree
                // to the privacy terms, and the dialog stays open.
                if (isChecked) {
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    dismiss();
                } else {
                    Toast.makeText(mContext, "请阅读并同意本隐私条款", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tvAgreement:
                if (mListener != null) {
                    mListener.goAgreementActivity();
                }
                break;
            case R.id.tvPrivate:
                if (mListener != null) {
                    mListener.goPrivacyActivity();
                }
                break;
        }
    }

    public interface OnTermServiceListener {
        void onClose();

        void onConfirm();

        void goAgreementActivity();

        void goPrivacyActivity();
    }
}
