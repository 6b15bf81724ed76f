/*
 * Shows collected courses in RecordAdapter's row, taking the cover, title and likes from the
 * nested course record and the date from the collection entry. The nested listener interface adds
 * nothing to OnItemClickListener except fixing its type.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;

import com.bj.yixuan.bean.mine.CourseCollectionBean;

import java.util.List;

/**
 * The collected courses, with the day each was collected.
 */
public class CourseCollectionAdapter extends RecordAdapter<CourseCollectionBean> {

    public interface OnRecyclerItemClickListener extends OnItemClickListener<CourseCollectionBean> {
    }

    public CourseCollectionAdapter(List<CourseCollectionBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected void bind(ViewHolder holder, CourseCollectionBean item) {
        holder.show(item.getRecord().getLogo(), item.getRecord().getTitle(), item.getCreate_at(), item.getRecord().getNumber_likes());
    }
}
