/*
 * Shows industry items in the same item_zwx_enterprise row as the enterprise list: cover, title,
 * date and good_num. Taps are forwarded through an OnOperationListener with the position and the
 * whole list, so the caller decides what a tap opens.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.RowAdapter;
import com.bj.yixuan.bean.home.IndustryBean;

import java.util.List;

/**
 * 行业信息 适配器: cover, title, date and likes of each item.
 */
public class IndustryItemAdapter extends RowAdapter<IndustryBean> {
    /**
     * Null until setListener is called; until then taps are ignored.
     */
    private OnOperationListener mListener;

    public IndustryItemAdapter(List<IndustryBean> data, Context context) {
        super(data, context, R.layout.item_zwx_enterprise);
    }

    public interface OnOperationListener {
        void onItemView(int position, List<IndustryBean> data);
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void bind(View row, IndustryBean item) {
        mImageLoader.displayImage(mContext, item.getCover(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.tv_time)).setText(item.getCreate_at().split(" ")[0]);
        ((TextView) row.findViewById(R.id.tv_read)).setText("" + item.getGood_num());
    }

    /**
     * The RowAdapter click hook is routed to this adapter's own listener type.
     */
    @Override
    protected void onItemClick(int position, List<IndustryBean> data) {
        if (mListener != null) {
            mListener.onItemView(position, data);
        }
    }
}
