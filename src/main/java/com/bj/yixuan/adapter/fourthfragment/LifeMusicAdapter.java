/*
 * Binds ArticleContentBean items into item_life_music cards for a RecyclerView, showing title,
 * like count, read count and logo with the time label hidden. There are two click paths. A tap on
 * the whole card is wired once per ViewHolder and reports the position and the adapter's list to
 * an OnRecyclerItemClickListener. A tap on the share area is wired on every bind and passes the
 * item's title, content, logo and an id-based tag to Utils.shareWeixin_Url. setData only swaps the
 * list reference, so the caller must notify the adapter itself.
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

import com.bj.yixuan.R;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.List;

public class LifeMusicAdapter extends RecyclerView.Adapter {
    private List<ArticleContentBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;


    /**
     * Optional; while it is null, card taps do nothing.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public LifeMusicAdapter(List<ArticleContentBean> mData, Context context){
        this.mData = mData;
        this.mContext = context;
        this.mImageLoader = new GlideImageLoader();
    }

    public void setData(List<ArticleContentBean> mData) {
        this.mData = mData;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        this.monItemClickListener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageView ivVideo = viewHolder.ivVideo;
        ImageView ivShare = viewHolder.ivShare;
        TextView tvTitle = viewHolder.tvTitle;
        TextView tvRead = viewHolder.tvRead;
        TextView tvPraise = viewHolder.tvPraise;
        TextView tvTime = viewHolder.tvTime;
        LinearLayout llShare = viewHolder.llShare;
        tvTitle.setText(mData.get(position).getTitle());
        // The "" prefix hands setText a String, keeping the count from being read as a string
        // resource id.
        tvPraise.setText(""+mData.get(position).getNumber_likes());
        tvRead.setText(""+mData.get(position).getNumber_reads());
        mImageLoader.displayImage(mContext, mData.get(position).getLogo(),ivVideo);
        // Hidden on every bind, so no card shows a time, even one reused from elsewhere.
        tvTime.setVisibility(View.GONE);
        // Set anew on each bind, so the share uses the item bound at this position.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext,
                        mData.get(position).getTitle(),
                        mData.get(position).getContent(),
                        true,
                        mData.get(position).getLogo(),
                        "YXSH-"+mData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null?0:mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivVideo,ivShare;
        TextView tvTitle,tvRead,tvPraise,tvTime;
        LinearLayout llShare;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideo = itemView.findViewById(R.id.iv_video);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRead = itemView.findViewById(R.id.tv_read);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            tvTime = itemView.findViewById(R.id.tv_time);
            llShare = itemView.findViewById(R.id.ll_share);
            // Wired once per holder, so the position is read with getAdapterPosition at tap time
            // instead of being captured. It is NO_POSITION (-1) if the item is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(monItemClickListener != null)
                        monItemClickListener.onItemClick(getAdapterPosition(),mData);
                }
            });
        }
    }

    public interface OnRecyclerItemClickListener{
        /**
         * Gets the tapped adapter position and the full list the adapter currently holds.
         */
        void onItemClick(int position,List<ArticleContentBean> data);
    }
}
