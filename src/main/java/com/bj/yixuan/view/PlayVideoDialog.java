/*
 * Shows the dialog_play_video layout in a transparent window over a lightly dimmed screen. It
 * keeps no view references or callbacks, so showing and dismissing it are up to the caller.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;

public class PlayVideoDialog extends Dialog{

    private Context mContext;

    public PlayVideoDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public PlayVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PlayVideoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_video);
        // Dimming is enabled at a faint 0.1, and the transparent background drawable replaces the
        // window's default background so only the layout's own drawing shows.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.1f;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
