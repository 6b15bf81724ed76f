/*
 * Serves ViewPager pages, one per HistoryBean, each a new MinePushView built from the bean's type.
 * instantiateItem adds each page to the container and returns the view itself as its key. That is
 * why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.yixuan.bean.mine.HistoryBean;
import com.bj.yixuan.view.mine.MinePushView;

import java.util.List;

/**
 * 我的推医弦
 */
public class MinePushAdapter extends PagerAdapter {

    private Context mContext;

    private List<HistoryBean> mData;

    public MinePushAdapter(Context context, List<HistoryBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * Copies the new items into the existing list instead of taking the reference, so the list
     * given to the constructor must be non-null and mutable. A null argument is ignored.
     */
    public void setData(List<HistoryBean> data){
        if (data != null){
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Each page is built anew and receives only the bean's type.
        MinePushView minePushView = new MinePushView(mContext, mData.get(position).getType());

        container.addView(minePushView);
        return minePushView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
