/*
 * Renders search results as a mixed list of text, video and music article cards on
 * BaseMultiItemQuickAdapter, which picks each row's layout from the entity's item type. convert
 * routes each row to the init method for its type. Each init method casts the entity's payload to
 * ArticleContentBean and fills title, like count, read count and logo. It also hides the time
 * label and wires two taps: the share area calls Utils.shareWeixin_Url, and the type's card
 * container calls go2Activity. go2Activity opens ArticleDetailsActivity with the article id.
 * setData hands a new list to the base adapter.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.entity.ArticleEntity;
import com.bj.yixuan.utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LifeSearchAdapter extends BaseMultiItemQuickAdapter<ArticleEntity,BaseViewHolder> {
    private Context mContext;


    /**
     * super(data) gives the list to the base adapter, which holds it from here on. mContext is
     * kept separately for Glide, sharing and starting the detail screen.
     */
    public LifeSearchAdapter(List<ArticleEntity> data, Context context) {
        super(data);
        this.mContext = context;
        // Item types: 1 = text, 2 = video, 3 = music
        addItemType(2, R.layout.item_zwx_recommend);
        addItemType(1, R.layout.item_life_text);
        addItemType(3, R.layout.item_life_music);
    }

    public void setData(List<ArticleEntity> mData) {
        // The list lives in the base class, so replacing it goes through setNewData instead of a
        // local field.
        setNewData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        // Branches on the entity's type field, while the layout was chosen by its item type. The
        // two must agree for the init method to find its views. Any other value leaves the
        // inflated row unfilled.
        switch (item.type){
            case 2:
                initVideo(helper,item);
                break;
            case 1:
                initText(helper,item);
                break;
            case 3:
                initMusic(helper,item);
                break;
            default:
                break;
        }
    }

    private void initMusic(BaseViewHolder helper, ArticleEntity item) {
        // Music rows must carry an ArticleContentBean payload; any other type fails this cast.
        ArticleContentBean bean = (ArticleContentBean) item.getData();
        RoundedImageView ivVideo = (RoundedImageView)helper.getView(R.id.iv_video);
        LinearLayout llMusic = (LinearLayout)helper.getView(R.id.ll_music);
        TextView tvTime = (TextView)helper.getView(R.id.tv_time);
        LinearLayout llShare = (LinearLayout) helper.getView(R.id.ll_share);
        // Listeners are set again on every bind, so a recycled row always shares and opens the
        // bean it now shows.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext,
                        bean.getTitle(),
                        bean.getContent(),
                        true,
                        bean.getLogo(),
                        "YXSH-"+bean.getId());
            }
        });

        // Search cards never show a time, whatever the layout's default is.
        tvTime.setVisibility(View.GONE);
        llMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Activity(bean);
            }
        });
        helper.setText(R.id.tv_title,bean.getTitle());
        // Counts are prefixed with "" so setText receives text rather than a possible resource id.
        helper.setText(R.id.tv_praise,""+bean.getNumber_likes());
        helper.setText(R.id.tv_read,""+bean.getNumber_reads());
        // Glide.with(mContext) ties the logo load to that context's lifecycle.
        Glide.with(mContext).load(bean.getLogo()).into(ivVideo);
    }

    private void initText(BaseViewHolder helper, ArticleEntity item) {
        // Same steps as the music branch, except that the tap target is ll_text from
        // item_life_text.
        ArticleContentBean bean = (ArticleContentBean) item.getData();
        RoundedImageView ivVideo = (RoundedImageView)helper.getView(R.id.iv_video);
        LinearLayout llText = (LinearLayout)helper.getView(R.id.ll_text);
        TextView tvTime = (TextView)helper.getView(R.id.tv_time);
        LinearLayout llShare = (LinearLayout) helper.getView(R.id.ll_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext,
                        bean.getTitle(),
                        bean.getContent(),
                        true,
                        bean.getLogo(),
                        "YXSH-"+bean.getId());
            }
        });
        tvTime.setVisibility(View.GONE);
        // Tapping the text card opens the detail screen for this bean.
        llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Activity(bean);
            }
        });
        helper.setText(R.id.tv_title,bean.getTitle());
        helper.setText(R.id.tv_praise,""+bean.getNumber_likes());
        helper.setText(R.id.tv_read,""+bean.getNumber_reads());
        Glide.with(mContext).load(bean.getLogo()).into(ivVideo);

    }

    private void initVideo(BaseViewHolder helper, ArticleEntity item) {
        ArticleContentBean bean = (ArticleContentBean) item.getData();
        RoundedImageView ivVideo = (RoundedImageView)helper.getView(R.id.iv_video);
        // Video rows open details through ll_video in the recommend layout.
        LinearLayout llVideo = (LinearLayout)helper.getView(R.id.ll_video);
        TextView tvTime = (TextView)helper.getView(R.id.tv_time);
        LinearLayout llShare = (LinearLayout) helper.getView(R.id.ll_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext,
                        bean.getTitle(),
                        bean.getContent(),
                        true,
                        bean.getLogo(),
                        "YXSH-"+bean.getId());
            }
        });
        tvTime.setVisibility(View.GONE);
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Activity(bean);
            }
        });
        helper.setText(R.id.tv_title,bean.getTitle());
        helper.setText(R.id.tv_praise,""+bean.getNumber_likes());
        helper.setText(R.id.tv_read,""+bean.getNumber_reads());
        // The logo doubles as the video thumbnail in iv_video.
        Glide.with(mContext).load(bean.getLogo()).into(ivVideo);
    }

    private void go2Activity(ArticleContentBean bean){
        // The detail screen receives only the article id, under the key "id".
        Intent intent = new Intent(mContext,ArticleDetailsActivity.class);
        intent.putExtra("id",bean.getId());
        mContext.startActivity(intent);

    }
}
