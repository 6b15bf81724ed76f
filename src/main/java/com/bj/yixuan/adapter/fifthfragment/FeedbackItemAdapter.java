/*
 * RecyclerView adapter for feedback entries: onCreateViewHolder inflates item_feedback into a
 * holder that looks up its three text views once, and onBindViewHolder fills content and time and
 * shows the reply line only when a reply exists. setData swaps the list reference alone, so the
 * caller must notify the adapter afterwards.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.mine.FeedbackBean;

import java.util.List;

/**
 * 一条反馈记录：内容、时间，有回复时显示回复。
 */
public class FeedbackItemAdapter extends RecyclerView.Adapter {

    private List<FeedbackBean> mData;
    private Context mContext;

    public FeedbackItemAdapter(List<FeedbackBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setData(List<FeedbackBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false: the parent supplies layout params while RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FeedbackBean bean = mData.get(position);
        viewHolder.tvContent.setText(bean.getContent());
        viewHolder.tvTime.setText(bean.getCreate_at());
        // A null or empty reply hides the line with GONE, so it takes no space; the text is still
        // set on the next line.
        viewHolder.tvReply.setVisibility(TextUtils.isEmpty(bean.getReply()) ? View.GONE : View.VISIBLE);
        viewHolder.tvReply.setText("回复：" + bean.getReply());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks its views up by id once per holder, so binding does no lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvTime, tvReply;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
