/*
 * Shows banner entries as icon cells (image and title) in item_main_icon rows on top of
 * RowAdapter. Taps go to an optional listener that receives the position and the whole list, so
 * navigation stays with the caller.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.RowAdapter;
import com.bj.yixuan.bean.BannerBean;

import java.util.List;

/**
 * 首页 推荐目录 图标适配器
 */
public class MainIconAdapter extends RowAdapter<BannerBean> {
    /**
     * Null until setListener is called; taps are dropped while it is null.
     */
    private OnOperationListener mListener;

    public MainIconAdapter(List<BannerBean> data, Context context) {
        super(data, context, R.layout.item_main_icon);
    }

    public interface OnOperationListener {
        void onItemView(int position, List<BannerBean> data);
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void bind(View row, BannerBean item) {
        mImageLoader.displayImage(mContext, item.getImg(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
    }

    /**
     * The whole list is passed with the position, so the listener picks the tapped BannerBean
     * itself.
     */
    @Override
    protected void onItemClick(int position, List<BannerBean> data) {
        if (mListener != null) {
            mListener.onItemView(position, data);
        }
    }
}
