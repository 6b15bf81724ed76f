/*
 * Binds a list of course beans to RecyclerView rows inflated from item_health_life. Each row shows
 * the title, the like and read counts and a logo loaded through GlideImageLoader, and its play
 * icon is hidden. The list is held by reference and swapped by setData, which does not redraw
 * anything itself. A tap on the whole row goes to the listener registered with
 * setRecyclerItemClickListener. A tap on the share area logs an event and calls
 * Utils.shareWeixin_Url straight from the adapter.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.bj.yixuan.R;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.List;

/**
 * 首页 义选课程 列表  适配器
 */
public class ClassHomeAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and may be null; getItemCount then reports zero, so no row is
     * bound.
     */
    private List<CourseContentBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnRecyclerItemClickListener monItemClickListener;


    public ClassHomeAdapter(List<CourseContentBean> data, Context context) {
        mData = data;
        mContext = context;
        mImageLoader = new GlideImageLoader();
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter before the rows change.
     */
    public void setData(List<CourseContentBean> data) {
        mData = data;
    }

    //recycleview的item点击事件接口  实现他所在的activity
    public interface OnRecyclerItemClickListener {
        //点击listenner处的方法
        public void onItemClick(int position, List<CourseContentBean> mData);
    }

    //为item注册 我们的点击监听器 接口对象（我们在自己的Activity中实现）
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_life, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RecyclerView.ViewHolder mHolder = holder;

        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder viewHolder = ((ViewHolder) mHolder);
        ImageView ivVideo=viewHolder.ivVideo;
        ImageView ivPlay=viewHolder.ivPlay;
        TextView tvTitle=viewHolder.tvTitle;
        TextView tvRead=viewHolder.tvRead;
        TextView tvPraise=viewHolder.tvPraise;
        LinearLayout llShare=viewHolder.llShare;

        // Set on every bind, so a recycled row never shows the play icon.
        ivPlay.setVisibility(View.GONE);
        tvTitle.setText(mData.get(position).getTitle());
        // Prefixing an empty string turns the count into text for setText.
        tvPraise.setText("" + mData.get(position).getNumber_likes());
        tvRead.setText("" + mData.get(position).getNumber_reads());
        mImageLoader.displayImage(mContext,mData.get(position).getLogo(),ivVideo);
        // A new listener is set on each bind and replaces the one from the row's earlier use. It
        // looks up mData at the position captured during this bind when the click happens.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度统计用户点击分享功能
                StatService.onEvent(mContext, Utils.LIFE_SHARE, mData.get(position).getTitle(), 1);
                // The last argument joins the fixed prefix with the course cid; for example, cid
                // 42 gives "YXKC-42".
                Utils.shareWeixin_Url(mContext, mData.get(position).getTitle(), mData.get(position).getContent(),
                        true, mData.get(position).getLogo(), "YXKC-"+mData.get(position).getCid());
            }
        });

    }

    /**
     * Not static, so its click listener can read the adapter's monItemClickListener and mData.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVideo;
        ImageView ivShare;
        TextView tvTitle;
        TextView tvRead;
        TextView tvPraise;
        ImageView ivPlay;
        LinearLayout llShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            ivShare = (ImageView) itemView.findViewById(R.id.iv_share);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvRead = (TextView) itemView.findViewById(R.id.tv_read);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            llShare = (LinearLayout) itemView.findViewById(R.id.ll_share);

            //点击 item 时回调监听器
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //注意空指针
                    if (monItemClickListener != null) {
                        // The whole list is passed along with the position, so the callback can
                        // index into it itself.
                        monItemClickListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list given to the constructor or to setData.
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }
}
