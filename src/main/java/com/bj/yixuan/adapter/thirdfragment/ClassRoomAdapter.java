/*
 * Shows CourseContentBean items in RecordAdapter's shared row, using logo, title, create_at and
 * number_likes. The nested listener type only fixes OnItemClickListener to courses, so callers can
 * pass one to setRecyclerItemClickListener.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;

import com.bj.yixuan.bean.course.CourseContentBean;

import java.util.List;

/**
 * Courses of one category, or found by a search.
 */
public class ClassRoomAdapter extends RecordAdapter<CourseContentBean> {

    public interface OnRecyclerItemClickListener extends OnItemClickListener<CourseContentBean> {
    }

    public ClassRoomAdapter(List<CourseContentBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected void bind(ViewHolder holder, CourseContentBean item) {
        holder.show(item.getLogo(), item.getTitle(), item.getCreate_at(), item.getNumber_likes());
    }
}
