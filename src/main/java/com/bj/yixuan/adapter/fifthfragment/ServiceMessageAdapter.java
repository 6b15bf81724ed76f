/*
 * RecyclerView adapter for one category of messages. Each row shows an unread dot, a title and a
 * time, and a cover image only when setMsg has set "3" and the bean has a cover. The holder
 * registers its click listener once and, if a listener is set, passes it the current adapter
 * position and the list. setData and setMsg only store values, so rows change only after the
 * caller notifies the adapter.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.NotificationBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 一类消息的列表：未读标记、标题和时间；总部通知（"3"）还显示封面图。
 */
public class ServiceMessageAdapter extends RecyclerView.Adapter {

    private List<NotificationBean> mData;
    private Context mContext;
    /**
     * Non-null from the start, so the equals check in onBindViewHolder has an object to call
     * before setMsg runs.
     */
    private String mMsg = "";
    /**
     * Optional; rows ignore taps while it is null.
     */
    private OnRecyclerItemClickListener mListener;

    public ServiceMessageAdapter(List<NotificationBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<NotificationBean> mData);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<NotificationBean> data) {
        mData = data;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Just below, a read message hides its dot with INVISIBLE rather than GONE, so the dot
        // keeps its space and titles line up whether read or not.
        NotificationBean bean = mData.get(position);
        // Status 2 is a message already read.
        viewHolder.vDot.setVisibility(bean.getStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvTime.setText(bean.getCreate_at());
        // Both conditions must hold; otherwise the cover is set to GONE, so rows in other
        // categories or without a cover take no image space and a recycled row does not keep an
        // old image.
        if (mMsg.equals("3") && !TextUtils.isEmpty(bean.getCover())) {
            viewHolder.ivCover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getCover()).into(viewHolder.ivCover);
        } else {
            viewHolder.ivCover.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View vDot;
        TextView tvTitle, tvTime;
        ImageView ivCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vDot = itemView.findViewById(R.id.v_dot);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCover = itemView.findViewById(R.id.iv_cover);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time and may be -1 (NO_POSITION) during an
                        // update; the listener gets the adapter's current list, which setData may
                        // have replaced.
                        mListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }
    }
}
