/*
 * Creates a new ClassRoomView for each page the ViewPager asks for, sized to fill the pager and
 * tagged with its index, and removes it again in destroyItem. The view itself is the key object
 * that isViewFromObject matches by identity.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.yixuan.bean.course.CourseBean;
import com.bj.yixuan.view.ClassRoomView;

import java.util.List;

/**
 * Pager adapter of the class tab: one ClassRoomView per top-level CourseBean.
 */
public class ThirdFgAdapter extends PagerAdapter {
    private List<CourseBean> mData;
    private Context mContext;

    public ThirdFgAdapter(List<CourseBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ClassRoomView view = new ClassRoomView(mContext, mData.get(position));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ThirdFragment finds its start page by this position.
        view.setTag(position);
        // The page is added to the container here, as PagerAdapter requires, and destroyItem takes
        // it out again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page is dropped, not cached; returning to that index builds a new ClassRoomView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity matches each page to its key.
        return view == object;
    }
}
