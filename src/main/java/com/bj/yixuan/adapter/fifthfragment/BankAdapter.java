/*
 * ListView adapter for bank cards; getView reuses a recycled row when given one, then loads the
 * bank logo with Glide and sets the bank name and card number from the bean at that position.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.BankBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 银行卡列表：银行图标、银行名称和卡号。
 */
public class BankAdapter extends BaseAdapter {

    private List<BankBean> mData;
    private Context mContext;

    public BankAdapter(List<BankBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
            // Inflated without a parent, so root layout params from the XML are dropped.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank, null);
        }
        BankBean bean = mData.get(position);
        // Glide replaces any earlier load on the same ImageView, so a recycled row does not keep
        // showing the previous card's logo.
        Glide.with(mContext).load(bean.getLogo()).into((ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_bank_name)).setText(bean.getBank_name());
        ((TextView) convertView.findViewById(R.id.tv_card_number)).setText(bean.getCard_number());
        return convertView;
    }
}
