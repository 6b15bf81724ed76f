/*
 * Lists picture-and-text articles from ArticleContentBean, binding each row's title, like and read
 * counts and logo image, and hiding the time field. A tap on the row goes to the registered
 * listener with its adapter position and the list. A tap on the share area shares that article
 * through Utils.shareWeixin_Url. setData only swaps the list reference, so the caller refreshes
 * the RecyclerView for new data to show.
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

//生活部分图文类型适配器
public class LifeTextAdapter extends RecyclerView.Adapter {
    private List<ArticleContentBean>mData;
    private Context mContext;
    /**
     * A single GlideImageLoader made in the constructor is reused for every row's logo.
     */
    private GlideImageLoader mImageLoader;
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(LifeTextAdapter.OnRecyclerItemClickListener mRecyclerItemClickListener) {
        this.monItemClickListener = mRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<ArticleContentBean> mData);
    }

    public LifeTextAdapter(List<ArticleContentBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Replaces the list without notifying RecyclerView; getItemCount reads the new list on the
     * next layout pass.
     */
    public void setData(List<ArticleContentBean> mData) {
        this.mData = mData;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_text,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holders= (ViewHolder) holder;
        final ImageView ivVideo=holders.ivVideo;
        ImageView ivShare=holders.ivShare;
        TextView tvTitle=holders.tvTitle;
        TextView tvRead=holders.tvRead;
        TextView tvPraise=holders.tvPraise;
        TextView tvTime=holders.tvTime;
        LinearLayout llShare=holders.llShare;

        tvTitle.setText(mData.get(position).getTitle());
        // Joining the count to an empty string turns it into text; passing an int straight to
        // setText would be read as a string resource id.
        tvPraise.setText(""+mData.get(position).getNumber_likes());
        tvRead.setText(""+mData.get(position).getNumber_reads());
        mImageLoader.displayImage(mContext,mData.get(position).getLogo(),ivVideo);
        // Hidden on every bind, since rows in this list show no time.
        tvTime.setVisibility(View.GONE);
        // A fresh listener replaces the old one on each bind, so a recycled view shares the
        // article it now shows; it keeps the position it was bound with, not the holder's current
        // one.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Passes title, content, logo and a tag of "YXSH-" plus the article id, so id
                    // 42 gives "YXSH-42".
                    Utils.shareWeixin_Url(mContext, mData.get(position).getTitle(), mData.get(position).getContent(), true, mData.get(position).getLogo(), "YXSH-" + mData.get(position).getId());
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivVideo;
        ImageView ivShare;
        TextView tvTitle;
        TextView tvRead;
        TextView tvPraise;
        LinearLayout llShare;
        TextView tvTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideo=itemView.findViewById(R.id.iv_video);
            ivShare=itemView.findViewById(R.id.iv_share);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvRead=itemView.findViewById(R.id.tv_read);
            tvPraise=itemView.findViewById(R.id.tv_praise);
            tvTime=itemView.findViewById(R.id.tv_time);
            llShare=itemView.findViewById(R.id.ll_share);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (mData==null){
            return 0;
        }else {
            return mData.size();
        }
    }
}
