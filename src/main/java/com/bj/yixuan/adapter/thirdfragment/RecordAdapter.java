/*
 * onBindViewHolder hands the item at each position to a subclass's bind, which calls
 * ViewHolder.show to fill the cover, title, date and likes. ViewHolder is an inner, non-static
 * class so it can reach the adapter's listener, list, context and image loader. Clicks are wired
 * once per holder when it is created and report getAdapterPosition together with the current list.
 */
package com.bj.yixuan.adapter.thirdfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

/**
 * Base of the course and article lists: each row shows a cover, a title, a date and the likes, and
 * a tap reports the row's position with the list.
 */
public abstract class RecordAdapter<T> extends RecyclerView.Adapter<RecordAdapter<T>.ViewHolder> {
    private List<T> mData;
    private Context mContext;
    /**
     * One loader serves every holder of this adapter.
     */
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    /**
     * Null until setRecyclerItemClickListener is called, and taps are ignored meanwhile. Subclass
     * interfaces such as ClassRoomAdapter.OnRecyclerItemClickListener extend this type, so they
     * can be passed here.
     */
    private OnItemClickListener<T> mListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, List<T> data);
    }

    public RecordAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }

    /**
     * Only the reference changes; a notify call is needed before RecyclerView rebinds.
     */
    public void setData(List<T> data) {
        mData = data;
    }

    public void setRecyclerItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    /**
     * Fills the row of one item through ViewHolder.show.
     */
    protected abstract void bind(ViewHolder holder, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use item_industry_like, inflated with the parent and attachToRoot false so
        // RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry_like, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so RecyclerView asks for no bind in that case.
        bind(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPraise;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cover goes into the view named iv_love.
            ivLogo = itemView.findViewById(R.id.iv_love);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            // The listener is set once per holder rather than on each bind; reading
            // getAdapterPosition at tap time keeps the index right after a rebind or a move.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }

        /**
         * The date is the part of time before its first space.
         */
        public void show(String logo, String title, String time, int likes) {
            mImageLoader.displayImage(mContext, logo, ivLogo);
            tvTitle.setText(title);
            // A null time shows as empty text; a time with no space is shown whole.
            tvTime.setText(time == null ? "" : time.split(" ")[0]);
            // Concatenating with "" keeps setText from reading the int as a resource id.
            tvPraise.setText("" + likes);
        }
    }
}
