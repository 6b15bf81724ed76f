/*
 * Binds a list of the user's own posted materials (picture, video or audio posts) into rows, and
 * sends like and favourite requests for each row. convert picks a binder by item type, and each
 * binder fills the shared row parts: caption, counters, review status, the first comments, and
 * avatar and name from preferences. Clicks on like or favourite call playPraise or playCollection
 * before flipping the bean's local flag and count, so the request is chosen from the old state.
 * Replies come back through mHandler, which routes each message code to a parse method that shows
 * a toast. Audio rows share one AudioPLayer instance keyed by bean id, and mMusicId records the
 * last started id so pauseAudioPlayer can pause it from outside.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialEntity;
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

public class MaterialPushAdapter extends BaseMultiItemQuickAdapter<MaterialEntity,BaseViewHolder> {
    /**
     * Member id read once from preferences in the constructor (-1 when absent) and sent as "mid"
     * in every request map.
     */
    private int mId;
    /**
     * Id of the row bound most recently; each binder overwrites it just before getGoodMembers
     * reads it, so it only holds meaning right after that call.
     */
    private int mCid;
    private String mToken;
    private String mHeading;
    private String mNickName;
    private int mType = 1;

    /**
     * Id of the last audio item started from this adapter; stays -1 until some audio row's play
     * button starts playback for the first time.
     */
    private int mMusicId = -1;

    /**
     * Message codes passed to MineApi together with mHandler; the reply arrives with the same code
     * in msg.what and picks the parse method.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 101;
    private final int MSG_GET_COLLECTION = 102;
    private final int MSG_CANCEL_COLLECTION = 103;
    private final int MSG_MEMBERS_OF_GOOD = 104;

    /**
     * Replaced by the reply list in parseMemberOfGood when the liked-members request returns item
     * type 100; starts empty.
     */
    private List<Integer> mGoodList;

    //是否点赞
    private boolean mLike;

    /**
     * Receives the API replies; each case casts msg.obj to BaseEntity, so any message sent here
     * with one of these codes must carry a BaseEntity.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_GOOD:
                    parseGood((BaseEntity)msg.obj);
                    break;
                case MSG_CANCEL_GOOD:
                    parseCancelGood((BaseEntity)msg.obj);
                    break;
                case MSG_GET_COLLECTION:
                    parseCollection((BaseEntity)msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity)msg.obj);
                    break;
                case MSG_MEMBERS_OF_GOOD:
                    parseMemberOfGood((BaseEntity)msg.obj);
                    break;
            }
        }
    };

    /**
     * Host callback for opening the comment input and deleting a post; it is called without a null
     * check, so callers must pass one.
     */
    private OnSubmitCommentListener mListener;
    /**
     * Shared process-wide player from AudioPLayer.getInstance(), so play state and listeners
     * persist across rows and rebinds.
     */
    private AudioPLayer mAudioPlayer;

    /**
     * type is stored in mType; data holds the MaterialEntity rows whose getItemType selects the
     * layout registered below.
     */
    public MaterialPushAdapter(List<MaterialEntity> data, OnSubmitCommentListener mListener,int type) {
        super(data);
        mAudioPlayer = AudioPLayer.getInstance();
        // Layouts by item type: 0 empty, -1 network error, 3 picture, 4 video, 2 audio, 1 text;
        // convert binds only types 3, 4 and 2, so the others show their layout unchanged.
        addItemType(0, R.layout.item_data_empty);
        addItemType(-1, R.layout.item_net_error);
        addItemType(3, R.layout.item_shape_picture);
        addItemType(4, R.layout.item_shape_video);
        addItemType(2, R.layout.item_shape_music);
        addItemType(1, R.layout.item_shape_text);
        mGoodList = new ArrayList<>();

        // Read once here, so a login or profile change after construction is not seen until a new
        // adapter is built; the avatar and nickname appear on every row.
        mId = (int) BJSharePreference.getInstance().get("id",-1);
        mToken = (String) BJSharePreference.getInstance().get("token","");
        mHeading = (String) BJSharePreference.getInstance().get("headimg","");
        mNickName = (String) BJSharePreference.getInstance().get("username","");

        this.mListener = mListener;
        this.mType = type;

    }

    /**
     * Pauses playback from outside the list, for example when the host screen leaves.
     */
    public void pauseAudioPlayer() {
        BJLog.d("mMusicId:"+mMusicId);
        if (mAudioPlayer!=null){
            // Pauses when the player reports playing or when any item was ever started here; with
            // mMusicId still -1 and the player playing, pause receives -1.
            if (mAudioPlayer.isPlaying() || mMusicId!=-1){
                mAudioPlayer.pause(mMusicId);
            }
        }
    }

    /**
     * Stops the shared player outright, unlike pauseAudioPlayer, which can be resumed per item.
     */
    public void stopAudioPlayer() {
        if (mAudioPlayer!=null){
            mAudioPlayer.stop();
        }
    }

    /**
     * Dispatches by item type; types 0, -1 and 1 fall through without binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, MaterialEntity item) {
        switch (item.getItemType()){
            case 3:
                initPicture(helper,item);
                break;
            case 4:
                initVideo(helper,item);
                break;
            case 2:
                initMusic(helper,item);
                break;
        }
    }

    /**
     * 初始化视频
     * @param helper
     * @param item
     */
    private void initVideo(BaseViewHolder helper, MaterialEntity item) {
        // Each binder casts getData to MaterialBean, so every row of types 2, 3 and 4 must carry
        // one.
        final MaterialBean bean = (MaterialBean) item.getData();
        // Sets mCid first because getGoodMembers builds its request from that field; swapping
        // these two lines would send the previous row's id.
        mCid = bean.getId();
        getGoodMembers();
        CircleImageView head = helper.getView(R.id.cir_head);
        LinearLayout llPraise = helper.getView(R.id.ll_praise);
        ImageView ivPraise = helper.getView(R.id.iv_praise);
        LinearLayout llCollection = helper.getView(R.id.ll_collection);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        LinearLayoutForListView lvComments = helper.getView(R.id.lvComments);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvAllComment = helper.getView(R.id.tv_all);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        LinearLayout llPush = helper.getView(R.id.ll_push);
        LinearLayout llDelete = helper.getView(R.id.ll_delete);

        // The delete block is shown for status 0 or 1 and hidden for status 2, the status that
        // setText labels as reviewed.
        llPush.setVisibility(View.VISIBLE);
        if (bean.getStatus()==0 || bean.getStatus()==1) {
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.GONE);
        }
        tvContent.setText(bean.getRemark());
        // Caps the caption at five lines and wires the expand toggle; it must run after setText so
        // the posted line count measures this caption.
        showAllComment(tvAllComment,tvContent);
        // Zero counts show an empty label instead of "0"; for example 0 comments gives "", 12
        // gives "12".
        if (bean.getNumber_comment()!=0) {
            tvComment.setText(""+bean.getNumber_comment());
        } else {
            tvComment.setText("");
        }
        if (bean.getNumber_likes()!=0) {
            tvPraise.setText(""+bean.getNumber_likes());
        } else {
            tvPraise.setText("");
        }
        if (bean.getNumber_collection()!=0) {
            tvCollection.setText(""+bean.getNumber_collection());
        } else {
            tvCollection.setText("");
        }
        // The adapter set here is replaced at once by getComment, which installs its own adapter
        // over a possibly truncated list.
        lvComments.setAdapter(new MaterialCommentAdapter(bean.getComments(),mContext));
        lvComments.bindLinearLayout();
        getComment(bean,lvComments,helper.getView(R.id.ll_list),helper.getView(R.id.tv_more));
        // The avatar comes from preferences, not from the bean, so every row shows the signed-in
        // user's picture.
        if (TextUtils.isEmpty(mHeading)) {
            head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(mHeading).into(head);
        }

        TextView tvPush = helper.getView(R.id.tv_push);
        tvPush.setVisibility(View.VISIBLE);
        // tvPush gets its label and color from the bean status through setText.
        setText(bean.getStatus(),tvPush);

        helper.setText(R.id.tv_username,mNickName);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        Glide.with(mContext).load(bean.getLogo()).into(ivVideo);
        // my_liked == 1 means the signed-in user already liked this post; it picks the filled or
        // outline icon.
        if (bean.getMy_liked()==1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }
        if (bean.getMy_collection()==1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }
        LinearLayout ll_comment = helper.getView(R.id.ll_comment);
        // Hands the whole entity to the host so it can open the comment input for this post.
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });
        helper.setText(R.id.tv_time,Utils.getTime(bean.getCreate_at()));
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before the local toggle, so playPraise still sees the old my_liked and
                // sends like for 0 or cancel for 1.
                playPraise(item);
                // Updates the bean and icon at once without waiting for the reply; with 3 likes
                // and my_liked 0, a tap sends a like, shows 4 and the selected icon, and sets
                // my_liked to 1.
                if (bean.getMy_liked()==1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                // Applies the same empty-for-zero rule as the first bind, so undoing the only like
                // clears the label.
                if (bean.getNumber_likes()==0) {
                    tvPraise.setText("");
                } else {
                    tvPraise.setText(""+bean.getNumber_likes());
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the praise handler, the request is chosen from the flag before it is
                // flipped below.
                playCollection(item);
                if (bean.getMy_collection()==1) {
                    bean.setNumber_collection(bean.getNumber_collection()-1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection()+1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(1);
                }
                // Overwrites the text set just above, so a count that drops to 0 shows an empty
                // label.
                if (bean.getNumber_collection()==0) {
                    tvCollection.setText("");
                } else {
                    tvCollection.setText(""+bean.getNumber_collection());
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a share event with the caption as label, then shares with the post logo as
                // image and "nickname:caption" as description.
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext,Utils.SHARE_TITLE,mNickName+":"+bean.getRemark(),true,bean.getLogo(),"YXSC");
            }
        });

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudioPlayer!=null) {
                    // Stops any audio from audio rows before leaving for the video screen, so both
                    // do not play at once.
                    mAudioPlayer.stop();
                }

                // A size of exactly "9:16" opens the vertical player; any other size opens the
                // standard banner player with the same source and caption.
                if (bean.getSize().equals("9:16")){
                    Utils.goVerticalBannerActivity(mContext,bean.getSource(),bean.getRemark());
                }else {
                    Utils.go2BannerActivity(mContext,bean.getSource(),bean.getRemark());
                }
            }
        });

        // Only the bean id goes to the host, which performs the delete and refreshes the list.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDelete(bean.getId());
            }
        });
    }

    /**
     * 初始化图片
     * @param helper
     * @param item
     */
    private void initPicture(BaseViewHolder helper, MaterialEntity item) {
        // Binds a picture post; the common parts match initVideo, and the body is a nine-image
        // grid built from the source string.
        final MaterialBean bean = (MaterialBean) item.getData();
        mCid = bean.getId();
        getGoodMembers();
        CircleImageView head = helper.getView(R.id.cir_head);
        LinearLayout llPraise = helper.getView(R.id.ll_praise);
        ImageView ivPraise = helper.getView(R.id.iv_praise);
        LinearLayout llCollection = helper.getView(R.id.ll_collection);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        LinearLayoutForListView lvComments = helper.getView(R.id.lvComments);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvAllComment = helper.getView(R.id.tv_all);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        LinearLayout llPush = helper.getView(R.id.ll_push);
        LinearLayout llDelete= helper.getView(R.id.ll_delete);

        llPush.setVisibility(View.VISIBLE);
        if (bean.getStatus()==0 || bean.getStatus()==1) {
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.GONE);
        }
        tvContent.setText(bean.getRemark());
        showAllComment(tvAllComment,tvContent);
        if (bean.getNumber_comment()!=0) {
            tvComment.setText(""+bean.getNumber_comment());
        } else {
            tvComment.setText("");
        }
        if (bean.getNumber_likes()!=0) {
            tvPraise.setText(""+bean.getNumber_likes());
        } else {
            tvPraise.setText("");
        }
        if (bean.getNumber_collection()!=0) {
            tvCollection.setText(""+bean.getNumber_collection());
        } else {
            tvCollection.setText("");
        }

        lvComments.setAdapter(new MaterialCommentAdapter(bean.getComments(),mContext));
        lvComments.bindLinearLayout();
        getComment(bean,lvComments,helper.getView(R.id.ll_list),helper.getView(R.id.tv_more));

        LinearLayout ll_comment = helper.getView(R.id.ll_comment);
        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(mHeading)) {
            head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(mHeading).into(head);
        }

        TextView tvPush = helper.getView(R.id.tv_push);
        tvPush.setVisibility(View.VISIBLE);
        setText(bean.getStatus(),tvPush);

        helper.setText(R.id.tv_username,mNickName);

        NineGridView nineGridView = helper.getView(R.id.view_nineGrid);
        // Limits the grid to nine cells and 15 spacing units between cells.
        nineGridView.setMaxSize(9);
        nineGridView.setGridSpacing(15);
        // source holds image URLs joined by '|'; the pipe is escaped because split takes a regex,
        // so "a|b|c" yields three entries.
        String[] source = bean.getSource().split("\\|");
        // An empty source hides the grid: split on "" still gives one empty element, so only the
        // isEmpty check stops a blank cell.
        if (!TextUtils.isEmpty(bean.getSource()) && source!=null && source.length>0) {
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> datas = new ArrayList<>();
            // Each URL is used for both thumbnail and full image, since the bean carries one
            // address per picture.
            for (int i = 0; i < source.length; i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(source[i]);
                info.setBigImageUrl(source[i]);
                datas.add(info);
            }
            // Overrides the grid click to open the preview screen with the whole list and the
            // tapped index, so the preview can page through all pictures from that one.
            nineGridView.setAdapter(new BJNineGridViewAdapter(mContext,datas){
                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                    super.onImageItemClick(context, nineGridView, index, imageInfo);
                    Intent intent = new Intent(context,BJImagePreviewActivity.class);
                    // The list goes into the Intent as Serializable, so it must be a serializable
                    // list; the ArrayList built above fills it.
                    intent.putExtra("image", (Serializable) imageInfo);
                    intent.putExtra("index",index);
                    context.startActivity(intent);
                }
            });
        } else {
            nineGridView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_time,Utils.getTime(bean.getCreate_at()));

        if (bean.getMy_liked()==1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }
        if (bean.getMy_collection()==1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }
        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPraise(item);
                if (bean.getMy_liked()==1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                if (bean.getNumber_likes()==0) {
                    tvPraise.setText("");
                } else {
                    tvPraise.setText(""+bean.getNumber_likes());
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCollection(item);
                if (bean.getMy_collection()==1) {
                    bean.setNumber_collection(bean.getNumber_collection()-1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection()+1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(1);
                }
                if (bean.getNumber_collection()==0) {
                    tvCollection.setText("");
                } else {
                    tvCollection.setText(""+bean.getNumber_collection());
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext,Utils.SHARE_TITLE,mNickName+":"+bean.getRemark(),true,bean.getLogo(),"YXSC");
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDelete(bean.getId());
            }
        });
    }

    /**
     * 初始化音频
     * @param helper
     * @param item
     */
    private void initMusic(BaseViewHolder helper, MaterialEntity item) {
        // Binds an audio post; besides the shared parts it wires a play button, seek bar and time
        // labels to the shared player through a per-row listener.
        final MaterialBean bean = (MaterialBean) item.getData();
        mCid = bean.getId();
        getGoodMembers();
        CircleImageView head = helper.getView(R.id.cir_head);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        TextView tvStart = helper.getView(R.id.tvStart);
        TextView tvDuration = helper.getView(R.id.tvDuration);
        LinearLayout llPraise = helper.getView(R.id.ll_praise);
        ImageView ivPraise = helper.getView(R.id.iv_praise);
        LinearLayout llCollection = helper.getView(R.id.ll_collection);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        LinearLayout llShare = helper.getView(R.id.ll_share);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvAll = helper.getView(R.id.tv_all);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        LinearLayout llPush = helper.getView(R.id.ll_push);
        LinearLayout llDelete = helper.getView(R.id.ll_delete);

        llPush.setVisibility(View.VISIBLE);
        if (bean.getStatus()==0 || bean.getStatus()==1) {
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llDelete.setVisibility(View.GONE);
        }
        tvContent.setText(bean.getRemark());
        showAllComment(tvAll,tvContent);
        if (bean.getNumber_comment()!=0) {
            tvComment.setText(""+bean.getNumber_comment());
        } else {
            tvComment.setText("");
        }

        if (bean.getNumber_likes()!=0) {
            tvPraise.setText(""+bean.getNumber_likes());
        } else {
            tvPraise.setText("");
        }

        if (bean.getNumber_collection()!=0) {
            tvCollection.setText(""+bean.getNumber_collection());
        } else {
            tvCollection.setText("");
        }

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(mHeading)) {
            head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(mHeading).into(head);
        }

        TextView tvPush = helper.getView(R.id.tv_push);
        tvPush.setVisibility(View.VISIBLE);
        setText(bean.getStatus(),tvPush);

        helper.setText(R.id.tv_username,mNickName);

        LinearLayoutForListView lvComments = helper.getView(R.id.lvComments);
        lvComments.setAdapter(new MaterialCommentAdapter(bean.getComments(),mContext));
        lvComments.bindLinearLayout();
        getComment(bean,lvComments,helper.getView(R.id.ll_list),helper.getView(R.id.tv_more));
        // Driven by the listener below: its max is set when playback is prepared and its progress
        // on each update for this bean id.
        SeekBar sb = helper.getView(R.id.sb);


        if (bean.getMy_liked()==1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }
        if (bean.getMy_collection()==1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }

        // Created on every bind but registered with the player only when this row starts its item
        // for the first time, keyed by the bean id.
        AudioPLayer.OnAudioPlayListener listener = new AudioPLayer.OnAudioPlayListener() {

            // Sent when another item takes over; a row whose id differs pauses its own item and
            // resets its button, bar and elapsed time to the start.
            @Override
            public void switchItem(int id) {
                if (id!=bean.getId()) {
                    mAudioPlayer.pause(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }

            // Reads duration from the shared player, which holds the item just prepared, to set
            // the bar range and total time label.
            @Override
            public void onBJPrepared(int id) {
                sb.setMax(mAudioPlayer.getIntDuration());
                tvDuration.setText(mAudioPlayer.getDuration());
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
            }

            // Only the row whose id matches moves its bar, so updates for another item leave this
            // row alone.
            @Override
            public void updateSeekBar(int id, int sec) {
                if (id==bean.getId()) {
                    sb.setProgress(sec);
                    tvStart.setText(Utils.timeParse(sec));
                }
            }

            // Resets the button, bar and elapsed label when playback finishes; unlike the other
            // callbacks it does not compare the id.
            @Override
            public void onBKCompletion(int id) {
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                sb.setProgress(0);
                tvStart.setText("00:00");
            }

            // On a player error for this id the row returns to the idle look with progress 0.
            @Override
            public void onBJError(int id) {
                if (id==bean.getId()) {
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }
        };

        // This icon reflects whether the shared player is playing this row's item.
        if (mAudioPlayer.isPlaying() && mAudioPlayer.getPlayState(bean.getId())==0) {
            // Rebinding keeps the pause icon only when the player is active and reports state 0
            // for this id; every other case shows play.
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
        } else {
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
        }

        // Tapping cycles the item through the player states: the first tap starts it, later taps
        // toggle between pause and resume.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1: not started yet, 0: playing, otherwise paused
                if (mAudioPlayer.getPlayState(bean.getId())==-1) {
                    // Records the started id for pauseAudioPlayer and adds the listener before
                    // start, so the prepare callback can reach this row.
                    mMusicId = bean.getId();
                    mAudioPlayer.addListener(bean.getId(),listener);
                    mAudioPlayer.start(bean.getId(),bean.getSource());
                } else {
                    // State 0 pauses and shows the play icon; any other known state resumes and
                    // shows pause, both without waiting for a callback.
                    if (mAudioPlayer.getPlayState(bean.getId())==0) {
                        mAudioPlayer.pause(bean.getId());
                        ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    } else {
                        mAudioPlayer.resume(bean.getId());
                        ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
                    }
                }

            }
        });

        llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPraise(item);
                if (bean.getMy_liked()==1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }
                if (bean.getNumber_likes()==0) {
                    tvPraise.setText("");
                } else {
                    tvPraise.setText(""+bean.getNumber_likes());
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCollection(item);
                if (bean.getMy_collection()==1) {
                    bean.setNumber_collection(bean.getNumber_collection()-1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection()+1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(""+bean.getNumber_collection());
                    bean.setMy_collection(1);
                }
                if (bean.getNumber_collection()==0) {
                    tvCollection.setText("");
                } else {
                    tvCollection.setText(""+bean.getNumber_collection());
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext,Utils.SHARE_TITLE,mNickName+":"+bean.getRemark(),true,bean.getLogo(),"YXSC");
            }
        });

        // Create time is formatted by Utils.getTime from the bean's raw value.
        helper.setText(R.id.tv_time,Utils.getTime(bean.getCreate_at()));

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDelete(bean.getId());
            }
        });
    }

    /**
     * Fills the comment list in the row: hides the block when there are no comments, else shows up
     * to Utils.START_COMMENT of them with a more link that loads the rest.
     */
    private void getComment(MaterialBean bean,LinearLayoutForListView lvComments,LinearLayout llList,TextView tvMore) {
        // A new list and adapter per bind, so taps on the more link of a reused view only change
        // the list captured here.
        final List list = new ArrayList<>();
        final MaterialCommentAdapter adapter = new MaterialCommentAdapter(list,mContext);
        lvComments.setAdapter(adapter);
        // Null and empty lists are handled the same way: the whole block is hidden and the adapter
        // stays empty.
        if (bean.getComments()==null || bean.getComments().size()==0) {
            llList.setVisibility(View.GONE);
        } else {
            llList.setVisibility(View.VISIBLE);
            if (bean.getComments()!=null) {
                // Only when comments exceed the limit are the first START_COMMENT copied and the
                // more link shown; if the limit were 2 with 4 comments, entries 0 and 1 show and
                // the link appears.
                if (bean.getComments().size()>Utils.START_COMMENT) {
                    tvMore.setVisibility(View.VISIBLE);
                    for (int i = 0;i<Utils.START_COMMENT;i++) {
                        list.add(bean.getComments().get(i));
                    }
                } else {
                    list.addAll(bean.getComments());
                    tvMore.setVisibility(View.GONE);
                }
            }
            // After filling, bindLinearLayout must follow the notify, since it is what rebuilds
            // the child views from the adapter.
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }
        // One-element array so the anonymous listener can read the flag; the listener only reads
        // it here.
        final boolean[] isAll = {false};
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the preview with the full list, rebuilds the views and hides the link,
                // so it is used once per bind.
                if (!isAll[0]) {
                    list.clear();
                    list.addAll(bean.getComments());
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    lvComments.bindLinearLayout();
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Clamps the caption to five lines with an end ellipsis and shows the expand link only when
     * the text reaches that cap.
     */
    private void showAllComment(TextView tvAllComment,TextView tvContent) {
        // true means collapsed; the link label and the flag are switched together on each tap.
        boolean[] isAll = new boolean[]{true};
        tvContent.setMaxLines(5);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvAllComment.setText("全文");
        // Line count is only known after layout, so the check is posted to run once the TextView
        // is measured.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // With five lines max, a three-line caption reports 3 and hides the link, while an
                // eight-line caption reports 5 and shows it; a caption of exactly five lines also
                // shows it.
                if (tvContent.getLineCount()== 5) {
                    tvAllComment.setVisibility(View.VISIBLE);
                } else {
                    tvAllComment.setVisibility(View.GONE);
                }
            }
        });
        // Tapping expands to Integer.MAX_VALUE lines with no ellipsis and labels the link to
        // collapse; tapping again restores the five-line cap.
        tvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAll[0]){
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
     * Sends the like request for the item; the bean's current my_liked picks like or cancel, so
     * callers must call it before changing the flag.
     */
    private void playPraise(MaterialEntity item) {
        MaterialBean bean = (MaterialBean) item.getData();
        Map<String,String> map = new HashMap<>();
        // Numbers are sent as strings; "cid" is the post id, unlike getGoodMembers, which uses the
        // mCid field.
        map.put("mid",""+mId);
        map.put("token",mToken);
        map.put("cid",""+bean.getId());
        if (bean.getMy_liked()==0) {
            MineApi.materialGood(map,mHandler,MSG_GET_GOOD);
        } else {
            MineApi.materialCancelGood(map,mHandler,MSG_CANCEL_GOOD);
        }
    }

    /**
     * Reply to a like: item type 100 and the types 0 and -2 each show getData as a toast; other
     * types show nothing.
     */
    private void parseGood(BaseEntity result) {
        try {
            if (result.getItemType()==100) {
                // The cast assumes getData is a String for these types; any exception, including a
                // failed cast, is caught and only printed.
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            } else if (result.getItemType()==0 || result.getItemType()==-2) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to cancelling a like, handled the same way as parseGood.
     */
    private void parseCancelGood(BaseEntity result) {
        try {
            if (result.getItemType()==100) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            } else if (result.getItemType()==0 || result.getItemType()==-2) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the members who liked the post whose id is in mCid; the binders set that field just
     * before calling this.
     */
    private void getGoodMembers() {
        Map<String,String> map = new HashMap<>();
        map.put("mid",""+mId);
        map.put("token",mToken);
        map.put("cid",""+mCid);
        MineApi.getMaterialOfGood(map,mHandler,MSG_MEMBERS_OF_GOOD);
    }

    /**
     * Keeps the reply list only for item type 100; other types leave the previous list in place.
     */
    private void parseMemberOfGood(BaseEntity result) {
        if (result.getItemType()==100) {
            // Unchecked cast: the reply data is taken to be a list of integers.
            mGoodList = (List<Integer>) result.getData();
        }
    }

    /**
     * Sends the favourite request; my_collection 0 sends add and also logs a stats event with the
     * caption, while 1 sends remove with no event.
     */
    private void playCollection(MaterialEntity item) {
        MaterialBean bean = (MaterialBean) item.getData();
        Map<String,String> map = new HashMap<>();
        map.put("mid",""+mId);
        map.put("token",mToken);
        map.put("cid",""+bean.getId());
        if (bean.getMy_collection()==0) {
            MineApi.materialCollection(map,mHandler,MSG_GET_COLLECTION);
            StatService.onEvent(mContext, Utils.SOURCE_COLLECTION, bean.getRemark(), 1);
        } else {
            MineApi.materialCancelCollection(map,mHandler,MSG_CANCEL_COLLECTION);
        }
    }

    /**
     * Reply to adding a favourite; shows a toast for item types 100, 0 and -2.
     */
    private void parseCollection(BaseEntity result) {
        try {
            if (result.getItemType()==100) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            } else if (result.getItemType()==0 || result.getItemType()==-2) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply to removing a favourite, handled like the other parse methods.
     */
    private void parseCancelCollection(BaseEntity result) {
        try {
            if (result.getItemType()==100) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            } else if (result.getItemType()==0 || result.getItemType()==-2) {
                Toast.makeText(mContext,(String)result.getData(),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the post's review status to the status label and its color: 2 is the reviewed label, 1
     * the pending label, and any other value, 0 included, the returned label.
     */
    private void setText(int status,TextView tvPush) {
        if (status==2) {
            tvPush.setText("已审核");
            if (Utils.needUpdateTheme()){
                // When Utils.needUpdateTheme is true, the color comes from the "color" preference
                // parsed by Color.parseColor, which throws on an empty or malformed value.
                tvPush.setTextColor(Color.parseColor((String) BJSharePreference.getInstance().get("color","")));
            }else {
                tvPush.setTextColor(mContext.getResources().getColor(R.color.green_bg));
            }
        } else if (status == 1) {
            tvPush.setText("待审核");
            tvPush.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_color));
        } else {
            // Shares the pending label's color, so only status 2 has its own.
            tvPush.setText("已退回");
            tvPush.setTextColor(mContext.getResources().getColor(R.color.dialog_submit_color));
        }
    }

    /**
     * Callbacks the host screen gives this adapter, because comment input and delete are handled
     * outside the list.
     */
    public interface OnSubmitCommentListener{
        /**
         * Receives the full entity so the host can tell which post the comment is for.
         */
        void onSubmit(MaterialEntity item);

        /**
         * Receives the MaterialBean id of the post whose delete icon was tapped.
         */
        void onDelete(int id);
    }
}
