/*
 * Renders a list of history entries by picking one of three row layouts from each entity's type
 * (1, 2 or 3) and binding the HistoryLifeBean it carries. The constructor registers a layout for
 * each type. convert then routes each row to initVideo, initText or initMusic, which all fill the
 * same title, like count, read count, logo image and date views, and wire a share button and a row
 * tap. Tapping a row whose record is flagged deleted only shows a toast; otherwise go2Activity
 * opens the article detail screen with the record id. Rows of any other type get no binding from
 * convert.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.bean.mine.HistoryLifeBean;
import com.bj.yixuan.entity.HistoryLifeEntity;
import com.bj.yixuan.utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryLifeAdapter extends BaseMultiItemQuickAdapter<HistoryLifeEntity, BaseViewHolder> {

    /**
     * Context used for Glide loads, toasts, sharing and starting the detail activity; it is held
     * for the adapter's whole lifetime.
     */
    private Context mContext;

    public HistoryLifeAdapter(List<HistoryLifeEntity> data, Context context) {
        super(data);
        this.mContext = context;
        // These keys must match the HistoryLifeEntity.type values that convert switches on, so a
        // new row kind needs both a layout here and a case there.
        addItemType(1, R.layout.item_zwx_recommend);
        addItemType(2, R.layout.item_life_text);
        addItemType(3, R.layout.item_life_music);
    }

    /**
     * Hands the new list to the library's setNewData in place of the current one.
     */
    public void setData(List<HistoryLifeEntity> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryLifeEntity item) {
        // Dispatches on the same keys registered in the constructor; a type with no case gets no
        // binding.
        switch (item.type) {
            case 1:
                initVideo(helper, item);
                break;
            case 2:
                initText(helper, item);
                break;
            case 3:
                initMusic(helper, item);
                break;
        }
    }

    /**
     * 初始化音频数据
     *
     * @param helper
     * @param item
     */
    private void initMusic(BaseViewHolder helper, HistoryLifeEntity item) {
        // The cast requires type-3 entities to carry a HistoryLifeBean; any other payload throws
        // ClassCastException here.
        final HistoryLifeBean bean = (HistoryLifeBean) item.getData();
        ImageView ivVideo = helper.getView(R.id.iv_video);
        LinearLayout llMusic = helper.getView(R.id.ll_music);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        // Listeners are reassigned on every bind, so a recycled row acts on the record it now
        // shows, not the one it showed before.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's title, content, the flag true, the logo and a tag made of
                // "YXSH-" plus the id to Utils.shareWeixin_Url; for example, id 42 gives
                // "YXSH-42".
                Utils.shareWeixin_Url(mContext, bean.getRecord().getTitle(), bean.getRecord().getContent(), true, bean.getRecord().getLogo(), "YXSH-" + bean.getRecord().getId());

            }
        });
        llMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an is_deleted value of exactly 1 blocks opening; any other value, including
                // 0, opens the detail screen.
                if (bean.getRecord().getIs_deleted() == 1) {
                    Toast.makeText(mContext, R.string.content_delete, Toast.LENGTH_SHORT).show();
                } else {
                    go2Activity(bean.getRecord().getId());
                }
            }
        });
        helper.setText(R.id.tv_title, bean.getRecord().getTitle());
        // The count is appended to an empty string so setText gets a CharSequence; an int would be
        // read as a string resource id.
        helper.setText(R.id.tv_praise, bean.getRecord().getNumber_likes() + "");
        helper.setText(R.id.tv_read, bean.getRecord().getNumber_reads() + "");
        Glide.with(mContext).load(bean.getRecord().getLogo()).into(ivVideo);
        // Keeps only the text before the first space of create_at, so "D T" shows as "D"; a value
        // with no space is shown whole.
        helper.setText(R.id.tv_time, bean.getCreate_at().split(" ")[0]);
    }

    /**
     * 初始化文字数据
     *
     * @param helper
     * @param item
     */
    private void initText(BaseViewHolder helper, HistoryLifeEntity item) {
        // Binds the same fields as initMusic; only the tapped container, ll_text, differs, and the
        // payload must be a HistoryLifeBean for type 2.
        final HistoryLifeBean bean = (HistoryLifeBean) item.getData();
        ImageView ivVideo = helper.getView(R.id.iv_video);
        LinearLayout llText = helper.getView(R.id.ll_text);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext, bean.getRecord().getTitle(), bean.getRecord().getContent(), true, bean.getRecord().getLogo(), "YXSH-" + bean.getRecord().getId());
            }
        });

        llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getRecord().getIs_deleted() == 1) {
                    Toast.makeText(mContext, R.string.content_delete, Toast.LENGTH_SHORT).show();
                } else {
                    go2Activity(bean.getRecord().getId());
                }
            }
        });
        helper.setText(R.id.tv_title, bean.getRecord().getTitle());
        helper.setText(R.id.tv_praise, bean.getRecord().getNumber_likes() + "");
        helper.setText(R.id.tv_read, bean.getRecord().getNumber_reads() + "");
        Glide.with(mContext).load(bean.getRecord().getLogo()).into(ivVideo);
        helper.setText(R.id.tv_time, bean.getCreate_at().split(" ")[0]);
    }

    /**
     * 初始化视频数据
     *
     * @param helper
     * @param item
     */
    private void initVideo(BaseViewHolder helper, HistoryLifeEntity item) {
        // Binds the same fields as the text and music rows, but the tap target is ll_video inside
        // the layout registered for type 1.
        final HistoryLifeBean bean = (HistoryLifeBean) item.getData();
        ImageView ivVideo = helper.getView(R.id.iv_video);
        LinearLayout llVideo = helper.getView(R.id.ll_video);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.shareWeixin_Url(mContext, bean.getRecord().getTitle(), bean.getRecord().getContent(), true, bean.getRecord().getLogo(), "YXSH-" + bean.getRecord().getId());
            }
        });
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getRecord().getIs_deleted() == 1) {
                    Toast.makeText(mContext, R.string.content_delete, Toast.LENGTH_SHORT).show();
                } else {
                    go2Activity(bean.getRecord().getId());
                }
            }
        });

        helper.setText(R.id.tv_title, bean.getRecord().getTitle());
        helper.setText(R.id.tv_praise, bean.getRecord().getNumber_likes() + "");
        helper.setText(R.id.tv_read, bean.getRecord().getNumber_reads() + "");
        Glide.with(mContext).load(bean.getRecord().getLogo()).into(ivVideo);
        helper.setText(R.id.tv_time, bean.getCreate_at().split(" ")[0]);
    }

    /**
     * 文章详情
     *
     * @param id
     */
    private void go2Activity(int id) {
        // Passes the record id under the key "id" for ArticleDetailsActivity to read.
        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

}
