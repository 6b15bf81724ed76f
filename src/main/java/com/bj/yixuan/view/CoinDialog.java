/*
 * Announces a health-coin reward in a dialog. On creation it shows the coin count, starts the GIF
 * from the layout, plays a raw sound once, and sizes the window to 90% of the screen width with a
 * transparent background that an outside touch does not close. Only the single-argument
 * constructor stores mContext, which onCreate needs for the sound and the window size.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CoinDialog extends Dialog {

    private Context mContext;
    private GifImageView mGiv;
    private int mNumber;
    private ImageView mIv;
    private TextView mtvContent;
    public CoinDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CoinDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CoinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * mtvContent exists only after onCreate, so this must be called after show(); a number set
     * earlier is not kept, and onCreate shows mNumber's current value.
     */
    public void setNumber(int number) {
        mNumber = number;
        mtvContent.setText("恭喜您获得" + mNumber + "个健康币!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin);
        mGiv = findViewById(R.id.iv);
        mIv = findViewById(R.id.ivClose);
        mtvContent = findViewById(R.id.tvContent);
        mtvContent.setText("恭喜您获得" + mNumber + "个健康币!");
        // Relies on the layout's image being a GIF; the cast fails if it is not.
        GifDrawable gifDrawable = (GifDrawable) mGiv.getDrawable();
        gifDrawable.start();
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide() keeps the dialog created, so a later show() does not run onCreate again,
                // and the sound and text setup are not repeated.
                hide();
            }
        });
        playFromRawFile(mContext);
        // Width is 90% of the display width, e.g. 1080 px gives 972 px.
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int w = m.getDefaultDisplay().getWidth();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (w * 0.9);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
    }

    private void playFromRawFile(Context context) {
        try {
            // Each call creates its own player, which releases itself when playback completes.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // 打开指定音频文件
            AssetFileDescriptor assetFileDesriptor = context.getResources().openRawResourceFd(R.raw.coin_auido);

            try {
                mediaPlayer.setDataSource(assetFileDesriptor.getFileDescriptor(), assetFileDesriptor.getStartOffset(),
                        assetFileDesriptor.getLength());
                assetFileDesriptor.close();
                //准备音频
                if(!mediaPlayer.isPlaying()){
                    mediaPlayer.prepare();
                    //播放音频
                    mediaPlayer.start();
                }

            } catch (IOException e) {
                // On an I/O failure the player and the descriptor are both freed; any other
                // exception is only printed.
                mediaPlayer.release();
                assetFileDesriptor.close();
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
