/*
 * ListView adapter for help questions: each row is a simple_list_item_1 TextView with the question
 * title, and a tap starts HelpAnswerActivity with the whole bean as the "bean" extra. setData
 * swaps the list only, so the caller has to call notifyDataSetChanged.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.yixuan.activity.mine.HelpAnswerActivity;
import com.bj.yixuan.bean.mine.HelpContentBean;

import java.util.List;

/**
 * 热门问题列表，点击一行打开该问题的解答。
 */
public class QuestionsAdapter extends BaseAdapter {

    private List<HelpContentBean> mData;
    private Context mContext;

    public QuestionsAdapter(List<HelpContentBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setData(List<HelpContentBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final HelpContentBean bean = mData.get(position);
        ((TextView) convertView).setText(bean.getTitle());
        // The listener is set again on each call, so a recycled row opens the question it now
        // shows, not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HelpAnswerActivity.class);
                // Putting the bean as an extra compiles only because HelpContentBean is
                // Serializable or Parcelable.
                intent.putExtra("bean", bean);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
