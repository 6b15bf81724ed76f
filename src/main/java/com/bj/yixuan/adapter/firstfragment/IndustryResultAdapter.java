/*
 * Fills item_result_text rows with industry search hits through ResultAdapter.showText and opens
 * the industry detail screen with the tapped item's id.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.View;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 行业信息 搜索结果 适配器
 */
public class IndustryResultAdapter extends ResultAdapter<IndustryBean> {

    public IndustryResultAdapter(Context context, List<IndustryBean> list) {
        super(context, list, R.layout.item_result_text);
    }

    @Override
    protected void bind(View row, final IndustryBean item) {
        // The good_num count goes into the likes field of the shared text row.
        showText(row, item.getCover(), item.getTitle(), item.getCreate_at(), item.getGood_num());
        // A new listener is set on every bind, so a recycled row always opens the item it now
        // shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goIndustryDetailsActivity(item.getId(), mContext);
            }
        });
    }
}
