/*
 * Lists found media renderers in item_dmr rows with a name and a state text, and forwards taps
 * with the position and the current list to an optional listener. setData swaps the list reference
 * and setIsFullScreen switches rows to 8 sp text; both show only from the next getView, after
 * notifyDataSetChanged.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.MDRBean;

import java.util.List;

/**
 * The cast devices found: each row shows a device's name and its state (status 1 connected,
 * 2 playing); a tap reports the row.
 */
public class DmrListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MDRBean> mData;
    private boolean mIsFullScreen;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private OnOperationListener mListener;

    public interface OnOperationListener {
        void onItemClick(int position, List<MDRBean> data);
    }

    public DmrListAdapter(Context context, List<MDRBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<MDRBean> data) {
        mData = data;
    }

    /**
     * Full screen rows use the dialog's small 8 sp text.
     */
    public void setIsFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
    }

    public void setListener(OnOperationListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with the parent but not attached, so the root layout parameters in item_dmr
            // are kept.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_dmr, viewGroup, false);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        MDRBean bean = mData.get(position);
        tvName.setText(bean.getName());
        // Any status other than 1 or 2 leaves the state text empty.
        tvStatus.setText(bean.getStatus() == 1 ? "已连接" : bean.getStatus() == 2 ? "播放中" : "");
        if (mIsFullScreen) {
            tvName.setTextSize(8);
            tvStatus.setTextSize(8);
        }
        // A new listener on every call captures this row's position, so a recycled view reports
        // the item it now shows; mData is read at tap time, so the listener gets the list from the
        // latest setData.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, mData);
                }
            }
        });
        return view;
    }
}
