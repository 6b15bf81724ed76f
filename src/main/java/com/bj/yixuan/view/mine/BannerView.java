/*
 * Builds one page of a full-screen image preview. The constructor stores the image URL and a
 * position/total pair, then initView inflates the page and shows the pair as a counter. It loads
 * the URL into a zoomable PhotoView with Glide and passes long presses on the image to an optional
 * listener, along with the same URL.
 */
package com.bj.yixuan.view.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

//全屏查看图片的轮播view
public class BannerView extends LinearLayout {

   private Context mContext;
   private String mUrl;
   private Bitmap mBitmap;
   private OnSavePhotoToLocalListener mListener;
   private int mMax;
   private int mPosition;

    /**
     * This can be called after construction, because the long-press handler reads mListener only
     * when a press happens.
     */
    public void setOnSavePhotoToLocal(OnSavePhotoToLocalListener listener) {
        mListener = listener;
    }

    public interface OnSavePhotoToLocalListener{
        void onSavePhotoToLocal(String url);
    }

    /**
     * This constructor is used for each page, and the fields must be set before initView reads
     * them. For example, position 3 and max 10 give the label "3/10".
     */
    public BannerView(Context context, String url, int position, int max) {
        super(context);
        mContext = context;
        mUrl = url;
        mMax = max;
        mPosition = position;
        initView();
    }

    /**
     * This constructor inflates the page with mUrl null and both counters at 0, so the label reads
     * "0/0".
     */
    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_preview, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.iv);
        TextView num = (TextView) view.findViewById(R.id.tv_num);
        num.setText(mPosition + "/" + mMax);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Glide.with(mContext).load(mUrl)
                .into(photoView);
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener != null){
                    mListener.onSavePhotoToLocal(mUrl);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        addView(view);
    }
}
