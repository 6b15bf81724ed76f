/*
 * Shows a coin history that mixes date headers (type 1, with a String payload) and earning records
 * (type 2, with a CoinRecordBean), plus an empty-data row (type 0) and a network-error row (type
 * -1). convert binds data only for types 1 and 2, so the other two rows show their layouts as
 * inflated.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.mine.CoinRecordBean;
import com.bj.yixuan.entity.MyCoinEntify;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCoinAdapter extends BaseMultiItemQuickAdapter<MyCoinEntify, BaseViewHolder> {
  private Context mContext;

    public MyCoinAdapter(List<MyCoinEntify> data, Context context) {
        super(data);
        this.mContext = context;
        // Each type needs a layout registered here before rows of that type can be shown.
        addItemType(0, R.layout.item_data_empty);
        addItemType(-1, R.layout.item_net_error);
        addItemType(1, R.layout.item_coin_rv_time);
        addItemType(2, R.layout.item_coin_rv_cotent);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoinEntify item) {
        switch (item.type) {
            case 1:
                initTime(helper, item);
                break;
            case 2:
                initContent(helper, item);
                break;
            // Empty and error rows carry no data to bind.
            case 0:
                break;
            case -1:
                break;
        }
    }

    /**
     * 初始化时间数据
     *
     * @param helper
     * @param item
     */
    private void initTime(BaseViewHolder helper, MyCoinEntify item) {
        // The cast requires type-1 entities to carry a String, which is shown as it is.
        String record = (String) item.getData();
        TextView tvTime = helper.getView(R.id.tvTime);
        tvTime.setText(record);
    }

    /**
     * 初始化金币记录数据
     *
     * @param helper
     * @param item
     */
    private void initContent(BaseViewHolder helper, MyCoinEntify item) {
        CoinRecordBean bean = (CoinRecordBean) item.getData();
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCount = helper.getView(R.id.tvCount);
        tvName.setText(bean.getName());
        // A plus sign is always prepended, so a number of 5 shows as "+5".
        tvCount.setText("+" + bean.getNumber());
    }


}
