/*
 * Shows at most the first two ArticleContentBean entries as rows with a logo, title, date part and
 * like count. A tap on a row's ll_like area is forwarded to an OnOperationListener together with
 * the row position and the full list. setData swaps the reference without notifying the widget.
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
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class ArticleLikeAdapter extends BaseAdapter {

    private List<ArticleContentBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    /**
     * Invoked directly from the click handler, so it must be set through setListener before any
     * row is tapped.
     */
    private OnOperationListener mListener;

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    public ArticleLikeAdapter(List<ArticleContentBean> data, Context context) {
        mData = data;
        mContext = context;
        mImageLoader = new GlideImageLoader();
    }

    public void setData(List<ArticleContentBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // show at most two items
        return mData == null ? 0 : Math.min(2, mData.size());
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Uses the same row layout as ClassLikeAdapter.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_industry_like, null);
            holder.ivLove = view.findViewById(R.id.iv_love);
            holder.tvTitle = view.findViewById(R.id.tv_title);
            holder.tvTime = view.findViewById(R.id.tv_time);
            holder.tvPraise = view.findViewById(R.id.tv_praise);
            holder.llLike = view.findViewById(R.id.ll_like);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.tvTitle.setText(mData.get(i).getTitle());
        // Index 0 of the split is the text before the first space of create_at.
        String[] times = mData.get(i).getCreate_at().split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvPraise.setText(mData.get(i).getNumber_likes() + "");

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets the whole list, not only the two rows shown, so it can index
                // it with the position.
                mListener.onItemView(i, mData);
            }
        });

        // The logo is loaded last, after the text and the handler are set.
        mImageLoader.displayImage(mContext, mData.get(i).getLogo(), holder.ivLove);
        return view;
    }

    /**
     * Receives taps as the tapped position plus the adapter's current list.
     */
    public interface OnOperationListener {
        void onItemView(int position, List<ArticleContentBean> data);
    }


    class Holder {
        ImageView ivLove;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPraise;
        LinearLayout llLike;
    }
}
