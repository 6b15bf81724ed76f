/*
 * Shows items in item_zwx_enterprise rows on top of RowAdapter: bind writes cover, title, date and
 * good_num, and onItemClick forwards taps with the position and the whole list to an optional
 * listener. DynamicNewAdapter reuses it without changes.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.RowAdapter;
import com.bj.yixuan.bean.EnterpriseBean;

import java.util.List;

/**
 * 企业动态 适配器: cover, title, date and likes of each item.
 */
public class EnterpriseDynamicAdapter extends RowAdapter<EnterpriseBean> {
    /**
     * Stays null until setRecyclerItemClickListener is called; with no listener a tap does
     * nothing.
     */
    private OnRecyclerItemClickListener monItemClickListener;

    public EnterpriseDynamicAdapter(List<EnterpriseBean> data, Context context) {
        super(data, context, R.layout.item_zwx_enterprise);
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<EnterpriseBean> mData);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    @Override
    protected void bind(View row, EnterpriseBean item) {
        mImageLoader.displayImage(mContext, item.getCover(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_time)).setText(item.getCreate_at().split(" ")[0]);
        ((TextView) row.findViewById(R.id.tv_read)).setText("" + item.getGood_num());
    }

    @Override
    protected void onItemClick(int position, List<EnterpriseBean> data) {
        if (monItemClickListener != null) {
            monItemClickListener.onItemClick(position, data);
        }
    }
}
