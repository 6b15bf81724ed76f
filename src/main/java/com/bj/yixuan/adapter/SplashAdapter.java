/*
 * Shows one full-screen image per page in a ViewPager, taking the images from a list of drawable
 * resource ids. Each page is a new ImageView that is added to the pager's container, and
 * destroyItem removes it again. A tap on a page reports that page's index through
 * OnItemClickListener. The listener is looked up at tap time, so it can be set or replaced after
 * the pages exist.
 */
package com.bj.yixuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SplashAdapter extends PagerAdapter {

    /**
     * Optional. It may stay null, in which case taps are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        /**
         * 条目点击
         *
         * @param index 位置
         */
        void onItemClick(int index);
    }

    /**
     * Drawable resource ids, one page per entry, in page order.
     */
    private List<Integer> mData;
    private Context mContext;

    public SplashAdapter(List<Integer> list, Context ctx) {
        this.mData = list;
        this.mContext = ctx;
    }

    public void setListener(OnItemClickListener iListener) {
        this.mListener = iListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the drawable to fill the page, and getDrawable throws if the id is not
        // a valid resource.
        iv.setImageDrawable(mContext.getResources().getDrawable(mData.get(position)));
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // position is final and captured here, so each page reports its own index, for example 2
        // for the third page.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        // The page has to be in the container before it is returned; ViewPager then matches it
        // through isViewFromObject.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned, so the cast to View always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned for a page is the view itself, so an identity check is enough.
        return view == object;
    }
}
