/*
 * ListView adapter for shipping addresses. getView reuses a recycled row when given one and fills
 * the name, the phone and one address line made by joining province, city, area and detail with no
 * separator. The default checkbox and the delete button report the row's position to the listener
 * from setListener, which may be unset; edit starts AddressEditingActivity with the address fields
 * and its id as extras. setData only swaps the list reference.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.AddressEditingActivity;
import com.bj.yixuan.bean.AddressListBean;

import java.util.List;

/**
 * 收货地址列表。每行可设为默认、编辑或删除；设默认和删除交给 OnOperationListener，参数是行的位置。
 */
public class AddressListAdapter extends BaseAdapter {

    private List<AddressListBean> mData;
    private Context mContext;
    /**
     * Null until setListener is called; until then taps on default or delete do nothing.
     */
    private OnOperationListener mListener;

    public AddressListAdapter(List<AddressListBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public interface OnOperationListener {
        void delete(int id);

        void setDefault(int id, int selected);
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    public void setData(List<AddressListBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so root layout params from the XML are not applied to the
            // row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, null);
        }
        // All three listeners are set again on every call, replacing those of the recycled view,
        // so each click uses this call's position and bean.
        final AddressListBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getPhone());
        ((TextView) convertView.findViewById(R.id.tv_address)).setText(bean.getProvince() + bean.getCity()
                + bean.getArea() + bean.getAddress());
        final CheckBox cbDefault = convertView.findViewById(R.id.cb_default);
        cbDefault.setChecked(bean.getIs_default() == 1);
        cbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The checkbox has already toggled when onClick runs, so isChecked gives the
                    // new state: checking an unchecked box sends 1, unchecking sends 0.
                    mListener.setDefault(position, cbDefault.isChecked() ? 1 : 0);
                }
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.delete(position);
                }
            }
        });
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field goes as a separate extra; the detail line travels under the key
                // "detailed" rather than "address".
                Intent intent = new Intent(mContext, AddressEditingActivity.class);
                intent.putExtra("name", bean.getName());
                intent.putExtra("phone", bean.getPhone());
                intent.putExtra("province", bean.getProvince());
                intent.putExtra("city", bean.getCity());
                intent.putExtra("area", bean.getArea());
                intent.putExtra("detailed", bean.getAddress());
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
