/*
 * Wraps an ArticleCommentAdapter and forwards count, items and views to it, so course comments use
 * the article comment rows. The raw List casts compile because generics are erased; the items are
 * still CourseCommentBean objects at runtime.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj.yixuan.adapter.fourthfragment.ArticleCommentAdapter;
import com.bj.yixuan.bean.course.CourseCommentBean;

import java.util.List;

/**
 * The comments of a course, shown as ArticleCommentAdapter shows an article's.
 */
public class CourseCommentAdapter extends BaseAdapter {
    private ArticleCommentAdapter mAdapter;

    public CourseCommentAdapter(List<CourseCommentBean> data, Context context) {
        mAdapter = new ArticleCommentAdapter((List) data, context);
    }

    public void setData(List<CourseCommentBean> data) {
        // Only the inner adapter's list is replaced; notifyDataSetChanged must be called on this
        // wrapper, which is the adapter the ListView observes.
        mAdapter.setData((List) data);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int i) {
        return mAdapter.getItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The index is the id, as in the wrapped adapter.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return mAdapter.getView(i, view, viewGroup);
    }
}
