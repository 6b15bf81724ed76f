/*
 * Keeps one selected index, mPosition, and paints that tag green, or in the theme colour when
 * Utils.needUpdateTheme is true, while every other tag gets the grey background. setId defers the
 * choice: it raises mChoose, and the next onBindViewHolder scans the whole list for that id,
 * stores the index and clears the flag. Taps do not change the selection here; they go to the
 * listener with the adapter position and the list, so nothing moves until the caller calls
 * setPosition and notifies.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.course.CourseBean;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * The class tab's tag row, one tag highlighted: chosen by index through setPosition, or by id
 * through setId (looked up at the next bind), as LifeTagAdapter does for the life tab.
 */
public class CourseTagAdapter extends RecyclerView.Adapter {
    private List<CourseBean.SubBean> mData;
    private Context mContext;
    private OnRecyclerItemClickListener mListener;
    /**
     * mPosition starts at 0, so the first tag is highlighted until told otherwise; mId matters
     * only while mChoose is true.
     */
    private int mPosition, mId;
    private boolean mChoose = false;

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<CourseBean.SubBean> data);
    }

    public CourseTagAdapter(List<CourseBean.SubBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Only stores the index; no row is redrawn until the caller notifies the adapter.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Nothing is searched here; the id is resolved against mData at the next onBindViewHolder, so
     * this call has to be followed by a notify that rebinds rows.
     */
    public void setId(int id) {
        mChoose = true;
        mId = id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = ((ViewHolder) holder).tv;
        tv.setText(mData.get(position).getTitle());
        // Whichever row binds first after setId runs the scan, and later rows compare against the
        // resolved index. Example: with ids 5, 8 and 9, setId(8) gives mPosition 1.
        if (mChoose) {
            for (int i = 0; i < mData.size(); i++) {
                // There is no break: if an id repeats, the last match wins; if none matches,
                // mPosition keeps its previous value.
                if (mData.get(i).getId() == mId) {
                    mPosition = i;
                }
            }
            // Clearing the flag keeps later binds from scanning the list again.
            mChoose = false;
        }
        if (mPosition == position) {
            if (Utils.needUpdateTheme()) {
                // mutate gives this row its own drawable state, so any change made to it
                // afterwards stays on this row instead of reaching other views built from the same
                // resource.
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.add_gray_bg25).mutate());
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                Utils.changeBackgroundOfTheme(tv);
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.green_bg));
                tv.setBackground(mContext.getDrawable(R.drawable.add_green_second_bg25));
            }
        } else {
            // Unselected rows reset both background and colour, because a recycled holder may
            // still carry the selected style.
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.add_gray_bg25));
            tv.setTextColor(mContext.getResources().getColor(R.color.color333));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tvName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition is read at tap time, so the index is current after
                        // items move; it is NO_POSITION (-1) while the row is being removed.
                        mListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }
    }
}
