/*
 * Base RecyclerView adapter for lists with one row layout: onCreateViewHolder inflates that layout
 * into a bare ViewHolder and attaches its click listener once, onBindViewHolder passes the row
 * view and its item to bind, and a tap reports the holder's current position with the list.
 */
package com.bj.yixuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

/**
 * A RecyclerView list with one row layout, filled by bind. A tap on a row hands its position and
 * the whole list to onItemClick.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mData;
    protected Context mContext;
    /**
     * One Glide loader per adapter, made in the constructor, that subclasses can use to load row
     * images.
     */
    protected GlideImageLoader mImageLoader;
    private final int mLayout;

    protected RowAdapter(List<T> data, Context context, int layout) {
        mData = data;
        mContext = context;
        mLayout = layout;
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Swaps the reference only; call notifyDataSetChanged afterwards.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the layout's RecyclerView
        // layout params without adding the view, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays right after
                // rows move; it can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating.
                onItemClick(holder.getAdapterPosition(), mData);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data counts as no rows.
        return mData == null ? 0 : mData.size();
    }

    protected abstract void bind(View row, T item);

    protected abstract void onItemClick(int position, List<T> data);
}
