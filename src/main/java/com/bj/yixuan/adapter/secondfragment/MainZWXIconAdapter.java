/*
 * Shows icon cells in the same item_main_icon layout as the home-screen icons, but from
 * ZWXIconsBean, using its cover and name. Taps go with the position and the list to an optional
 * listener.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.RowAdapter;
import com.bj.yixuan.bean.ZWXIconsBean;

import java.util.List;

/**
 * 紫薇星 图标适配器
 */
public class MainZWXIconAdapter extends RowAdapter<ZWXIconsBean> {
    /**
     * Null until setListener is called; taps do nothing while it is null.
     */
    private OnOperationListener mListener;

    public MainZWXIconAdapter(List<ZWXIconsBean> data, Context context) {
        super(data, context, R.layout.item_main_icon);
    }

    public interface OnOperationListener {
        void onItemView(int position, List<ZWXIconsBean> data);
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void bind(View row, ZWXIconsBean item) {
        // The item's name fills tv_title, where the home-screen icons use a title field.
        mImageLoader.displayImage(mContext, item.getCover(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getName());
    }

    /**
     * The full list is passed, so the listener reads the tapped ZWXIconsBean by position.
     */
    @Override
    protected void onItemClick(int position, List<ZWXIconsBean> data) {
        if (mListener != null) {
            mListener.onItemView(position, data);
        }
    }
}
