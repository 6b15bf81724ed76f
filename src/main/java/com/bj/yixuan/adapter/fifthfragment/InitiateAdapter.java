/*
 * Shows a list of PlayActivityBean entries in a RecyclerView, with one item_initiate row per bean
 * holding its logo, title, date and read count. Each ViewHolder looks up its row views once, and
 * onBindViewHolder refills them from the shared mData list. A tap on any row reports the adapter
 * position and the current list to the listener set through setRecyclerItemClickListener. When no
 * listener is set, taps do nothing.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.mine.PlayActivityBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class InitiateAdapter extends RecyclerView.Adapter{


    /**
     * Shared by binding and by the click handler; when it is null, getItemCount reports no rows.
     */
    private List<PlayActivityBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    private OnRecyclerItemClickListener mListener;

    public InitiateAdapter(List<PlayActivityBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
        // A single GlideImageLoader instance loads the logo for every row.
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Receives the tapped position together with the whole list, so the caller reads the bean
     * itself.
     */
    public interface OnRecyclerItemClickListener{
        void onItemClick(int position, List<PlayActivityBean> mData);
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener){
        mListener = listener;
    }

    /**
     * Swaps only the list reference; the caller must refresh the RecyclerView before the new data
     * shows.
     */
    public void setData(List<PlayActivityBean> data){
        mData = data;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the root's layout_ attributes
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_initiate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageView iv = viewHolder.iv;
        TextView tvTitle = viewHolder.tvTitle;
        TextView tvDate = viewHolder.tvDate;
        TextView tvRead = viewHolder.tvRead;
        mImageLoader.displayImage(mContext, mData.get(position).getLogo(), iv);
        tvTitle.setText(mData.get(position).getTitle());
        // Shows only the text before the first space of create_at, so "D T" becomes "D".
        tvDate.setText(mData.get(position).getCreate_at().split(" ")[0]);
        // Shows the stored read count, as ActivityDetail does for the same bean.
        tvRead.setText(mData.get(position).getNumber_reads()+"");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle, tvDate,tvRead;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_time);
            tvRead = itemView.findViewById(R.id.tv_read);
            // The listener is set once per holder, and getAdapterPosition is read at click time,
            // so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.onItemClick(getAdapterPosition(),mData);
                    }
                }
            });
        }
    }

}
