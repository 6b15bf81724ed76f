/*
 * Shows one course's detail page. It fetches the course text, episode list, comments and related
 * courses, plays the episode with a MediaPlayer on a small or full-screen TextureView, casts it
 * through DLNAManager, and reads the text aloud with NativeNui synthesis feeding
 * ALIYUNAudioPlayer. Network replies and device callbacks come back as messages on mHandler, whose
 * switch sends each what code to a parse method or a view update. Loading runs getDetails, then
 * parseDetails, then the episode or class request; whichever reply sets mClassBean calls
 * getCourseDetails, which sends the remaining requests and prepares the player. releaseAI frees
 * the players, synthesis engine and web view.
 */
package com.bj.yixuan.activity.Thirdfg;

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
import android.widget.VideoView;

import androidx.annotation.NonNull;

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
import com.bj.yixuan.adapter.fourthfragment.ClassLikeAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseCommentAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseListAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MDRBean;
import com.bj.yixuan.bean.course.CourseCommentBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.customview.FloatWindowManager;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.dlna.DLNAManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.CourseEvent;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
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
 * Registers itself as device-picker, DLNA and MediaPlayer listener, so device events and playback
 * preparation, completion and errors all land in methods of this class; the DLNA callbacks only
 * post messages to mHandler.
 */
public class ClassDetailsActivity extends BaseActivity implements DMRDialog.IDMRItemListener, DLNAManager.IDLNAListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tv_details_time)
    TextView tvDetailsTime;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.rl_dlna)
    RelativeLayout rlDlna;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_dlna_name)
    TextView tvDlnaName;
    @BindView(R.id.tv_dlna_state)
    TextView tvDlnaState;
    @BindView(R.id.tv_dlna_exit)
    TextView tvDlnaExit;
    @BindView(R.id.tv_dlna_switch)
    TextView tvDlnaSwitch;
    @BindView(R.id.iv_dlna_back)
    ImageView ivDlnaBack;
    @BindView(R.id.iv_dlna_play_center)
    ImageView ivDlnaPlayCenter;
    @BindView(R.id.iv_dlna_volumn_up)
    ImageView ivDlnaVolumnUp;
    @BindView(R.id.iv_dlna_volumn_down)
    ImageView ivDlnaVolumnDown;
    @BindView(R.id.iv_dlna_con)
    ImageView ivDlnaCon;
    @BindView(R.id.rl_dlna2)
    RelativeLayout rlDlna2;
    @BindView(R.id.tv_dlna_name2)
    TextView tvDlnaName2;
    @BindView(R.id.tv_dlna_state2)
    TextView tvDlnaState2;
    @BindView(R.id.tv_dlna_exit2)
    TextView tvDlnaExit2;
    @BindView(R.id.tv_dlna_switch2)
    TextView tvDlnaSwitch2;
    @BindView(R.id.iv_dlna_play_center2)
    ImageView ivDlnaPlayCenter2;
    @BindView(R.id.iv_dlna_volumn_up2)
    ImageView ivDlnaVolumnUp2;
    @BindView(R.id.iv_dlna_volumn_down2)
    ImageView ivDlnaVolumnDown2;
    @BindView(R.id.iv_dlna_con2)
    ImageView ivDlnaCon2;
    @BindView(R.id.video_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.iv_size)
    ImageView ivSize;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.lv_comment)
    LinearLayoutForListView lvComment;
    @BindView(R.id.lv_class)
    LinearLayoutForListView lvClass;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_love)
    LinearLayout llLove;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    /**
     * Backing list of mCommentAdapter; parseCommentData clears and refills it on every comment
     * reply.
     */
    private List<CourseCommentBean> mCommentData;
    /**
     * Text taken from the comment dialog; playComment sends it and parsePlayComment adds it to the
     * stats event after success.
     */
    private String mComment;

    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.full_textureView)
    TextureView fullTextureView;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.ll_full)
    LinearLayout llFull;
    @BindView(R.id.tv_full_time)
    TextView tvFullTime;
    @BindView(R.id.sb_full_video)
    SeekBar sbFullVideo;
    @BindView(R.id.tv_full_duration)
    TextView tvFullDuration;
    @BindView(R.id.rl_full_bottom)
    RelativeLayout rlFullBottom;
    @BindView(R.id.tvTime_dlna)
    TextView tvTimeDlna;
    @BindView(R.id.tvDuration_dlna)
    TextView tvDurationDlna;
    @BindView(R.id.sb_video_dlna)
    SeekBar sbVideoDlna;
    @BindView(R.id.tvTime_dlna2)
    TextView tvTimeDlna2;
    @BindView(R.id.tvDuration_dlna2)
    TextView tvDurationDlna2;
    @BindView(R.id.sb_video_dlna2)
    SeekBar sbVideoDlna2;
    @BindView(R.id.iv_full_back)
    ImageView ivFullBack;
    @BindView(R.id.rl_full_top)
    RelativeLayout rlFullTop;
    @BindView(R.id.iv_full_play_center)
    ImageView ivFullPlayCenter;
    @BindView(R.id.iv_full_tv)
    ImageView ivFullTv;
    @BindView(R.id.iv_full_play_status)
    ImageView ivFullPlayStatus;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_full_video)
    ImageView ivFullVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.small_textureView)
    TextureView smallTextureView;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Text size choice read from the "text_size" preference, default 0; 1, 0 and -1 pick the web
     * text size in doChangeSize and the checkmark shown in popView.
     */
    private int textSize;
    private String mAsset_path;
    private WebSettings mSettings;
    private ClassLikeAdapter mLikeAdapter;
    private List<CourseContentBean> mLikeData = new ArrayList<>();
    private WhetherWifiDialog mWifiDialog;
    /**
     * Created when the small texture becomes available and released with it; exitFull points the
     * player back at it.
     */
    private Surface mSmallSurface;
    /**
     * Created when the full-screen texture becomes available; fullPlayer points the player at it
     * when it exists.
     */
    private Surface mFullSurface;
    /**
     * Supplies still frames at the current position for pause and onPause; it gets its data source
     * on a worker thread in getCourseDetails.
     */
    private MediaMetadataRetriever mMetadataRetriever;
    private MediaPlayer mVideoPlayer;
    /**
     * -1 before the first start and after completion, 0 after playVideo, 1 after updatePause;
     * fullPlayer starts playback only at -1, and onPause and onStop pause only at 0.
     */
    private int mPlayStates = -1;
    private GetReadyDialog mGetReadyDialog;
    /**
     * Set when full screen is entered before any playback; updateTextureView then takes the screen
     * height instead of the width for landscape video.
     */
    private boolean mFirstFull;
    private Dialog mDialog;
    private List<MDRBean> mList;
    private DMRDialog mDmrDialog;
    /**
     * Class id from the intent; -1 means the episode comes from the course's own list in
     * parseListData instead of parseClassDetails.
     */
    private int mRid;
    /**
     * Course id from the intent, used in every course request and to filter DLNA events to this
     * course.
     */
    private int mId;
    private WebChromeClient mWebChromeClient;
    /**
     * Member ids returned by the like-id request; parseGoodId checks the saved member id against
     * it.
     */
    private List<Integer> mMemberOfLike;
    /**
     * Member ids returned by the collect-id request; parseCollectionId checks the saved member id
     * against it.
     */
    private List<Integer> mMemberOfCollect;
    private List<LelinkServiceInfo> mServiceInfoList;
    private CourseCommentAdapter mCommentAdapter;
    private List<CourseContentBean> mClassData;
    /**
     * Index in mList of the connected device, -1 when none.
     */
    private int mConnectPosition = -1;
    /**
     * 0 or 1; playPraise sends a like at 0 and an unlike otherwise, and the reply handlers flip
     * it.
     */
    private int mPraise = 0;
    /**
     * 0 or 1; playCollection sends a collect at 0 and a cancel otherwise, and the reply handlers
     * flip it.
     */
    private int mCollection = 0;
    /**
     * While false, parseCommentData shows only the first Utils.START_COMMENT comments; the tv_load
     * click sets it true so the next reply shows all.
     */
    private boolean mLoad = false;
    /**
     * Current episode; null until parseListData or parseClassDetails sets it, so share, like,
     * collect and dlnaPlay check it first.
     */
    private CourseContentBean mClassBean;
    private CourseListAdapter mClassAdapter;
    /**
     * True after updatePause and false after playVideo, so the play-status buttons call playVideo
     * when it is true and pauseVideo otherwise.
     */
    private boolean isPlay = false;
    /**
     * Narration state as playText reads it: -1 starts from the first chunk, 0 pauses and 1
     * resumes.
     */
    private int mBiduAudioState = -1;
    /**
     * Position in milliseconds shared by local and cast playback; updatePause and position updates
     * write it, playVideo and onPrepared seek to it, and completion resets it to 0.
     */
    private int mCurrentPosition;
    /**
     * Size of the small texture when it became available; updateTextureView scales portrait video
     * from the height.
     */
    private int mSmallViewWidth;
    private int mSmallViewHeight;
    private int mVideoPosition = 0;
    /**
     * Set in onRestart so onPrepared seeks to mCurrentPosition once, then cleared.
     */
    private boolean isSwitch = false;
    /**
     * Set by onCompletion so the next playVideo restarts the MSG_SEEK loop that completion
     * removed.
     */
    private boolean isAgain = false;
    /**
     * Position extra from the intent, -1 when the page was not opened from a running cast;
     * initView puts it on the cast seek bar.
     */
    private int mDlnaPosition = -1;
    /**
     * Set when the page is being left through the title bar or back key; onPause then skips
     * pausing and the still frame.
     */
    private boolean isDestroy = false;
    /**
     * Seconds counted by getBrowseTime toward Utils.BROWSE_TIME.
     */
    private int mBrowseTime = 0;
    private boolean isFirstPlay = false;
    /**
     * Links playVideo and onPrepared: whichever runs first sets it, and onPrepared starts playback
     * only if playVideo got there first.
     */
    private boolean isOnPrepared = false;
    /**
     * True between fullPlayer and exitFull; the back and key handlers leave full screen instead of
     * closing while it is set.
     */
    private boolean mIsFull = false;
    private static final int MSG_FULL_VIDEO = 113;
    private static final int MSG_METADATA_RETRIEVER = 114;
    /**
     * Used as a message what for the delayed overlay-settings step, not as a duration.
     */
    private final int TOAST_SLEEP = 5050;
    /**
     * Request code for the overlay permission screen.
     */
    private static final int REQUEST_OVERLAY = 5004;
    /**
     * True from playText on, false after onStop; the synthesis end event reads it to decide
     * whether to queue the next chunk now or defer it.
     */
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private volatile boolean mEndPending = false;
    /**
     * True while the cast panels are active; volume keys go to the device instead of the phone
     * while it is set.
     */
    private boolean mIsDLNA = false;
    /**
     * Course logo URL from parseDetails; sharing is skipped while it is empty.
     */
    private String mImage = "";

    public ClassDetailsActivity() {
    }

    /**
     * Player for synthesized audio; when it reports playOver, MSG_UPDATE_PLAY resets narration so
     * the next tap starts the text from the beginning.
     */
    private ALIYUNAudioPlayer mAudioPlayer = new ALIYUNAudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            BJLog.d("playStart");
        }

        @Override
        public void playOver() {
            mHandler.sendEmptyMessage(MSG_UPDATE_PLAY);
        }
    });

    private final int MSG_LIST = 1001;
    private final int MSG_CONNECTING_DEVICE = 1002;
    private final int MSG_CONNECTED_DEVICE = 1003;
    private final int MSG_REFRESH_DEVICE = 1004;
    private final int MSG_SEEK = 1005;
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 101;
    private final int MSG_GET_COLLECTION = 102;
    private final int MSG_CANCEL_COLLECTION = 103;
    private final int MSG_GET_COMMENT = 104;
    private final int MSG_GET_COMMENT_DATA = 105;
    private final int GET_GOOD_ID = 107;
    private final int GET_COLLECTION_ID = 108;
    private final int MSG_GET_MAY_LIKE = 109;
    private final int GET_REWARD = 10010;
    private final int MSG_DISCONNECT_DEVICE = 10011;
    private final int MSG_DEVICE_START = 10012;
    private final int GET_DETAILS = 110;
    private final int MSG_COURSE = 111;
    private final int MSG_TIME = 112;
    private final int MSG_DMR_DEVICE_CONNECTED = 10013;
    private final int MSG_DEVICE_PLAY_ERROR = 10014;
    private final int MSG_DEVCIE_PLAY_STOP = 10015;
    private final int MSG_DEVCIE_PLAY_PAUSE = 10016;
    private final int MSG_DEVCIE_PLAY_COMPLETE = 10017;
    private final int MSG_DEVICE_PLAY_START = 10018;
    private final int MSG_DEVCIE_PLAY_POSITION_UPDATE = 10019;
    private final int MSG_PAUSE_AI = 2001;
    private final int MSG_START_TTS = 2002;
    private final int MSG_UPDATE_PLAY = 2003;
    private final int GET_CLASS_DETAILS = 2004;

    /**
     * Request methods pass this handler with a what code, and each case below routes msg.obj to
     * the matching parse method; worker threads and DLNA callbacks post here too, so the view
     * changes they trigger run on the thread that owns the handler.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIST:
                    parseListData((BaseEntity) msg.obj);
                    break;
                // Posted by the showWindow thread two seconds after the permission toast appears.
                case TOAST_SLEEP:
                    //跳转悬浮窗权限设置
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY);
                    break;
                case MSG_REFRESH_DEVICE:
                    // The device dialog exists only after showDmrDialog has run once, so refreshes
                    // before that are dropped.
                    if (mDmrDialog != null) {
                        mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    }
                    break;
                // Each MSG_SEEK updates progress once; updateSeekBar reposts it every second until
                // it is removed.
                case MSG_SEEK:
                    updateSeekBar();
                    break;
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
                case MSG_GET_COMMENT:
                    parsePlayComment((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT_DATA:
                    parseCommentData((BaseEntity) msg.obj);
                    break;
                case GET_GOOD_ID:
                    parseGoodId((BaseEntity) msg.obj);
                    break;
                case GET_COLLECTION_ID:
                    parseCollectionId((BaseEntity) msg.obj);
                    break;
                case MSG_GET_MAY_LIKE:
                    parseMayLikeData((BaseEntity) msg.obj);
                    break;
                case GET_DETAILS:
                    parseDetails((BaseEntity) msg.obj);
                    break;
                case MSG_COURSE:
                    parseCourseData((BaseEntity) msg.obj);
                    break;
                // Each MSG_TIME counts one second of reading time.
                case MSG_TIME:
                    getBrowseTime();
                    break;
                case MSG_FULL_VIDEO:
                    //暂停时显示当前帧
                    if (mMetadataRetriever != null) {
                        // The player position is in milliseconds and getFrameAtTime takes
                        // microseconds; multiplying by 1000L widens to long first, so 2500 ms
                        // becomes 2,500,000 and a long video cannot overflow int.
                        Bitmap frame = mMetadataRetriever.getFrameAtTime(mVideoPlayer.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                        ivFullVideo.setImageBitmap(frame);
                        ivFullVideo.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_PAUSE_AI:
                    mAudioPlayer.pause();
                    // State -1 is left alone, so a page that never started narration still starts
                    // from the first chunk on the next tap.
                    if (mBiduAudioState == 0) {
                        mBiduAudioState = 1;
                    }
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                // Speaks the chunk at mContentSize, then advances the index. This must stay paired
                // with the end-of-chunk check in the TTS callback, or chunks get skipped or
                // repeated.
                case MSG_START_TTS:
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                // Sent when the audio player reports playOver; state -1 and index 0 make the next
                // music tap read the text again from its first chunk.
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
                case GET_CLASS_DETAILS:
                    parseClassDetails((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_DISCONNECT_DEVICE:
                    try {
                        mList.get(mConnectPosition).setStatus(-1);
                        mConnectPosition = -1;
                        mDmrDialog.refreshData(mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_DEVICE_START:
                    try {
                        mList.get(mConnectPosition).setStatus(2);
                        mDmrDialog.refreshData(mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_DMR_DEVICE_CONNECTED:
                    // Arrives after a connect from dmrClick: local playback pauses, both cast
                    // panels show the device name and state, and dlnaPlay starts this episode on
                    // the device.
                    pauseVideo();
                    mIsDLNA = true;
                    rlDlna.setVisibility(View.VISIBLE);
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();
                    tvDlnaName.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tvDlnaState.setText("已连接");
                    rlDlna2.setVisibility(View.VISIBLE);
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();
                    tvDlnaName2.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tvDlnaState2.setText("已连接");
                    dlnaPlay();
                    break;
                case MSG_DEVICE_PLAY_ERROR:
                    // Zeroing the shared position makes the next local or cast start begin at 0;
                    // both panels are reset so they stay in step.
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
                case MSG_DEVCIE_PLAY_STOP:
                    // Stop resets the same labels and bars as error but keeps mCurrentPosition and
                    // clears the state text.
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
                case MSG_DEVCIE_PLAY_PAUSE:
                    tvDlnaState.setText("已暂停");
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDlnaState2.setText("已暂停");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    break;
                case MSG_DEVCIE_PLAY_COMPLETE:
                    // Completion, like error, zeroes the shared position and resets both cast
                    // panels.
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
                case MSG_DEVICE_PLAY_START:
                    // Both panels switch to the pause icon so the next tap on them reaches
                    // dlnaPlay's pause branch.
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState.setText("播放中");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState2.setText("播放中");
                    break;
                case MSG_DEVCIE_PLAY_POSITION_UPDATE:
                    //arg1为总时长，arg2为当前位置，单位秒
                    mCurrentPosition = msg.arg2 * 1000;
                    // Example: arg1 125 and arg2 30 give a seek bar max of 125000 and progress
                    // 30000, the millisecond scale the cast seek listeners divide by 1000 before
                    // seeking.
                    tvDurationDlna.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTimeDlna.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sbVideoDlna.setMax(msg.arg1 * 1000);
                    sbVideoDlna.setProgress(msg.arg2 * 1000);
                    tvDurationDlna2.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTimeDlna2.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sbVideoDlna2.setMax(msg.arg1 * 1000);
                    sbVideoDlna2.setProgress(msg.arg2 * 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before ButterKnife.bind, and binding runs before initView, which uses
        // the bound views.
        setContentView(R.layout.activity_class_details);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        Utils.updateBottomWhiteNavigation(this);
        // Missing extras fall back to -1, which each later check treats as not given.
        mRid = getIntent().getIntExtra("rid", -1);
        mId = getIntent().getIntExtra("id", -1);
        mDlnaPosition = getIntent().getIntExtra("position", -1);
        ButterKnife.bind(this);
        initView();
        // Starts device discovery and routes DLNA events to the listener callbacks at the end of
        // this class.
        DLNAManager.getInstance().browse();
        DLNAManager.getInstance().setListener(this);
    }

    boolean mInitialized = false;

    private void initView() {
        tb.setTitle("精品课");
        // The loading dialog stays up until parseDetails dismisses it in its finally block,
        // whatever the reply.
        showDialog();
        showWindow();
        tb.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                // Set before finish so onPause neither pauses the video nor grabs a still frame
                // while the page closes.
                isDestroy = true;
                BJLog.i("playState:" + DLNAManager.getInstance().getPlayState());
                // When the device reports play state 1, the course id, mCurrentPosition and the
                // duration label go to FloatWindowManager and its window is shown before the page
                // finishes.
                if (DLNAManager.getInstance().getPlayState() == 1) {
                    FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(1, mId, mCurrentPosition, tvDuration.getText().toString());
                    FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
            }
        });
        mCommentData = new ArrayList<>();
        ivSize.setVisibility(View.VISIBLE);
        gtSl.setScrollListener(ivTop);
        mSettings = wv.getSettings();
        // Read once here; getWeb applies it after the content loads, and popView changes it.
        textSize = (int) BJSharePreference.getInstance().get("text_size", 0);
        mList = new ArrayList<>();
        mServiceInfoList = new ArrayList<>();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mClassData = new ArrayList<>();
        mCommentData = new ArrayList<>();
        mClassAdapter = new CourseListAdapter(mClassData, this);
        lvClass.setAdapter(mClassAdapter);
        mClassAdapter.setListener(new CourseListAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<CourseContentBean> list) {
                // Before opening another episode, narration is stopped, the engine released and
                // every narration field reset, so nothing resumes part way through the old text.
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mEndPending = false;
                Utils.go2ClassActivity(list.get(position), ClassDetailsActivity.this);
            }
        });
        mCommentAdapter = new CourseCommentAdapter(mCommentData, this);
        lvComment.setAdapter(mCommentAdapter);
        lvComment.bindLinearLayout();
        mLikeAdapter = new ClassLikeAdapter(mLikeData, this);
        mLikeAdapter.setListener(new ClassLikeAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<CourseContentBean> list) {
                // Related-course taps first fetch that course's episode list; parseCourseData then
                // opens its first episode.
                getCourseData(list.get(position).getId());
            }
        });
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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

            }
        });
        // Gets its data source only in getCourseDetails, on a worker thread.
        mMetadataRetriever = new MediaMetadataRetriever();
        // Copies the speech model and initializes synthesis on this thread before the detail
        // request is sent.
        initALiSpeech();
        getDetails();
        initVideoView();
        // Opened while a cast runs: the cast panel shows at once with the passed position, and
        // with the pause icon when the device reports state 1.
        if (mDlnaPosition != -1) {
            mIsDLNA = true;
            rlDlna.setVisibility(View.VISIBLE);
            sbVideoDlna.setProgress(mDlnaPosition);
            if (DLNAManager.getInstance().getPlayState() == 1) {
                ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            }
        }
        // The detail request above only queues work; its reply is handled on this thread after
        // onCreate returns, so the player exists by the time parseDetails leads to
        // getCourseDetails.
        mVideoPlayer = new MediaPlayer();
        mVideoPlayer.setOnCompletionListener(this);
        mVideoPlayer.setOnPreparedListener(this);
        mVideoPlayer.setOnErrorListener(this);
        // The surface listeners call mVideoPlayer.setSurface, so they are attached only after the
        // player exists.
        initTextureView();
        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                // Each size report resizes the texture views to the new video dimensions.
                updateTextureView(i, i1);
            }
        });
    }

    /**
     * Copies the speech model assets, then initializes synthesis. A failed copy returns before
     * Initialize and leaves mInitialized false, so the first narration tap in playText tries
     * again; an Initialize result other than 0 also leaves it false.
     */
    private void initALiSpeech() {
        mAsset_path = CommonUtils.getModelPath(this);
        boolean isSuccess = CommonUtils.copyAssetsData(this);
        if (isSuccess) {
            BJLog.d("copy assets data done");
            Utils.judgeToken();
        } else {
            BJLog.d("copy assets failed");
            return;
        }
        int ret = Initialize(mAsset_path);
        if (ret == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }
    }

    /**
     * From API 23 on, without overlay permission, a toast is shown and a worker thread sleeps 2000
     * ms before posting TOAST_SLEEP, whose handler case opens the overlay settings for this
     * package; the delay lets the toast be seen first.
     */
    private void showWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean b = Settings.canDrawOverlays(this);
            if (!b) {
                Toast.makeText(this, "请前往设置开启悬浮框权限~", Toast.LENGTH_SHORT).show();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(2000);
                            Message message = new Message();
                            message.what = TOAST_SLEEP;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Portrait video keeps the small view's height, derives its width from Utils.txFloat of the
     * two dimensions, and sets the full view to the raw video size. Landscape video sizes only the
     * full view: its height is the screen height on the first full-screen entry and the screen
     * width otherwise, and its width is that value times Utils.txFloat of height and width.
     */
    private void updateTextureView(int videoWidth, int videoHeight) {
        if (videoHeight > videoWidth) {
            // The height is 0 until the small texture becomes available, and then the small view
            // is left as it is.
            if (mSmallViewHeight > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smallTextureView.getLayoutParams();
                float v = Utils.txFloat(videoWidth, videoHeight);
                layoutParams.height = mSmallViewHeight;
                layoutParams.width = (int) (layoutParams.height / v);
                smallTextureView.setLayoutParams(layoutParams);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
            layoutParams.height = videoHeight;
            layoutParams.width = videoWidth;
            fullTextureView.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            float v = Utils.txFloat(videoHeight, videoWidth);
            if (mFirstFull) {
                layoutParams.height = height;
                layoutParams.width = (int) (height * v);
            } else {
                layoutParams.height = width;
                layoutParams.width = (int) (width * v);
            }
            fullTextureView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Seek bars use milliseconds: the local ones seek the MediaPlayer while dragging and again on
     * release, and the cast ones convert to seconds for DLNAManager.
     */
    private void initVideoView() {
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                int progress = seekBar.getProgress();
                mVideoPlayer.seekTo(progress);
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
                int progress = seekBar.getProgress();
                mVideoPlayer.seekTo(progress);
            }
        });
        sbVideoDlna.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Example: progress 45500 seeks the device to 45 s; integer division drops the
                    // remainder.
                    DLNAManager.getInstance().seekTo(progress / 1000);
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
                if (fromUser) {
                    BJLog.d("progress:" + progress);
                    DLNAManager.getInstance().seekTo(progress / 1000);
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

    private void initTextureView() {
        // Each texture view creates its Surface when its texture becomes available and hands it to
        // the player, so the view that became available last gets the picture until fullPlayer or
        // exitFull switches it.
        smallTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Kept for updateTextureView, which needs a non-zero height to fit portrait video.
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
                // Returning true lets TextureView release the SurfaceTexture; the wrapping Surface
                // is released here and nulled so exitFull skips it.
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
        fullTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                BJLog.d("width:" + width + "  height:" + height);
                mFullSurface = new Surface(surface);
                mVideoPlayer.setSurface(mFullSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Nulling the field makes fullPlayer skip switching to a released surface.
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


    /**
     * Creates and shows the loading dialog once; later calls do nothing while the field is set.
     */
    private void showDialog() {
        if (mGetReadyDialog == null) {
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    /**
     * Safe to call with no dialog; parseDetails calls it on every path.
     */
    private void dismissDialog() {
        if (mGetReadyDialog != null) {
            mGetReadyDialog.dismiss();
        }
    }


    /**
     * Requests course content by mId with the saved member id, -1 when none is stored; the reply
     * reaches parseDetails as GET_DETAILS.
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        map.put("id", "" + mId);
        map.put("mid", "" + id);
        BJApi.getCourseContent(map, mHandler, GET_DETAILS);
    }

    /**
     * Handles the course reply: with item type 100 and a non-empty list it shows the remark and
     * title, keeps the tag-free content for narration, loads the logo and web content, starts the
     * stat event and browse timer, and requests the episode list. Exceptions are printed.
     */
    private void parseDetails(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                if (data != null && data.size() > 0) {
                    // A null remark throws here and skips everything after it in the try,
                    // including the episode request.
                    if (!data.get(0).getRemark().isEmpty()) {
                        tvCopyright.setText(data.get(0).getRemark());
                        tvCopyright.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.get(0).getContent())) {
                        llText.setVisibility(View.VISIBLE);
                        tvTitle.setText(data.get(0).getTitle());
                        // The tag-free content becomes the narration text. Without content,
                        // mContent keeps its previous value and the teacher block is hidden.
                        mContent = Utils.delHTMLTag(data.get(0).getContent());
                    } else {
                        llTeacher.setVisibility(View.GONE);
                    }
                    // Stored for sharing as well as shown as the video cover.
                    mImage = data.get(0).getLogo();
                    Glide.with(this).load(mImage).into(ivVideo);
                    getWeb(data.get(0));
                    // Starts a timed stat event; releaseAI ends it under mClassBean's title.
                    StatService.onEventStart(this, Utils.COURSE_RATE, data.get(0).getTitle());
                    // Starts the one-second tick that leads to the reading reward.
                    updateBrowseTime();
                    // The episode list is keyed by the content's own id; when mRid is set,
                    // parseClassDetails rather than parseListData picks mClassBean.
                    getData(data.get(0).getId());
                    if (mRid != -1) {
                        getClassDetails();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    /**
     * Asks for the reading reward with the saved member id, token and course id; the reply goes to
     * parseGetReward.
     */
    private void updateRewardSource() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("cid", "" + mId);
        MineApi.getReadReward(map, mHandler, GET_REWARD);
    }

    /**
     * A positive coin count shows the coin dialog and posts GetCoinsEvent to EventBus subscribers;
     * zero or less shows nothing.
     */
    private void parseGetReward(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            int data = (int) baseEntity.getData();
            if (data > 0) {
                Utils.showCoinDialog(this, data);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }


    /**
     * Loads the HTML content into the web view through Utils, then applies the saved text size.
     */
    private void getWeb(CourseContentBean item) {
        mWebChromeClient = new WebChromeClient();
        Utils.loadWebView(this, item.getContent(), wv, mSettings);
        doChangeSize(textSize);
    }

    /**
     * Maps the choice to a WebSettings size: 1 to LARGEST, -1 to NORMAL, anything else including
     * the default 0 to LARGER.
     */
    private void doChangeSize(int index) {
        if (index == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (index == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    /*获取点赞id*/
    private void getGoodId() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", "" + mId);
        BJApi.getCourseGoodId(map, mHandler, GET_GOOD_ID);
    }

    /**
     * Sets mPraise and the like icon from whether the saved member id is in the returned list; the
     * int id is boxed to Integer for contains.
     */
    private void parseGoodId(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            mMemberOfLike = (List<Integer>) baseEntity.getData();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            if (mMemberOfLike.contains(id)) {
                mPraise = 1;
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
            } else {
                mPraise = 0;
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
            }
        }
    }

    /*获取收藏id*/
    private void getCollectionId() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", "" + mId);
        BJApi.getCourseCollectionId(map, mHandler, GET_COLLECTION_ID);
    }

    /**
     * Sets mCollection and the collect icon from whether the saved member id is in the returned
     * list.
     */
    private void parseCollectionId(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            mMemberOfCollect = (List<Integer>) baseEntity.getData();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            if (mMemberOfCollect.contains(id)) {
                mCollection = 1;
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
            } else {
                mCollection = 0;
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
            }
        }
    }

    /**
     * Records a view in list history with token, member, course and class ids. Its what is 10000,
     * which has no case in mHandler, so the switch's default ignores the reply.
     */
    private void getAddListHistory() {
        Map<String, String> map = new HashMap<>();
        String token = (String) BJSharePreference.getInstance().get("token", "");
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        map.put("token", token);
        map.put("mid", "" + id);
        map.put("cid", "" + mId);
        map.put("rid", "" + mRid);
        BJApi.getCourseAddListHistory(map, mHandler, 10000);
    }

    /**
     * Requests the list for mRid; parseClassDetails takes its first item as the current episode.
     */
    private void getClassDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + mRid);
        BJApi.getCourseList(map, mHandler, GET_CLASS_DETAILS);
    }

    /**
     * Takes the first item of the class reply as mClassBean and continues in getCourseDetails; an
     * empty list leaves the page without an episode.
     */
    private void parseClassDetails(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                if (data != null && data.size() > 0) {
                    mClassBean = data.get(0);
                    getCourseDetails();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the episodes of the given course; the reply goes to parseListData.
     */
    private void getData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", "" + id);
        BJApi.getCourseList(map, mHandler, MSG_LIST);
    }

    /**
     * Appends the episodes to mClassData and, only on the mRid -1 path, takes the first as
     * mClassBean. The finally block refreshes the list even after a failure.
     */
    private void parseListData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                // A null data list throws here and skips straight to finally.
                mClassData.addAll(data);
                if (mRid == -1) {
                    if (data != null && data.size() > 0) {
                        mClassBean = data.get(0);
                        getCourseDetails();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mClassAdapter.setData(mClassData);
            lvClass.bindLinearLayout();
            mClassAdapter.notifyDataSetChanged();
            // The episode section is hidden when there are one or no episodes.
            if (mClassData.size() > 1) {
            } else {
                llList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs once mClassBean is set: it records history, fills counters, and requests comments,
     * related courses (only for a non-zero category id) and like and collect ids, then prepares
     * the player asynchronously so onPrepared continues playback setup.
     */
    private void getCourseDetails() {
        if (mClassBean != null) {
            getAddListHistory();
            updateView();
            getCommentData();
            if (mClassBean.getCate_id() != 0) {
                getLikeData();
            }
            getGoodId();
            getCollectionId();
            if (mClassBean != null) {
                try {
                    // Music stream, so the hardware volume keys in onKeyDown control this player.
                    mVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mVideoPlayer.setDataSource(mClassBean.getSource());
                    mVideoPlayer.prepareAsync();
                    // The retriever reads the same source on a worker thread because setDataSource
                    // on a URL blocks on network access; its failures are only printed.
                    if (!TextUtils.isEmpty(mClassBean.getSource())) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    mMetadataRetriever.setDataSource(mClassBean.getSource(), new HashMap<>());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    // A failing setDataSource or prepareAsync shows a cannot-play toast; the
                    // requests above have already been sent.
                    e.printStackTrace();
                    Toast.makeText(this, "该视频无法播放！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Requests courses of the current category; the reply goes to parseMayLikeData.
     */
    private void getLikeData() {
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", "" + mClassBean.getCate_id());
        BJApi.getCourseContent(map, mHandler, MSG_GET_MAY_LIKE);
    }

    /**
     * Refills mLikeData with the category's courses minus the current one, hides the section when
     * nothing is left, and toasts the reply text for item types other than 100.
     */
    private void parseMayLikeData(BaseEntity baseEntity) {
        try {
            mLikeData.clear();
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                // The loop breaks right after remove; continuing a for-each after a removal would
                // throw ConcurrentModificationException on the next step. Only the first match is
                // removed.
                for (CourseContentBean item : data) {
                    if (item.getId() == mClassBean.getCid()) {
                        data.remove(item);
                        break;
                    }
                }
                mLikeData.addAll(data);
                if (mLikeData.size() == 0) {
                    llLove.setVisibility(View.GONE);
                } else {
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
        }
    }

    /**
     * Fills title and counters from mClassBean; the date shows the first 11 characters of
     * create_at, and a shorter or null value throws into the catch after the counters are already
     * set.
     */
    private void updateView() {
        try {
            tvArticleTitle.setText(mClassBean.getTitle());
            tvReadCount.setText("" + mClassBean.getNumber_reads());
            tvLikeCount.setText("" + mClassBean.getNumber_likes());
            tvMsgCount.setText("" + mClassBean.getNumber_comment());
            tvDetailsTime.setText(mClassBean.getCreate_at().substring(0, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the comments of the current episode with the saved member id and token; the reply
     * goes to parseCommentData.
     */
    private void getCommentData() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("cid", "" + mClassBean.getId());
        BJApi.getCommentData(map, mHandler, MSG_GET_COMMENT_DATA);
    }

    /**
     * Rebuilds mCommentData and always refreshes the adapter in finally, so a failed reply shows
     * an empty list.
     */
    private void parseCommentData(BaseEntity baseEntity) {
        try {
            mCommentData.clear();
            if (baseEntity.getItemType() == 100) {
                List<CourseCommentBean> data = (List<CourseCommentBean>) baseEntity.getData();
                // Example with a START_COMMENT of 3: ten comments with mLoad false show the first
                // three; after tv_load sets mLoad, all ten show and the label becomes ALL_COMMENT.
                // Two comments go to the last branch and both show. An empty list only changes the
                // label.
                if (data.size() == 0) {
                    tvLoad.setText(Utils.ALL_COMMENT);
                } else if (data.size() >= Utils.START_COMMENT && !mLoad) {
                    layoutComment.setVisibility(View.VISIBLE);
                    for (int i = 0; i < Utils.START_COMMENT; i++) {
                        mCommentData.add(data.get(i));
                    }
                } else {
                    layoutComment.setVisibility(View.VISIBLE);
                    mCommentData.addAll(data);
                    tvLoad.setText(Utils.ALL_COMMENT);
                }
            } else {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCommentAdapter.setData(mCommentData);
            mCommentAdapter.notifyDataSetChanged();
            lvComment.bindLinearLayout();
        }
    }

    /**
     * Sends a like or an unlike for mId depending on mPraise; parseGood or parseCancelGood updates
     * the state from the reply.
     */
    private void playPraise() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("cid", "" + mId);
        if (mPraise == 0) {
            BJApi.courseGood(map, mHandler, MSG_GET_GOOD);

        } else {
            BJApi.courseCancelGood(map, mHandler, MSG_CANCEL_GOOD);
        }
    }

    /**
     * On item type 100 marks the like, adds one to the local count and reports a stat event; the
     * count shown is kept locally rather than fetched again.
     */
    private void parseGood(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                mPraise = 1;
                mClassBean.setNumber_likes(mClassBean.getNumber_likes() + 1);
                tvLikeCount.setText("" + mClassBean.getNumber_likes());
                // Posted after each successful like or unlike for EventBus subscribers.
                EventBus.getDefault().post(new CourseEvent());
                StatService.onEvent(this, Utils.COURSE_PRAISE, mClassBean.getTitle(), 1);
            } else {
                // Only item types 0 and -2 show the reply text; other failures are silent.
                if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                    Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of parseGood: clears the like, subtracts one from the local count and toasts the
     * reply text.
     */
    private void parseCancelGood(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                mPraise = 0;
                mClassBean.setNumber_likes(mClassBean.getNumber_likes() - 1);
                tvLikeCount.setText("" + mClassBean.getNumber_likes());
                EventBus.getDefault().post(new CourseEvent());
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else {
                if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                    Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a collect or a cancel for mId depending on mCollection; the reply handlers set the
     * state.
     */
    private void playCollection() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("cid", "" + mId);
        if (mCollection == 0) {
            BJApi.courseCollection(map, mHandler, MSG_GET_COLLECTION);
        } else {
            BJApi.courseCancelCollection(map, mHandler, MSG_CANCEL_COLLECTION);
        }
    }

    /**
     * On item type 100 marks the collect, reports a stat event and toasts the reply text.
     */
    private void parseCollection(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                StatService.onEvent(this, Utils.COURSE_COLLECTION, mClassBean.getTitle(), 1);
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                mCollection = 1;
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else {
                if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                    Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On item type 100 clears the collect and toasts the reply text.
     */
    private void parseCancelCollection(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                mCollection = 0;
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else {
                if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                    Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts mComment as a comment on the current episode; the reply goes to parsePlayComment.
     */
    private void playComment() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("cid", "" + mClassBean.getId());
        map.put("content", mComment);
        BJApi.courseComment(map, mHandler, MSG_GET_COMMENT);
    }

    /**
     * Success adds one to the local comment count and reports the title and text as a stat event.
     */
    private void parsePlayComment(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else if (baseEntity.getItemType() == 100) {
                mClassBean.setNumber_comment(mClassBean.getNumber_comment() + 1);
                tvMsgCount.setText("" + mClassBean.getNumber_comment());
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                StatService.onEvent(this, Utils.COURSE_COMMENT, mClassBean.getTitle() + "-" + mComment, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Comments are fetched again whatever the outcome, so the list reflects the server.
            getCommentData();
        }
    }

    /**
     * Requests the episode list of a related course; the reply goes to parseCourseData.
     */
    private void getCourseData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", "" + id);
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    /**
     * Stops and releases narration, like the episode list tap, before opening the first episode of
     * the related course; item type 0 shows Utils.NULL_TEXT.
     */
    private void parseCourseData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                if (data != null && data.size() > 0) {
                    mBiduAudioState = -1;
                    if (mAudioPlayer != null) {
                        mAudioPlayer.stop();
                    }
                    NativeNui.GetInstance().tts_release();
                    mInitialized = false;
                    mContentSize = 0;
                    mEndPending = false;
                    Utils.go2ClassActivity(data.get(0), this);
                }
            } else if (baseEntity.getItemType() == 0) {
                Toast.makeText(this, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the one-second browse tick handled by getBrowseTime.
     */
    private void updateBrowseTime() {
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    /**
     * Counts seconds and asks for the reward when the count equals Utils.BROWSE_TIME, then stops
     * ticking; with a threshold of 30 the 30th tick calls updateRewardSource. onPause removes the
     * tick, and onRestart resumes it only while the count is below the threshold.
     */
    private void getBrowseTime() {
        mBrowseTime++;
        if (mBrowseTime == Utils.BROWSE_TIME) {
            updateRewardSource();
            mHandler.removeMessages(MSG_TIME);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    /**
     * Copies the player position into both seek bars and time labels and reposts itself after 1000
     * ms; the loop ends only when MSG_SEEK is removed.
     */
    private void updateSeekBar() {
        sb.setProgress(mVideoPlayer.getCurrentPosition());
        tvTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition()) + "/");
        sbFullVideo.setProgress(mVideoPlayer.getCurrentPosition());
        tvFullTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition()) + "/");
        mHandler.sendEmptyMessageDelayed(MSG_SEEK, 1000);
    }

    /**
     * Routes every bound click; the small, full-screen and cast twins of a control share one case.
     */
    @OnClick({R.id.iv_play, R.id.ll_share, R.id.ll_comment, R.id.ll_praise, R.id.ll_collection, R.id.iv_top, R.id.iv_play_status, R.id.tv_load, R.id.iv_size, R.id.small_textureView, R.id.iv_tv, R.id.iv_full, R.id.iv_full_back, R.id.tv_dlna_exit, R.id.tv_dlna_switch, R.id.iv_full_play_status, R.id.iv_full_play_center, R.id.iv_full_tv, R.id.tv_dlna_exit2, R.id.tv_dlna_switch2, R.id.iv_dlna_back, R.id.iv_dlna_con, R.id.iv_dlna_volumn_up, R.id.iv_dlna_volumn_down, R.id.iv_dlna_play_center, R.id.iv_dlna_con2, R.id.iv_dlna_volumn_up2, R.id.iv_dlna_volumn_down2, R.id.iv_dlna_play_center2, R.id.fl_full, R.id.iv_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                if (mClassBean != null) {
                    // Sharing needs the logo, so it does nothing until parseDetails has stored
                    // one.
                    if (!mImage.isEmpty()) {
                        Utils.shareWeixin_Url(this, mClassBean.getTitle(), mClassBean.getContent(), true, mImage, "YXKC-" + mClassBean.getCid());
                        StatService.onEvent(this, Utils.COURSE_SHARE, mClassBean.getTitle(), 1);
                    }
                }
                break;
            case R.id.ll_comment:
                dialogComment();
                break;
            case R.id.ll_collection:
                if (mClassBean != null) {
                    playCollection();
                }
                break;
            case R.id.ll_praise:
                if (mClassBean != null) {
                    playPraise();
                }
                break;
            case R.id.iv_full_play_status:
            case R.id.iv_play_status:
                // isPlay true means the video is paused, so the same button toggles.
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;
            case R.id.iv_full_back:
            case R.id.iv_dlna_back:
                exitFull();
                break;
            case R.id.iv_full_tv:
            case R.id.iv_tv:
                startDLNA();
                break;
            case R.id.tv_load:
                mLoad = true;
                if (mClassBean != null) {
                    getCommentData();
                }
                break;
            case R.id.small_textureView:
                showButton();
                break;
            case R.id.iv_size:
                popView();
                break;
            case R.id.fl_full:
                showFullButton();
                break;
            case R.id.iv_full:
                fullPlayer();
                break;
            case R.id.iv_play:
            case R.id.iv_full_play_center:
                playVideo();
                break;
            case R.id.tv_dlna_exit:
            case R.id.tv_dlna_exit2:
                dlnaExit();
                break;
            case R.id.tv_dlna_switch:
            case R.id.tv_dlna_switch2:
                showDmrDialog();
                break;
            case R.id.iv_dlna_con:
            case R.id.iv_dlna_con2:
                showDmrDialog();
                break;
            case R.id.iv_dlna_volumn_up:
            case R.id.iv_dlna_volumn_up2:
                dlnaVolumeUp();
                break;
            case R.id.iv_dlna_volumn_down:
            case R.id.iv_dlna_volumn_down2:
                dlnaVolumeDown();
                break;
            case R.id.iv_dlna_play_center:
            case R.id.iv_dlna_play_center2:
                dlnaPlay();
                break;
            case R.id.iv_music:
                // While the video plays (isPlay false) it is paused first, so narration and video
                // do not both sound.
                if (!isPlay) {
                    pauseVideo();
                }
                playText();
                break;
        }
    }

    /**
     * Switches to landscape full screen and moves output to the full surface when it exists; if
     * playback never started it sets mFirstFull and starts it.
     */
    private void fullPlayer() {
        Utils.updateBottomBlackNavigation(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        llFull.setVisibility(View.VISIBLE);
        if (mFullSurface != null) {
            mVideoPlayer.setSurface(mFullSurface);
        }
        if (mPlayStates == -1) {
            mFirstFull = true;
            playVideo();
        }
        mIsFull = true;
    }


    /**
     * Returns to portrait and moves output back to the small surface when it still exists.
     */
    private void exitFull() {
        Utils.updateBottomWhiteNavigation(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//退出全屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        llFull.setVisibility(View.GONE);
        if (mSmallSurface != null) {
            mVideoPlayer.setSurface(mSmallSurface);
        }
        mIsFull = false;
    }

    /**
     * Tapping the full-screen area shows or hides both control bars together.
     */
    private void showFullButton() {
        if (rlFullTop.getVisibility() == View.VISIBLE) {
            rlFullTop.setVisibility(View.GONE);
            rlFullBottom.setVisibility(View.GONE);
        } else {
            rlFullTop.setVisibility(View.VISIBLE);
            rlFullBottom.setVisibility(View.VISIBLE);
        }
    }

    private void dlnaVolumeDown() {
        DLNAManager.getInstance().subVolume();
    }

    private void dlnaVolumeUp() {
        DLNAManager.getInstance().addVolume();
    }

    /**
     * Stops device playback and hides both cast panels; mIsDLNA false gives the volume keys back
     * to the phone.
     */
    private void dlnaExit() {
        DLNAManager.getInstance().stopPlay();
        mIsDLNA = false;
        rlDlna.setVisibility(View.GONE);
        rlDlna2.setVisibility(View.GONE);
    }

    /**
     * Chooses a cast action from the device state: for this course, state 1 pauses and state 2
     * resumes; state 3 starts from 0; any other case, including another course on the device,
     * starts this episode at the local position.
     */
    private void dlnaPlay() {
        BJLog.i("dlnaPlay:" + DLNAManager.getInstance().getPlayState());
        if (mClassBean != null) {
            if (DLNAManager.getInstance().getPlayState() == 1 &&
                    DLNAManager.getInstance().getType() == 1 && DLNAManager.getInstance().getId() == mId) {
                ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
                ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                DLNAManager.getInstance().pause();
            } else {
                if (DLNAManager.getInstance().getPlayState() == 2 &&
                        DLNAManager.getInstance().getType() == 1 && DLNAManager.getInstance().getId() == mId) {
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    DLNAManager.getInstance().resume();
                } else {
                    if (DLNAManager.getInstance().getPlayState() == 3) {
                        ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                        ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                        DLNAManager.getInstance().play(1, mId, mClassBean.getSource(), 0);
                    } else {
                        ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                        ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                        int position = mVideoPlayer.getCurrentPosition();
                        BJLog.i("position:" + position);
                        if (position > 0) {
                            // Example: a local position of 83450 ms starts the cast at 83 s.
                            DLNAManager.getInstance().play(1, mId, mClassBean.getSource(), position / 1000);
                        } else {
                            DLNAManager.getInstance().play(1, mId, mClassBean.getSource(), 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Casting needs a WiFi connection; otherwise the WiFi dialog is shown and nothing else
     * happens.
     */
    private void startDLNA() {
        if (!String.valueOf(NetworkUtil.getNetworkType(this)).equals("WiFi")) {
            showWifiDialog();
        } else {
            // The floating window is hidden so this page takes over the cast.
            FloatWindowManager.getInstance(this).hideFloatingWindow();
            DLNAManager.getInstance().browse();
            // With no connected device the picker opens and MSG_DMR_DEVICE_CONNECTED finishes the
            // start; with one, local playback pauses and the episode is sent straight away.
            if (DLNAManager.getInstance().getConnectedService() == null) {
                showDmrDialog();
            } else {
                pauseVideo();
                mIsDLNA = true;
                rlDlna.setVisibility(View.VISIBLE);
                rlDlna2.setVisibility(View.VISIBLE);
                dlnaPlay();
            }
        }
    }

    /**
     * The WiFi dialog is created once and shown again on later taps.
     */
    private void showWifiDialog() {
        if (mWifiDialog == null) {
            mWifiDialog = new WhetherWifiDialog(this);
        }
        mWifiDialog.show();
    }

    /**
     * Builds a fresh bottom dialog with a multi-line input on every tap; sending stores the text,
     * posts it and closes the dialog, even when the text is empty.
     */
    private void dialogComment() {
        mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View inflate = View.inflate(this, R.layout.dialog_comment, null);
        final EditText etComment = inflate.findViewById(R.id.et_comment);
        TextView tvSend = inflate.findViewById(R.id.tv_comment);
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment = etComment.getText().toString();
                playComment();
                mDialog.dismiss();
            }
        });
        window.setContentView(inflate, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        // Utils handles the soft keyboard for the input inside this dialog.
        Utils.doHideSoft(etComment, this, mDialog);
    }

    /**
     * Taps on the small video show or hide its bottom bar and cast button together.
     */
    private void showButton() {
        if (videoBottom.getVisibility() != View.VISIBLE) {
            videoBottom.setVisibility(View.VISIBLE);
            ivTv.setVisibility(View.VISIBLE);
        } else {
            videoBottom.setVisibility(View.INVISIBLE);
            ivTv.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Pauses only when the player reports playing, so calls from narration or casting leave a
     * paused or unprepared player alone.
     */
    private void pauseVideo() {
        if (mVideoPlayer.isPlaying()) {
            updatePause();
        }
    }

    /**
     * Pauses, saves the position for playVideo to seek back to, shows the play controls, asks the
     * handler for a still frame, and moves narration state 0 to 1, which playVideo moves back.
     */
    private void updatePause() {
        BJLog.d("mCurrentPosition：" + mCurrentPosition);
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
            mCurrentPosition = mVideoPlayer.getCurrentPosition();
        }
        mPlayStates = 1;
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivPlayStatus.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        ivTv.setVisibility(View.VISIBLE);
        tvDuration.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        ivFull.setVisibility(View.VISIBLE);
        ivTv.setVisibility(View.VISIBLE);
        sb.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        // The still frame is drawn by the handler from mMetadataRetriever at the current position.
        mHandler.sendEmptyMessage(MSG_FULL_VIDEO);
        isPlay = true;
        if (mBiduAudioState == 0) {
            mBiduAudioState = 1;
        }
    }


    /**
     * Hides overlays, seeks to any saved position, restarts progress after a completion and starts
     * the player. With narration not at -1 it then calls playText: state 1 becomes 0 and playText
     * pauses it back to 1, and state 0 is paused to 1, so narration ends up paused either way.
     */
    private void playVideo() {
        try {
            if (ivFullVideo.getVisibility() == View.VISIBLE) {
                ivFullVideo.setVisibility(View.GONE);
            }
            ivVideo.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
            ivTv.setVisibility(View.GONE);
            rlFullBottom.setVisibility(View.GONE);
            rlFullTop.setVisibility(View.GONE);
            if (mCurrentPosition > 0) {
                mVideoPlayer.seekTo(mCurrentPosition);
            }
            if (isAgain) {
                mHandler.sendEmptyMessage(MSG_SEEK);
                isAgain = false;
            }
            // First call before preparation shows the spinner and sets the flag, so onPrepared
            // hides it and calls playVideo again; if preparation came first, the flag is already
            // set and no spinner appears.
            if (!isOnPrepared) {
                pbLoad.setVisibility(View.VISIBLE);
                isOnPrepared = true;
            }
            mVideoPlayer.start();
            if (!isFirstPlay) {
                isFirstPlay = true;
            }
            mPlayStates = 0;
            ivPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
            ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
            ivFullPlayCenter.setVisibility(View.GONE);
            isPlay = false;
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
     * Tag-free course text set in parseDetails; Utils.getNativeNuiSpeechBag of it gives the chunks
     * indexed by mContentSize.
     */
    private String mContent = "";
    /**
     * Index of the next chunk to send to synthesis. It is reset to 0 when narration finishes or
     * when the engine is released for another course.
     */
    private int mContentSize = 0;

    /**
     * Three-way narration toggle driven by mBiduAudioState: pause at 0, resume at 1, start from
     * the first chunk otherwise; each branch also sets the music icon.
     */
    private void playText() {
        // Re-enables end handling that onStop turned off.
        mStop = true;
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            // An end event that arrived while stopped was deferred; this either queues the next
            // chunk or, when every chunk was already sent, marks the audio input finished.
            if (mEndPending) {
                mEndPending = false;
                if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size())
                    mHandler.sendEmptyMessage(MSG_START_TTS);
                else
                    mAudioPlayer.isFinishSend(true);
            }
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        } else {
            // Re-initializes when the copy or init at startup failed or the engine was released,
            // counting only a result of 0 as success.
            if (!mInitialized) {
                Utils.judgeToken();
                mInitialized = Initialize(mAsset_path) == 0;
            }
            // Speaks chunk 0 and raises the index to 1; later chunks are queued by end events
            // through MSG_START_TTS.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**
     * Reloads the device list, creates the picker once and refreshes it on later calls, then
     * places it at the side in full screen or at the bottom otherwise.
     */
    private void showDmrDialog() {
        mList = DLNAManager.getInstance().getDeviceList();
        if (mDmrDialog == null) {
            mDmrDialog = new DMRDialog(this, this, mList, false);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
        }
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int weight = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        if (mIsFull) {
            mDmrDialog.setWidth(1000);
            mDmrDialog.showPopupWindow(weight, 0);
        } else {
            mDmrDialog.setWidth(weight);
            // Example: a 1920 px tall display, a 600 px dialog and a 72 px status bar give y =
            // 1392.
            mDmrDialog.showPopupWindow(0, height - mDmrDialog.getHeight() + Utils.getStatusBarHeight(this));
        }
    }

    /**
     * Connects only when the row's status is -1 and the service list has that index; the result
     * comes back through deviceConnected, and errors are printed.
     */
    @Override
    public void dmrClick(int position) {
        try {
            if (mList.get(position).getStatus() == -1 && DLNAManager.getInstance().getServiceList().size() > position) {
                DLNAManager.getInstance().connect(DLNAManager.getInstance().getServiceList().get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the synthesis engine with a callback that drives ALIYUNAudioPlayer, a ticket
     * from Utils.genTicket for the model path and verbose logging; the caller treats a return of 0
     * as success.
     */
    private int Initialize(String modelPath) {
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
                                                             @Override
                                                             public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code) {
                                                                 // Synthesized audio starts playing on the engine's
                                                                 // start event; the audio data itself arrives through
                                                                 // onTtsDataCallback.
                                                                 if (event == TtsEvent.TTS_EVENT_START) {
                                                                     mAudioPlayer.play();
                                                                     BJLog.d("start play");
                                                                 } else if (event == TtsEvent.TTS_EVENT_END) {
                                                                     // mStop is false between onStop and the next
                                                                     // playText call. An end event in that window does
                                                                     // not queue the next chunk; the resume tap does.
                                                                     if (!mStop) {
                                                                         mEndPending = true;
                                                                         return;
                                                                     }
                                                                     // mContentSize is the index of the next chunk to
                                                                     // speak. Each end event queues one more chunk.
                                                                     // Example with three chunks: start plays 0 (index
                                                                     // 1), then the ends queue 1 and 2 (index 3), and the
                                                                     // last end sees 3 == 3 and marks the audio input
                                                                     // finished.
                                                                     if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()) {
                                                                         mHandler.sendEmptyMessage(MSG_START_TTS);
                                                                     }
                                                                     if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()) {
                                                                         mAudioPlayer.isFinishSend(true);
                                                                     }
                                                                 } else if (event == TtsEvent.TTS_EVENT_PAUSE) {
                                                                     mAudioPlayer.pause();
                                                                     BJLog.d("play pause");
                                                                 } else if (event == TtsEvent.TTS_EVENT_RESUME) {
                                                                     mAudioPlayer.play();
                                                                 } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                                                                     Toast.makeText(ClassDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                                                                 } else if (event == TtsEvent.TTS_EVENT_END) {
                                                                     BJLog.d("TTS_EVENT_END");
                                                                 }
                                                             }

                                                             @Override
                                                             public void onTtsDataCallback(String info, int info_len, byte[] data) {
                                                                 // Empty buffers are skipped; each non-empty one goes
                                                                 // to the audio player in arrival order.
                                                                 if (data.length > 0) {
                                                                     mAudioPlayer.setAudioData(data);
                                                                 }
                                                             }

                                                             @Override
                                                             public void onTtsVolCallback(int vol) {
                                                                 BJLog.d("tts vol " + vol);
                                                             }
                                                         }
                , Utils.genTicket(modelPath), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);

        if (ret != 0) {
            BJLog.d("create failed");
        }
        // Speech parameters are applied even after a failed init; only the return value tells
        // callers whether to set mInitialized.
        Utils.setParamTts();
        return ret;
    }


    @Override
    protected void onResume() {
        // Resumes the web view paused in onPause.
        wv.onResume();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Returning from the background resumes the browse tick below the threshold and, through
        // isSwitch and MSG_SEEK, the position restore and progress loop that onStop ended.
        super.onRestart();
        if (mBrowseTime < Utils.BROWSE_TIME) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
        isSwitch = true;
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only after content has loaded, when getWeb has created mWebChromeClient.
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= 11) {
                wv.onPause();
            }
        }
        // Narration is paused through the handler, which also sets state 1 when speaking and the
        // play icon.
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        // The browse tick stops while the page is not in front.
        mHandler.removeMessages(MSG_TIME);
        // Skipped before the first start and while closing; otherwise a playing video is paused
        // and the still frame at the current position is shown over it.
        if (mPlayStates != -1) {
            if (!isDestroy) {
                if (mPlayStates == 0) {
                    updatePause();
                }
                Bitmap bitmap = mMetadataRetriever.
                        getFrameAtTime(mVideoPlayer.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                ivVideo.setImageBitmap(bitmap);
                ivVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An end event from here on is deferred through mEndPending until playText runs again.
        mStop = false;
        mHandler.removeMessages(MSG_SEEK);
        if (mPlayStates == 0) {
            // Pauses here too, for stops that follow onPause without the usual pause.
            updatePause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the engine, players and web view when the activity is destroyed.
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        // Hands a running cast to the floating window before releaseAI when not in full screen.
        super.onBackPressed();
        if (mIsFull) {
            exitFull();
        } else {
            isDestroy = true;
            BJLog.i("playState:" + DLNAManager.getInstance().getPlayState());
            if (DLNAManager.getInstance().getPlayState() == 1) {
                FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(1, mId, mCurrentPosition, tvDuration.getText().toString());
                FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
            }
            releaseAI();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); //最大音量等级，每个设备不一样
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC); //获取当前音量
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mIsDLNA) {
                    dlnaVolumeUp();
                    return true;
                } else {
                    // At max or min volume the key is not consumed and falls through to the code
                    // below.
                    if (volume < max) {
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mIsDLNA) {
                    dlnaVolumeDown();
                    return true;
                } else {
                    if (volume > 0) {
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume - 1, AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
                        return true;
                    }
                }
                break;
        }
        // Any key not consumed above leaves full screen when in full screen. Otherwise the back
        // key runs releaseAI before the default key handling.
        if (mIsFull) {
            exitFull();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                releaseAI();
            }
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Frees the web view, narration, retriever and video player, ends the stat event and clears
     * cached data.
     */
    private void releaseAI() {
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Clearing the queue drops pending MSG_START_TTS, MSG_SEEK and MSG_TIME before the engine
        // and player they use are released.
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The player is nulled after release.
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (mClassBean != null) {
            StatService.onEventEnd(this, Utils.COURSE_RATE, mClassBean.getTitle());
        }
        Utils.removeCache(this);
    }

    @Override
    public void deviceConnected(List<MDRBean> mDMRBeanList) {
        // The device list is read again in the handler case, so nothing is taken from the
        // argument.
        mHandler.sendEmptyMessage(MSG_DMR_DEVICE_CONNECTED);
    }

    @Override
    public void devicePlayStart(int type, int id) {
        // Events for another content type or id are ignored, so a cast started elsewhere does not
        // change these panels.
        if (type == 1 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_START);
        }
    }

    @Override
    public void devicePlayError(int type, int id) {
        if (type == 1 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_ERROR);
        }
    }

    @Override
    public void devicePlayComplete(int type, int id) {
        if (type == 1 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_COMPLETE);
        }
    }

    @Override
    public void devicePlayPause(int type, int id) {
        if (type == 1 && id == mId) {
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
        // Duration and position are seconds from the device and are cast to int to fit arg1 and
        // arg2; the handler turns them into milliseconds.
        if (type == 1 && id == mId) {
            Message message = new Message();
            message.what = MSG_DEVCIE_PLAY_POSITION_UPDATE;
            message.arg1 = (int) duration;
            message.arg2 = (int) position;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void refreshDeviceList() {
        // Posts a refresh so the picker updates on the handler's thread.
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mVideoPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks to any saved position, starts playback only if playVideo was tapped before preparation
     * finished, then sets both seek bar maxima and duration labels and starts the progress loop.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mVideoPlayer.getDuration() > 0) {
            if (isSwitch) {
                mVideoPlayer.seekTo(mCurrentPosition);
                isSwitch = false;
            }
        }
        if (mCurrentPosition > 0) {
            mVideoPlayer.seekTo(mCurrentPosition);
        }
        // The flag set here lets the next playVideo skip the spinner, since preparation is done.
        if (isOnPrepared) {
            pbLoad.setVisibility(View.GONE);
            playVideo();
        }
        isOnPrepared = true;
        sb.setMax(mVideoPlayer.getDuration());
        tvDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        sbFullVideo.setMax(mVideoPlayer.getDuration());
        tvFullDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        updateSeekBar();
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    /**
     * Resets the play state to -1 so fullPlayer would start it again, zeroes the position and
     * progress, stops the progress loop, and sets isAgain so the next playVideo restarts it.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mPlayStates = -1;
        if (ivPlay.getVisibility() != View.VISIBLE) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        tvTime.setText("00:00/");
        sb.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        mCurrentPosition = 0;
        isAgain = true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (mGetReadyDialog.isShowing()) {
            mGetReadyDialog.dismiss();
        }
        ivPlay.setVisibility(View.VISIBLE);
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        sb.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * Shows a popup with three text sizes, checks the one in textSize, and on a tap applies it
     * with doChangeSize, stores it in textSize and closes the popup.
     */
    private void popView() {
        View view = View.inflate(this, R.layout.view_fonts, null);
        final TextView tvBig = view.findViewById(R.id.tv_big);
        final TextView tvIn = view.findViewById(R.id.tv_in);
        final TextView tvSmall = view.findViewById(R.id.tv_small);
        final ImageView ivBig = view.findViewById(R.id.iv_big);
        final ImageView ivIn = view.findViewById(R.id.iv_in);
        final ImageView ivSmall = view.findViewById(R.id.iv_small);
        // measure(0, 0) passes UNSPECIFIED specs, so the popup takes the content's natural size
        // before it is attached.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                doChangeSize(-1);
                textSize = -1;
                ivBig.setVisibility(View.GONE);
                ivIn.setVisibility(View.GONE);
                ivSmall.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
        // Shows under ivSize, 5 px higher than its bottom edge.
        popupWindow.showAsDropDown(ivSize, 0, -5);
    }
}
