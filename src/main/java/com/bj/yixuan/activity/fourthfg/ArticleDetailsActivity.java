/*
 * Shows one content item, fetched by the id in the launching Intent, as an article, video or audio
 * page. Around it the screen runs a web body with a selectable text size, local video on a small
 * or full-screen TextureView, a separate MediaPlayer for audio items, chunked speech synthesis of
 * the body text through NativeNui, and casting through DLNAManager. Server requests are given
 * mHandler and a MSG_* reply code, and cast callbacks, timers and the speech player post to the
 * same handler, so most results are applied inside its handleMessage. The article reply drives the
 * rest: parseArticleData fills the views, asks for similar items and comments, starts the
 * one-second browse timer that ends in a reward request, and prepares the video player. Playback
 * state lives in int flags shared across methods (mPlayStates, mBiduAudioState with mContentSize,
 * mAudioPlayState, mIsDLAN), and releaseAI tears it all down from onDestroy or the BACK key.
 */
package com.bj.yixuan.activity.fourthfg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.baidu.mobstat.StatService;
import com.bj.yixuan.BJApp;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.ArticleCommentAdapter;
import com.bj.yixuan.adapter.fourthfragment.ArticleLikeAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MDRBean;
import com.bj.yixuan.bean.life.ArticleCommentBean;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.customview.FloatWindowManager;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.dlna.DLNAManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.event.IndustryEvent;
import com.bj.yixuan.event.LifeEvent;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.NetworkUtil;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.DMRDialog;
import com.bj.yixuan.view.GetReadyDialog;
import com.bj.yixuan.view.WhetherWifiDialog;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @title 好生活文章详情
 */
public class ArticleDetailsActivity extends BaseActivity implements DMRDialog.IDMRItemListener, DLNAManager.IDLNAListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.iv_tv)
    ImageView ivTv;

    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.video_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.sb)
    SeekBar sb_music;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.lvComments)
    LinearLayoutForListView lvComments;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.lv_class)
    LinearLayoutForListView lvClass;
    @BindView(R.id.view_class)
    View viewClass;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tv_dlna_name)
    TextView tvDlnaName;
    @BindView(R.id.tv_dlna_state)
    TextView tvDlnaState;
    @BindView(R.id.iv_dlna_play_center)
    ImageView ivDlnaPlayCenter;
    @BindView(R.id.tvDuration_dlna)
    TextView tvDurationDlna;
    @BindView(R.id.tvTime_dlna)
    TextView tvTimeDlna;
    @BindView(R.id.sb_video_dlna)
    SeekBar sbVideoDlna;
    @BindView(R.id.iv_dlna_con)
    ImageView tvDeviceCon;
    @BindView(R.id.tv_dlna_switch)
    TextView tvDlnaSwitch;
    @BindView(R.id.tv_dlna_exit)
    TextView tvDlnaExit;
    @BindView(R.id.rl_dlna)
    RelativeLayout rlDlna;
    @BindView(R.id.small_textureView)
    TextureView smallTextureView;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.full_textureView)
    TextureView fullTextureView;
    @BindView(R.id.ll_full)
    LinearLayout llFull;
    @BindView(R.id.iv_full_play_center)
    ImageView ivFullPlayCenter;
    @BindView(R.id.iv_full_play_status)
    ImageView ivFullPlayStatus;
    @BindView(R.id.tv_full_time)
    TextView tvFullTime;
    @BindView(R.id.sb_full_video)
    SeekBar sbFullVideo;
    @BindView(R.id.rl_full_bottom)
    RelativeLayout rlFullBottom;
    @BindView(R.id.tv_full_duration)
    TextView tvFullDuration;
    @BindView(R.id.iv_full_video)
    ImageView ivFullVideo;
    @BindView(R.id.rl_full_top)
    RelativeLayout rlFullTop;
    @BindView(R.id.iv_full_back)
    ImageView ivFullBack;
    @BindView(R.id.iv_dlna_volumn_up)
    ImageView ivDlnaVolumnUp;
    @BindView(R.id.iv_dlna_volumn_down)
    ImageView ivDlnaVolumnDown;
    @BindView(R.id.iv_full_tv)
    ImageView ivFullTv;
    @BindView(R.id.iv_dlna_back)
    ImageView ivDlnaBack;
    @BindView(R.id.rl_dlna2)
    RelativeLayout rlDlna2;
    @BindView(R.id.iv_dlna_con2)
    ImageView ivDlnaCon2;
    @BindView(R.id.tv_dlna_name2)
    TextView tvDlnaName2;
    @BindView(R.id.tv_dlna_state2)
    TextView tvDlnaState2;
    @BindView(R.id.iv_dlna_play_center2)
    ImageView ivDlnaPlayCenter2;
    @BindView(R.id.tvDuration_dlna2)
    TextView tvDurationDlna2;
    @BindView(R.id.tvTime_dlna2)
    TextView tvTimeDlna2;
    @BindView(R.id.sb_video_dlna2)
    SeekBar sbVideoDlna2;
    @BindView(R.id.iv_dlna_volumn_up2)
    ImageView ivDlnaVolumnUp2;
    @BindView(R.id.iv_dlna_volumn_down2)
    ImageView ivDlnaVolumnDown2;
    @BindView(R.id.tv_dlna_switch2)
    TextView tvDlnaSwitch2;
    @BindView(R.id.tv_dlna_exit2)
    TextView tvDlnaExit2;

    private int mPage = -1;
    private ArticleContentBean mBean;
    private List<ArticleCommentBean> mCommentData; //评论
    private ArticleCommentAdapter mAdapter;
    private int mId; //文章Id
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private List<ArticleContentBean> mLikeData = new ArrayList<>(); //相似数据列表
    /**
     * Video state: -1 before the first start and again after onCompletion, 0 once playVideo has
     * started the player, 1 after updatePause. fullPlayer starts playback only from -1, and
     * onPause grabs a poster frame only when the value is not -1.
     */
    private int mPlayStates = -1;
    private Dialog mDialog;
    private String mComment; //评论数据

    /**
     * Speech state read by playText: -1 idle, 0 speaking, 1 paused. MSG_UPDATE_PLAY and the
     * similar-item listener reset it to -1, and updatePause and playVideo move it between 0 and 1
     * without calling the engine themselves.
     */
    private int mBiduAudioState = -1; //语音合成播放状态
    private ArticleLikeAdapter mLikeAdapter;
    private WebSettings mSettings;
    private int textSize;
    private WebChromeClient mWebChromeClient;
    private int mConnectPosition = -1;
    private boolean mLoad = false;
    /**
     * True after updatePause and false once playVideo has started the player. The play/pause
     * buttons call playVideo when it is true and pauseVideo otherwise.
     */
    private boolean isPlay = false;
    private int mVideoPosition = 0;
    /**
     * Position that onPrepared seeks to when isSwitch is set. onStop copies mVideoPosition into
     * it, and onRestart sets isSwitch.
     */
    private int playTime = 0;
    private boolean isSwitch = false;

    private MediaPlayer mVideoPlayer;
    private Surface mSmallSurface, mFullSurface;
    private int mSmallViewWidth, mSmallViewHeight;
    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * onCompletion sets this after it removes the MSG_SEEK loop, and the next playVideo restarts
     * that loop and clears the flag.
     */
    private boolean isAgain = false; //是否从头开始
    /**
     * Message code sent by the delayed thread in showWindow; the handler answers it by opening the
     * overlay-permission settings screen.
     */
    private final int TOAST_SLEEP = 5050;
    /**
     * Video position in milliseconds. updatePause saves it, playVideo and onPrepared seek back to
     * it when it is above zero, cast position updates overwrite it, and completion, cast errors
     * and cast completion put it back to 0.
     */
    private int mCurrentPosition;
    /**
     * Taken from the "position" extra. Any value other than the -1 default puts the screen
     * straight into cast mode in initView.
     */
    private int mDlnaPosition = -1;
    /**
     * Set when the user leaves through the title bar or back button, so that onPause skips pausing
     * the video and grabbing a frame.
     */
    private boolean isDestroy = false;
    private int mBrowseTime = 0; //浏览时间
    private WhetherWifiDialog mWifiDialog;
    private boolean isFirstPlay = false;
    /**
     * Two-step handshake with onPrepared. Whichever of playVideo and onPrepared runs first sets
     * it; if playVideo was first, onPrepared sees it set and starts playback itself.
     */
    private boolean isOnPrepared = false;
    private boolean mIsFull = false;
    /**
     * onStop clears this and playText sets it. While it is false, TtsCallback does not chain the
     * next chunk and records mPendingEnd instead.
     */
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private boolean mPendingEnd = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView reads almost every bound
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_details);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        Utils.updateBottomWhiteNavigation(this);
        // Both extras default to -1: an id of -1 is still sent to the server as is, and a position
        // of -1 leaves cast mode off.
        mId = getIntent().getIntExtra("id", -1);
        mDlnaPosition = getIntent().getIntExtra("position", -1);
        initView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Device discovery starts on open so that the device list is already filling by the time
        // the cast button or picker is used; the listener routes connection and playback callbacks
        // back to this screen.
        DLNAManager.getInstance().browse(); //开启搜索
        DLNAManager.getInstance().setListener(this);
    }

    private void initView() {
        // The settings object is kept because doChangeSize changes the text size on it after the
        // page is loaded.
        mSettings = wv.getSettings();
        mWebChromeClient = new WebChromeClient();
        mCommentData = new ArrayList<>();
        mMetadataRetriever = new MediaMetadataRetriever();
        gtSl.setScrollListener(ivTop);
        // A stored 0 maps to WebSettings LARGER, 1 to LARGEST and -1 to NORMAL in doChangeSize;
        // popView marks the current choice from the same value.
        textSize = (int) BJSharePreference.getInstance().get("text_size", 0);
        mMemberOfLike = new ArrayList<>();
        mMemberOfCollect = new ArrayList<>();

        tb.setTitle("好生活");
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Marking the screen as leaving stops onPause from capturing a frame. If the
                // receiver reports play state 1, the cast is handed to the floating window with
                // type 2, this id, the saved position and the shown duration before the screen
                // finishes.
                isDestroy = true;
                BJLog.i("playState:" + DLNAManager.getInstance().getPlayState());
                if (DLNAManager.getInstance().getPlayState() == 1) {
                    FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(2, mId, mCurrentPosition, tvDuration.getText().toString());
                    FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                popView();
            }
        });

        mAdapter = new ArticleCommentAdapter(mCommentData, this);
        mLikeAdapter = new ArticleLikeAdapter(mLikeData, this);
        mLikeAdapter.setListener(new ArticleLikeAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<ArticleContentBean> data) {
                // Speech is stopped and the engine released before the other item opens, and
                // mInitialized is cleared so that a later playText on this screen calls Initialize
                // again instead of using a released engine.
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mPendingEnd = false;
                go2Activity(data.get(position).getId());
            }
        });
        lvComments.setAdapter(mAdapter);
        lvComments.bindLinearLayout();
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting mLoad makes parseCommentData show every comment in the reply instead of
                // only the first Utils.START_COMMENT.
                mLoad = true;
                getCommentData();
            }
        });
        // The waiting dialog stays up until parseMayLikeData runs, whose finally block dismisses
        // it, so it covers both the article and the similar-items replies.
        showDialog();
        // Speech setup runs before the article request so that the engine is usually ready when
        // mContent is filled; playText retries Initialize if it was not.
        initALiSpeech();
        getArticleContent();
        initVideoView();

        //切入投屏状态
        if (mDlnaPosition != -1) {
            // Cast mode entered from the Intent shows both cast panels with the passed progress,
            // and switches the centre icon to pause only when the receiver already reports state
            // 1.
            mIsDLAN = true;
            rlDlna.setVisibility(View.VISIBLE);
            sbVideoDlna.setProgress(mDlnaPosition);

            rlDlna2.setVisibility(View.VISIBLE);
            sbVideoDlna2.setProgress(mDlnaPosition);

            if (DLNAManager.getInstance().getPlayState() == 1) {
                ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            }
        }

        //MediaPlayer
        mVideoPlayer = new MediaPlayer();
        mVideoPlayer.setOnCompletionListener(this);
        mVideoPlayer.setOnPreparedListener(this);
        mVideoPlayer.setOnErrorListener(this);
        // This must follow the MediaPlayer construction, because each surface callback calls
        // mVideoPlayer.setSurface as soon as its TextureView is available.
        initTextureView();
        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // Each size report from the player resizes both TextureViews to the video's shape.
                updateTextureView(width, height);
            }
        });

    }


    private void go2Activity(int id) {
        // Opens another instance of this screen for the chosen id; this instance is not finished
        // here.
        Intent intent = new Intent(this, ArticleDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /*********** ALi speech synthesis *************/
    private String mAsset_path;
    boolean mInitialized = false;
    private String mContent = "";
    private int mContentSize = 0;


    /**
     * ALi Speech synthesis 初始化
     */
    private void initALiSpeech() {
        // The model path is computed first and reused later by playText if initialization has to
        // be retried.
        mAsset_path = CommonUtils.getModelPath(this);
        if (CommonUtils.copyAssetsData(this)) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            // When the asset copy fails the method returns with mInitialized still false, and
            // playText tries Initialize again on the first tap.
            return;
        }
        Utils.judgeToken();
        // Initialize returns the engine's result code, and only 0 counts as ready.
        if (Initialize(mAsset_path) == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }

    }

    /**
     * 调整TextureView（全屏、小屏切换）
     *
     * @param width
     * @param height
     */
    private void updateTextureView(int width, int height) {
        // The small view's height is fixed to the surface height that onSurfaceTextureAvailable
        // reported, and its width is that height divided by the value Utils.txFloat gives for the
        // video size. For example, with a 600-pixel surface and a txFloat result of 1.5, the
        // layout becomes 600 high and 400 wide.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smallTextureView.getLayoutParams();
        float f = Utils.txFloat(width, height);
        int w = mSmallViewHeight;
        int h = (int) (w / f);
        params.height = w;
        params.width = h;
        smallTextureView.setLayoutParams(params);

        // For a video taller than wide, the full view takes the video's own pixel size, and only
        // after the small surface has reported a height above zero.
        if (height > width) {
            if (mSmallViewHeight > 0) {
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
                params2.height = height;
                params2.width = width;
                fullTextureView.setLayoutParams(params2);
            }
        } else {
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
            int screenW = getResources().getDisplayMetrics().widthPixels;
            int screenH = getResources().getDisplayMetrics().heightPixels;
            // For a wider video the full view's height is the screen height on the first
            // full-screen entry and the screen width otherwise, and its width is that height times
            // Utils.txFloat(height, width).
            float ff = Utils.txFloat(height, width);
            if (mFirstFull) {
                params2.height = screenH;
                params2.width = (int) (screenH * ff);
            } else {
                params2.height = screenW;
                params2.width = (int) (screenW * ff);
            }
            fullTextureView.setLayoutParams(params2);
        }

    }

    private void initTextureView() {
        //小textureView
        smallTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The surface size is stored for updateTextureView, and the player draws here
                // whenever this view's texture becomes available.
                mSmallViewWidth = width;
                mSmallViewHeight = height;
                mSmallSurface = new Surface(surface);
                mVideoPlayer.setSurface(mSmallSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release the SurfaceTexture. The Surface built
                // from it is released here.
                if (mSmallSurface != null) {
                    mSmallSurface.release();
                    mSmallSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        //全屏textureview
        fullTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                BJLog.d("width:" + width + "  height:" + height);
                // The player switches to the full-screen surface as soon as it exists; exitFull
                // and fullPlayer also swap surfaces while both exist.
                mFullSurface = new Surface(surface);
                mVideoPlayer.setSurface(mFullSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mFullSurface != null) {
                    mFullSurface.release();
                    mFullSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }


    private void initVideoView() {
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; progress set by updateSeekBar comes in with
                // fromUser false and does not loop back into the player.
                if (fromUser) {
                    mVideoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking again on release lands on the final thumb position even if the last
                // progress callback was skipped.
                int position = seekBar.getProgress();
                mVideoPlayer.seekTo(position);
            }
        });

        sbFullVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mVideoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = seekBar.getProgress();
                mVideoPlayer.seekTo(position);
            }
        });

        sbVideoDlna.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The cast bars hold milliseconds while the receiver seeks in seconds, so a drag
                // to 125000 sends seekTo(125).
                if (fromUser){
                    BJLog.d("progress:"+progress);
                    DLNAManager.getInstance().seekTo(progress/1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbVideoDlna2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    DLNAManager.getInstance().seekTo(progress/1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private boolean mIsDLAN = false; //是操作的dlan投屏

    private GetReadyDialog mGetReadyDialog;

    /**
     * 展示等待框
     */
    private void showDialog() {
        // The dialog is created and shown once; a second call finds it already set and does
        // nothing, even after dismissDialog.
        if (mGetReadyDialog == null) {
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    /**
     * 取消等待框
     */
    private void dismissDialog() {
        if (mGetReadyDialog != null) {
            mGetReadyDialog.dismiss();
        }
    }

    private static final int REQUEST_OVERLAY = 5004;

    /**
     * 提示允许悬浮框展示
     */
    private void showWindow() {
        // Below API 23 the overlay permission is not checked. Without the permission, a short
        // toast is shown and a background thread waits two seconds before asking the handler to
        // open the settings screen.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(ArticleDetailsActivity.this)) {
            Toast.makeText(ArticleDetailsActivity.this, "请前往设置开启悬浮框权限~", Toast.LENGTH_SHORT).show();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(2000);
                        Message msg = new Message();
                        msg.what = TOAST_SLEEP;
                        // The intent is started from the handler, not from this thread, which only
                        // sleeps and sends TOAST_SLEEP.
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private void updateRewardSource(){
        Map<String, String> params = new HashMap<>();
        // A missing member id is sent as "-1" and a missing token as an empty string; the reply
        // comes back as GET_REWARD.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        MineApi.getReadReward(params, mHandler, GET_REWARD);
    }

    private void parseGetReward(BaseEntity entity){
        // Item type 100 means the call succeeded and its data is the coin amount; only an amount
        // above zero shows the coin dialog and tells other screens through GetCoinsEvent.
        if (entity.getItemType() == 100){
            int result = (int) entity.getData();
            if (result>0){
                Utils.showCoinDialog(this, result);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    /**
     * 获取文章详情
     */
    private void getArticleContent() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        params.put("mid", id + "");
        // The member id lets the server fill the liked and collected flags that parseArticleData
        // reads; the reply returns as MSG_GET_ARTICLE.
        params.put("id", mId + "");
        BJLog.d("mid:" + id + "   id:" + mId);
        LifeApi.getArticleContent(params, mHandler, MSG_GET_ARTICLE);
    }

    /**
     * 弹出字体
     */
    private void popView() {
        View view = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig = view.findViewById(R.id.tv_big);
        TextView tvIn = view.findViewById(R.id.tv_in);
        TextView tvSmall = view.findViewById(R.id.tv_small);
        ImageView ivBig = view.findViewById(R.id.iv_big);
        ImageView ivIn = view.findViewById(R.id.iv_in);
        ImageView ivSmall = view.findViewById(R.id.iv_small);
        // Measuring with 0 for both specs means unspecified, so the popup is sized to the view's
        // natural content size.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(view, measuredWidth, measuredHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Only one check mark is visible at a time: 1 marks big, 0 marks medium, and any other
        // value marks small.
        if (textSize == 1) {
            ivBig.setVisibility(View.VISIBLE);
            ivIn.setVisibility(View.GONE);
            ivSmall.setVisibility(View.GONE);
        } else if (textSize == 0) {
            ivBig.setVisibility(View.GONE);
            ivIn.setVisibility(View.VISIBLE);
            ivSmall.setVisibility(View.GONE);
        } else {
            ivBig.setVisibility(View.GONE);
            ivIn.setVisibility(View.GONE);
            ivSmall.setVisibility(View.VISIBLE);
        }
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice applies the size to the web settings at once and updates textSize,
                // so the next popup and getWeb use the same value.
                doChangeSize(1);
                textSize = 1;
                ivBig.setVisibility(View.VISIBLE);
                ivIn.setVisibility(View.GONE);
                ivSmall.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(0);
                textSize = 0;
                ivBig.setVisibility(View.GONE);
                ivIn.setVisibility(View.VISIBLE);
                ivSmall.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(-1);
                textSize = -1;
                ivBig.setVisibility(View.GONE);
                ivIn.setVisibility(View.GONE);
                ivSmall.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
        // The popup hangs from the title bar's right view, raised by five pixels.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    /**
     * 解析网页
     *
     * @param content
     */
    private void getWeb(String content) {
        Utils.loadWebView(this, content, wv, mSettings);
        // The size is applied after loading so the page uses the stored choice instead of the
        // settings default.
        doChangeSize(textSize);
    }

    /**
     * 改变字体
     *
     * @param flag
     */
    private void doChangeSize(int flag) {
        // Three cases only: 1 is LARGEST, -1 is NORMAL, and 0 or any other value is LARGER.
        if (flag == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (flag == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);

        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    /**
     * 解析文章数据
     *
     * @param entity
     */
    private void parseArticleData(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<ArticleContentBean> data = (List<ArticleContentBean>) entity.getData();
                // Only the first item of the reply is used; an empty list throws here and the
                // catch skips all view updates, while the finally block still runs.
                mBean = data.get(0);

                if (mBean.getMy_liked() == 1) {
                    ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                } else {
                    ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                }
                if (mBean.getMy_collection() == 1) {
                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                } else {
                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                }
                //百度统计
                StatService.onEventStart(this, Utils.LIFE_RATE, mBean.getTitle());
                // "article" shows the text header with the logo image, "video" also shows the
                // player area and checks the overlay permission, and any other type shows only
                // llLayout.
                if (mBean.getType().equals("article")) {
                    llText.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(this, mBean.getLogo(), iv);
                    tvTitle.setText(mBean.getTitle());
                } else if (mBean.getType().equals("video")) {
                    llText.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.VISIBLE);
                    tvTitle.setText(mBean.getTitle());
                    BJLog.d("source:" + mBean.getSource());
                    showWindow();
                } else {
                    llLayout.setVisibility(View.VISIBLE);
                }
                tvArticleTitle.setText(mBean.getTitle());
                // tvReadCount holds the like count and tvLikeCount the collection count;
                // parseAddPraise and parseCollection update the same views.
                tvReadCount.setText(mBean.getNumber_likes() + "");
                tvLikeCount.setText(mBean.getNumber_collection() + "");
                tvMsgCount.setText(mBean.getNumber_comment() + "");
                if (!mBean.getRemark().isEmpty()) {
                    tvCopyright.setText(mBean.getRemark());
                    tvCopyright.setVisibility(View.VISIBLE);
                }
                getWeb(mBean.getContent());
                // The speech text is the body with HTML tags removed, and playText and
                // MSG_START_TTS cut this string into chunks.
                mContent = Utils.delHTMLTag(mBean.getContent());
                Glide.with(this).load(mBean.getLogo()).into(ivVideo);
                // These requests read mBean, so they are only sent once the article has been
                // parsed.
                getMayLikeData();
                getCommentData();
                updateBrowseTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The player is prepared in the finally block even when parsing failed; then mBean may
            // be null or have no source, the resulting exception is caught, and the player stays
            // unprepared.
            try {
                mVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mVideoPlayer.setDataSource(mBean.getSource());
                mVideoPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only video items with a non-empty source open the metadata retriever, on its own
            // thread, and frames are grabbed from it later on pause.
            if (mBean != null && mBean.getType().equals("video") && mBean.getSource() != null && !TextUtils.isEmpty(mBean.getSource())) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            mMetadataRetriever.setDataSource(mBean.getSource(), new HashMap<String, String>());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            }
        }
    }


    /**
     * 获取你可能喜欢数据
     */
    private void getMayLikeData() {
        Map<String, String> params = new HashMap<>();
        String tag = mBean.getTags();
        // Only the first tag is sent, so tags "a,b,c" query "a", and an empty or null tag list
        // sends an empty string.
        params.put("tags", !TextUtils.isEmpty(tag) ? tag.split(",")[0] : "");
        LifeApi.getArticleContent(params, mHandler, MSG_GET_MAY_LIKE);
    }

    /**
     * 解析你可能喜欢数据
     *
     * @param baseEntity
     */
    private void parseMayLikeData(BaseEntity baseEntity) {
        try {
            // The list is cleared first, so an error reply leaves the similar section empty
            // instead of showing stale items.
            mLikeData.clear();
            if (baseEntity.getItemType() == 100) {
                List<ArticleContentBean> data = (List<ArticleContentBean>) baseEntity.getData();
                for (ArticleContentBean bean : data) {
                    // The current article is removed from the results; the loop stops right after
                    // the removal, which keeps the for-each iterator from being used again.
                    if (bean.getId() == mBean.getId()) {
                        data.remove(bean);
                        break;
                    }
                }
                mLikeData.addAll(data);
                if (mLikeData.size() == 0) {
                    layoutLike.setVisibility(View.GONE);
                } else {
                    // The adapter is attached only when there is at least one item; otherwise the
                    // whole section is hidden.
                    llLike.setAdapter(mLikeAdapter);
                    llLike.bindLinearLayout();
                    mLikeAdapter.setData(mLikeData);
                    mLikeAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }


    /**
     * 获取评论
     */
    private void getCommentData() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        // Needs mBean to be set, so comments can only be fetched after the article reply has been
        // parsed.
        params.put("cid", mBean.getId() + "");
        LifeApi.getArticleCommentData(params, mHandler, MSG_GET_COMMENT_DATA);
    }

    @OnClick({R.id.fl_full, R.id.ll_share, R.id.ll_comment, R.id.iv_tv, R.id.ll_collection, R.id.iv_play, R.id.ll_praise, R.id.iv_dlna_play_center, R.id.iv_dlna_back, R.id.iv_dlna_volumn_up, R.id.iv_dlna_volumn_down, R.id.iv_dlna_con, R.id.iv_play_status, R.id.iv_play_center, R.id.iv_music, R.id.tv_dlna_exit, R.id.tv_dlna_switch, R.id.small_textureView,R.id.iv_dlna_con2, R.id.iv_dlna_volumn_down2, R.id.iv_dlna_volumn_up2, R.id.iv_dlna_play_center2, R.id.iv_full, R.id.iv_full_back,R.id.iv_full_tv, R.id.iv_full_play_center, R.id.iv_full_play_status, R.id.tv_dlna_exit2, R.id.tv_dlna_switch2, 2131296528})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_full:
                showFullButton();
                break;
            case R.id.iv_play:
                playAudio();
                break;
            case R.id.iv_music:
                // Speech first pauses a running video. When both were running, updatePause moves a
                // speaking state 0 to 1, so playText then takes its resume branch.
                if (!isPlay) {
                    pauseVideo();
                }
                playText(); //合成音频
                break;
            case R.id.ll_share:
                // The share link is built from the title, body, logo and an id tagged with the
                // "YXSH-" prefix, and a StatService event counts the share.
                Utils.shareWeixin_Url(this, mBean.getTitle(), mBean.getContent(), true, mBean.getLogo(), "YXSH-" + mBean.getId());
                StatService.onEvent(this, Utils.LIFE_SHARE, mBean.getTitle(), 1);
                break;
            case R.id.ll_comment:
                dialogComment();
                break;
            case R.id.ll_collection:
                doCollect();
                break;
            case R.id.ll_praise:
                doPraise();
                break;
            case R.id.iv_dlna_play_center:
            case R.id.iv_dlna_play_center2:
                dlnaPlay();
                break;
            case R.id.iv_dlna_con:
            case R.id.iv_dlna_con2:
                showDmrDialog();
                break;
            case R.id.iv_tv:
                startDLNA();
                break;
            case R.id.iv_dlna_back:
            case R.id.iv_full_back:
                exitFull();
                break;
            case R.id.iv_dlna_volumn_up:
            case R.id.iv_dlna_volumn_up2:
                dlnaVolumeUp();
                break;
            case R.id.iv_dlna_volumn_down:
            case R.id.iv_dlna_volumn_down2:
                dlnaVolumeDown();
                break;
            case R.id.tv_dlna_exit:
            case R.id.tv_dlna_exit2:
                dlnaExit();
                break;
            case R.id.tv_dlna_switch:
            case R.id.tv_dlna_switch2:
                showDmrDialog();
                break;
            case R.id.small_textureView:
                showButton();
                break;
            case R.id.iv_play_center:
                playVideo();
                break;
            case R.id.iv_full_play_status:
                // isPlay true means the video is paused, so the same button resumes in that case
                // and pauses otherwise.
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;
            case R.id.iv_full_play_center:
                playVideo();
                break;
            case R.id.iv_play_status:
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;
            case R.id.iv_full:
                fullPlayer();
                break;
            case R.id.iv_full_tv:
                startDLNA();
                break;
        }
    }

    //全屏播放
    private void fullPlayer() {
        Utils.updateBottomBlackNavigation(this);
        // Going full screen hides the status bar and forces sensor landscape before the full layer
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //强制为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        llFull.setVisibility(View.VISIBLE);

        // The player draws to the full surface only if that TextureView has already created one;
        // otherwise its own available callback switches the player later.
        if (mFullSurface != null) {
            mVideoPlayer.setSurface(mFullSurface);
        }
        // When nothing has played yet, full screen also starts playback and records mFirstFull,
        // which updateTextureView reads to size the full view from the screen height.
        if (mPlayStates == -1) {
            mFirstFull = true;
            BJLog.d("mPlayStates -- > -1");
            playVideo();
        }
        mIsFull = true;
    }

    private boolean mFirstFull;

    /**
     * 退出全屏
     */
    private void exitFull() {
        // Undoes fullPlayer in reverse: navigation colour, fullscreen flag, portrait orientation,
        // then the video moves back to the small surface if it still exists.
        Utils.updateBottomWhiteNavigation(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        llFull.setVisibility(View.GONE);
        if (mSmallSurface != null) {
            mVideoPlayer.setSurface(mSmallSurface);
        }
        mIsFull = false;
    }

    private void showFullButton() {
        if (rlFullTop.getVisibility() == View.VISIBLE) {
            rlFullTop.setVisibility(View.GONE);
            rlFullBottom.setVisibility(View.GONE);
        } else {
            rlFullTop.setVisibility(View.VISIBLE);
            rlFullBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dlna降低音量
     */
    private void dlnaVolumeDown() {
        DLNAManager.getInstance().subVolume();
    }

    /**
     * dlna提高音量
     */
    private void dlnaVolumeUp() {
        DLNAManager.getInstance().addVolume();
    }

    /**
     * dlna推出投放
     */
    private void dlnaExit() {
        // Leaving cast mode makes the volume keys control the phone again and hides both cast
        // panels after the receiver is told to stop.
        mIsDLAN = false;
        DLNAManager.getInstance().stopPlay();
        rlDlna.setVisibility(View.GONE);
        rlDlna2.setVisibility(View.GONE);
    }

    //投屏控制
    private void dlnaPlay() {
        BJLog.i("dlnaPlay:" + DLNAManager.getInstance().getPlayState());
        // State 1 for this screen's type 2 and id pauses the receiver and returns, leaving the
        // play icon shown. State 2 for the same item resumes, state 3 restarts from 0, and
        // anything else casts from the local player's position.
        if (DLNAManager.getInstance().getPlayState() == 1
                && DLNAManager.getInstance().getType() == 2
                && DLNAManager.getInstance().getId() == mId) {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
            DLNAManager.getInstance().pause();
            return;
        } else if (DLNAManager.getInstance().getPlayState() == 2
                && DLNAManager.getInstance().getType() == 2
                && DLNAManager.getInstance().getId() == mId) {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().resume();
        } else if (DLNAManager.getInstance().getPlayState() == 3) {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().play(2, mId, mBean.getSource(), 0);
        } else {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            // The local position is in milliseconds and the receiver takes seconds, so 65400 ms
            // starts the cast at 65; a position of 0 or less starts from the beginning.
            int position = mVideoPlayer.getCurrentPosition();
            BJLog.i("position:" + position);
            if (position>0) {
                DLNAManager.getInstance().play(2, mId, mBean.getSource(), position/1000);
            } else {
                DLNAManager.getInstance().play(2, mId, mBean.getSource(), 0);
            }
        }
        // Every branch that falls through here ends with the pause icon on both panels.
        ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
        ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
    }

    /**
     * 投屏
     */
    private void startDLNA() {
        // Casting needs the network type to read exactly "WiFi"; on any other network only the
        // Wi-Fi dialog is shown.
        if (!String.valueOf(NetworkUtil.getNetworkType(this)).equals("WiFi")) {
            showWifiDialog();
        } else {
            FloatWindowManager.getInstance(this).hideFloatingWindow();
            DLNAManager.getInstance().browse();
            // Without a connected receiver the device picker opens, and playback starts later from
            // MSG_DMR_DEVICE_CONNECTED once dmrClick has connected.
            if (DLNAManager.getInstance().getConnectedService() == null) {
                showDmrDialog();
            } else {
                pauseVideo();
                mIsDLAN = true;
                rlDlna.setVisibility(View.VISIBLE);
                rlDlna2.setVisibility(View.VISIBLE);
                dlnaPlay();
            }

        }
    }

    /**
     * 展示Wi-Fi dialog
     */
    private void showWifiDialog() {
        if (mWifiDialog == null) {
            mWifiDialog = new WhetherWifiDialog(this);
        }
        mWifiDialog.show();
    }

    private DMRDialog mDmrDialog;
    private List<MDRBean> mList;

    /**
     * 展示连接dialog
     */
    private void showDmrDialog() {
        // The device list is read fresh on every call. The dialog is built once with it, and later
        // opens post MSG_REFRESH_DEVICE to reload its rows.
        mList = DLNAManager.getInstance().getDeviceList();
        if (mDmrDialog == null) {
            mDmrDialog = new DMRDialog(this, this, mList, false);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
        }

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // In full screen the picker is 1000 pixels wide and placed from the right edge, and in
        // portrait it spans the screen and is placed near the bottom, offset by the status bar
        // height.
        if (mIsFull) {
            mDmrDialog.setWidth(1000);
            mDmrDialog.showPopupWindow(width, 0);
        } else {
            mDmrDialog.setWidth(width);
            mDmrDialog.showPopupWindow(0, height - mDmrDialog.getHeight() + Utils.getStatusBarHeight(this));
        }
    }

    /**
     * 合成语音
     */
    private void playText() {
        // Marks the screen as active again, so that the next END event chains the following chunk
        // instead of being held in mPendingEnd.
        mStop = true;
        // Pausing pauses both the engine and the audio player, because already synthesized audio
        // may still be queued in the player.
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            // An END that arrived while the screen was stopped is handled here with the same two
            // checks TtsCallback uses: start the next chunk if one is left, or tell the player no
            // more data will come.
            if (mPendingEnd) {
                mPendingEnd = false;
                if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()) {
                    mHandler.sendEmptyMessage(MSG_START_TTS);
                }
                if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()) {
                    mAudioPlayer.isFinishSend(true);
                }
            }
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        } else {
            // Initialization is retried here when setup in initALiSpeech failed or the engine was
            // released by the similar-item listener.
            if (!mInitialized) {
                Utils.judgeToken();
                mInitialized = Initialize(mAsset_path) == 0;
            }
            // A fresh start always reads chunk 0 of mContent, the article body with HTML tags
            // removed. mContentSize then points at the chunk MSG_START_TTS will start next.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**
     * Separate player for items played with playAudio; it is created lazily and released in
     * onStop, so the next tap builds a new one.
     */
    private MediaPlayer mMediaPlayer;
    private int mAudioPlayState = -1; //播放音频状态
    /**
     * Reply and timer codes for mHandler. Each value must stay unique among all codes dispatched
     * by handleMessage, TOAST_SLEEP included.
     */
    private final int MSG_ADD_PRAISE = 100;
    private final int MSG_CANCEL_PRAISE = 105;
    private final int MSG_ADD_COLLECTION = 101;
    private final int MSG_CANCEL_COLLECTION = 106;
    private final int MSG_GET_COMMENT_DATA = 102;
    private final int MSG_GET_COMMENT = 103;
    private final int MSG_TIME = 104;
    private final int MSG_METADATA_RETRIEVER = 107;
    private final int MSG_MEMBERS_OF_LIKE = 1001;
    private final int MSG_MEMBERS_OF_COLLECT = 1002;
    private final int MSG_GET_MAY_LIKE = 1003;
    private final int MSG_CONNECTING_DEVICE = 1008;
    private final int MSG_CONNECTED_DEVICE = 1009;
    private final int MSG_REFRESH_DEVICE = 10001;
    private final int GET_REWARD = 10002;
    private final int MSG_DISCONNECT_DEVICE = 10011;
    private final int MSG_DEVICE_START = 10012;
    private final int MSG_DMR_DEVICE_CONNECTED = 10013;
    private final int MSG_DEVICE_PLAY_ERROR = 10014;
    private final int MSG_DEVCIE_PLAY_STOP = 10015;
    private final int MSG_DEVCIE_PLAY_PAUSE = 10016;
    private final int MSG_DEVCIE_PLAY_COMPLETE = 10017;
    private final int MSG_DEVICE_PLAY_START = 10018;
    private final int MSG_DEVCIE_PLAY_POSITION_UPDATE = 10019;
    private final int MSG_FULL_VIDEO = 10020;
    private List<Integer> mMemberOfLike, mMemberOfCollect;


    /**
     * 播放音乐
     */
    private void playAudio() {
        // Audio state: -1 idle, 1 playing, 2 paused. A tap while playing pauses, a tap while
        // paused resumes, and a tap while idle sets listeners and prepares asynchronously.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        if (mAudioPlayState == 1) {
            mMediaPlayer.pause();
            mAudioPlayState = 2;
        } else if (mAudioPlayState == -1) {
            try {
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mAudioPlayState = -1;
                        mHandler.removeMessages(MSG_AUDIO_SEEK);
                        sb_music.setProgress(0);
                        // Returning false makes MediaPlayer call the completion listener as well,
                        // which clears the seek loop and state the same way.
                        return false;
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mHandler.removeMessages(MSG_AUDIO_SEEK);
                        sb_music.setProgress(0);
                        mAudioPlayState = -1;
                    }
                });
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only when preparation is done; the seek bar max is the
                        // duration in milliseconds and the progress loop starts one second later.
                        mMediaPlayer.start();
                        sb_music.setMax(mMediaPlayer.getDuration());
                        mHandler.sendEmptyMessageDelayed(MSG_AUDIO_SEEK, 1000);
                        mAudioPlayState = 1;
                        tvEnd.setText(Utils.timeParse(mMediaPlayer.getDuration()));
                    }
                });
                mMediaPlayer.setDataSource(mBean.getSource());
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mMediaPlayer.start();
            mAudioPlayState = 1;
        }
    }

    private final int MSG_AUDIO_SEEK = 1007;

    private void updateAudioSeekBar() {
        // Self-repeating one-second loop; completion, error and onStop remove MSG_AUDIO_SEEK to
        // end it.
        sb_music.setProgress(mMediaPlayer.getCurrentPosition());
        tvStart.setText(Utils.timeParse(mMediaPlayer.getCurrentPosition()));
        mHandler.sendEmptyMessageDelayed(MSG_AUDIO_SEEK, 1000);
    }


    /**
     * 展示控制按钮
     */
    private void showButton() {
        // Tapping the small video toggles the control bar and cast button together between visible
        // and invisible.
        if (videoBottom.getVisibility() != View.VISIBLE) {
            videoBottom.setVisibility(View.VISIBLE);
            ivTv.setVisibility(View.VISIBLE);
        } else {
            videoBottom.setVisibility(View.INVISIBLE);
            ivTv.setVisibility(View.INVISIBLE);
        }
    }

    private void pauseVideo() {
        // Only a playing player is paused, so calling this when the video is idle or already
        // paused changes no state.
        if (mVideoPlayer.isPlaying()) {
            updatePause();
        }
    }

    private void updatePause() {
        mVideoPlayer.pause();
        // The position is saved before any frame grab, so a later playVideo or onPrepared can seek
        // back to it.
        mCurrentPosition = mVideoPlayer.getCurrentPosition(); //当前播放位置
        mPlayStates = 1;  //更新播放状态
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        videoBottom.setVisibility(View.VISIBLE);
        ivPlayCenter.setVisibility(View.VISIBLE);
        ivTv.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        isPlay = true;

        // The frame at the paused position is shown over the full-screen view through
        // MSG_FULL_VIDEO.
        mHandler.sendEmptyMessage(MSG_FULL_VIDEO);
        // Only the speech flag changes here; the engine keeps running until playText or
        // MSG_PAUSE_AI pauses it.
        if (mBiduAudioState == 0) {
            mBiduAudioState = 1;
        }
    }

    private void playVideo() {
        try {
            if (ivFullVideo.getVisibility() == View.VISIBLE) {
                ivFullVideo.setVisibility(View.GONE);
            }
            ivVideo.setVisibility(View.GONE);
            ivPlayCenter.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
            ivTv.setVisibility(View.GONE);

            rlFullBottom.setVisibility(View.GONE);
            rlFullTop.setVisibility(View.GONE);
            // Before preparation finishes, a tap only shows the loading bar and sets isOnPrepared;
            // onPrepared then sees the flag and calls this method again to start playback.
            if (!isOnPrepared) {
                pbLoad.setVisibility(View.VISIBLE);
                isOnPrepared = true;
                return;
            }
            // Seeks only when a position above zero was saved, so a fresh start or a start after
            // completion plays from the beginning.
            if (mCurrentPosition > 0) {
                //跳到某个地方播放
                mVideoPlayer.seekTo(mCurrentPosition);
            }
            mVideoPlayer.start();
            if (!isFirstPlay) {
                isFirstPlay = true;
            }
            if (isAgain) {
                mHandler.sendEmptyMessage(MSG_SEEK);
                isAgain = false;
            }
            ivPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
            ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
            ivFullPlayCenter.setVisibility(View.GONE);
            isPlay = false;
            mPlayStates = 0;

            // A speech session is never left running by video playback. A state of 1 is moved to 0
            // and a state of 0 stays, then playText takes its pause branch, so both cases end
            // paused in state 1, while -1 returns here untouched.
            if (mBiduAudioState == 1) {
                mBiduAudioState = 0;
            }

            if (mBiduAudioState == -1) {
                return;
            }
            playText();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    private void doPraise() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("id", mBean.getId() + "");
        // The request is picked by the server's liked flag, 0 meaning not liked yet; the flag is
        // changed only when the reply succeeds.
        if (mBean.getMy_liked() == 0) {
            playPraise();
        } else {
            playCancelPraise();
        }

    }

    /**
     * 点赞文章
     */
    private void playPraise() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        LifeApi.articleGood(params, mHandler, MSG_ADD_PRAISE);
    }

    /**
     * 取消点赞
     */
    private void playCancelPraise() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        LifeApi.articleCancelGood(params, mHandler, MSG_CANCEL_PRAISE);
    }

    /**
     * 解析点赞数据
     *
     * @param entity
     */
    private void parseAddPraise(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                // The count is changed locally by one instead of being fetched again, and
                // LifeEvent tells other screens that a like changed.
                mBean.setNumber_likes(mBean.getNumber_likes() + 1);
                tvReadCount.setText(mBean.getNumber_likes() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                mBean.setMy_liked(1);
                //百度统计
                StatService.onEvent(this, Utils.LIFE_PRAISE, mBean.getTitle(), 1);
                EventBus.getDefault().post(new LifeEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析取消点赞数据
     *
     * @param entity
     */
    private void parseCancelPraise(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setNumber_likes(mBean.getNumber_likes() - 1);
                tvReadCount.setText(mBean.getNumber_likes() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                mBean.setMy_liked(0);
                EventBus.getDefault().post(new LifeEvent());
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏
     */
    private void doCollect() {
        // Same toggle as praise: the collection flag picks add or remove, and it changes only in
        // the reply handlers.
        if (mBean.getMy_collection() == 0) {
            playCollection();
        } else {
            playCancelCollection();
        }
    }


    /**
     * 文章收藏
     */
    private void playCollection() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        LifeApi.articleCollection(params, mHandler, MSG_ADD_COLLECTION);
    }

    /**
     * 取消收藏
     */
    private void playCancelCollection() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        LifeApi.articleCancelCollection(params, mHandler, MSG_CANCEL_COLLECTION);
    }

    /**
     * 解析收藏数据
     *
     * @param entity
     */
    private void parseCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                StatService.onEvent(this, Utils.LIFE_COLLECTION, mBean.getTitle(), 1);
                mBean.setNumber_collection(mBean.getNumber_collection() + 1);
                tvLikeCount.setText(mBean.getNumber_collection() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                mBean.setMy_collection(1);
                EventBus.getDefault().post(new LifeEvent());
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析取消收藏数据
     *
     * @param entity
     */
    private void parseCancelCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setNumber_collection(mBean.getNumber_collection() - 1);
                tvLikeCount.setText(mBean.getNumber_collection() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                mBean.setMy_collection(0);
                EventBus.getDefault().post(new LifeEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析评论数据
     *
     * @param entity
     */
    private void parseCommentData(BaseEntity entity) {
        try {
            // Clearing first means a failed or empty reply leaves the list empty; the finally
            // block rebinds the list in every case.
            mCommentData.clear();
            if (entity.getItemType() == 100) {
                List<ArticleCommentBean> data = (List<ArticleCommentBean>) entity.getData();
                if (data.size() == 0) {
                    tvLoad.setText(Utils.ALL_COMMENT);
                } else {
                    // Without the load-more tap only the first Utils.START_COMMENT entries show.
                    // For example, with a limit of 3 and a reply of 5, three rows show until
                    // tvLoad sets mLoad and fetches again, and then all five show.
                    if (data.size() >= Utils.START_COMMENT && !mLoad) {
                        layoutComment.setVisibility(View.VISIBLE);
                        for (int i = 0; i < Utils.START_COMMENT; i++) {
                            mCommentData.add(data.get(i));
                        }
                    } else {
                        layoutComment.setVisibility(View.VISIBLE);
                        mCommentData.addAll(data);
                        tvLoad.setText(Utils.ALL_COMMENT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.setData(mCommentData);
            mAdapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }
    }

    /**
     * 发表评论
     */
    private void playComment() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        params.put("cid", mBean.getId() + "");
        // The text is sent exactly as typed; an empty entry is still sent.
        params.put("content", mComment);
        LifeApi.articleComment(params, mHandler, MSG_GET_COMMENT);
    }

    private void parsePlayComment(BaseEntity entity) {
        try {
            if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 100) {
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                //百度统计
                StatService.onEvent(this, Utils.LIFE_COMMENT, mBean.getTitle() + "-" + mComment, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The comment list is fetched again whatever the reply was, so a new comment appears
            // only through the server's list.
            getCommentData();
        }
    }

    private void updateBrowseTime() {
        // Starts the browse counter one second after the article loads; onPause removes the tick
        // and onRestart resumes it.
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    private void getBrowseTime() {
        // One tick per second; when the count reaches Utils.BROWSE_TIME the reward is requested
        // once and the ticking stops. With a limit of 30, the thirtieth tick sends the request,
        // and onRestart sends no more ticks after that.
        mBrowseTime++;
        if (mBrowseTime==Utils.BROWSE_TIME) {
            updateRewardSource();
            mHandler.removeMessages(MSG_TIME);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    private final int MSG_SEEK = 1005;  //跟新进度条

    private void updateSeekBar() {
        // Both the small and the full seek bars follow the same player position in milliseconds,
        // then the loop repeats after one second.
        sbVideo.setProgress(mVideoPlayer.getCurrentPosition());
        tvTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition()) + "/");

        sbFullVideo.setProgress(mVideoPlayer.getCurrentPosition());
        tvFullTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition()) + "/");

        mHandler.sendEmptyMessageDelayed(MSG_SEEK, 1000);
    }


    private final int MSG_GET_ARTICLE = 1006;

    /**
     * 展示评论框
     */
    private void dialogComment() {
        // A new dialog is built on every tap; mComment holds the text from the latest send.
        mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_comment, null);
        EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment = etComment.getText().toString();
                playComment();
                mDialog.dismiss();
            }
        });
        window.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, this, mDialog);
    }

    private final int MSG_PAUSE_AI = 201;
    private final int MSG_START_TTS = 202;
    private final int MSG_UPDATE_PLAY = 203;

    /**
     * Replies from network calls, timers, cast callbacks and the speech player are handled here,
     * so the view changes they cause all happen on this handler's thread.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_PRAISE:
                    parseAddPraise((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_PRAISE:
                    parseCancelPraise((BaseEntity) msg.obj);
                    break;
                case MSG_ADD_COLLECTION:
                    parseCollection((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT_DATA:
                    parseCommentData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT:
                    parsePlayComment((BaseEntity) msg.obj);
                    break;
                case MSG_SEEK:
                    updateSeekBar();
                    break;
                case MSG_TIME:
                    getBrowseTime();
                    break;
                case MSG_GET_MAY_LIKE:
                    parseMayLikeData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ARTICLE:
                    parseArticleData((BaseEntity) msg.obj);
                    break;
                case MSG_AUDIO_SEEK:
                    updateAudioSeekBar();
                    break;
                case TOAST_SLEEP:
                    // Sends the user to this app's overlay-permission page; the result is checked
                    // in onActivityResult.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY);
                    break;
                case MSG_REFRESH_DEVICE:
                    if (mDmrDialog != null) {
                        mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    }
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_DMR_DEVICE_CONNECTED:
                    pauseVideo();
                    mIsDLAN = true;
                    rlDlna.setVisibility(View.VISIBLE);
                    rlDlna2.setVisibility(View.VISIBLE);

                    // The picker dialog is refreshed and closed, and the connected receiver's name
                    // fills both cast panels before playback starts on it.
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();

                    tvDlnaName.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tvDlnaState.setText("已连接");
                    tvDlnaName2.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tvDlnaState2.setText("已连接");
                    dlnaPlay();
                    break;
                case MSG_DEVICE_PLAY_ERROR:
                    mCurrentPosition = 0;
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna.setText("00:00");
                    tvTimeDlna.setText("00:00/");
                    tvDlnaState.setText("播放无响应");
                    sbVideoDlna.setProgress(0);

                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    tvDlnaState2.setText("播放无响应");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_DEVICE_PLAY_START:
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState.setText("播放中");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState2.setText("播放中");
                    break;
                case MSG_DEVCIE_PLAY_COMPLETE:
                    mCurrentPosition = 0;
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDlnaState.setText("");
                    tvDurationDlna.setText("00:00");
                    tvTimeDlna.setText("00:00/");
                    sbVideoDlna.setProgress(0);

                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDlnaState2.setText("");
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_PAUSE:
                    tvDlnaState.setText("已暂停");
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));

                    tvDlnaState2.setText("已暂停");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    break;
                case MSG_DEVCIE_PLAY_POSITION_UPDATE:
                    // The cast callback reports seconds and the bars use milliseconds. With
                    // duration 300 and position 65, both bars get max 300000 and progress 65000,
                    // and mCurrentPosition becomes 65000.
                    mCurrentPosition = msg.arg2*1000;
                    tvDurationDlna.setText(Utils.timeParse(msg.arg1*1000));
                    tvTimeDlna.setText(Utils.timeParse(msg.arg2*1000) + "/");
                    sbVideoDlna.setMax(msg.arg1*1000);
                    sbVideoDlna.setProgress(msg.arg2*1000);

                    tvDurationDlna2.setText(Utils.timeParse(msg.arg1*1000));
                    tvTimeDlna2.setText(Utils.timeParse(msg.arg2*1000) + "/");
                    sbVideoDlna2.setMax(msg.arg1*1000);
                    sbVideoDlna2.setProgress(msg.arg2*1000);
                    break;
                case MSG_DEVICE_START:

                    break;
                case MSG_DEVCIE_PLAY_STOP:
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna.setText("00:00");
                    tvTimeDlna.setText("00:00/");
                    tvDlnaState.setText("");
                    sbVideoDlna.setProgress(0);

                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    tvDlnaState2.setText("");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_FULL_VIDEO:
                    if (mMetadataRetriever != null) {
                        // The retriever takes microseconds, so the millisecond position is
                        // multiplied by 1000; OPTION_CLOSEST asks for the frame nearest that time.
                        Bitmap bitmap = mMetadataRetriever.getFrameAtTime(mVideoPlayer.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                        ivFullVideo.setImageBitmap(bitmap);
                        ivFullVideo.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_PAUSE_AI:
                    // Sent from onPause. The player pauses even when no speech was running, and
                    // the state becomes 1 only if a session existed.
                    mAudioPlayer.pause();
                    if (mBiduAudioState != -1) {
                        mBiduAudioState = 1;
                    }
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // mContentSize is the index of the next chunk and moves up by one each time a
                    // chunk starts.
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    // The player has played the last data, so the state goes back to idle and the
                    // next tap starts from chunk 0.
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
            }
        }
    };

    private int Initialize(String asset_path) {
        // Setup runs with verbose logging and this screen's callback; the extra parameters are
        // applied whatever the result, and the caller decides readiness from the returned code.
        String path = Utils.genTicket(asset_path);
        int res;
        TtsCallback cb = new TtsCallback();
        res = NativeNui.GetInstance().tts_initialize(cb, path, Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (res != 0) {
            BJLog.d("create failed");
        }
        //设置其他参数
        Utils.setParamTts();

        return res;
    }

    /**
     * Connects engine events to mAudioPlayer. Synthesis pauses and resumes are mirrored on the
     * player, and each chunk's END starts the next one until all chunks of mContent have been
     * sent.
     */
    class TtsCallback implements INativeTtsCallback {

        @Override
        public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret_code) {
            if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                // Playback begins when synthesis starts, and the audio data arrives afterwards
                // through onTtsDataCallback.
                mAudioPlayer.play();
                BJLog.d("start play");
            } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                // onStop clears mStop, so an END that arrives after the screen has stopped is held
                // in mPendingEnd until playText resumes. playText sets mStop back.
                if (!mStop) {
                    mPendingEnd = true;
                    return;
                }
                // Chunks are started one at a time, and each END starts the next. With 3 chunks,
                // playText starts chunk 0 (mContentSize 1), END starts 1 (2), END starts 2 (3),
                // and the last END finds 3 == size and tells the player that no more data follows.
                if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()) {
                    mHandler.sendEmptyMessage(MSG_START_TTS);
                }

                if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()) {
                    mAudioPlayer.isFinishSend(true);
                }
            } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                // PAUSE and RESUME come from the pauseTts and resumeTts calls in playText, and the
                // player follows them.
                mAudioPlayer.pause();
                BJLog.d("play pause");
            } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                mAudioPlayer.play();
            } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                Toast.makeText(ArticleDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
            } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                BJLog.d("TTS_EVENT_END");
            }
        }

        @Override
        public void onTtsDataCallback(String info, int info_len, byte[] data) {
            // Only non-empty data goes to the player; info text is only logged.
            if (info.length() > 0) {
                BJLog.d("info: " + info);
            }
            if (data.length > 0) {
                mAudioPlayer.setAudioData(data);
            }
        }

        @Override
        public void onTtsVolCallback(int vol) {
            BJLog.d("tts vol " + vol);
        }
    }

    /**
     * Plays the audio bytes produced by the engine; its playOver callback is the one place that
     * marks a full read as finished.
     */
    private ALIYUNAudioPlayer mAudioPlayer = new ALIYUNAudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            BJLog.d("playStart");
        }

        @Override
        public void playOver() {
            // Posted to mHandler, where state -1 and mContentSize 0 make the next tap start from
            // chunk 0.
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY);
        }
    });

    @Override
    protected void onPause() {
        super.onPause();
        // The web page is reloaded and paused so that no media in it keeps playing while the
        // screen is hidden.
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wv.onPause();
            }
        }
        // Speech is paused through the handler, and the browse counter stops so that time away
        // from the screen does not count.
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        mHandler.removeMessages(MSG_TIME);
        if (mBean != null) {
            // For a started video with a source, playback is paused if running and the frame at
            // the current position is shown in ivVideo; errors from the retriever are caught and
            // only logged.
            if (mBean.getType().equals("video") && mPlayStates != -1 && mBean.getSource() != null && !TextUtils.isEmpty(mBean.getSource())) {
                if (!isDestroy) {
                    try {
                        if (mPlayStates == 0) {
                            updatePause();
                        }
                        Bitmap bitmap = mMetadataRetriever.getFrameAtTime(mVideoPlayer.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                        ivVideo.setImageBitmap(bitmap);
                        ivVideo.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        BJLog.d("onStop");
        // Clearing mStop makes TtsCallback hold the next END in mPendingEnd rather than starting
        // another chunk while the screen is stopped.
        mStop = false;
        // The audio-only player is released and nulled here, so playAudio builds a new one and
        // starts from idle next time.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mAudioPlayState = -1;
        }
        mHandler.removeMessages(MSG_SEEK);
        mHandler.removeMessages(MSG_AUDIO_SEEK);
        playTime = mVideoPosition;
    }

    @Override
    protected void onResume() {
        // The web view resumes before super.onResume, the reverse of onPause where super runs
        // first.
        wv.onResume();
        super.onResume();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The browse counter resumes only after the article has loaded and while the reward
        // threshold has not been reached.
        if (mBean != null && mBrowseTime<Utils.BROWSE_TIME){
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
        isSwitch = true;
        // The video seek bar loop removed in onStop restarts here, and isSwitch makes the next
        // onPrepared seek to playTime.
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the checks below. When full screen is showing, the
        // checks leave it; otherwise a cast in state 1 is handed to the floating window with type
        // 2, this id, the saved position and the duration text.
        super.onBackPressed();
        if (mIsFull) {
            exitFull();
        } else {
            isDestroy = true;
            BJLog.i("playState:" + DLNAManager.getInstance().getPlayState());
            if (DLNAManager.getInstance().getPlayState() == 1) {
                FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(2, mId, mCurrentPosition, tvDuration.getText().toString());
                FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
            }
        }
    }

    /**
     * 监听手机得音载健
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume is stepped on the music stream, which the video player also uses.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //最大音量值
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //当前调节到的音量大小

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // In cast mode both volume keys change the receiver's volume and are consumed;
                // otherwise the phone volume moves by one step, and at its limit the key falls
                // through to the code below.
                if (mIsDLAN) {
                    dlnaVolumeUp();
                    return true;
                }
                if (current < max) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current + 1, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mIsDLAN) {
                    dlnaVolumeDown();
                    return true;
                }
                if (current > 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current - 1, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                    return true;
                }
                break;
        }
        // Every other key, and a volume key already at its limit, reaches here. Full screen is
        // left first. Otherwise, for BACK, the web view, players and speech are released before the
        // default handling.
        if (mIsFull) {
            exitFull();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseAI();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void releaseAI() {
        // The web view is destroyed, so nothing may use wv after this; it runs from onDestroy and
        // also from the BACK key.
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }

        // IndustryEvent is posted on teardown for other screens that listen for it.
        EventBus.getDefault().post(new IndustryEvent());
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The video player is nulled after release; handlers that still call mVideoPlayer would
        // fail, which is why all pending messages are removed next.
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (mBean != null) {
            StatService.onEventEnd(this, Utils.LIFE_RATE, mBean.getTitle());
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Passing null removes every pending message and callback, so no seek, timer or speech
        // message runs after teardown.
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }

    @Override
    public void dmrClick(int position) {
        try {
            // A device is connected only when its status is -1 and the same index exists in the
            // service list; any exception, such as a list changed by refreshing, is logged and
            // ignored.
            if (mList.get(position).getStatus() == -1
                    && DLNAManager.getInstance().getServiceList().size() > position) {
                DLNAManager.getInstance().connect((LelinkServiceInfo) DLNAManager.getInstance().getServiceList().get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the overlay settings page shows the success toast.
        if (requestCode == REQUEST_OVERLAY && resultCode == RESULT_OK) {
            Toast.makeText(this, "开启成功！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void deviceConnected(List<MDRBean> list) {
        // The connection result is passed to mHandler, which pauses the local video, shows the
        // cast panels and starts casting.
        mHandler.sendEmptyMessage(MSG_DMR_DEVICE_CONNECTED);
    }

    @Override
    public void devicePlayStart(int type, int id) {
        // Events for other items or types are ignored, so this screen reacts only to casts of its
        // own type 2 and id.
        if (type == 2 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_START);
        }
    }

    @Override
    public void devicePlayError(int type, int id) {
        if (type == 2 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_ERROR);
        }
    }

    @Override
    public void devicePlayComplete(int type, int id) {
        if (type == 2 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_COMPLETE);
        }
    }

    @Override
    public void devicePlayPause(int type, int id) {
        if (type == 2 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_PAUSE);
        }
    }

    @Override
    public void devicePlayStop(int type, int id) {
        if (type == 2 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_STOP);
        }
    }

    @Override
    public void devicePositionUpdate(int type, int id, long duration, long position) {
        if (type == 2 && id == mId) {
            Message message = new Message();
            message.what = MSG_DEVCIE_PLAY_POSITION_UPDATE;
            // Duration and position are narrowed from long to int for the message fields, and the
            // handler multiplies them by 1000 for the seek bars.
            message.arg1 = (int) duration;
            message.arg2 = (int) position;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void refreshDeviceList() {
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Everything is reset to the start: state -1 lets fullPlayer start again, the bars and
        // times go to zero, the seek loop stops, and isAgain makes the next playVideo restart it.
        mPlayStates = -1;  //更新播放状态
        ivPlayCenter.setVisibility(View.VISIBLE);
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        tvTime.setText("00:00/");
        sbVideo.setProgress(0);

        ivFullPlayCenter.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        tvFullTime.setText("00:00/");
        sbFullVideo.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        mCurrentPosition = 0;
        isAgain = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ivPlayCenter.setVisibility(View.VISIBLE);
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        sbVideo.setProgress(0);

        ivFullPlayCenter.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        sbFullVideo.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        // Returning false makes MediaPlayer also call onCompletion, which finishes the reset,
        // including state -1 and isAgain.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A positive duration and isSwitch, set by onRestart, seek to playTime once; a saved
        // mCurrentPosition above zero then seeks there, and this later seek wins.
        if (mVideoPlayer.getDuration() > 0 && isSwitch) {
            mVideoPlayer.seekTo(playTime);
            isSwitch = false;
        }
        if (mCurrentPosition>0){
            mVideoPlayer.seekTo(mCurrentPosition);
        }
        pbLoad.setVisibility(View.GONE);
        sbVideo.setMax(mVideoPlayer.getDuration());
        tvDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));

        sbFullVideo.setMax(mVideoPlayer.getDuration());
        tvFullDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        // If playVideo was tapped during preparation it set isOnPrepared, so playback starts now;
        // otherwise the flag is set here and the next tap plays at once.
        if (isOnPrepared) {
            playVideo();
        }
        isOnPrepared = true;
        updateSeekBar();
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks the video player to a user-dragged progress, read in milliseconds like the other
        // video bars.
        if (fromUser) {
            mVideoPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }
}
