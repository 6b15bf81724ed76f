/*
 * Fills item_comment rows from a list of IndustryComment beans, showing comment text, author name,
 * the creation time up to its first space and an avatar. The avatar falls back to a bundled
 * default drawable when the URL is empty. A Holder kept in each view's tag saves the child lookups
 * for recycled rows. setData replaces the list reference without notifying the widget.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.home.IndustryCommentBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class IndustryCommentAdapter extends BaseAdapter {
    private List<IndustryCommentBean> mData;
    private Context mContext;

    public IndustryCommentAdapter(List<IndustryCommentBean> data, Context context){
        this.mData = data;
        this.mContext = context;
    }

    public void setData(List<IndustryCommentBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null?null:mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null){
            // Inflated only for a new row; recycled rows skip straight to binding with the Holder
            // read from their tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment,null);
            holder = new Holder();
            holder.civAvatar = convertView.findViewById(R.id.civAvatar);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.tvContent.setText(mData.get(position).getContent());
        // For example, "day time" is split at the space and only "day" is shown. A string with no
        // space is shown unchanged.
        String[] times = mData.get(position).getCreate_at().split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvName.setText(mData.get(position).getUsername());
        // TextUtils.isEmpty treats both null and "" as missing. Loading the default through Glide
        // also cancels a pending URL load from the row's earlier position, so a stale avatar does
        // not appear once it finishes. Using the application context keeps the load independent of
        // the current screen's lifecycle.
        if(TextUtils.isEmpty(mData.get(position).getHeadimg())) {
            holder.civAvatar.setBackground(mContext.getResources().getDrawable(R.drawable.default_avator));
            Glide.with(mContext.getApplicationContext())
                    .load(R.drawable.default_avator)
                    .into(holder.civAvatar);
        } else
            Glide.with(mContext.getApplicationContext())
                    .load(mData.get(position).getHeadimg())
                    .into(holder.civAvatar);


        return convertView;
    }
    /**
     * Caches the four child views of one inflated comment row.
     */
    class Holder{
        CircleImageView civAvatar;
        TextView tvName,tvTime,tvContent;
    }
}
