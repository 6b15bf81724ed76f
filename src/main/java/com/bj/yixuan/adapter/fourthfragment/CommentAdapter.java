/*
 * Supplies recommend-page comments to a list widget, using the same row layout and Holder pattern
 * as ArticleCommentAdapter. Here the name and avatar URL are read directly from each
 * RecommendCommentBean, not from a nested member. setData only replaces the reference, so the
 * caller must call notifyDataSetChanged to redraw.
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
import com.bj.yixuan.bean.home.RecommendCommentBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<RecommendCommentBean> mData;
    private Context mContext;

    public CommentAdapter(List<RecommendCommentBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setData(List<RecommendCommentBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // A null parent means the item root's layout_ attributes are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            holder.civAvatar = view.findViewById(R.id.civAvatar);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvTime = view.findViewById(R.id.tvTime);
            holder.tvContent = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.tvContent.setText(mData.get(i).getContent());
        String time = mData.get(i).getCreate_at();
        // times[0] is the text before the first space, or the whole string if it has no space.
        String[] times = time.split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvName.setText(mData.get(i).getUsername());

        // An empty or null URL puts the default avatar in place both as the background and as the
        // loaded image. This replaces whatever a recycled row showed before.
        if (TextUtils.isEmpty(mData.get(i).getHeadimg())) {
            holder.civAvatar.setBackground(mContext.getResources().getDrawable(R.drawable.default_avator));
            Glide.with(mContext.getApplicationContext()).load(R.drawable.default_avator)
                    .into(holder.civAvatar);
        } else {
            Glide.with(mContext.getApplicationContext()).load(mData.get(i).getHeadimg())
                    .into(holder.civAvatar);
        }

        return view;
    }

    /**
     * Holds the four row views, so the lookups happen once per inflated row.
     */
    class Holder {
        CircleImageView civAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
    }
}
