/*
 * Shows a row of tag chips built from ArticleTypeBean.SubBean titles and highlights one of them.
 * The highlighted row is the index in mPosition. It is set directly by setPosition, or resolved
 * from an id by setId on the next bind. onBindViewHolder then repaints every row's text color and
 * background from that index. Neither setter refreshes the list, so a new highlight appears only
 * once rows are bound again. Row taps go to the registered listener with the adapter position and
 * the whole list.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

public class LifeTagAdapter extends RecyclerView.Adapter {
    private List<ArticleTypeBean.SubBean> mData;
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * mPosition starts at 0, so the first chip is highlighted until told otherwise; mId holds a
     * tag id waiting to be turned into an index.
     */
    private int mPosition,mId;
    /**
     * True only between a setId call and the next bind, which resolves mId into mPosition and
     * clears this flag.
     */
    private boolean mChoose=false;

    public void setRecyclerItemClickListener(LifeTagAdapter.OnRecyclerItemClickListener mRecyclerItemClickListener) {
        this.monItemClickListener = mRecyclerItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<ArticleTypeBean.SubBean> mData);
    }

    public LifeTagAdapter(List<ArticleTypeBean.SubBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    public void setData(List<ArticleTypeBean.SubBean> mData) {
        this.mData = mData;
    }

    public void setPosition(int position){
        mPosition=position;
    }
    public void setId(int id){
        mChoose=true;
        mId=id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holders = (ViewHolder) holder;
        holders.tv.setText(mData.get(position).getTitle());
        // The gray background is reapplied on every bind because a recycled view may still carry
        // the selected background of another row; the theme tint below then recolors it.
        holders.tv.setBackground(mContext.getResources().getDrawable(R.drawable.add_gray_bg25));
        if (Utils.needUpdateTheme()){
            ((GradientDrawable)holders.tv.getBackground()).setColor(Color.parseColor("#fff0f0f0"));
        }
        // Scans the whole list and keeps the last index whose id equals mId. For example, ids 5,
        // 8, 12 with setId(8) give mPosition 1. With no match, mPosition keeps its old value.
        if (mChoose){
            for (int i=0;i<mData.size();i++){
                if (mData.get(i).getId()==mId){
                    mPosition=i;
                }
            }
            mChoose=false;
        }
        if (mPosition == position) {
            if (Utils.needUpdateTheme()){
                holders.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                Utils.changeBackgroundOfTheme(holders.tv);
        }else {
                holders.tv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
                holders.tv.setBackground(mContext.getDrawable(R.drawable.add_green_second_bg25));
            }

        } else {
            holders.tv.setBackground(mContext.getResources().getDrawable(R.drawable.add_gray_bg25));
            holders.tv.setTextColor(mContext.getResources().getColor(R.color.color333));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tvName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        // Sends the holder's current position rather than the one it was bound
                        // with, so a tap after items move reports the new index.
                        monItemClickListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }
}
