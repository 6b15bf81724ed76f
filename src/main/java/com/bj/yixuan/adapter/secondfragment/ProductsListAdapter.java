/*
 * Shows products in item_products_list rows on top of RowAdapter with only the cover and the
 * Chinese name. Taps are forwarded with the position and the whole list to an optional
 * OnOperationListener.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.RowAdapter;
import com.bj.yixuan.bean.ProduceBean;

import java.util.List;

/**
 * 产品展馆 适配器: cover and Chinese name of each product.
 */
public class ProductsListAdapter extends RowAdapter<ProduceBean> {
    /**
     * Null until setListener is called; taps are dropped meanwhile.
     */
    private OnOperationListener mListener;

    public ProductsListAdapter(List<ProduceBean> data, Context context) {
        super(data, context, R.layout.item_products_list);
    }

    public interface OnOperationListener {
        void onItemView(int position, List<ProduceBean> data);
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void bind(View row, ProduceBean item) {
        // Only name_cn is shown here; the English name that the search rows also show is left out.
        mImageLoader.displayImage(mContext, item.getCover(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getName_cn());
    }

    /**
     * The RowAdapter click hook is forwarded so the caller can open the product at that position.
     */
    @Override
    protected void onItemClick(int position, List<ProduceBean> data) {
        if (mListener != null) {
            mListener.onItemView(position, data);
        }
    }
}
