/*
 * Feeds a ListView-style widget with recommended items, at most the first two entries of the list.
 * Each row shows a title, creation day, like count and cover image. getView reuses a convertView's
 * Holder from its tag, so view lookups run only for freshly inflated rows. A tap on the like area
 * reports the row position and the full list to the OnOperationListener set through setListener.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

//猜你喜欢适配器
public class RecommendLikeAdapter  extends BaseAdapter {
    private List<RecommendBean> mData;
    private Context mContext;
    private Activity activity;
    private GlideImageLoader mImageLoader;
    private RecommendLikeAdapter.OnOperationListener mListener;

    public void setListener(RecommendLikeAdapter.OnOperationListener mListener) {
        this.mListener = mListener;
    }

    public RecommendLikeAdapter(List<RecommendBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        mImageLoader=new GlideImageLoader();
    }

    public void setData(List<RecommendBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list yields no rows; otherwise the count is capped at 2, so a list of five shows
        // only indexes 0 and 1 and getView never asks for more.
        if(mData==null){
            return 0;
        }else {
            //最多显示两条
            return Math.min(2, mData.size());
        }
    }

    @Override
    public Object getItem(int i) {
        if(mData==null){
            return null;
        }else {
           return mData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecommendLikeAdapter.Holder holder=null;
        if(convertView==null){
            // Inflated without a parent, so layout parameters on the item layout's root are not
            // applied; the new Holder is stored as the view's tag for reuse.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_industry_like,null);
            holder=new RecommendLikeAdapter.Holder();
            holder.ivLove=convertView.findViewById(R.id.iv_love);
            holder.tvTitle=convertView.findViewById(R.id.tv_title);
            holder.tvTime=convertView.findViewById(R.id.tv_time);
            holder.tvPraise=convertView.findViewById(R.id.tv_praise);
            holder.llLike=convertView.findViewById(R.id.ll_like);
            convertView.setTag(holder);
        }else {
            holder= (RecommendLikeAdapter.Holder) convertView.getTag();
        }
        holder.tvTitle.setText(mData.get(position).getTitle());
        // Splits create_at at spaces and shows only the first piece, so a value holding a date and
        // a time keeps just the date, while a value without spaces is shown whole.
        String []s=mData.get(position).getCreate_at().split(" ");
        holder.tvTime.setText(s[0]);
        holder.tvPraise.setText(""+mData.get(position).getGood_num());
        mImageLoader.displayImage(mContext,mData.get(position).getCover(),holder.ivLove);

        // A new listener is set on every getView call so a reused view reports the position it now
        // shows rather than an earlier one.
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemView(position,mData);
            }
        });


        return convertView;
    }

    class Holder{
        ImageView ivLove;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPraise;
        LinearLayout llLike;
    }

    public interface OnOperationListener {
        void onItemView(int position, List<RecommendBean> mData);
    }
}
