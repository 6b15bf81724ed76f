/*
 * Binds a list of EnterpriseCommentBean rows into item_comment views for a list widget. Each row
 * shows the comment text, the part of its creation time before the first space, the author name
 * and an avatar. Rows are recycled through a Holder kept in each view's tag. setData only swaps
 * the list reference and does not notify the widget, so the caller must call notifyDataSetChanged
 * afterwards.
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
import com.bj.yixuan.bean.EnterpriseCommentBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EnterpriseCommentAdapter extends BaseAdapter {
    private List<EnterpriseCommentBean> mData;
    private Context mContext;

    public EnterpriseCommentAdapter(List<EnterpriseCommentBean> data, Context context){
        this.mData = data;
        this.mContext = context;
    }

    public void setData(List<EnterpriseCommentBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows before data arrives.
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
        // Child lookups run only when a row is first inflated; a recycled row reads its Holder
        // back from the tag. For that reason every field below is set on each call, overwriting
        // what the row showed for its previous position.
        Holder holder = null;
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment,null);
            holder = new Holder();
            holder.civAvatar = view.findViewById(R.id.civAvatar);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvTime = view.findViewById(R.id.tvTime);
            holder.tvContent = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        holder.tvContent.setText(mData.get(position).getContent());
        // Only the text before the first space is shown: "day time" splits into ["day", "time"]
        // and times[0] is "day". A value with no space is shown whole.
        String[] times = mData.get(position).getCreate_at().split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvName.setText(mData.get(position).getUsername());
        // An empty or null avatar URL falls back to the bundled default drawable. Loading it
        // through Glide as well replaces any image request still pending on this recycled view, so
        // an older row's avatar cannot land on it later. The application context ties the request
        // to the app's lifecycle rather than to the hosting screen.
        if(TextUtils.isEmpty(mData.get(position).getHeadimg())) {
            holder.civAvatar.setBackground(mContext.getResources().getDrawable(R.drawable.default_avator));
            Glide.with(mContext.getApplicationContext())
                    .load(R.drawable.default_avator)
                    .into(holder.civAvatar);
        } else
            Glide.with(mContext.getApplicationContext())
                    .load(mData.get(position).getHeadimg())
                    .into(holder.civAvatar);


        return view;
    }
    /**
     * Child views found once per inflated row and cached in the row's tag.
     */
    class Holder{
        CircleImageView civAvatar;
        TextView tvName,tvTime,tvContent;
    }
}
