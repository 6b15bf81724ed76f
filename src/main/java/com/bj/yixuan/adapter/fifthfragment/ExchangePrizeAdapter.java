/*
 * Grid adapter over a raw ArrayList: each cell is the platform's simple_list_item_1 TextView
 * showing String.valueOf of the element at that position.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 兑换奖品的格子，每格显示一个奖品的文字。
 */
public class ExchangePrizeAdapter extends BaseAdapter {

    /**
     * Raw, untyped list; any element type works because getView only calls String.valueOf on it,
     * and a null element shows as the text "null".
     */
    private ArrayList mData;
    private Context mContext;

    public ExchangePrizeAdapter(ArrayList data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the whole cell can be
            // cast to TextView below.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(mData.get(position)));
        return convertView;
    }
}
