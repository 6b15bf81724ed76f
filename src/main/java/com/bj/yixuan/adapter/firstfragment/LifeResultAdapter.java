/*
 * Fills item_result_text rows with article search hits, using the article's logo as the cover and
 * number_likes as the like count, and opens the life detail screen with the item's id on tap.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.View;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 好生活 搜索结果 适配器
 */
public class LifeResultAdapter extends ResultAdapter<ArticleContentBean> {

    public LifeResultAdapter(Context context, List<ArticleContentBean> list) {
        super(context, list, R.layout.item_result_text);
    }

    @Override
    protected void bind(View row, final ArticleContentBean item) {
        showText(row, item.getLogo(), item.getTitle(), item.getCreate_at(), item.getNumber_likes());
        // The listener is reset on each bind, so a reused row opens the article now bound to it,
        // not an earlier one.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goLifeDetailsActivity(item.getId(), mContext);
            }
        });
    }
}
