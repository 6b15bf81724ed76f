/*
 * Fills item_result_text rows with notification search hits without a like count, and on tap opens
 * MessageDetail with the whole NotificationBean as the "bean" extra.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.MessageDetail;
import com.bj.yixuan.bean.NotificationBean;

import java.util.List;

/**
 * 消息 搜索结果 适配器
 */
public class MessageResultAdapter extends ResultAdapter<NotificationBean> {

    public MessageResultAdapter(Context context, List<NotificationBean> list) {
        super(context, list, R.layout.item_result_text);
    }

    @Override
    protected void bind(View row, final NotificationBean item) {
        // The likes view is hidden and showText is passed 0 for it, so the row shows no count.
        row.findViewById(R.id.tv_praise).setVisibility(View.GONE);
        showText(row, item.getCover(), item.getTitle(), item.getCreate_at(), 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MessageDetail.class);
                // The whole item goes into the intent, where the other result adapters pass only
                // an id; this needs NotificationBean to be a type that putExtra accepts.
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
