/*
 * Supplies article comments to a list widget. Each row shows the commenter's name and avatar from
 * the nested member, the comment text, and the date part of create_at. Inflated rows are reused
 * through a Holder kept in the view's tag. setData only swaps the list reference, so the caller
 * must call notifyDataSetChanged before the widget redraws.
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
import com.bj.yixuan.bean.life.ArticleCommentBean;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter {
    private List<ArticleCommentBean> mData;
    private Context mContext;

    public ArticleCommentAdapter(List<ArticleCommentBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setData(List<ArticleCommentBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a row.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // Inflating with a null parent drops the layout_ attributes of the item root.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            holder.civAvatar = view.findViewById(R.id.civAvatar);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvTime = view.findViewById(R.id.tvTime);
            holder.tvContent = view.findViewById(R.id.tvContent);
            view.setTag(holder);
        } else {
            // A recycled row already holds its Holder, so findViewById runs only once per inflated
            // view.
            holder = (Holder) view.getTag();
        }
        holder.tvContent.setText(mData.get(i).getContent());
        String time = mData.get(i).getCreate_at();
        // Only the part before the first space is shown, for example "day time" becomes "day".
        String[] times = time.split(" ");
        holder.tvTime.setText(times[0]);
        holder.tvName.setText(mData.get(i).getMember().getUsername());

        if (TextUtils.isEmpty(mData.get(i).getMember().getHeadimg())) {
            // Loading null clears any image Glide earlier put into this recycled avatar. The
            // default background then shows instead of another commenter's picture.
            Glide.with(mContext.getApplicationContext()).load((String) null).into(holder.civAvatar);
            holder.civAvatar.setBackground(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext.getApplicationContext()).load(mData.get(i).getMember().getHeadimg())
                    .into(holder.civAvatar);
        }

        return view;
    }

    /**
     * Caches the row's views so rebinding avoids repeated lookups.
     */
    class Holder {
        CircleImageView civAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
    }
}
