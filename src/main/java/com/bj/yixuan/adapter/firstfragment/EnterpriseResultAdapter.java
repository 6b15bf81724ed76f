/*
 * Backs a ListView of search results built from EnterpriseBean entries and reuses row views
 * through a Holder kept in each view's tag. Each row shows the title, the date part of the
 * creation time, a good count and a cover image loaded by GlideImageLoader. A tap on a row's text
 * area passes the entry's id to Utils.goEnterpriseDetailsActivity. The list is held by reference
 * and swapped by setData, which does not redraw anything itself.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 公益之美 搜索结果 适配器
 */
public class EnterpriseResultAdapter extends BaseAdapter {

    /**
     * May be null; getCount then returns zero and getItem returns null.
     */
    private List<EnterpriseBean> mData;
    private Context mContext;

    private GlideImageLoader mImageLoader;

    public EnterpriseResultAdapter(Context context, List<EnterpriseBean> list) {
        mContext = context;
        mData = list;
        mImageLoader = new GlideImageLoader();
    }

    public void setData(List<EnterpriseBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (mData == null) {
            return null;
        } else {
            return mData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder mHolder = null;
        // Views are looked up only when a new row is inflated; a recycled row takes its Holder
        // back from the tag.
        if (view == null) {
            mHolder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_result_text, null);
            mHolder.iv = (ImageView) view.findViewById(R.id.iv);
            mHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            mHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            mHolder.tvPraise = (TextView) view.findViewById(R.id.tv_praise);
            mHolder.llText = (LinearLayout) view.findViewById(R.id.ll_text);
            view.setTag(mHolder);
        } else {
            mHolder = (Holder) view.getTag();
        }

        mHolder.tvTitle.setText(mData.get(i).getTitle());
        // Keeps the text before the first space; for example, "day time" shows "day", and a value
        // with no space is shown whole.
        String[] s = mData.get(i).getCreate_at().split(" ");
        mHolder.tvTime.setText(s[0]);
        mHolder.tvPraise.setText("" + mData.get(i).getGood_num());
        // Reassigned on every call, so a recycled row opens the entry now at position i.
        mHolder.llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.goEnterpriseDetailsActivity(mData.get(i).getId(), mContext);
            }
        });

        // The cover is loaded on every call, so a recycled row gets its new entry's image.
        mImageLoader.displayImage(mContext,mData.get(i).getCover(),mHolder.iv);
        return view;
    }


    class Holder {
        ImageView iv;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPraise;
        LinearLayout llText;
    }
}
