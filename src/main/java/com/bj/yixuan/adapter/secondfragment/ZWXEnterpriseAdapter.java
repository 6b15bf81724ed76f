/*
 * Supplies RecyclerView rows for a list of strings, one item_zwx_enterprise row per entry and none
 * for a null list. Each ViewHolder looks up an image and three text views, and its row click
 * passes the current adapter position and the whole list to an optional listener.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;

import java.util.List;

/**
 * 企业动态 适配器
 */
public class ZWXEnterpriseAdapter extends RecyclerView.Adapter {
    private List<String> mData;
    private Context mContext;

    /**
     * The listener is optional, and clicks are ignored while it is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        /**
         * Receives the clicked position together with the adapter's full list, so the listener
         * reads the entry itself.
         */
        void onItemClick(int position, List<String> mData);
    }

    public ZWXEnterpriseAdapter(List<String> data, Context context) {
        mData = data;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zwx_enterprise, parent, false);
        RecyclerView.ViewHolder holder = new ZWXEnterpriseAdapter.ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * This is an inner, non-static class so the click handler can reach the adapter's listener and
     * list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle;
        TextView tvTime;
        TextView tvRead;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRead = itemView.findViewById(R.id.tv_read);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        // The position is read at click time, so it reflects the row's current
                        // adapter position, not the one it had when the holder was created.
                        int position = getAdapterPosition();
                        monItemClickListener.onItemClick(position, mData);
                    }
                }
            });

        }
    }
}
