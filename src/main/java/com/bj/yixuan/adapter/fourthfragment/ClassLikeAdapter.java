/*
 * Shows at most the first two CourseContentBean entries as rows with a logo, title, date part and
 * like count, reusing the article "like" row layout. A tap on a row's ll_like area goes to the
 * OnOperationListener registered through setListener. If no listener is registered, the tap is
 * ignored. setData swaps the list reference only, so the caller must notify the widget.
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
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class ClassLikeAdapter extends BaseAdapter {

    private List<CourseContentBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    /**
     * Optional here: the click handler checks it for null before calling it.
     */
    private OnOperationListener mListener;

    public ClassLikeAdapter(List<CourseContentBean> data, Context context) {
        mData = data;
        mContext = context;
        mImageLoader = new GlideImageLoader();
    }

    public void setData(List<CourseContentBean> data) {
        mData = data;
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Uses the same layout and view ids as ArticleLikeAdapter.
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
        holder.tvTitle.setText(mData.get(position).getTitle());
        String[] times = mData.get(position).getCreate_at().split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvPraise.setText(mData.get(position).getNumber_likes() + "");

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (mListener != null)
                    mListener.onItemView(position, mData);
            }
        });

        // Each bind loads the logo again through the shared GlideImageLoader.
        mImageLoader.displayImage(mContext, mData.get(position).getLogo(), holder.ivLove);
        return view;
    }

    /**
     * Reports the tapped position together with the full course list, not only the shown rows.
     */
    public interface OnOperationListener {
        void onItemView(int position, List<CourseContentBean> data);
    }

    class Holder {
        ImageView ivLove;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPraise;
        LinearLayout llLike;
    }
}
