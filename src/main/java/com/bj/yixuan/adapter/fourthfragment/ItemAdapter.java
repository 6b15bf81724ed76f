/*
 * Shows each string of the given list as the name in an item_discovery row; the arrow view is only
 * looked up, never changed.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter{
    private List<String> mData;
    private Context mContext;

    /**
     * Takes a raw List, but its elements are read as Strings in getView, so they must be Strings.
     */
    public ItemAdapter(List data, Context context){
        this.mData = data;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mData == null?0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null?null:mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // itemView is either a fresh inflation, which gets a new Holder in its tag, or the
        // recycled view, whose Holder is read back. The name is set in both cases so a reused row
        // shows the current entry.
        View itemView;
        Holder holder;
        if (view == null){
            holder = new Holder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_discovery,null);
            holder.ivArrow = itemView.findViewById(R.id.ivArrow);
            holder.tvItemName = itemView.findViewById(R.id.tvName);
            itemView.setTag(holder);
        }else{
            itemView = view;
            holder = (Holder) itemView.getTag();
        }
        holder.tvItemName.setText(mData.get(position));
        return itemView;
    }
    class Holder{
        ImageView ivArrow;
        TextView tvItemName;
    }
}
