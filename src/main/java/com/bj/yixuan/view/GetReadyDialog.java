/*
 * Modal waiting dialog that plays an animated GIF from its layout and cannot be closed by the
 * user. onCreate starts the animation, blocks cancelling by outside touch and back key, and dims
 * the screen behind a transparent window, so only a dismiss call from code closes it.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GetReadyDialog extends Dialog{

    private Context mContext;
    private GifImageView mGifLoad;

    public GetReadyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public GetReadyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GetReadyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network);
        mGifLoad = (GifImageView) findViewById(R.id.iv_gif);
        // The cast requires the layout to give iv_gif a GIF source, so that its drawable is a
        // GifDrawable.
        GifDrawable mGifDrawable = (GifDrawable) mGifLoad.getDrawable();
        mGifDrawable.start();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The attributes are read, the dim amount is set to 0.3, and they are written back so the
        // change takes effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.dimAmount = 0.3f;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
