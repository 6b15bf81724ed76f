/*
 * Feeds a list of MapAddressBean items to a list widget and shows each item's title and address in
 * a row inflated from item_map_address_view. getView reuses recycled rows through a Holder stored
 * in the row's tag. The list is held by reference, so callers must notify the adapter after
 * setData or after changing the list.
 */
package com.bj.yixuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.MapAddressBean;

import java.util.List;

public class MapAddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<MapAddressBean> mData;

    public MapAddressAdapter(Context ctx, List<MapAddressBean> list) {
        this.mContext = ctx;
        this.mData = list;
    }

    public void setData(List<MapAddressBean> list) {
        this.mData = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list. Otherwise position has to be below size(), because
        // List.get throws outside that range.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout attributes on the row's root element
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_map_address_view, null);
            holder = new Holder();
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvAddressDetail = convertView.findViewById(R.id.tvAddressDetail);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the Holder set when it was first inflated, so the cast
            // holds.
            holder = (Holder) convertView.getTag();
        }
        // Only positions below getCount reach here, so mData is non-null at this point.
        holder.tvName.setText(mData.get(position).getTitle());
        holder.tvAddressDetail.setText(mData.get(position).getAddress());
        return convertView;
    }

    class Holder {
        TextView tvName;
        TextView tvDistance;
        TextView tvAddressDetail;
    }
}
