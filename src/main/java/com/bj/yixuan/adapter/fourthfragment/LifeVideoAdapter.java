/*
 * Lists life articles of video, audio and other types. Each row gets its title, like and read
 * counts and logo, plus a play badge chosen by the item's type. Tapping the row goes to the
 * registered listener with the current adapter position and the list. Tapping the share area first
 * logs a Baidu Mobile Stats event labelled with the article title. It then shares the article
 * through Utils.shareWeixin_Url with a tag of "YXSH-" plus its id. setData swaps the list without
 * notifying, so the caller refreshes the view.
 */
package com.bj.yixuan.adapter.fourthfragment;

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
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.List;

//生活首页视频和音频集合类
public class LifeVideoAdapter extends RecyclerView.Adapter{
    private List<ArticleContentBean> mData;
    private Context mContext;
    private OnRecyclerItemClickListener monItemClickListener;

    public void setRecyclerItemClickListener(LifeVideoAdapter.OnRecyclerItemClickListener mRecyclerItemClickListener) {
        this.monItemClickListener = mRecyclerItemClickListener;
    }
    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, List<ArticleContentBean> mData);
    }
    /**
     * Created once in the constructor and shared by all rows for loading logos.
     */
    private GlideImageLoader mImageLoader;
    public LifeVideoAdapter(List<ArticleContentBean> mData, Context mContext) {
        this.mData=mData;
        this.mContext=mContext;
        mImageLoader=new GlideImageLoader();
    }

    public void setData(List<ArticleContentBean> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_life,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holders= (ViewHolder) holder;
        final ImageView ivVideo=holders.ivVideo;
        ImageView ivShare=holders.ivShare;
        ImageView ivPlay=holders.ivPlay;
        TextView tvTitle=holders.tvTitle;
        TextView tvRead=holders.tvRead;
        TextView tvPraise=holders.tvPraise;
        LinearLayout llShare=holders.llShare;

        // The type string picks the badge: "video" shows the play icon, "audio" the music icon.
        // Anything else hides the badge, including a different case such as "Video". Visibility is
        // set in every branch because a recycled row may still show the badge of a previous item.
        String type=mData.get(position).getType();
        if (type.equals("video")){
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setBackground(mContext.getResources().getDrawable(R.drawable.icon_play));
        }else if(type.equals("audio")){
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setBackground(mContext.getResources().getDrawable(R.drawable.icon_life_music));
        }else {
            ivPlay.setVisibility(View.GONE);
        }
        tvTitle.setText(mData.get(position).getTitle());
        tvPraise.setText(""+mData.get(position).getNumber_likes());
        // Counts are joined to an empty string so setText receives text rather than an int it
        // would treat as a resource id.
        tvRead.setText(""+mData.get(position).getNumber_reads());
        mImageLoader.displayImage(mContext,mData.get(position).getLogo(),ivVideo);
        // Replaced on each bind; the handler keeps the position the row was bound with and reads
        // that item's title, content, logo and id when tapped.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //百度统计app数据
                StatService.onEvent(mContext, Utils.LIFE_SHARE,mData.get(position).getTitle(), 1);
                    // Runs after the stats event, so each tap is counted once with a count of 1
                    // before the share starts.
                    Utils.shareWeixin_Url(mContext, mData.get(position).getTitle(), mData.get(position).getContent(), true, mData.get(position).getLogo(), "YXSH-" + mData.get(position).getId());
            }
        });


    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivVideo;
        ImageView ivShare;
        TextView tvTitle;
        TextView tvRead;
        TextView tvPraise;
        ImageView ivPlay;
        LinearLayout llShare;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivVideo=itemView.findViewById(R.id.iv_video);
            ivShare=itemView.findViewById(R.id.iv_share);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvRead=itemView.findViewById(R.id.tv_read);
            tvPraise=itemView.findViewById(R.id.tv_praise);
            ivPlay=itemView.findViewById(R.id.iv_play);
            llShare=itemView.findViewById(R.id.ll_share);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (monItemClickListener != null) {
                        // Reports the holder's current adapter position, which can differ from the
                        // bound position after items move.
                        monItemClickListener.onItemClick(getAdapterPosition(), mData);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so the list can be shown before data is set.
        if (mData==null){
            return 0;
        }else {
            return mData.size();

        }
    }
}
