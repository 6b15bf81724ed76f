/*
 * Binds a mixed list of collected materials into feed-style rows and runs their like, collect,
 * comment, share, preview and playback actions. The constructor maps item types to layouts, and
 * convert sends picture, music and video rows to init methods that fill text, counts, avatar and
 * comments, then wire click handlers that each consult deleteCollection first. Like and collect
 * taps send a MineApi request through the shared mHandler and update the row's count and icon at
 * once, without waiting for the reply. Replies come back as BaseEntity messages, routed by their
 * what code to parse methods that show toasts. Music rows share the singleton AudioPLayer and
 * address tracks by bean id, and the host can halt playback through pauseAudioPlayer or
 * stopAudioPlayer.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mobstat.StatService;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.BJImagePreviewActivity;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.MaterialCollectionBean;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialCollectionEntity;
import com.bj.yixuan.media.AudioPLayer;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row's data is a MaterialCollectionEntity whose item type picks the layout and whose data
 * the init methods cast to MaterialCollectionBean.
 */
public class MaterialCollectionAdapter extends BaseMultiItemQuickAdapter<MaterialCollectionEntity, BaseViewHolder> {

    /**
     * Id of the track last started from a music row, or -1 when none has been started;
     * pauseAudioPlayer passes it to the player.
     */
    private int mMusicId = -1;
    /**
     * Singleton player shared by every music row; rows address their own track by bean id.
     */
    private AudioPLayer mAudioPlayer;
    /**
     * Starts empty and is replaced by parseMemberOfGood when a members request succeeds.
     */
    private List<Integer> mGoodList;
    /**
     * Member id and token are read once in the constructor and sent with every like, collect and
     * members request.
     */
    private int mId;
    private String mToken;
    /**
     * Bean id of the row bound most recently; each init method sets it just before getGoodMembers
     * reads it, so those two lines must stay in that order.
     */
    private int mCid;
    private boolean mLike;
    /**
     * These what codes tag each MineApi request so the handler can route its reply to the matching
     * parse method; they must stay distinct.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 101;
    private final int MSG_GET_COLLECTION = 102;
    private final int MSG_CANCEL_COLLECTION = 103;
    private final int MSG_MEMBERS_OF_GOOD = 104;
    /**
     * Replies arrive with msg.obj holding a BaseEntity; a what code not listed here is ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_GOOD:
                    parseGood((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_GOOD:
                    parseCancelGood((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COLLECTION:
                    parseCollection((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity) msg.obj);
                    break;
                case MSG_MEMBERS_OF_GOOD:
                    parseMemberOfGood((BaseEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    private OnSubmitCommentListener mListener;

    /**
     * Pauses the track recorded in mMusicId when the player reports playing or a row has started a
     * track; with neither, nothing happens.
     */
    public void pauseAudioPlayer() {
        BJLog.d("mMusicId:" + mMusicId);
        if (mAudioPlayer != null && (mAudioPlayer.isPlaying() || mMusicId != -1)) {
            mAudioPlayer.pause(mMusicId);
        }
    }

    /**
     * Stops whatever the shared player holds, without consulting mMusicId.
     */
    public void stopAudioPlayer() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    /**
     * Receives the whole entity when a row's comment button is tapped on material that is still
     * visible.
     */
    public interface OnSubmitCommentListener {
        void onSubmit(MaterialCollectionEntity collectionBean);
    }

    /**
     * Receives the record id when a tap lands on hidden or deleted material, in place of the
     * tapped action.
     */
    public interface OnDeleteCollectionListener {
        void onDeleteCollection(int cid);
    }

    /**
     * The delete listener may be null because deleteCollection checks it; the submit listener is
     * called with no null check.
     */
    public MaterialCollectionAdapter(List<MaterialCollectionEntity> data,OnSubmitCommentListener listener, OnDeleteCollectionListener deleteCollectionListener) {
        super(data);
        // The same singleton instance is held by every adapter that asks for it.
        mAudioPlayer = AudioPLayer.getInstance();
        // Type codes map to layouts here and to binders in convert, so a new type needs an entry
        // in both places.
        addItemType(0, R.layout.item_data_empty);
        addItemType(-1, R.layout.item_net_error);
        addItemType(3, R.layout.item_shape_picture);
        addItemType(4, R.layout.item_shape_video);
        addItemType(2, R.layout.item_shape_music);
        addItemType(1, R.layout.item_shape_text);
        mGoodList = new ArrayList<>();
        // With nothing stored, the id defaults to -1 and the token to an empty string, and those
        // values are then sent as they are.
        mId = (int) BJSharePreference.getInstance().get("id", -1);
        mToken = (String) BJSharePreference.getInstance().get("token", "");
        mListener = listener;
        mDeleteListener = deleteCollectionListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialCollectionEntity item) {
        // Types -1, 0 and 1 show their layout only; the text type gets no counts or handlers from
        // this adapter.
        switch (item.getItemType()) {
            case -1:
            case 0:
            case 1:
                break;
            case 3:
                initPicture(holder, item);
                break;
            case 2:
                initMusic(holder, item);
                break;
            case 4:
                initVideo(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a video row with its text, counts, comments, avatar and cover image, then tap handlers
     * for comment, like, collect, share and play.
     */
    private void initVideo(BaseViewHolder holder, MaterialCollectionEntity item) {
        MaterialCollectionBean bean = (MaterialCollectionBean) item.getData();
        // Must be set before getGoodMembers, which reads mCid; one members request goes out on
        // every bind, so scrolling a row back into view sends it again.
        mCid = bean.getId();
        getGoodMembers();
        ImageView ivPraise, ivCollection, ivVideo, ivPlay;
        CircleImageView circleHead;
        circleHead = (CircleImageView) holder.getView(R.id.cir_head);
        LinearLayout llPraise, llCollection, llComment, llShare;
        llPraise = (LinearLayout) holder.getView(R.id.ll_praise);
        ivPraise = (ImageView) holder.getView(R.id.iv_praise);
        llCollection = (LinearLayout) holder.getView(R.id.ll_collection);
        ivCollection = (ImageView) holder.getView(R.id.iv_collection);
        llComment = (LinearLayout) holder.getView(R.id.ll_comment);
        LinearLayoutForListView lvComments = holder.getView(R.id.lvComments);
        llShare = (LinearLayout) holder.getView(R.id.ll_share);
        TextView tvPraise, tvCollection, tvComment, tvAllComment, tvContent;
        tvPraise = (TextView) holder.getView(R.id.tv_praise);
        tvCollection = (TextView) holder.getView(R.id.tv_collection);
        tvComment = (TextView) holder.getView(R.id.tv_comment);
        tvAllComment = (TextView) holder.getView(R.id.tv_all);
        tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(bean.getRecord().getRemark());
        // Called after setText so the line check it posts measures this row's text.
        showAllComment(tvAllComment,tvContent);
        // Zero counts show as a blank label rather than 0.
        if (bean.getRecord().getNumber_comment() != 0)
            tvComment.setText(bean.getRecord().getNumber_comment() + "");
        else
            tvComment.setText("");

        if (bean.getRecord().getNumber_likes() != 0)
            tvPraise.setText(bean.getRecord().getNumber_likes() + "");
        else
            tvPraise.setText("");

        if (bean.getRecord().getNumber_collection() != 0)
            tvCollection.setText(bean.getRecord().getNumber_collection() + "");
        else
            tvCollection.setText("");

        LinearLayout llList = holder.getView(R.id.ll_list);
        TextView tvMore = holder.getView(R.id.tv_more);
        // Comments are rebuilt from the bean on every bind, so a row that scrolls back returns to
        // the short preview.
        getComment(bean, lvComments, llList, tvMore);

        // An empty or null head image falls back to the default avatar.
        if (TextUtils.isEmpty(bean.getRecord().getMember().getHeadimg()))
            circleHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        else
            Glide.with(mContext).load(bean.getRecord().getMember().getHeadimg()).into(circleHead);

        holder.setText(R.id.tv_username, bean.getRecord().getMember().getUsername());
        ivVideo = (ImageView) holder.getView(R.id.iv_video);
        ivPlay = (ImageView) holder.getView(R.id.iv_play);
        // The record logo serves as both the video cover and the share image.
        Glide.with(mContext).load(bean.getRecord().getLogo()).into(ivVideo);
        // A liked flag of 1 means the current member has liked it; any other value shows the plain
        // icon.
        if (bean.getMy_liked() == 1)
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        else
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        if (bean.getMy_collection() == 1)
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        else
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler returns early for hidden or deleted material, after
                // deleteCollection has told the delete listener.
                if(deleteCollection(bean))return;
                mListener.onSubmit(item);
            }
        });
        holder.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                // playPraise must run before the flag flips, because it reads my_liked to choose
                // between like and cancel; swapping them would send the opposite request.
                playPraise(item);
                // Example: with 3 likes and my_liked 0, a like request goes out, the label shows
                // 4, the icon turns selected and my_liked becomes 1. The reply only produces a
                // toast, so a failed request leaves this local count in place.
                if (bean.getMy_liked() == 1) {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                // A count that falls to 0 blanks the label, matching the rule used at bind time.
                if (bean.getRecord().getNumber_likes() == 0)
                    tvPraise.setText("");
                else
                    tvPraise.setText(bean.getRecord().getNumber_likes() + "");
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                // Same order rule as the like handler: playCollection reads my_collection before
                // it changes.
                playCollection(item);
                // Example: with 1 collection and my_collection 1, a cancel request goes out and
                // the count drops to 0; the label gets 0 for a moment, and the check below blanks
                // it.
                if (bean.getMy_collection() == 1) {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                if (bean.getRecord().getNumber_collection() == 0)
                    tvCollection.setText("");
                else
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                // Logs a share event labelled with the remark, then passes username, remark and
                // logo to the share helper.
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRecord().getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getRecord().getMember().getUsername() + ":" + bean.getRecord().getRemark(), true, bean.getRecord().getLogo(), "YXSC");
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                // Stops any audio first, so a music row does not keep playing while the video
                // screen is open.
                if (mAudioPlayer != null)
                    mAudioPlayer.stop();
                // Only a size string of exactly 9:16 opens the vertical screen; any other value
                // opens the regular banner screen.
                if (bean.getRecord().getSize().equals("9:16"))
                    Utils.goVerticalBannerActivity(mContext, bean.getRecord().getSource(), bean.getRecord().getRemark());
                else
                    Utils.go2BannerActivity(mContext, bean.getRecord().getSource(), bean.getRecord().getRemark());
            }
        });

    }

    /**
     * Binds a picture row like initVideo does, but shows a nine-grid of images from the record
     * source and opens a preview on image tap; there is no play button.
     */
    private void initPicture(BaseViewHolder holder, MaterialCollectionEntity item) {
        MaterialCollectionBean bean = (MaterialCollectionBean) item.getData();
        mCid = bean.getId();
        getGoodMembers();
        CircleImageView circleHead;
        LinearLayout llPraise, llCollection, llComment, llShare;
        ImageView ivPraise, ivCollection;

        circleHead = (CircleImageView) holder.getView(R.id.cir_head);
        llPraise = (LinearLayout) holder.getView(R.id.ll_praise);
        ivPraise = (ImageView) holder.getView(R.id.iv_praise);
        llCollection = (LinearLayout) holder.getView(R.id.ll_collection);
        ivCollection = (ImageView) holder.getView(R.id.iv_collection);

        llComment = (LinearLayout) holder.getView(R.id.ll_comment);
        LinearLayoutForListView lvComments = holder.getView(R.id.lvComments);

        llShare = (LinearLayout) holder.getView(R.id.ll_share);

        TextView tvPraise, tvCollection, tvComment, tvAllComment, tvContent;
        tvPraise = (TextView) holder.getView(R.id.tv_praise);
        tvCollection = (TextView) holder.getView(R.id.tv_collection);
        tvComment = (TextView) holder.getView(R.id.tv_comment);
        tvAllComment = (TextView) holder.getView(R.id.tv_all);
        tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(bean.getRecord().getRemark());
        // Long remarks collapse to five lines here, as in video rows.
        showAllComment(tvAllComment,tvContent);
        if (bean.getRecord().getNumber_comment() != 0)
            tvComment.setText(bean.getRecord().getNumber_comment() + "");
        else
            tvComment.setText("");

        if (bean.getRecord().getNumber_likes() != 0)
            tvPraise.setText(bean.getRecord().getNumber_likes() + "");
        else
            tvPraise.setText("");

        if (bean.getRecord().getNumber_collection() != 0)
            tvCollection.setText(bean.getRecord().getNumber_collection() + "");
        else
            tvCollection.setText("");

        LinearLayout llList = holder.getView(R.id.ll_list);
        TextView tvMore = holder.getView(R.id.tv_more);
        getComment(bean, lvComments, llList, tvMore);
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(bean.getRecord().getMember().getHeadimg()))
            circleHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        else
            Glide.with(mContext).load(bean.getRecord().getMember().getHeadimg()).into(circleHead);

        holder.setText(R.id.tv_username, bean.getRecord().getMember().getUsername());

        // Shows at most 9 images, with a grid spacing of 11.
        NineGridView nineGridView = holder.getView(R.id.view_nineGrid);
        nineGridView.setMaxSize(9);
        nineGridView.setGridSpacing(11);
        // The source holds image URLs joined by a pipe, escaped because split takes a regex; a|b
        // gives the two URLs a and b.
        String[] imgs = bean.getRecord().getSource().split("\\|");
        // An empty source still splits into one empty string, so the isEmpty test is what hides
        // the grid.
        if (!TextUtils.isEmpty(bean.getRecord().getSource()) && imgs != null && imgs.length > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> infos = new ArrayList<>();
            ImageInfo info;
            // Each URL serves as both the thumbnail and the large image.
            for (int i = 0; i < imgs.length; i++) {
                info = new ImageInfo();
                info.setThumbnailUrl(imgs[i]);
                info.setBigImageUrl(imgs[i]);
                infos.add(info);
            }
            // The base click behaviour runs first, and the preview then opens unless the material
            // is hidden or deleted.
            nineGridView.setAdapter(new BJNineGridViewAdapter(mContext, infos) {
                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                    super.onImageItemClick(context, nineGridView, index, imageInfo);
                    if(deleteCollection(bean))return;
                    Intent intent = new Intent(context, BJImagePreviewActivity.class);
                    // The info list goes in as a Serializable extra, together with the index of
                    // the tapped image.
                    intent.putExtra("image", (Serializable) imageInfo);
                    intent.putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        // Time text comes from the bean's create time through Utils.getTime, as in the other rows.
        holder.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));
        if (bean.getMy_liked() == 1)
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        else
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        if (bean.getMy_collection() == 1)
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        else
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                playPraise(item);
                if (bean.getMy_liked() == 1) {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                if (bean.getRecord().getNumber_likes() == 0)
                    tvPraise.setText("");
                else
                    tvPraise.setText(bean.getRecord().getNumber_likes() + "");
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                playCollection(item);
                if (bean.getMy_collection() == 1) {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                if (bean.getRecord().getNumber_collection() == 0)
                    tvCollection.setText("");
                else
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRecord().getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getRecord().getMember().getUsername() + ":" + bean.getRecord().getRemark(), true, bean.getRecord().getLogo(), "YXSC");
            }
        });
    }

    /**
     * Binds a music row with its text, counts, avatar and comments, then a row listener and a play
     * button that starts, pauses or resumes this row's track by bean id. Unlike the other rows, it
     * does not collapse long remarks.
     */
    private void initMusic(BaseViewHolder holder, MaterialCollectionEntity item) {
        MaterialCollectionBean bean = (MaterialCollectionBean) item.getData();
        mCid = bean.getId();
        getGoodMembers();
        ImageView ivPlay, ivPraise, ivCollection;
        CircleImageView circleHead;
        TextView tvStart, tvDuration, tvPraise, tvCollection, tvComment, tvAllComment;
        LinearLayout llPraise, llCollection, llComment, llShare;

        circleHead = (CircleImageView) holder.getView(R.id.cir_head);
        tvDuration = (TextView) holder.getView(R.id.tvDuration);
        tvStart = (TextView) holder.getView(R.id.tvStart);
        ivPlay = (ImageView) holder.getView(R.id.iv_play);

        llPraise = (LinearLayout) holder.getView(R.id.ll_praise);
        ivPraise = (ImageView) holder.getView(R.id.iv_praise);
        llCollection = (LinearLayout) holder.getView(R.id.ll_collection);
        ivCollection = (ImageView) holder.getView(R.id.iv_collection);

        llComment = (LinearLayout) holder.getView(R.id.ll_comment);
        llShare = (LinearLayout) holder.getView(R.id.ll_share);
        tvPraise = (TextView) holder.getView(R.id.tv_praise);
        tvCollection = (TextView) holder.getView(R.id.tv_collection);
        tvComment = (TextView) holder.getView(R.id.tv_comment);
        tvAllComment = (TextView) holder.getView(R.id.tv_all);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(bean.getRecord().getRemark());
        if (bean.getRecord().getNumber_comment() != 0)
            tvComment.setText(bean.getRecord().getNumber_comment() + "");
        else
            tvComment.setText("");

        if (bean.getRecord().getNumber_likes() != 0)
            tvPraise.setText(bean.getRecord().getNumber_likes() + "");
        else
            tvPraise.setText("");

        if (bean.getRecord().getNumber_collection() != 0)
            tvCollection.setText(bean.getRecord().getNumber_collection() + "");
        else
            tvCollection.setText("");

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(bean.getRecord().getMember().getHeadimg()))
            circleHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        else
            Glide.with(mContext).load(bean.getRecord().getMember().getHeadimg()).into(circleHead);
        LinearLayoutForListView lvComments = holder.getView(R.id.lvComments);
        LinearLayout llList = holder.getView(R.id.ll_list);
        TextView tvMore = holder.getView(R.id.tv_more);
        getComment(bean, lvComments, llList, tvMore);
        holder.setText(R.id.tv_username, bean.getRecord().getMember().getUsername());
        // The seek bar only displays progress here; no change listener is attached to it.
        SeekBar sb = (SeekBar) holder.getView(R.id.sb);
        if (bean.getMy_liked() == 1)
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        else
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));

        if (bean.getMy_collection() == 1)
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        else
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));

        // The icon follows this row's own track state, so only the playing row shows pause.
        if (mAudioPlayer.getPlayState(bean.getId()) == 0)
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
        else
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));

        // A new listener is built on every bind but is handed to the player only on first start
        // below, so binding a row whose track was already started adds no listener here.
        AudioPLayer.OnAudioPlayListener listener = new AudioPLayer.OnAudioPlayListener() {
            @Override
            public void onBJError(int id) {
                // Errors for other ids are ignored; only the matching row resets its icon,
                // progress and elapsed time.
                if (id == bean.getId()) {
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }

            @Override
            public void onBKCompletion(int id) {
                // Unlike the error and progress callbacks, completion does not compare ids, so any
                // listener that receives it resets its own row.
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                sb.setProgress(0);
                tvStart.setText("00:00");
            }

            @Override
            public void onBJPrepared(int id) {
                // The seek bar's maximum and the duration text come from the player once the track
                // is prepared.
                sb.setMax(mAudioPlayer.getIntDuration());
                tvDuration.setText(mAudioPlayer.getDuration());
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
            }

            @Override
            public void switchItem(int id) {
                // When another track becomes current, this row pauses its own track and resets its
                // display.
                if (id != bean.getId()) {
                    mAudioPlayer.pause(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }

            @Override
            public void updateSeekBar(int id, int position) {
                if (id == bean.getId()) {
                    // Position uses the same units as the maximum set in onBJPrepared, and
                    // timeParse turns it into the elapsed-time text.
                    sb.setProgress(position);
                    tvStart.setText(Utils.timeParse(position));
                }
            }
        };
        // The player's state for this bean id chooses start, pause or resume, so the same button
        // serves all three.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                // play state: -1 not started, 0 playing, otherwise paused
                if (mAudioPlayer.getPlayState(bean.getId()) == -1) {
                    // Recorded before start so that pauseAudioPlayer can reach this track later.
                    mMusicId = bean.getId();
                    // The listener is added before start, so callbacks raised while the track
                    // starts already find this row.
                    mAudioPlayer.addListener(bean.getId(), listener);
                    mAudioPlayer.start(bean.getId(), bean.getRecord().getSource());
                } else if (mAudioPlayer.getPlayState(bean.getId()) == 0) {
                    // Pause and resume set the icon directly; only the first start waits for
                    // onBJPrepared to show pause.
                    mAudioPlayer.pause(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                } else {
                    mAudioPlayer.resume(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
                }
            }
        });

        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                playPraise(item);
                if (bean.getMy_liked() == 1) {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.getRecord().setNumber_likes(bean.getRecord().getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                if (bean.getRecord().getNumber_likes() == 0)
                    tvPraise.setText("");
                else
                    tvPraise.setText(bean.getRecord().getNumber_likes() + "");
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                playCollection(item);
                if (bean.getMy_collection() == 1) {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.getRecord().setNumber_collection(bean.getRecord().getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                if (bean.getRecord().getNumber_collection() == 0)
                    tvCollection.setText("");
                else
                    tvCollection.setText(bean.getRecord().getNumber_collection() + "");
            }
        });

        // Share works the same as in the other rows and does not touch playback.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteCollection(bean))return;
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRecord().getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getRecord().getMember().getUsername() + ":" + bean.getRecord().getRemark(), true, bean.getRecord().getLogo(), "YXSC");
            }
        });


        holder.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));
    }

    /**
     * Fills a row's comment list. It hides the section when the list is empty, shows at most
     * Utils.START_COMMENT comments with a more link when there are more, and lets that link swap
     * in the full list.
     */
    private void getComment(MaterialCollectionBean bean, LinearLayoutForListView lv, LinearLayout ll, TextView tvMore) {
        // A raw list shared by the comment adapter and the more handler, which clears and refills
        // it.
        List list = new ArrayList<>();
        MaterialCommentAdapter mCommentAdapter = new MaterialCommentAdapter(list, mContext);
        lv.setAdapter(mCommentAdapter);
        // An empty comment list hides the section. A null list leaves it visible but empty, and
        // hides tvMore.
        if (bean.getComments() != null && bean.getComments().size() == 0)
            ll.setVisibility(View.GONE);
        else {
            ll.setVisibility(View.VISIBLE);
            if (bean.getComments() != null) {
                // Example: with START_COMMENT at 3 and 5 comments, the first 3 show and tvMore
                // appears; with 3 or fewer, all of them show and tvMore is hidden.
                if (bean.getComments().size() > Utils.START_COMMENT) {
                    tvMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < Utils.START_COMMENT; i++) {
                        list.add(bean.getComments().get(i));
                    }
                } else {
                    list.addAll(bean.getComments());
                    tvMore.setVisibility(View.GONE);
                }
            } else {
                tvMore.setVisibility(View.GONE);
            }
            // Data is set, then the adapter is notified, then the layout is rebound; the more
            // handler repeats the same three steps.
            mCommentAdapter.setData(list);
            mCommentAdapter.notifyDataSetChanged();
            lv.bindLinearLayout();
        }
        // The handler is set even when the section is hidden; it swaps in every comment and hides
        // itself, so it acts once per bind.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = false;
                if(!isChecked){
                    // Clearing first keeps the preview comments from appearing twice once the full
                    // list is added.
                    list.clear();
                    list.addAll(bean.getComments());
                    mCommentAdapter.setData(list);
                    mCommentAdapter.notifyDataSetChanged();
                    lv.bindLinearLayout();
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collapses the content to 5 lines with an end ellipsis, and tvAllComment toggles it. The
     * state sits in a one-element array because the anonymous listener can only capture
     * effectively final locals; each bind makes a new array, so a rebound row starts collapsed.
     */
    private void showAllComment(TextView tvAllComment, TextView tvContent){
        final boolean[] isAll = {true};
        tvContent.setMaxLines(5);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvAllComment.setText("全文");
        // The line count is only known after layout, so the check is posted. With the cap at 5, a
        // count of 5 means the text filled or overflowed the limit, so text of exactly 5 lines
        // also shows the toggle.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if(tvContent.getLineCount()== 5){
                    tvAllComment.setVisibility(View.VISIBLE);
                }else {
                    tvAllComment.setVisibility(View.GONE);
                }
            }
        });

        tvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAll[0]){
                    // Integer.MAX_VALUE lifts the line cap, and the ellipsis is cleared so no
                    // trailing dots remain.
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.setEllipsize(null);
                    tvAllComment.setText("收起");
                    isAll[0] = false;
                }else {
                    tvContent.setMaxLines(5);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvAllComment.setText("全文");
                    isAll[0] = true;
                }
            }
        });
    }

    /**
     * Chooses the request from the current liked flag: 0 sends a like and any other value sends a
     * cancel. It sends bean.getCid(), while getGoodMembers sends the bean id held in mCid.
     */
    private void playPraise(MaterialCollectionEntity item) {
        MaterialCollectionBean bean = (MaterialCollectionBean) item.getData();
        Map<String, String> map = new HashMap<>();
        map.put("mid", mId + "");
        map.put("token", mToken);
        map.put("cid", bean.getCid() + "");
        if (bean.getMy_liked() == 0)
            MineApi.materialGood(map, mHandler, MSG_GET_GOOD);
        else
            MineApi.materialCancelGood(map, mHandler, MSG_CANCEL_GOOD);
    }

    /**
     * Replies of type 100, 0 or -2 all show their data as a toast, and any other type is silent; a
     * failed cast of the data to String is caught and printed.
     */
    private void parseGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel-like reply with the same toast rule as parseGood.
     */
    private void parseCancelGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the members for the material held in mCid; the reply reaches mGoodList only through
     * parseMemberOfGood.
     */
    private void getGoodMembers() {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mId + "");
        map.put("token", mToken);
        map.put("cid", mCid + "");
        MineApi.getMaterialOfGood(map, mHandler, MSG_MEMBERS_OF_GOOD);
    }

    /**
     * Only a type-100 reply replaces the list, and any other reply keeps the old one. The cast to
     * List<Integer> is unchecked, so element types are not verified here.
     */
    private void parseMemberOfGood(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            mGoodList = (List<Integer>) entity.getData();
        }
    }

    /**
     * Follows the same pattern as playPraise for the collected flag; only adding a collection also
     * logs a stat event labelled with the remark.
     */
    private void playCollection(MaterialCollectionEntity entity) {
        MaterialCollectionBean bean = (MaterialCollectionBean) entity.getData();
        Map<String, String> map = new HashMap<>();
        map.put("mid", mId + "");
        map.put("token", mToken);
        map.put("cid", bean.getCid() + "");
        if (bean.getMy_collection() == 0) {
            MineApi.materialCollection(map, mHandler, MSG_GET_COLLECTION);
            StatService.onEvent(mContext, Utils.SOURCE_COLLECTION, bean.getRecord().getRemark(), 1);
        } else {
            MineApi.materialCancelCollection(map, mHandler, MSG_CANCEL_COLLECTION);
        }
    }

    /**
     * Handles the collect reply with the same toast rule as parseGood.
     */
    private void parseCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the cancel-collect reply with the same toast rule as parseGood.
     */
    private void parseCancelCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns true (and notifies the delete listener) when the collected material is hidden or deleted.
    private boolean deleteCollection(MaterialCollectionBean item){
        // A view value of 0 or an is_deleted value of 1 marks the record as gone, and any other
        // pair lets the tap go ahead. The listener receives the record id, not the bean id.
        if(item.getRecord().getView()==0||item.getRecord().getIs_deleted()==1){
            if (mDeleteListener!=null){
                mDeleteListener.onDeleteCollection(item.getRecord().getId());
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * Set in the constructor and may be null, which deleteCollection allows for.
     */
    private OnDeleteCollectionListener mDeleteListener;
}
