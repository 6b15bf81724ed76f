/*
 * ViewPager adapter with one FeedbackView per feedback type: instantiateItem builds a new view for
 * that position's type and adds it to the container, and the view itself is the key that
 * isViewFromObject compares and destroyItem removes.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.yixuan.bean.mine.FeedbackTypeBean;
import com.bj.yixuan.view.mine.FeedbackView;

import java.util.List;

/**
 * 反馈记录的分页，每个反馈类型一页 FeedbackView。
 */
public class FeedbackAdapter extends PagerAdapter {

    private List<FeedbackTypeBean> mData;
    private Context mContext;

    public FeedbackAdapter(List<FeedbackTypeBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh FeedbackView is created each time a page is instantiated; this adapter keeps no
        // reference to views it has removed.
        FeedbackView feedbackView = new FeedbackView(mContext, mData.get(position));
        container.addView(feedbackView);
        return feedbackView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
