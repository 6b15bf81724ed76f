/*
 * Fills RecordAdapter's row for each collected article: logo, title and like count come from the
 * nested record, while the time shown is the collection entry's own create_at.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;

import com.bj.yixuan.adapter.thirdfragment.RecordAdapter;
import com.bj.yixuan.bean.mine.ArticleCollectionBean;

import java.util.List;

/**
 * The collected articles, with the day each was collected.
 */
public class ArticleCollectionAdapter extends RecordAdapter<ArticleCollectionBean> {

    /**
     * A named form of RecordAdapter's click listener type for this bean, adding no methods.
     */
    public interface OnRecyclerItemClickListener extends OnItemClickListener<ArticleCollectionBean> {
    }

    public ArticleCollectionAdapter(List<ArticleCollectionBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected void bind(ViewHolder holder, ArticleCollectionBean item) {
        holder.show(item.getRecord().getLogo(), item.getRecord().getTitle(), item.getCreate_at(), item.getRecord().getNumber_likes());
    }
}
