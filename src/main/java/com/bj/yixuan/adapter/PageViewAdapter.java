/*
 * Base PagerAdapter whose pages are plain Views: instantiateItem builds one with newPage, adds it
 * to the container and returns the view itself as the page key, which isViewFromObject matches by
 * identity and destroyItem removes.
 */
package com.bj.yixuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page view per item, built by newPage when the pager asks for it.
 */
public abstract class PageViewAdapter<T> extends PagerAdapter {
    protected List<T> mData;
    protected Context mContext;

    protected PageViewAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }

    protected abstract View newPage(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built every time the pager instantiates a position; nothing is cached
        // here, so a page that was destroyed comes back as a fresh view.
        View view = newPage(mData.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
