/*
 * Fills item_result_text rows with recommended-item search hits through showText and opens the
 * recommend detail screen with the tapped item's id.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.View;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 精选推荐 搜索结果 适配器
 */
public class RecommendResultAdapter extends ResultAdapter<RecommendBean> {

    public RecommendResultAdapter(Context context, List<RecommendBean> list) {
        super(context, list, R.layout.item_result_text);
    }

    @Override
    protected void bind(View row, final RecommendBean item) {
        // good_num fills the likes field.
        showText(row, item.getCover(), item.getTitle(), item.getCreate_at(), item.getGood_num());
        // The listener is replaced on each bind, so a reused row opens the item now bound to it.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goRecommendDetailsActivity(item.getId(), mContext);
            }
        });
    }
}
