/*
 * Shows viewed courses in RecordAdapter's row: the cover, title and likes come from the nested
 * record, and the date comes from the history entry. The nested listener interface only fixes
 * OnItemClickListener to HistoryClassBean.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;

import com.bj.yixuan.bean.mine.HistoryClassBean;

import java.util.List;

/**
 * The courses viewed, with the day each was viewed.
 */
public class CourseHistoryAdapter extends RecordAdapter<HistoryClassBean> {

    public interface OnRecyclerItemClickListener extends OnItemClickListener<HistoryClassBean> {
    }

    public CourseHistoryAdapter(List<HistoryClassBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected void bind(ViewHolder holder, HistoryClassBean item) {
        holder.show(item.getRecord().getLogo(), item.getRecord().getTitle(), item.getCreate_at(), item.getRecord().getNumber_likes());
    }
}
