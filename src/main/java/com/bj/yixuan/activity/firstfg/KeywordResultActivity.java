package com.bj.yixuan.activity.firstfg;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.TitleBarActivity;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The whole result list of one search section for the "keywords" extra: getList sends the search,
 * and the items found fill the list newAdapter shows.
 */
public abstract class KeywordResultActivity extends TitleBarActivity {
    private final String mTitle;
    private final List mData = new ArrayList();
    private BaseAdapter mAdapter;

    protected KeywordResultActivity(String title) {
        mTitle = title;
    }

    protected abstract BaseAdapter newAdapter(List data);

    protected abstract void getList(Map<String, String> params, BJHandler handler, int what);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_result);
        tb.setTitle(mTitle);
        mAdapter = newAdapter(mData);
        ((ListView) findViewById(R.id.lv)).setAdapter(mAdapter);
        Map<String, String> params = userParams();
        params.put("title", getIntent().getStringExtra("keywords"));
        getList(params, mHandler, MSG_GET_DATA);
    }

    /**
     * Type 100 carries the list; any other type a message, e.g. 暂无数据 for no course found.
     */
    @Override
    protected void onReply(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            mData.addAll((List) entity.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            showMessage(entity);
        }
    }
}
