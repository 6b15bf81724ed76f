/*
 * RecyclerView adapter showing each string of the list as the text of a platform
 * simple_list_item_1 row, held in a bare anonymous ViewHolder because the row is its own only
 * view.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 总部消息列表，每行一条文字。
 */
public class HeadquartersMessageAdapter extends RecyclerView.Adapter {

    private List<String> mData;
    private Context mContext;

    public HeadquartersMessageAdapter(List<String> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of simple_list_item_1 is a TextView, which the bind step casts itemView to.
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data shows no rows.
        return mData == null ? 0 : mData.size();
    }
}
