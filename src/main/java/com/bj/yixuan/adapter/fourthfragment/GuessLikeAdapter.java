/*
 * Shows up to the first two IndustryBean entries as item_industry_like rows, each with title, date
 * part of the creation time, praise count and cover image. A click on a row's like area goes to an
 * OnOperationListener together with the whole list, so the receiver can look the item up by
 * position. Rows recycle their child views through a Holder stored in the view tag. setData only
 * swaps the list reference.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class GuessLikeAdapter extends BaseAdapter {
    private List<IndustryBean> mData;
    private Context mContext;
    /**
     * One loader per adapter, reused for every row's cover.
     */
    private GlideImageLoader mImageLoader;

    private OnOperationListener mListener;

    public void setListener(OnOperationListener mListener) {
        this.mListener = mListener;
    }

    public GuessLikeAdapter(List<IndustryBean> data, Context context){
        this.mData = data;
        this.mContext = context;
        this.mImageLoader = new GlideImageLoader();
    }

    public void setData(List<IndustryBean> data) {
        this.mData = data;
    }

    // Shows at most two items
    @Override
    public int getCount() {
        return mData == null?0:Math.min(mData.size(),2);
    }

    @Override
    public Object getItem(int position) {
        // The list widget only asks for positions below getCount, which caps at two, so in that
        // use only the first two entries are read.
        return mData == null?null:mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_industry_like,null);
            holder = new Holder();
            holder.ivLove = convertView.findViewById(R.id.iv_love);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvPraise = convertView.findViewById(R.id.tv_praise);
            holder.llLike = convertView.findViewById(R.id.ll_like);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.tvTitle.setText(mData.get(position).getTitle());
        // Keeps only what comes before the first space; for example, "day time" becomes "day".
        String[] times = mData.get(position).getCreate_at().split(" ");
        holder.tvTime.setText(times[0]);
        // Concatenating with "" hands setText a String, so the count is shown as text instead of
        // going to the int overload, which looks up a string resource.
        holder.tvPraise.setText(""+mData.get(position).getGood_num());
        mImageLoader.displayImage(mContext,mData.get(position).getCover(),holder.ivLove);
        // The listener is replaced on every bind, so a recycled row reports its current position,
        // not the one it first showed. With no listener set, the click does nothing.
        holder.llLike.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemView(position, mData);
        });
        return convertView;
    }

    class Holder{
        ImageView ivLove;
        TextView tvTitle,tvTime,tvPraise;
        LinearLayout llLike;
    }

    public interface OnOperationListener{
        /**
         * Receives the clicked position and the adapter's full list, not just the two rows shown.
         */
        void onItemView(int position,List<IndustryBean> data);
    }
}
