/*
 * Base list adapter for the search result sections: each subclass passes a layout and implements
 * bind, and getView here inflates or reuses a row and hands it the item at that index. Subclasses
 * share mContext and one GlideImageLoader for covers, and the text-row subclasses fill their rows
 * through showText.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

/**
 * Rows of one search result section. Each row is the given layout, filled by bind.
 */
public abstract class ResultAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected GlideImageLoader mImageLoader;
    private List<T> mData;
    private final int mLayout;

    /**
     * The constructor is package-private, so only adapters in this package can extend the class;
     * the list is kept by reference.
     */
    ResultAdapter(Context context, List<T> list, int layout) {
        mContext = context;
        mData = list;
        mLayout = layout;
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Swaps the reference only; call notifyDataSetChanged afterwards.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when the ListView offers no recycled view; a recycled row keeps
        // its old contents until bind overwrites them. With a null parent, the root layout's own
        // layout parameters are dropped.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mLayout, null);
        }
        bind(view, mData.get(i));
        return view;
    }

    protected abstract void bind(View row, T item);

    /**
     * Fills an item_result_text row: cover, title, the date part of createAt and the likes.
     */
    protected void showText(View row, String cover, String title, String createAt, int praise) {
        mImageLoader.displayImage(mContext, cover, (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(title);
        ((TextView) row.findViewById(R.id.tv_time)).setText(createAt.split(" ")[0]);
        ((TextView) row.findViewById(R.id.tv_praise)).setText("" + praise);
    }
}
