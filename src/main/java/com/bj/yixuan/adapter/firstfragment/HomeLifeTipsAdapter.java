/*
 * Shows a list of ArticleContentBean rows, each with a logo loaded through GlideImageLoader, a
 * title, a read count and the date part of the creation time. Row taps are reported to an optional
 * listener with the position and the current list.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.utils.GlideImageLoader;

import java.util.List;

public class HomeLifeTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ArticleContentBean> mData;
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;
    private GlideImageLoader mImageLoader ;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public HomeLifeTipsAdapter(List<ArticleContentBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        mImageLoader=new GlideImageLoader();
    }
    /**
     * Only replaces the list; the caller has to notify the adapter before the rows redraw.
     */
    public void setData(List<ArticleContentBean> data) {
        this.mData = data;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zwx_enterprise, viewGroup, false);
        return new HomeLifeTipsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageView iv=holder.iv ;
        TextView tv_title=holder.tvTitle;
        TextView tv_time=holder.tvTime;
        TextView tv_read=holder.tvRead;
        // Each bind reads mData by position, so it reflects the list most recently given to
        // setData.
        mImageLoader.displayImage(mContext,mData.get(i).getLogo(),iv);
        tv_title.setText(mData.get(i).getTitle());
        tv_read.setText(""+mData.get(i).getNumber_reads());
        String time=mData.get(i).getCreate_at();
        // Only the text before the first space of create_at is shown, so a value holding a date
        // and a time keeps just the date.
        tv_time.setText(time.split(" ")[0]);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv;
        public TextView tvTitle ;
        public TextView tvTime ;
        public TextView tvRead ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.iv);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvTime=itemView.findViewById(R.id.tv_time);
            tvRead=itemView.findViewById(R.id.tv_read);
            // The listener and list are read at click time, so a listener set after the holders
            // exist still receives taps; with no listener set, taps are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        monItemClickListener.onItemClick(getAdapterPosition(),mData);
                    }
                }
            });
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<ArticleContentBean> mData);
    }
}
