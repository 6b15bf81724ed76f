/*
 * Supplies ViewPager pages for collections, one MyCollectionView per MyCollectionBean, each built
 * from the bean's type. Each page view is its own key, so isViewFromObject uses identity and
 * destroyItem removes that view.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.yixuan.bean.mine.MyCollectionBean;
import com.bj.yixuan.view.mine.MyCollectionView;

import java.util.List;

public class MyCollectionAdapter extends PagerAdapter {

    private List<MyCollectionBean> mData;

    private Context mContext;

    public MyCollectionAdapter(List<MyCollectionBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Refills the constructor's list in place and notifies the pager; a null argument leaves the
     * pages unchanged, and the original list must allow clear and addAll.
     */
    public void setData(List<MyCollectionBean> data) {
        if (data != null) {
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
        // A fresh page view is created on every instantiate call and passed only the bean's type.
        MyCollectionView myCollectionView = new MyCollectionView(mContext, mData.get(position).getType());
        container.addView(myCollectionView);
        return myCollectionView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
