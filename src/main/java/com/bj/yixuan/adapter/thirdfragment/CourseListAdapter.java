package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;

import com.bj.yixuan.adapter.fourthfragment.ClassLikeAdapter;
import com.bj.yixuan.bean.course.CourseContentBean;

import java.util.List;

/**
 * The courses of a series on a detail screen: the rows of ClassLikeAdapter, all of them.
 */
public class CourseListAdapter extends ClassLikeAdapter {
    private List<CourseContentBean> mList;

    public interface OnOperationListener extends ClassLikeAdapter.OnOperationListener {
    }

    public CourseListAdapter(List<CourseContentBean> data, Context context) {
        super(data, context);
        mList = data;
    }

    @Override
    public void setData(List<CourseContentBean> data) {
        super.setData(data);
        mList = data;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }
}
