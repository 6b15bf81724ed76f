/*
 * Adapter for one page of a paged help-category grid: it keeps the full list plus a start offset,
 * and getItem, getItemId and getView all index into that shared list at mStart plus the position.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.mine.HelpBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 帮助分类格子的一页。每页两行，列数同 HomePageHeaderColum，所以第 page 页从 page*每页数 开始。
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<HelpBean> mData;
    private int mStart;
    private int mPageSize;

    public GridViewAdapter(Context context, List<HelpBean> data, int page) {
        this.mContext = context;
        this.mData = data;
        // For example, with 4 columns a page holds 8 items, so page 2 starts at index 16.
        this.mPageSize = context.getResources().getInteger(R.integer.HomePageHeaderColum) * 2;
        this.mStart = page * mPageSize;
    }

    @Override
    public int getCount() {
        // The last page shows only what is left: 20 items with a page size of 8 give page 2 a
        // count of min(8, 20 - 16) = 4.
        return Math.min(mPageSize, mData.size() - mStart);
    }

    @Override
    public Object getItem(int position) {
        return mData.get(mStart + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are indexes into the full list, so they stay distinct across pages.
        return mStart + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_grid, null);
        }
        HelpBean bean = mData.get(mStart + position);
        Glide.with(mContext).load(bean.getLogo()).into((ImageView) convertView.findViewById(R.id.iv));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        return convertView;
    }
}
