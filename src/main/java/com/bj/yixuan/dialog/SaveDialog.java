/*
 * Bottom dialog that offers save and cancel buttons for one URL. The caller passes a listener and
 * the URL through setListener. Tapping save hands that URL to the listener, and tapping cancel
 * dismisses the dialog.
 */
package com.bj.yixuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;

public class SaveDialog extends Dialog implements View.OnClickListener {

    private onSaveListener mListener;
    private String mUrl;

    /**
     * Can be called before or after the dialog is shown, because onClick reads both fields only
     * when a button is tapped.
     */
    public void setListener(onSaveListener listener, String url){
        mListener=listener;
        mUrl=url;
    }

    private Context mContext;

    public SaveDialog(@NonNull Context context) {
        // Falls back to the R.style.dialog_bottom_full theme when the caller gives none.
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public SaveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SaveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain tv_cancel and tv_save, because both are looked up and wired to
        // this class's onClick right after inflation.
        setContentView(R.layout.dialog_save_photo);

        TextView cancel = findViewById(R.id.tv_cancel);
        TextView save = findViewById(R.id.tv_save);
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            dismiss();

        }else if (i == R.id.tv_save) {
            // Save does not dismiss the dialog, so the listener has to close it if needed. With no
            // listener set, the tap does nothing.
            if (mListener != null) {
                mListener.onSave(mUrl);
            }
        }
    }

    public interface onSaveListener{
        void onSave(String url);
    }
}
