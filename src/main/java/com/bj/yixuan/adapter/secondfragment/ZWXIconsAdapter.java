/*
 * Supplies icon tiles to an AdapterView from a list of ZWXIconsBean, each tile showing its cover
 * image through Glide and its name. getView inflates item_zwx_icons once per new view and then
 * reuses recycled views through a Holder stored in the view's tag. A null list yields zero tiles.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.ZWXIconsBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图标 适配器
 */
public class ZWXIconsAdapter extends BaseAdapter {
    private List<ZWXIconsBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;

    public ZWXIconsAdapter(List<ZWXIconsBean> data, Context context) {
        mData = data;
        mContext = context;
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Replaces the list without notifying observers, so the caller must call notifyDataSetChanged
     * for the change to appear.
     */
    public void setData(List<ZWXIconsBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list, getItem returns null instead of indexing.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new view gets its child views looked up once and cached in the tag. A recycled view
        // reuses that Holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zwx_icons, null);
            holder.iv = convertView.findViewById(R.id.iv);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        //加载图片 填充文字
        Glide.with(mContext).load(mData.get(position).getCover()).into(holder.iv);
        holder.tvTitle.setText(mData.get(position).getName());
        return convertView;
    }

    class Holder {
        ImageView iv;
        TextView tvTitle;
    }

}
