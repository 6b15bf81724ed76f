/*
 * Feeds a list widget with comment rows, each showing the author's username followed by a colon,
 * and then the comment text. getView reuses rows through a Holder stored in the view tag. After
 * layout, showAllComment checks whether the comment was cut at two lines and, if so, reveals a
 * label that opens the whole comment. Tapping that label starts ShowAllCommentActivity with the
 * comment text.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.ShowAllCommentActivity;
import com.bj.yixuan.bean.MaterialCommentBean;

import java.util.List;

public class MaterialCommentAdapter extends BaseAdapter {
 private List<MaterialCommentBean> mData;
 private Context mContext;

 public MaterialCommentAdapter(List<MaterialCommentBean> data, Context context) {
  this.mData = data;
  this.mContext = context;
 }
    /**
     * Replaces only the list reference; the owner has to call notifyDataSetChanged before the rows
     * redraw.
     */
    public void setData(List<MaterialCommentBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; on a non-null list, an out-of-range position throws from
        // List.get.
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // The first use of a row inflates the layout and caches its three views in a Holder; a
        // recycled row reads that Holder back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_comment,null);
            holder = new Holder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvAllComment = (TextView) convertView.findViewById(R.id.tv_all);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvName.setText(mData.get(position).getMember().getUsername()+":");
        holder.tvContent.setText(mData.get(position).getContent());
        // A new listener on each bind captures the current position, so a reused row opens the
        // comment it now shows.
        holder.tvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             go2Activity(mData.get(position).getContent());
            }
        });
        showAllComment(holder.tvContent, holder.tvAllComment);
        return convertView;
    }



    class Holder {
        TextView tvName, tvContent, tvAllComment;
    }
    private void showAllComment(final TextView tvContent, final TextView tvAllComment)
    {
        // Posting delays the check until the TextView has been laid out, when getLayout and
        // getLineCount reflect the bound text.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = tvContent.getLayout();
                String desc = layout.getText().toString();
                String desc2 = tvContent.getText().toString();
                int lineCount = tvContent.getLineCount();
                // The label is made visible only when the text sits on exactly two lines and the
                // laid-out text differs from the full text, meaning the displayed text was
                // shortened.
                if (lineCount == 2) {
                    if (!desc.equals(desc2))
                    {
                        tvAllComment.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    /**
     * 查看总评论
     *
     * @param comment
     */
    private void go2Activity(String comment) {
        // Sends the comment text under the key "comment".
        Intent intent = new Intent(mContext, ShowAllCommentActivity.class);
        intent.putExtra("comment", comment);
        mContext.startActivity(intent);
    }
}
