/*
 * Fills item_result_product rows with product search hits, showing the cover with the Chinese and
 * English names instead of the shared text row, and opens the product detail screen by id on tap.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 产品展馆 搜索结果 适配器
 */
public class ProductResultAdapter extends ResultAdapter<ProduceBean> {

    public ProductResultAdapter(Context context, List<ProduceBean> list) {
        super(context, list, R.layout.item_result_product);
    }

    @Override
    protected void bind(View row, final ProduceBean item) {
        // showText is not used because this layout has its own tv_cn and tv_en fields in place of
        // a date and likes.
        mImageLoader.displayImage(mContext, item.getCover(), (ImageView) row.findViewById(R.id.iv));
        ((TextView) row.findViewById(R.id.tv_cn)).setText(item.getName_cn());
        ((TextView) row.findViewById(R.id.tv_en)).setText(item.getName_en());
        // Rebound on each bind, so a recycled row opens the product it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goProductDetailsActivity(item.getId(), mContext);
            }
        });
    }
}
