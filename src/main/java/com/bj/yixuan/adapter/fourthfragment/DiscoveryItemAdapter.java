/*
 * RecyclerView adapter that shows recommend entries as cards with a cover, title, praise count and
 * collect count, with the time field hidden. Its Holder finds the card's views once and registers
 * a whole-row click that goes to the OnOperationListener set through setListener. Each bind sets a
 * share handler that logs an event through StatService and hands the entry's title, content, cover
 * and prefixed id to Utils.shareWeixin_Url. setData swaps the reference only, so the caller must
 * notify the adapter.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.List;

public class DiscoveryItemAdapter extends RecyclerView.Adapter {

    private List<RecommendBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    /**
     * Optional: a row tap is dropped while this is null.
     */
    private OnOperationListener mListener;

    public DiscoveryItemAdapter(List<RecommendBean> data, Context context) {
        mData = data;
        mContext = context;
        mImageLoader = new GlideImageLoader();
    }

    public void setData(List<RecommendBean> data) {
        mData = data;
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the root's layout_ attributes are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_life_text, viewGroup, false);
        // Every item uses one layout, so the view type argument is not consulted.
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        Holder holder = (Holder) viewHolder;
        TextView tvTitle = holder.tvTitle;
        ImageView ivVideo = holder.ivVideo;
        TextView tvRead = holder.tvRead;
        TextView tvPraise = holder.tvPraise;
        TextView tvTime = holder.tvTime;
        LinearLayout llShare = holder.llShare;

        tvTitle.setText(mData.get(position).getTitle());
        tvPraise.setText(mData.get(position).getGood_num() + "");
        // The "read" counter is filled from collect_num.
        tvRead.setText(mData.get(position).getCollect_num() + "");
        // GONE hides the time view and also gives up its space in the layout.
        tvTime.setVisibility(View.GONE);
        mImageLoader.displayImage(mContext, mData.get(position).getCover(), ivVideo);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an event under Utils.RECOMMEND_SHARE, labelled with the entry's title and
                // counted once, before sharing starts.
                StatService.onEvent(mContext, Utils.RECOMMEND_SHARE, mData.get(position).getTitle(), 1);
                // Passes the title, content, a true flag, the cover and the id with a fixed
                // prefix. Other share targets can tell recommend entries apart by that prefix.
                Utils.shareWeixin_Url(mContext, mData.get(position).getTitle(), mData.get(position).getContent(),
                        true, mData.get(position).getCover(), "YXTJ-" + mData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Created once per inflated card, so the view lookups and the row click handler are set up
     * once, not on every bind.
     */
    class Holder extends RecyclerView.ViewHolder {

        ImageView ivVideo;
        ImageView ivPraise;
        TextView tvPraise;
        TextView tvTitle;
        ImageView ivRead;
        TextView tvRead;
        ImageView ivShare;
        TextView tvTime;
        LinearLayout llShare;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivPraise = itemView.findViewById(R.id.iv_praise);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivRead = itemView.findViewById(R.id.iv_read);
            tvRead = itemView.findViewById(R.id.tv_read);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvTime = itemView.findViewById(R.id.tv_time);
            llShare = itemView.findViewById(R.id.ll_share);

            // getAdapterPosition is read at click time, so the handler follows moves; it returns
            // -1 if the row was removed and layout has not caught up yet.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }
    }

    /**
     * Receives the clicked position and the adapter's whole list.
     */
    public interface OnOperationListener {
        void onItemClick(int position, List<RecommendBean> data);
    }
}
