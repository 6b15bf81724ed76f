/*
 * Bottom-styled confirmation dialog with a cancel icon and a delete button. A caller registers a
 * listener plus an id with setListener, and a delete tap hands that id back. Cancel dismisses the
 * dialog, while delete leaves it open for the listener or caller to close.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.Utils;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    private ImageView ivCancel;
    private TextView tvDelete;
    private Context mContext;
    private onDialogListener mListener;
    private int mId;

    /**
     * Stores the callback and the id reported by onDelete. Until this is called, a delete tap does
     * nothing and mId stays 0.
     */
    public void setListener(onDialogListener listener, int id) {
        mListener = listener;
        mId = id;
    }

    public DeleteDialog(@NonNull Context context) {
        // The one-argument form applies the dialog_bottom_full style.
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public DeleteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected DeleteDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        Utils.changeBackgroundOfTheme(tvDelete);
        ivCancel.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_delete:
                // Skipped when setListener was never called, so the tap then has no effect at all.
                if (mListener != null) {
                    mListener.onDelete(mId);
                }
                break;

        }
    }

    public interface onDialogListener {
        void onDelete(int id);
    }
}
