/*
 * Fills the two-column hot grid with AdvertisingBean cards showing the cover image, title, the
 * date part of create_at and the read count. Taps are passed, with the position and current list,
 * to the listener set through setListener; FirstFgAdapter sets itself as that listener.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.Holder> {

    private List<AdvertisingBean> mData;
    private Context mContext;
    private GlideImageLoader mLoader ;

    private OnRecyclerItemClickListener mListener;

    public HotAdapter(List<AdvertisingBean> data, Context context) {
        mData = data;
        mContext = context;
        mLoader=new GlideImageLoader() ;
    }

    public void setListener(OnRecyclerItemClickListener listener){
        mListener=listener ;
    }

    /**
     * Swaps the list without notifying; initHot calls notifyDataSetChanged right after this.
     */
    public void setData(List<AdvertisingBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frist_fg_hot, parent, false);
        Holder holder = new Holder(item);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        mLoader.displayImage(mContext,mData.get(position).getCover(),holder.ivPic);
        holder.tvDes.setText(mData.get(position).getTitle());
        String str=mData.get(position).getCreate_at() ;
        String[] args=str.split(" ");
        // tvRead gets the text before the first space of create_at, and tvLikeCount gets read_num.
        holder.tvRead.setText(args[0]);
        holder.tvLikeCount.setText(""+mData.get(position).getRead_num());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when the item moves.
        return position;
    }

    class Holder extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public TextView tvDes;
        public TextView tvRead ;
        public TextView tvLikeCount ;
        public RelativeLayout llContent;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_hot);
            tvDes = itemView.findViewById(R.id.tv_hot_title);
            tvRead = itemView.findViewById(R.id.tv_hot_time);
            tvLikeCount=itemView.findViewById(R.id.tv_hot_praise);
            llContent = itemView.findViewById(R.id.rl_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener and mData are read at tap time, so a later setListener or setData
                    // applies to holders that already exist.
                    if (null!=mListener){
                        mListener.onItemClick(getAdapterPosition(),mData);
                    }
                }
            });
        }
    }

    public interface OnRecyclerItemClickListener{
        void onItemClick(int position,List<AdvertisingBean> data) ;
    }
}
