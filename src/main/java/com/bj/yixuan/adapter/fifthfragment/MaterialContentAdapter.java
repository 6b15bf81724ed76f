/*
 * Binds a mixed list of posts (picture, video, audio and placeholder rows) to per-type layouts,
 * and sends like and collect actions to the server through MineApi. MineApi posts each server
 * result back to the shared mHandler under a message code, and the handler routes it to a parse
 * method that shows the returned message in a toast. Like and collect taps update the bean and the
 * counters at once, without waiting for the reply. Audio rows share one AudioPLayer, keyed by each
 * bean's id, and mMusicId records which row last started or resumed, so seek gestures reach the
 * player only from that row. Each bind also overwrites mCid and then requests the like-member list
 * for that id.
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

public class MaterialContentAdapter extends BaseMultiItemQuickAdapter<MaterialEntity, BaseViewHolder> {

    /**
     * Id of the bean this adapter last started or resumed in the audio player; -1 until any audio
     * row is played. Seek bar handlers compare against it so that dragging an idle row's bar does
     * not move the current track.
     */
    private int mMusicId = -1;

    private boolean mLike;

    /**
     * The codes from 100 to 104 are passed to MineApi together with mHandler, and come back as
     * msg.what. They must stay distinct because the handler's switch routes each result by this
     * value alone.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 101;
    private final int MSG_GET_COLLECTION = 102;
    private final int MSG_CANCEL_COLLECTION = 103;
    private final int MSG_MEMBERS_OF_GOOD = 104;

    private List<Integer> mGoodList;
    private int mId;
    private String mToken;
    /**
     * Content id read by getGoodMembers; each init method assigns it just before that call, so it
     * always holds the id of the most recently bound row.
     */
    private int mCid;
    /**
     * Receives the tapped entity when a row's comment area is clicked; the host, not this adapter,
     * handles entering the comment.
     */
    private OnSubmitCommentListener mListener;

    /**
     * Maps each item type code to its layout, so getItemType() on each MaterialEntity decides
     * which view convert() receives.
     */
    public MaterialContentAdapter(List<MaterialEntity> data, OnSubmitCommentListener listener) {
        super(data);
        addItemType(0, R.layout.item_data_empty);
        addItemType(-1, R.layout.item_net_error);

        addItemType(3, R.layout.item_shape_picture);
        addItemType(4, R.layout.item_shape_video);
        addItemType(2, R.layout.item_shape_music);
        addItemType(1, R.layout.item_shape_text);

        mGoodList = new ArrayList<>();
        // The member id and token are read once, here, and cached; every request from this adapter
        // sends these values (defaults -1 and empty) until a new adapter is created.
        mId = (int) BJSharePreference.getInstance().get("id", -1);
        mToken = (String) BJSharePreference.getInstance().get("token", "");
        mListener = listener;
    }

    /**
     * Receives the server results that MineApi posts back. msg.obj is cast to BaseEntity without
     * checks, so every code routed here must carry one.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes not listed fall through, and their messages are ignored apart from the
            // superclass handling.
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
            }
        }
    };
    /**
     * Player obtained from AudioPLayer.getInstance(); every audio row queries and controls it
     * through its bean id rather than holding a player of its own.
     */
    private AudioPLayer mAudioPlayer = AudioPLayer.getInstance();

    /**
     * Lets the owner halt whatever this player is currently playing; the null test guards against
     * getInstance() having returned null.
     */
    public void stopAudioPlayer() {
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialEntity item) {
        // -1: network error, 0: empty, 1: text, 2: music, 3: picture, 4: video
        switch (item.getItemType()) {
            // Network-error, empty and text rows need nothing beyond the layout chosen in the
            // constructor, so they bind no data.
            case -1:
            case 0:
            case 1:
                break;
            case 3:
                initPicture(helper, item);
                break;
            case 4:
                initVideo(helper, item);
                break;
            case 2:
                initMusic(helper, item);
                break;
        }
    }

    private void initVideo(BaseViewHolder helper, MaterialEntity item) {
        // The entity's payload is assumed to be a MaterialBean; any other payload type throws a
        // ClassCastException here.
        final MaterialBean bean = (MaterialBean) item.getData();

        // mCid must be set before getGoodMembers(), because that method reads the field rather
        // than taking the id as an argument.
        mCid = bean.getId();
        getGoodMembers();


        CircleImageView civHead = helper.getView(R.id.cir_head);
        LinearLayout llParise = helper.getView(R.id.ll_praise);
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

        tvContent.setText(bean.getRemark());

        showAllComment(tvAllComment, tvContent);

        // A count of zero is shown as blank text instead of "0"; the same rule applies to likes
        // and collections below and after every tap.
        if (bean.getNumber_comment() != 0) {
            tvComment.setText(bean.getNumber_comment() + "");
        } else {
            tvComment.setText("");
        }


        if (bean.getNumber_likes() != 0) {
            tvPraise.setText(bean.getNumber_likes() + "");
        } else {
            tvPraise.setText("");
        }

        if (bean.getNumber_collection() != 0) {
            tvCollection.setText(bean.getNumber_collection() + "");
        } else {
            tvCollection.setText("");
        }

        // Fills the inline comment list with at most Utils.START_COMMENT entries and wires the
        // "more" link that shows the rest.
        getComment(bean, lvComments, helper.getView(R.id.ll_list), helper.getView(R.id.tv_more));

        // An empty or null head image URL falls back to the bundled default avatar; otherwise
        // Glide loads it asynchronously into the circle view.
        if (TextUtils.isEmpty(bean.getMember().getHeadimg())) {
            civHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(bean.getMember().getHeadimg()).into(civHead);
        }
        helper.setText(R.id.tv_username, bean.getMember().getUsername());

        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        Glide.with(mContext).load(bean.getLogo()).into(ivVideo);

        // my_liked == 1 means the current member has liked this post; any other value shows the
        // plain icon.
        if (bean.getMy_liked() == 1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }

        if (bean.getMy_collection() == 1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }

        // The listener closes over this row's item, so a recycled view is rebound to the new item
        // on the next convert().
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });

        // Utils.getTime formats the bean's create_at value for display.
        helper.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));

        llParise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is chosen from my_liked before it is flipped below, so this call
                // must stay ahead of the toggle. If the order were swapped, a like tap would send
                // a cancel.
                playPraise(item);

                // Optimistic toggle, done without waiting for the server reply. Example: likes 3
                // and my_liked 0 sends a like and shows 4 with the selected icon. Tapping again
                // sends a cancel and shows 3.
                if (bean.getMy_liked() == 1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }

                // Example: a single like removed leaves 0, so the label is blanked rather than
                // showing "0".
                if (bean.getNumber_likes() != 0) {
                    tvPraise.setText(bean.getNumber_likes() + "");
                } else {
                    tvPraise.setText("");
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with likes, the request is picked from my_collection before the toggle below
                // changes it.
                playCollection(item);

                if (bean.getMy_collection() == 1) {
                    bean.setNumber_collection(bean.getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                // This runs after both branches and overrides the text they set, so a count that
                // drops to 0 ends up blank.
                if (bean.getNumber_collection() != 0) {
                    tvCollection.setText(bean.getNumber_collection() + "");
                } else {
                    tvCollection.setText("");
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a share event in StatService, keyed by the post remark, and then shares
                // the username, the remark and the logo image through the Utils share helper.
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getMember().getUsername() + ":" + bean.getRemark(),
                        true, bean.getLogo(), "YXSC");
            }
        });


        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any audio that is playing before the video screen opens, so the two do not
                // play at once.
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                // A size of exactly "9:16" opens the vertical player; every other value, including
                // other portrait ratios, goes to the banner activity.
                if (bean.getSize().equals("9:16")) {
                    Utils.goVerticalBannerActivity(mContext, bean.getSource(),
                            bean.getRemark());
                } else {
                    Utils.go2BannerActivity(mContext, bean.getSource(),
                            bean.getRemark());
                }

            }
        });
    }

    private void initPicture(BaseViewHolder helper, MaterialEntity item) {
        final MaterialBean bean = (MaterialBean) item.getData();

        // Same order as for video rows: set mCid first, then request the like-member list for it.
        mCid = bean.getId();
        getGoodMembers();

        CircleImageView civHead = helper.getView(R.id.cir_head);
        LinearLayout llParise = helper.getView(R.id.ll_praise);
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

        tvContent.setText(bean.getRemark());

        showAllComment(tvAllComment, tvContent);

        if (bean.getNumber_comment() != 0) {
            tvComment.setText(bean.getNumber_comment() + "");
        } else {
            tvComment.setText("");
        }

        if (bean.getNumber_likes() != 0) {
            tvPraise.setText(bean.getNumber_likes() + "");
        } else {
            tvPraise.setText("");
        }

        if (bean.getNumber_collection() != 0) {
            tvCollection.setText(bean.getNumber_collection() + "");
        } else {
            tvCollection.setText("");
        }


        // getComment below installs another adapter on the same list, so the list finally shows
        // the adapter built there.
        MaterialCommentAdapter mCommentAdapter = new MaterialCommentAdapter(bean.getComments(),
                mContext);
        lvComments.setAdapter(mCommentAdapter);
        lvComments.bindLinearLayout();


        getComment(bean, lvComments, helper.getView(R.id.ll_list), helper.getView(R.id.tv_more));

        LinearLayout llComment = helper.getView(R.id.ll_comment);
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(bean.getMember().getHeadimg())) {
            civHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(bean.getMember().getHeadimg()).into(civHead);
        }
        helper.setText(R.id.tv_username, bean.getMember().getUsername());

        // Caps the grid at 9 images and sets the gap between cells to 15.
        NineGridView ng = helper.getView(R.id.view_nineGrid);
        ng.setMaxSize(9);
        ng.setGridSpacing(15);
        // split() takes a regex, so the pipe is escaped. Example: "a.jpg|b.jpg" yields two URLs,
        // and a source with no pipe yields one.
        String[] source = bean.getSource().split("\\|");
        // An empty source still splits into one empty element, so the isEmpty test is the check
        // that hides the grid.
        if (!TextUtils.isEmpty(bean.getSource()) && source != null && source.length > 0) {
            ng.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // Each URL serves as both the thumbnail and the full-size image.
            for (int i = 0; i < source.length; i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(source[i]);
                info.setBigImageUrl(source[i]);
                imageInfo.add(info);
            }
            // After the default click handling, tapping a cell opens the preview screen at that
            // cell's index, with the whole image list.
            ng.setAdapter(new BJNineGridViewAdapter(mContext, imageInfo) {
                @Override
                protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                    super.onImageItemClick(context, nineGridView, index, imageInfo);
                    Intent intent = new Intent(context, BJImagePreviewActivity.class);
                    // The list is passed as Serializable, so the preview screen receives the
                    // images with the index of the tapped one.
                    intent.putExtra("image", (Serializable) imageInfo);
                    intent.putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        } else {
            ng.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));

        if (bean.getMy_liked() == 1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }

        if (bean.getMy_collection() == 1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }

        llParise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPraise(item);

                if (bean.getMy_liked() == 1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }

                if (bean.getNumber_likes() != 0) {
                    tvPraise.setText(bean.getNumber_likes() + "");
                } else {
                    tvPraise.setText("");
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCollection(item);

                if (bean.getMy_collection() == 1) {
                    bean.setNumber_collection(bean.getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                if (bean.getNumber_collection() != 0) {
                    tvCollection.setText(bean.getNumber_collection() + "");
                } else {
                    tvCollection.setText("");
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getMember().getUsername() + ":" + bean.getRemark(),
                        true, bean.getLogo(), "YXSC");
            }
        });
    }

    /**
     * Binds an audio row: shows the post details, reflects the player state for this bean's id,
     * and connects the play button and seek bar to the shared player.
     */
    private void initMusic(BaseViewHolder helper, final MaterialEntity item) {
        final MaterialBean bean = (MaterialBean) item.getData();

        mCid = bean.getId();
        getGoodMembers();

        CircleImageView civHead = helper.getView(R.id.cir_head);
        ImageView ivPlay = helper.getView(R.id.iv_play);
        TextView tvStart = helper.getView(R.id.tvStart);
        TextView tvEnd = helper.getView(R.id.tvDuration);
        LinearLayout llParise = helper.getView(R.id.ll_praise);
        ImageView ivPraise = helper.getView(R.id.iv_praise);
        LinearLayout llCollection = helper.getView(R.id.ll_collection);
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        LinearLayout llShare = helper.getView(R.id.ll_share);

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSubmit(item);
            }
        });

        if (TextUtils.isEmpty(bean.getMember().getHeadimg())) {
            civHead.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_avator));
        } else {
            Glide.with(mContext).load(bean.getMember().getHeadimg()).into(civHead);
        }

        LinearLayoutForListView lvComments = helper.getView(R.id.lvComments);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvAllComment = helper.getView(R.id.tv_all);
        TextView tvContent = helper.getView(R.id.tv_content);

        tvContent.setText(bean.getRemark());

        showAllComment(tvAllComment, tvContent);

        if (bean.getNumber_comment() != 0) {
            tvComment.setText(bean.getNumber_comment() + "");
        } else {
            tvComment.setText("");
        }

        if (bean.getNumber_likes() != 0) {
            tvPraise.setText(bean.getNumber_likes() + "");
        } else {
            tvPraise.setText("");
        }

        if (bean.getNumber_collection() != 0) {
            tvCollection.setText(bean.getNumber_collection() + "");
        } else {
            tvCollection.setText("");
        }

        MaterialCommentAdapter mCommentAdapter = new MaterialCommentAdapter(bean.getComments(),
                mContext);
        lvComments.setAdapter(mCommentAdapter);
        lvComments.bindLinearLayout();

        getComment(bean, lvComments, helper.getView(R.id.ll_list), helper.getView(R.id.tv_more));

        helper.setText(R.id.tv_username, bean.getMember().getUsername());
        // The seek bar's units are the ones the player reports through getIntDuration() and
        // updateSeekBar, and timeParse turns them into display text.
        final SeekBar sb = helper.getView(R.id.sb);

        // Per the play-state codes noted below, state 0 is playing, so the bar shows the pause
        // icon; not started and paused both show the play icon.
        if (mAudioPlayer.getPlayState(bean.getId()) == 0) {
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
        } else {
            ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
        }

        if (bean.getMy_liked() == 1) {
            ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(mContext.getDrawable(R.drawable.icon_praise_details));
        }

        if (bean.getMy_collection() == 1) {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
        } else {
            ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
        }


        // Player callbacks for this row. They capture the views of this bind, and most of them
        // compare the callback id with the bean id before touching those views.
        final AudioPLayer.OnAudioPlayListener listener = new AudioPLayer.OnAudioPlayListener() {
            @Override
            public void onBJError(int id) {
                BJLog.d("onBJError");
                // Only an error for this row's id resets its controls to the stopped look: play
                // icon, progress 0 and "00:00".
                if (id == bean.getId()) {
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }

            @Override
            public void onBKCompletion(int id) {
                BJLog.d("onBKCompletion");
                // Unlike the other callbacks, this one does not compare the id; it resets these
                // controls on every completion it receives.
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                sb.setProgress(0);
                tvStart.setText("00:00");
            }

            @Override
            public void onBJPrepared(int id) {
                BJLog.d("onBJPrepared");
                // The duration is known only once the player is prepared, so the bar's maximum and
                // the end label are set here rather than at bind time.
                sb.setMax(mAudioPlayer.getIntDuration());
                tvEnd.setText(mAudioPlayer.getDuration());
                ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));

            }

            @Override
            public void switchItem(int id) {
                BJLog.d("switchItem");
                // Called when another id takes over playback. This row pauses its own id and
                // resets its controls, while the row that took over is left alone.
                if (id != bean.getId()) {
                    mAudioPlayer.pause(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                    sb.setProgress(0);
                    tvStart.setText("00:00");
                }
            }

            @Override
            public void updateSeekBar(int id, int progress) {
                BJLog.d("updateSeekBar");
                // Progress updates for other ids are ignored, so each bar follows only its own
                // track.
                if (id == bean.getId()) {
                    sb.setProgress(progress);
                    tvStart.setText(Utils.timeParse(progress));
                }
            }
        };

        BJLog.d("source:" + bean.getSource());

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play state -1: not started yet, 0: playing, otherwise paused
                if (mAudioPlayer.getPlayState(bean.getId()) == -1) {
                    // Records this row as the current track, so its seek bar is allowed to move
                    // the player.
                    mMusicId = bean.getId();
                    // The listener is registered before start(), so the prepared callback that
                    // sets the duration reaches this row.
                    mAudioPlayer.addListener(bean.getId(), listener);
                    mAudioPlayer.start(bean.getId(), bean.getSource());


                } else if (mAudioPlayer.getPlayState(bean.getId()) == 0) {
                    // State 0 means playing, so this tap pauses the track and switches the icon
                    // back to play.
                    mAudioPlayer.pause(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_play));
                } else {
                    // Any other state means paused: this row becomes the current track again and
                    // resumes from its position.
                    mMusicId = bean.getId();
                    mAudioPlayer.resume(bean.getId());
                    ivPlay.setImageDrawable(mContext.getDrawable(R.drawable.material_pause));
                }
            }
        });


        llParise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPraise(item);

                if (bean.getMy_liked() == 1) {
                    bean.setNumber_likes(bean.getNumber_likes() - 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_details));
                    bean.setMy_liked(0);
                } else {
                    bean.setNumber_likes(bean.getNumber_likes() + 1);
                    ivPraise.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_praise_select));
                    bean.setMy_liked(1);
                }

                if (bean.getNumber_likes() != 0) {
                    tvPraise.setText(bean.getNumber_likes() + "");
                } else {
                    tvPraise.setText("");
                }
            }
        });

        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCollection(item);

                if (bean.getMy_collection() == 1) {
                    bean.setNumber_collection(bean.getNumber_collection() - 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_details));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(0);
                } else {
                    bean.setNumber_collection(bean.getNumber_collection() + 1);
                    ivCollection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection));
                    tvCollection.setText(bean.getNumber_collection() + "");
                    bean.setMy_collection(1);
                }
                if (bean.getNumber_collection() != 0) {
                    tvCollection.setText(bean.getNumber_collection() + "");
                } else {
                    tvCollection.setText("");
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(mContext, Utils.SOURCE_SHARE, bean.getRemark(), 1);
                Utils.shareWeixin_Url(mContext, Utils.SHARE_TITLE, bean.getMember().getUsername() + ":" + bean.getRemark(),
                        true, bean.getLogo(), "YXSC");
            }
        });

        helper.setText(R.id.tv_time, Utils.getTime(bean.getCreate_at()));

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Programmatic setProgress calls from updateSeekBar also
                // land here with fromUser false, and seeking on those would feed the player's own
                // progress back into it.
                if (fromUser) {
                    tvStart.setText(Utils.timeParse(progress));
                    // Example: row id 7 is playing, so mMusicId is 7. Dragging the bar on row id 9
                    // only updates its own label and leaves the player untouched.
                    if (mMusicId == bean.getId()) {
                        mAudioPlayer.setSeekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks again when the finger lifts, to the final position.
                int progress = seekBar.getProgress();
                tvStart.setText(Utils.timeParse(progress));
                if (mMusicId == bean.getId()) {
                    mAudioPlayer.setSeekTo(progress);
                }
            }
        });


    }

    /**
     * Gives the list a fresh backing list and adapter on every bind, so rows recycled from another
     * post never show its comments. The data list and the adapter are shared with the "more"
     * listener below.
     */
    private void getComment(final MaterialBean bean, LinearLayoutForListView lvComments,
                            LinearLayout view, final TextView tvMore) {
        // Declared final so the "more" click handler can refill this same list later.
        final List data = new ArrayList<>();
        final MaterialCommentAdapter mCommentAdapter = new MaterialCommentAdapter(data,
                mContext);
        lvComments.setAdapter(mCommentAdapter);

        // Only a non-null, empty comment list hides the section. A null list leaves the section
        // visible, with no entries added.
        if (bean.getComments() != null && bean.getComments().size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (bean.getComments() != null && bean.getComments().size() > 0) {
                // Example: with START_COMMENT + 2 comments, the first START_COMMENT are copied and
                // "more" is shown. With START_COMMENT or fewer, all are shown and "more" is
                // hidden.
                if (bean.getComments().size() > Utils.START_COMMENT) {
                    tvMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i < Utils.START_COMMENT; i++) {
                        data.add(bean.getComments().get(i));
                    }
                } else {
                    // addAll copies the entries into the adapter's list, which is the one the
                    // "more" handler clears and refills.
                    data.addAll(bean.getComments());
                    tvMore.setVisibility(View.GONE);
                }
            }
            mCommentAdapter.setData(data);
            mCommentAdapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }

        // Replaces the preview with every comment, then hides the link; the expanded state lasts
        // until the row is bound again.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!false) {
                    data.clear();
                    data.addAll(bean.getComments());
                    mCommentAdapter.setData(data);
                    mCommentAdapter.notifyDataSetChanged();
                    lvComments.bindLinearLayout();
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collapses the post text to 5 lines with an ellipsis, and shows the toggle label only when
     * the text fills all 5. Tapping the label switches between full text and the collapsed view.
     */
    private void showAllComment(final TextView tvAllComment, final TextView tvContent) {
        // A one-element array is used so the anonymous listener can change the flag; captured
        // locals must be effectively final. true means the text is collapsed now.
        final boolean[] isAll = {true};
        tvContent.setMaxLines(5);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvAllComment.setText("全文");
        // The check is posted so that it runs after layout, since getLineCount() returns 0 before
        // the text is laid out.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                // With maxLines set to 5, a count of exactly 5 means the text reached the cap and
                // may be truncated. Shorter texts hide the toggle.
                if (tvContent.getLineCount() == 5) {
                    tvAllComment.setVisibility(View.VISIBLE);
                } else {
                    tvAllComment.setVisibility(View.GONE);
                }
            }
        });
        // Each bind starts collapsed, because the flag, the line limit and the label are all reset
        // above.
        tvAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAll[0]) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvContent.setEllipsize(null);
                    tvAllComment.setText("收起");
                    isAll[0] = false;
                } else {
                    tvContent.setMaxLines(5);
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvAllComment.setText("全文");
                    isAll[0] = true;
                }
            }
        });
    }

    /**
     * Builds the member id, token and content id parameters, and sends a like or an unlike
     * depending on the bean's current my_liked value. The server reply reaches mHandler under the
     * matching code.
     */
    private void playPraise(MaterialEntity item) {
        MaterialBean mAdapterData = (MaterialBean) item.getData();
        Map<String, String> params = new HashMap<>();
        params.put("mid", mId + "");
        params.put("token", mToken);
        params.put("cid", mAdapterData.getId() + "");
        // my_liked == 0 sends a like; every other value sends a cancel. Only likes are logged to
        // StatService.
        if (mAdapterData.getMy_liked() == 0) {
            MineApi.materialGood(params, mHandler, MSG_GET_GOOD);
            StatService.onEvent(mContext, Utils.SOURCE_PRAISE, mAdapterData.getRemark(), 1);
        } else {
            MineApi.materialCancelGood(params, mHandler, MSG_CANCEL_GOOD);
        }
    }

    /**
     * Code 100, as well as 0 and -2, shows the server's message as a toast; other codes show
     * nothing. A payload that is not a String is caught and printed instead of crashing the
     * handler.
     */
    private void parseGood(BaseEntity data) {
        try {
            // The cast assumes the payload for these codes is the message text.
            if (data.getItemType() == 100) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            } else if (data.getItemType() == 0 ||
                    data.getItemType() == -2) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as parseGood, for the reply to an unlike request.
     */
    private void parseCancelGood(BaseEntity data) {
        try {
            if (data.getItemType() == 100) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            } else if (data.getItemType() == 0 ||
                    data.getItemType() == -2) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the cached credentials with mCid; the reply is handled by parseMemberOfGood.
     */
    private void getGoodMembers() {
        Map<String, String> params = new HashMap<>();
        params.put("mid", mId + "");
        params.put("token", mToken);
        params.put("cid", mCid + "");
        MineApi.getMaterialOfGood(params, mHandler, MSG_MEMBERS_OF_GOOD);
    }

    /**
     * Only a result with code 100 replaces mGoodList, with the payload cast to a list of integers;
     * any other result leaves the previous list in place.
     */
    private void parseMemberOfGood(BaseEntity data) {
        if (data.getItemType() == 100) {
            mGoodList = (List<Integer>) data.getData();
        }
    }

    /**
     * Same pattern as playPraise: my_collection == 0 sends a collect request and logs a
     * StatService event, and any other value sends a cancel.
     */
    private void playCollection(MaterialEntity item) {
        MaterialBean mAdapterData = (MaterialBean) item.getData();
        Map<String, String> params = new HashMap<>();
        params.put("mid", mId + "");
        params.put("token", mToken);
        params.put("cid", mAdapterData.getId() + "");
        if (mAdapterData.getMy_collection() == 0) {
            MineApi.materialCollection(params, mHandler, MSG_GET_COLLECTION);
            StatService.onEvent(mContext, Utils.SOURCE_COLLECTION, mAdapterData.getRemark(), 1);
        } else {
            MineApi.materialCancelCollection(params, mHandler, MSG_CANCEL_COLLECTION);
        }
    }

    /**
     * Shows the server message for codes 100, 0 and -2 after a collect request; exceptions, such
     * as a payload that is not a String, are caught and printed.
     */
    private void parseCollection(BaseEntity data) {
        try {
            if (data.getItemType() == 100) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            } else if (data.getItemType() == 0 ||
                    data.getItemType() == -2) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling for the reply to a cancel-collect request.
     */
    private void parseCancelCollection(BaseEntity data) {
        try {
            if (data.getItemType() == 100) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            } else if (data.getItemType() == 0 ||
                    data.getItemType() == -2) {
                Toast.makeText(mContext, (String) data.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback the host passes to the constructor; the comment area of picture, video and audio
     * rows calls it with the tapped entity.
     */
    public interface OnSubmitCommentListener {
        void onSubmit(MaterialEntity item);
    }
}
