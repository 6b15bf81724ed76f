/*
 * Shows one course detail screen. It loads the course by id into a WebView, then loads the class
 * record and, from it, comments, related courses, and the user's praise and collection state.
 * Every BJApi or MineApi request is given a message code, and its result comes back to mHandler,
 * whose switch passes it to the matching parse method. So each request code must have a case
 * there, or the result is dropped. For "news" entries the text is read aloud through the NativeNui
 * TTS engine: it speaks one segment at a time, chained by end events, and feeds audio into
 * ALIYUNAudioPlayer. A MediaPlayer plays the class's audio source with a ticking seek bar. A
 * one-second tick counts visible browse time and asks for a read reward once it reaches
 * Utils.BROWSE_TIME.
 */
package com.bj.yixuan.activity.Thirdfg;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.baidu.mobstat.StatService;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.ClassLikeAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseCommentAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseListAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.course.CourseCommentBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.CourseEvent;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CoureseDetailsActivity extends BaseActivity {

    /**
     * These four handler codes (1001 to 1004) are internal events and one request. They sit apart
     * from the 100 to 114 request codes, so a new constant must not reuse any value already in the
     * switch.
     */
    private final int MSG_PAUSE_AI = 1001;
    private final int MSG_START_TTS = 1002;
    private final int MSG_UPDATE_PLAY = 1003;
    private final int GET_CLASS_DETAILS = 1004;
    /**
     * Each of these codes is passed to a BJApi or MineApi call as the message "what" for its
     * reply. The handler switch turns it back into the parse method for that request.
     */
    private static final int GET_DETAILS = 100;
    private static final int MSG_GET_MAY_LIKE = 101;
    private static final int GET_REWARD = 102;
    private static final int GET_GOOD_ID = 103;
    private static final int GET_COLLECTION_ID = 104;
    private static final int MSG_GET_COMMENT_DATA = 105;
    private static final int MSG_GET_GOOD = 106;
    private static final int MSG_CANCEL_GOOD = 107;
    private static final int MSG_GET_COLLECTION = 108;
    private static final int MSG_CANCEL_COLLECTION = 109;
    private static final int MSG_GET_COMMENT = 110;
    private static final int MSG_AUDIO_SEEK = 111;
    private static final int MSG_LIST = 112;
    private static final int MSG_COURSE = 113;
    private static final int MSG_TIME = 114;
    /**
     * Created on the first tap of the play button in playMusic, and stopped and released in
     * releaseAI.
     */
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lvComments)
    LinearLayoutForListView lvComments;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tv_details_time)
    TextView tvDetailsTime;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.lv_class)
    LinearLayoutForListView lvClass;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    @BindView(R.id.view_class)
    View viewClass;
    @BindView(R.id.view_comment)
    View viewComment;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_dlna)
    RelativeLayout rlDlna;
    @BindView(R.id.iv_dlna_con)
    ImageView ivDlnaCon;
    @BindView(R.id.tv_dlna_name)
    TextView tvDlnaName;
    @BindView(R.id.tv_dlna_exit)
    TextView tvDlnaExit;
    @BindView(R.id.iv_dlna_volumn_down)
    ImageView ivDlnaVolumnDown;
    @BindView(R.id.iv_dlna_play_center)
    ImageView ivDlnaPlayCenter;
    @BindView(R.id.iv_dlna_volumn_up)
    ImageView ivDlnaVolumnUp;
    @BindView(R.id.tvTime_dlna)
    TextView tvTimeDlna;
    @BindView(R.id.sb_video_dlna)
    SeekBar sbVideoDlna;
    @BindView(R.id.tvDuration_dlna)
    TextView tvDurationDlna;
    @BindView(R.id.tv_dlna_state)
    TextView tvDlnaState;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_dlna_switch)
    TextView tvDlnaSwitch;
    /**
     * Course id from the "id" extra, or -1 when it is absent. It is used for the content request,
     * praise, collection, reward and history.
     */
    private int mId;
    /**
     * Class id from the "rid" extra. -1 means none was given; parseListData then takes the first
     * list entry as mClassBean instead of parseClassDetails.
     */
    private int mRid;
    /**
     * Font level for the WebView: 1 gives LARGEST, -1 gives NORMAL, and anything else gives LARGER
     * (see doChangeSize). It is read once from the "text_size" preference, default 0, and popView
     * changes only this field.
     */
    private int textSize;
    private WebSettings mSettings;
    /**
     * 0 or 1. It chooses between the praise and cancel-praise request in playPraise. It changes
     * only after a successful reply, in parseGoodId, parseGood or parseCancelGood.
     */
    private int mPraise = 0;
    /**
     * 0 or 1. It chooses between the collect and cancel-collect request in playCollection, and is
     * updated by the collection parse methods.
     */
    private int mCollection = 0;
    private List<CourseCommentBean> mCommentData;
    private CourseCommentAdapter mCommentAdapter;
    private List<CourseContentBean> mClassData;
    private CourseListAdapter mClassAdapter;
    private WebChromeClient mWebChromeClient;
    private Dialog mDialog;
    private String mComment;
    /**
     * Becomes true when the load row is tapped. After that, parseCommentData shows every comment
     * instead of only the first Utils.START_COMMENT.
     */
    private boolean mLoad = false;
    private boolean isPlay = false;
    private ClassLikeAdapter mLikeAdapter;
    private List<CourseContentBean> mLikeData = new ArrayList<CourseContentBean>();
    /**
     * The class record behind the counts, comments, share and audio source. It stays null until
     * parseClassDetails or parseListData sets it, and most click actions check it first.
     */
    private CourseContentBean mClassBean;
    /**
     * Speech state: -1 idle, 0 speaking, 1 paused. playAudio picks its branch from this value, and
     * MSG_PAUSE_AI, onStop and MSG_UPDATE_PLAY move it.
     */
    private int mBiduAudioState = -1;
    /**
     * Seconds counted by getBrowseTime while the page is visible. It only grows, so once it
     * reaches Utils.BROWSE_TIME no further ticks are scheduled.
     */
    private int mBrowseTime = 0;
    private GetReadyDialog mGetReadyDialog;
    private boolean mStop = true;//界面停止后置为 false，不再继续合成后续段落
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private volatile boolean mEndPending = false;
    /**
     * The player's playOver callback only posts MSG_UPDATE_PLAY. The idle-state reset and the icon
     * change then happen on the handler's thread.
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
    /**
     * Central dispatcher: network replies, timer ticks and player or TTS events all arrive here as
     * messages.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DETAILS:
                    parseDetails((BaseEntity) msg.obj);
                    break;
                case MSG_GET_MAY_LIKE:
                    parseMayLikeData((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case GET_GOOD_ID:
                    parseGoodId((BaseEntity) msg.obj);
                    break;
                case GET_COLLECTION_ID:
                    parseCollectionId((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT_DATA:
                    parseCommentData((BaseEntity) msg.obj);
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
                case MSG_AUDIO_SEEK:
                    updateAudioSeekBar();
                    break;
                case MSG_LIST:
                    parseListData((BaseEntity) msg.obj);
                    break;
                case MSG_COURSE:
                    parseCourseData((BaseEntity) msg.obj);
                    break;
                case MSG_TIME:
                    getBrowseTime();
                    break;
                // Posted from onPause. It pauses only the player and not the engine, and turns
                // speaking (0) into paused (1), so the next tap on the music icon resumes.
                case MSG_PAUSE_AI:
                    mAudioPlayer.pause();
                    if (mBiduAudioState == 0) {
                        mBiduAudioState = 1;
                    }
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                // Speaks the segment at index mContentSize and then advances the counter. The
                // segments are recomputed from mContent on each message.
                case MSG_START_TTS:
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                // The end of all speech: back to idle with the counter at 0, so the next tap
                // starts again from the first segment.
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
                case GET_CLASS_DETAILS:
                    parseClassDetails((BaseEntity) msg.obj);
                    break;
            }
        }
    };
    /**
     * The model path, kept so that playAudio can retry Initialize when the first attempt in
     * initALiSpeech failed.
     */
    private String mAsset_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_details);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        mRid = getIntent().getIntExtra("rid", -1);
        mId = getIntent().getIntExtra("id", -1);
        initView();
    }

    /**
     * Sets up the title bar (back finishes, right opens the font popup) and the three adapters. It
     * then sends the first request and brings up the speech engine.
     */
    private void initView() {
        tb.setTitle("精品课");
        mSettings = wv.getSettings();
        gtSl.setScrollListener(ivTop);
        textSize = (int) BJSharePreference.getInstance().get("text_size", 0);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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
        mCommentData = new ArrayList<CourseCommentBean>();
        mClassData = new ArrayList<CourseContentBean>();
        mLikeAdapter = new ClassLikeAdapter(mLikeData, this);
        mLikeAdapter.setListener(new ClassLikeAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<CourseContentBean> entities) {
                // Tapping a related course requests that course's list by id. parseCourseData then
                // opens its first entry.
                getCourseData(entities.get(position).getId());
            }
        });
        mCommentAdapter = new CourseCommentAdapter(mCommentData, this);
        lvComments.setAdapter(mCommentAdapter);
        lvComments.bindLinearLayout();
        mClassAdapter = new CourseListAdapter(mClassData, this);
        lvClass.setAdapter(mClassAdapter);
        mClassAdapter.setListener(new CourseListAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<CourseContentBean> entities) {
                // Before another class is opened, speech is stopped, the engine is released and
                // every speech flag is reset. A later start then finds no segment index or end
                // signal left from this text.
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mEndPending = false;
                Utils.go2ClassActivity(entities.get(position), CoureseDetailsActivity.this);
            }
        });
        getDetails();
        initALiSpeech();
    }

    /**
     * The HTML-stripped text that TTS reads. It is filled only for "news" entries in parseDetails.
     */
    private String mContent = "";

    /**
     * 初始化阿里云TTS
     */
    private void initALiSpeech() {
        // mAsset_path is stored before the copy check, so the retry in playAudio has the path even
        // when the copy here fails and returns early.
        String asset_path = CommonUtils.getModelPath(this);
        mAsset_path = asset_path;
        boolean ret = CommonUtils.copyAssetsData(this);
        if (ret) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            return;
        }
        // When Initialize returns anything but 0, mInitialized stays false and playAudio tries
        // again on the next start from idle.
        Utils.judgeToken();
        int result = Initialize(asset_path);
        if (result == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }

    }

    /**
     * Creates and shows the dialog only while the field is null. dismissDialog never clears it, so
     * later calls show nothing.
     */
    private void showDialog() {
        if (mGetReadyDialog == null) {
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    private void dismissDialog() {
        if (mGetReadyDialog != null) {
            mGetReadyDialog.dismiss();
        }
    }

    /**
     * The new mWebChromeClient acts as a "content loaded" marker that onPause and onResume test.
     * The text size is applied after the load so it uses the current textSize.
     */
    private void getWeb(String url) {
        mWebChromeClient = new WebChromeClient();
        Utils.loadWebView(this, url, wv, mSettings);
        doChangeSize(textSize);
    }

    /**
     * Builds the font-size popup next to the title bar's right view. The check icon marks the
     * current level, and each option applies its size, stores it in textSize and closes the popup.
     */
    private void popView() {
        View view = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig = view.findViewById(R.id.tv_big);
        TextView tvIn = view.findViewById(R.id.tv_in);
        TextView tvSmall = view.findViewById(R.id.tv_small);
        ImageView ivBig = view.findViewById(R.id.iv_big);
        ImageView ivIn = view.findViewById(R.id.iv_in);
        ImageView ivSmall = view.findViewById(R.id.iv_small);
        // Measuring with spec 0 (UNSPECIFIED, size 0) lets the inflated view report its own
        // content size, and the popup is given exactly that width and height.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The same three-way mapping as doChangeSize: 1 checks "big", 0 checks "medium", and any
        // other value, such as -1, checks "small".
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
        // The -5 vertical offset moves the popup up by 5 pixels so it overlaps the title bar's
        // edge.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    private void doChangeSize(int size) {
        // Example: a stored 0, or any unexpected value such as 2, falls to the else branch and
        // gets LARGER. Only exactly 1 and -1 select the other sizes.
        if (size == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (size == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    private void getDetails() {
        // The loading dialog is closed in parseDetails' finally block, whatever the reply.
        showDialog();
        Map<String, String> map = new HashMap<>();
        // The member id comes from preferences and is -1 when none is stored, so "mid" is then
        // sent as "-1".
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        map.put("id", mId + "");
        map.put("mid", id + "");
        BJApi.getCourseContent(map, mHandler, GET_DETAILS);
    }

    /**
     * Handles the course content reply. itemType 100 marks success here, as in every parse method.
     * Only the first entry is used.
     */
    private void parseDetails(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> entities = (List<CourseContentBean>) baseEntity.getData();
                if (entities != null && entities.size() > 0) {
                    // Only "news" entries show the text layout and fill mContent with the
                    // HTML-stripped text that TTS reads. Other types show the video layout.
                    if (entities.get(0).getType().equals("news")) {
                        llText.setVisibility(View.VISIBLE);
                        tvTitle.setText(entities.get(0).getTitle());
                        mContent = Utils.delHTMLTag(entities.get(0).getContent());
                    } else {
                        llLayout.setVisibility(View.VISIBLE);
                    }
                    // This rate event is closed by onEventEnd in onDestroy.
                    StatService.onEventStart(this, Utils.COURSE_RATE, entities.get(0).getTitle());
                    // Starts the browse timer. It runs before getWeb sets mWebChromeClient, so an
                    // onResume before this point does not start a second tick.
                    updateBrowseTime();
                    Glide.with(this).load(entities.get(0).getLogo()).into(ivVideo);
                    getWeb(entities.get(0).getContent());
                    // The course list request uses the entity's id. Its reply, in parseListData,
                    // picks mClassBean only when no rid was given; otherwise getClassDetails does.
                    getData(entities.get(0).getId());
                    if (mRid != -1) {
                        getClassDetails();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on an empty list and on an exception alike, so the loading dialog
            // never stays up after a reply.
            dismissDialog();
        }
    }

    /**
     * Uses the course-list endpoint keyed by "id" = mRid. The first entry of the reply becomes
     * mClassBean.
     */
    private void getClassDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mRid + "");
        BJApi.getCourseList(map, mHandler, GET_CLASS_DETAILS);
    }

    private void parseClassDetails(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> entities = (List<CourseContentBean>) baseEntity.getData();
                if (entities != null && entities.size() > 0) {
                    mClassBean = entities.get(0);
                    getCourseDetails();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class-level loads that all need mClassBean. The related list is skipped when cate_id is
     * 0; praise and collection state are always requested.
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
        }
    }

    private void updateView() {
        try {
            tvDetailsTime.setVisibility(View.VISIBLE);
            tvArticleTitle.setText(mClassBean.getTitle());
            tvReadCount.setText(mClassBean.getNumber_reads() + "");
            tvLikeCount.setText(mClassBean.getNumber_likes() + "");
            tvMsgCount.setText(mClassBean.getNumber_comment() + "");
            // Keeps the first 11 characters of the creation text. A value shorter than that
            // throws; the catch absorbs it after the counts above are already set.
            tvDetailsTime.setText(mClassBean.getCreate_at().substring(0, 11));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新阅读奖励来源/奖励
     */
    private void updateRewardSource() {
        // Sent once, when getBrowseTime first reaches Utils.BROWSE_TIME. The reply comes back as
        // GET_REWARD.
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("cid", mId + "");
        MineApi.getReadReward(map, mHandler, GET_REWARD);
    }

    /**
     * 获取奖励
     */
    private void parseGetReward(BaseEntity baseEntity) {
        // The data is read as an int count. Only a positive value shows the coin dialog and posts
        // GetCoinsEvent; 0 does nothing.
        if (baseEntity.getItemType() == 100) {
            int number = (int) baseEntity.getData();
            if (number > 0) {
                Utils.showCoinDialog(this, number);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    /**
     * Reuses the course-content endpoint, filtered by the class category.
     */
    private void getLikeData() {
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", mClassBean.getCate_id() + "");
        BJApi.getCourseContent(map, mHandler, MSG_GET_MAY_LIKE);
    }

    private void parseMayLikeData(BaseEntity baseEntity) {
        try {
            // Clears the list first, so a failed or empty reply leaves no old entries.
            mLikeData.clear();
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> courseContentBeans = (List<CourseContentBean>) baseEntity.getData();
                // Removes the first entry whose id equals the class's cid. The break is needed
                // because removing from a list inside a for-each loop would throw
                // ConcurrentModificationException on the next step.
                for (CourseContentBean bean : courseContentBeans) {
                    if (bean.getId() == mClassBean.getCid()) {
                        courseContentBeans.remove(bean);
                        break;
                    }
                }
                mLikeData.addAll(courseContentBeans);
                // An empty result hides the related list. The adapter is attached and the layout
                // bound only when there is something to show.
                if (mLikeData.size() == 0) {
                    llLike.setVisibility(View.GONE);
                } else {
                    llLike.setAdapter(mLikeAdapter);
                    llLike.bindLinearLayout();
                    mLikeAdapter.setData(mLikeData);
                    mLikeAdapter.notifyDataSetChanged();
                }
            } else {
                // Any reply other than 100 shows its data as a message, so the data is expected to
                // be a String in that case.
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGoodId() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", mId + "");
        BJApi.getCourseGoodId(map, mHandler, GET_GOOD_ID);
    }

    /**
     * The reply is the list of member ids that praised this course. The icon and mPraise show
     * whether the stored member id, or -1 when none is stored, is among them.
     */
    private void parseGoodId(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            List<Integer> integers = (List<Integer>) baseEntity.getData();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            // id is boxed to Integer, so this is List.contains(Object), a value match, not an
            // index lookup.
            if (integers.contains(id)) {
                mPraise = 1;
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
            } else {
                mPraise = 0;
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
            }
        }
    }

    private void getCollectionId() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", mId + "");
        BJApi.getCourseCollectionId(map, mHandler, GET_COLLECTION_ID);
    }

    /**
     * Same membership test as parseGoodId, but for the collection list, icon and mCollection.
     */
    private void parseCollectionId(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            List<Integer> integers = (List<Integer>) baseEntity.getData();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            if (integers.contains(id)) {
                mCollection = 1;
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
            } else {
                mCollection = 0;
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
            }
        }
    }


    /**
     * 加载评论信息
     */
    private void getCommentData() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        // Comments are keyed by the class record's id, not by mId as praise and collection are.
        map.put("cid", mClassBean.getId() + "");
        BJApi.getCommentData(map, mHandler, MSG_GET_COMMENT_DATA);
    }

    /**
     * Three cases. An empty reply changes only the load label. At least START_COMMENT comments,
     * before the load row is tapped, shows exactly the first START_COMMENT. Any other reply,
     * including fewer than START_COMMENT comments, shows all of them with the "all" label.
     */
    private void parseCommentData(BaseEntity baseEntity) {
        try {
            mCommentData.clear();
            if (baseEntity.getItemType() == 100) {
                List<CourseCommentBean> commentBeans = (List<CourseCommentBean>) baseEntity.getData();
                if (commentBeans.size() == 0) {
                    tvLoad.setText(Utils.ALL_COMMENT);
                } else if (commentBeans.size() >= Utils.START_COMMENT && !mLoad) {
                    layoutComment.setVisibility(View.VISIBLE);

                    for (int i = 0; i < Utils.START_COMMENT; i++) {
                        mCommentData.add(commentBeans.get(i));
                    }
                } else {
                    layoutComment.setVisibility(View.VISIBLE);
                    mCommentData.addAll(commentBeans);
                    tvLoad.setText(Utils.ALL_COMMENT);
                }
            } else {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always rebinds, even after an error, so that the list cleared above is drawn.
            mCommentAdapter.setData(mCommentData);
            mCommentAdapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }
    }

    /**
     * The request sent depends on the current mPraise value. The flag itself flips only when the
     * reply succeeds.
     */
    private void playPraise() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("cid", mId + "");
        if (mPraise == 0) {
            BJApi.courseGood(map, mHandler, MSG_GET_GOOD);
        } else {
            BJApi.courseCancelGood(map, mHandler, MSG_CANCEL_GOOD);
        }
    }

    /**
     * A successful praise sets the selected icon and flag, adds one to the class's like count,
     * shows that count and posts CourseEvent. Codes 0 and -2 show the server's message; any other
     * code is ignored.
     */
    private void parseGood(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                mPraise = 1;
                mClassBean.setNumber_likes(mClassBean.getNumber_likes() + 1);
                tvReadCount.setText(mClassBean.getNumber_likes() + "");
                EventBus.getDefault().post(new CourseEvent());
                StatService.onEvent(this, Utils.COURSE_PRAISE, mClassBean.getTitle(),1);
            } else if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of parseGood: it subtracts one from the like count and also shows the server's
     * message on success.
     */
    private void parseCancelGood(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                mPraise = 0;
                mClassBean.setNumber_likes(mClassBean.getNumber_likes() - 1);
                tvReadCount.setText(mClassBean.getNumber_likes() + "");
                EventBus.getDefault().post(new CourseEvent());
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors playPraise, with mCollection choosing between collect and cancel.
     */
    private void playCollection() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("cid", mId + "");
        if (mCollection == 0) {
            BJApi.courseCollection(map, mHandler, MSG_GET_COLLECTION);
        } else {
            BJApi.courseCancelCollection(map, mHandler, MSG_CANCEL_COLLECTION);
        }
    }

    /**
     * On success it raises the collection count by one and shows it. Codes 0 and -2 only show the
     * server's message.
     */
    private void parseCollection(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                StatService.onEvent(this, Utils.COURSE_COLLECTION, mClassBean.getTitle(),1);
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                mCollection = 1;
                mClassBean.setNumber_collection(mClassBean.getNumber_collection() + 1);
                tvLikeCount.setText(mClassBean.getNumber_collection() + "");
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it lowers the collection count by one and resets the icon and flag.
     */
    private void parseCancelCollection(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                mCollection = 0;
                mClassBean.setNumber_collection(mClassBean.getNumber_collection() - 1);
                tvLikeCount.setText(mClassBean.getNumber_collection() + "");
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the text that dialogComment stored in mComment. The "cid" is the class record's id,
     * the same key getCommentData uses.
     */
    private void playComment() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("cid", mClassBean.getId() + "");
        map.put("content", mComment);
        BJApi.courseComment(map, mHandler, MSG_GET_COMMENT);
    }

    /**
     * The finally block reloads the comment list whatever the reply, so a new comment shows up and
     * a failed post still refreshes.
     */
    private void parsePlayComment(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            } else if (baseEntity.getItemType() == 100) {
                mClassBean.setNumber_comment(mClassBean.getNumber_comment() + 1);
                tvMsgCount.setText(mClassBean.getNumber_comment() + "");
                EventBus.getDefault().post(new CourseEvent());
                Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
                StatService.onEvent(this, Utils.COURSE_COMMENT, mClassBean.getTitle()+"-"+mComment,1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getCommentData();
        }
    }

    /**
     * Records the visit with the course id, class id, member id and token.
     */
    private void getAddListHistory() {
        Map<String, String> map = new HashMap<>();
        String token = (String) BJSharePreference.getInstance().get("token","");
        int mid = (int) BJSharePreference.getInstance().get("id",-1);
        map.put("token",token);
        map.put("mid",mid+"");
        map.put("cid",mId+"");
        map.put("rid",mRid+"");
        // The reply code 10000 has no case in mHandler's switch, so this reply is not parsed here.
        BJApi.getCourseAddListHistory(map, mHandler, 10000);
    }

    private void getData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", id + "");
        BJApi.getCourseList(map, mHandler, MSG_LIST);
    }

    /**
     * Appends to mClassData without clearing it, and the list row appears only when there is more
     * than one entry. Example: a one-entry reply keeps the list hidden, and a three-entry reply
     * shows it.
     */
    private void parseListData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) baseEntity.getData();
                mClassData.addAll(data);
                // Without a rid, the first list entry becomes mClassBean and starts the
                // class-level loads.
                if (mRid == -1) {
                    if (data != null && data.size() > 0) {
                        mClassBean = data.get(0);
                        getCourseDetails();
                    }
                }
                if (mClassData.size() > 1) {
                    llList.setVisibility(View.VISIBLE);
                    viewClass.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Rebinds whatever mClassData holds, even after an exception.
            mClassAdapter.setData(mClassData);
            lvClass.bindLinearLayout();
            mClassAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Course lookup for a tapped related item. Its reply goes to MSG_COURSE and not MSG_LIST, so
     * it never changes this screen's lists.
     */
    private void getCourseData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", id + "");
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    /**
     * Opens the first entry of the reply after the same speech teardown as the class list tap.
     * Only itemType 0 shows the empty-result text; other failures are silent.
     */
    private void parseCourseData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> courseContentBeans = (List<CourseContentBean>) baseEntity.getData();
                if (courseContentBeans != null && courseContentBeans.size() > 0) {
                    mBiduAudioState = -1;
                    if (mAudioPlayer != null) {
                        mAudioPlayer.stop();
                    }
                    NativeNui.GetInstance().tts_release();
                    mInitialized = false;
                    mContentSize = 0;
                    mEndPending = false;
                    Utils.go2ClassActivity(courseContentBeans.get(0), this);
                }
            } else if (baseEntity.getItemType() == 0) {
                Toast.makeText(this, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tick arrives one second later. Each tick then schedules the next in getBrowseTime.
     */
    private void updateBrowseTime() {
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    /**
     * Counts one second per tick. Ticks stop in onPause, so only visible time counts. For a
     * threshold of N, the reward request goes out on the Nth tick and nothing is scheduled after
     * that, because the check uses equality and the counter only grows.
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
     * A full-width comment dialog anchored to the bottom of the screen. The send button stores the
     * text in mComment, posts it and closes the dialog.
     */
    private void dialogComment() {
        mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);  //添加动画;
        View inflate = View.inflate(this, R.layout.dialog_comment, null);
        EditText etComment = inflate.findViewById(R.id.et_comment);
        TextView tvComment = inflate.findViewById(R.id.tv_comment);
        // Multi-line text input with the caret at the top. Single-line mode and horizontal
        // scrolling are turned off so that long text wraps.
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);//多行编辑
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
        window.setContentView(inflate, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, this, mDialog);
    }

    /**
     * Praise, collection, share, comment, speech and audio all need mClassBean. The load row
     * instead sets mLoad before reloading, so the reply shows the full comment list.
     */
    @OnClick({R.id.ll_praise, R.id.ll_collection, R.id.ll_share, R.id.ll_comment,R.id.iv_music, R.id.iv_play,R.id.tv_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_praise:
                if (mClassBean != null) {
                    playPraise();
                }
                break;
            case R.id.ll_collection:
                if (mClassBean != null) {
                    playCollection();
                }
                break;
            case R.id.ll_share:
                if (mClassBean != null) {
                    // The share is built from the class record. The last argument joins "YXKC-"
                    // with the class cid.
                    Utils.shareWeixin_Url(this, mClassBean.getTitle(), mClassBean.getContent(), true, mClassBean.getLogo(), "YXKC-" + mClassBean.getCid());
                    StatService.onEvent(this, Utils.COURSE_SHARE, mClassBean.getTitle(),1);
                }
                break;
            case R.id.ll_comment:
                if (mClassBean != null) {
                    dialogComment();
                }
                break;
            case R.id.iv_music:
                if(mClassBean!=null) {
                    playAudio();
                }
                break;
            case R.id.iv_play:
                if(mClassBean!=null){
                    playMusic();
                }
                break;
            case R.id.tv_load:
                mLoad = true;
                getCommentData();
                break;
        }
    }

    //记录语音播放第几段
    private int mContentSize = 0;

    private void playAudio() {
        // Turns end-event chaining back on. onStop may have cleared this flag, and without
        // resetting it here an END after returning would only be stored in mEndPending.
        mStop = true;
        // Speaking: pause both the engine and the player, and switch to the play icon.
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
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
            // This is a lazy second attempt for when the engine did not come up in initALiSpeech.
            // A return code of 0 sets mInitialized, so this branch runs again on a start from idle
            // only while the flag is false.
            if (!mInitialized) {
                Utils.judgeToken();
                if (Initialize(mAsset_path) == 0) {
                    mInitialized = true;
                }
            }
            // A fresh start always speaks segment 0 and moves the counter to 1. This assumes
            // mContentSize was reset to 0 by MSG_UPDATE_PLAY after the previous run, or when
            // another course was opened.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**
     * Plays the class's audio source. mAudioPlayState picks the step: -1 loads and starts, 1
     * pauses, and 2 resumes. The player is created on the first tap only.
     */
    private void playMusic() {
        if(mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
        }
        if(mAudioPlayState==1){
            mMediaPlayer.pause();
            mAudioPlayState = 2;
        }else if(mAudioPlayState==-1){
            try {
                // reset() is needed because a player reused after completion or an error must
                // return to the idle state before setDataSource.
                mMediaPlayer.reset();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        mAudioPlayState = -1;
                        mHandler.removeMessages(MSG_AUDIO_SEEK);
                        sb.setProgress(0);
                        // Returning false means the error is not marked as handled, so MediaPlayer
                        // then also calls the completion listener below, which repeats the same
                        // reset.
                        return false;
                    }
                });
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mHandler.removeMessages(MSG_AUDIO_SEEK);
                        sb.setProgress(0);
                        mAudioPlayState = -1;
                    }
                });
                // Playback starts only once preparation finishes, and the seek bar's range is set
                // to the duration in milliseconds, the same unit as the progress ticks.
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mMediaPlayer.start();
                        sb.setMax(mMediaPlayer.getDuration());
                        mHandler.sendEmptyMessageDelayed(MSG_AUDIO_SEEK,1000);
                        mAudioPlayState = 1;
                        tvEnd.setText(Utils.timeParse(mMediaPlayer.getDuration()));
                    }
                });
                // If setDataSource or prepareAsync throws, the catch leaves the state at -1, so
                // the next tap tries loading again.
                mMediaPlayer.setDataSource(mClassBean.getSource());
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mMediaPlayer.start();
            mAudioPlayState = 1;
        }
    }

    /**
     * Copies the current position to the seek bar and label, then schedules itself again. It stops
     * only when MSG_AUDIO_SEEK is removed on completion, on error, in onStop or in releaseAI.
     */
    private void updateAudioSeekBar() {
        sb.setProgress(mMediaPlayer.getCurrentPosition());
        tvStart.setText(Utils.timeParse(mMediaPlayer.getCurrentPosition()));
        mHandler.sendEmptyMessageDelayed(MSG_AUDIO_SEEK,1000);
    }

    //音频播放状态：-1 未加载，1 播放中，2 已暂停
    private int mAudioPlayState = -1;

    /**
     * Registers the TTS callbacks and starts the engine with a ticket built from the model
     * directory. It returns the engine's code, where 0 means success for both callers. setParamTts
     * runs whatever the result.
     */
    private int Initialize(String assets_dir) {
        INativeTtsCallback cb = new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code) {
                // Playback starts with the first segment's start event. The audio bytes themselves
                // come in through onTtsDataCallback.
                if (event == TtsEvent.TTS_EVENT_START) {
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    // mStop is cleared in onStop, so once the screen is stopped the end of the
                    // current segment does not queue the next one. mEndPending records it, so the
                    // resume tap in playAudio continues the chain.
                    if(!mStop){
                        mEndPending = true;
                        return;
                    }
                    // getNativeNuiSpeechBag is called again on each event, so the segment count
                    // stays stable only while mContent is unchanged during playback.
                    BJLog.d("mContentSize:"+mContentSize + "  size:" +Utils.getNativeNuiSpeechBag(mContent).size());
                    // mContentSize counts the segments already passed to startTts. While it is
                    // below the segment count, the next one is queued through MSG_START_TTS rather
                    // than started inside this callback. With 3 segments: the first tap sends
                    // index 0 (count 1), END sends 1 (count 2), END sends 2 (count 3), and the
                    // last END only reaches the finish check below.
                    if(mContentSize<(Utils.getNativeNuiSpeechBag(mContent).size())){
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    }
                    // When every segment has been sent, the player is told that no more data will
                    // arrive. The reset of mContentSize to 0 and of mBiduAudioState to -1 happens
                    // later, in MSG_UPDATE_PLAY, which is posted from the player's playOver
                    // callback.
                    if(mContentSize==(Utils.getNativeNuiSpeechBag(mContent).size())){
                        mAudioPlayer.isFinishSend(true);
                    }
                } else if (event == TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    BJLog.d("play pause");
                } else if (event == TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                    Toast.makeText(CoureseDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                }else if (event == TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }

            @Override
            public void  onTtsDataCallback(String info, int size, byte[] data) {
                if (info.length() > 0) {
                    BJLog.d("info: " + info);
                }
                if (data.length > 0) {
                    mAudioPlayer.setAudioData(data);
                }

            }

            @Override
            public void onTtsVolCallback(int volume) {
                BJLog.d("tts vol " + volume);
            }
        };
        int ret = NativeNui.GetInstance().tts_initialize(cb, Utils.genTicket(assets_dir), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            BJLog.d("create failed");
        }
        Utils.setParamTts();
        return ret;
    }

    /**
     * Hides any custom view, reloads the page and pauses the WebView, but only once content has
     * been loaded. Browse ticks stop so hidden time does not count, and speech is paused through
     * the handler.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wv.onPause();
            }
        }
        mHandler.removeMessages(MSG_TIME);
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = false;
        // A speaking state is moved to 1 so that the next tap after returning resumes instead of
        // starting again from segment 0.
        if (mBiduAudioState == 0) {
            mBiduAudioState = 1;
        }
        ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
        // Stops the seek-bar ticks while hidden. Nothing shown here restarts them except a new
        // prepare in playMusic.
        mHandler.removeMessages(MSG_AUDIO_SEEK);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Ticks resume here after the activity was stopped; onResume replaces this tick with its
        // own, which also covers a pause that never reaches onStop.
        if (mBrowseTime < Utils.BROWSE_TIME) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    /**
     * wv.onResume runs even before any content has loaded. The browse tick restarts only after
     * content is loaded and while below the threshold.
     */
    @Override
    protected void onResume() {
        wv.onResume();
        super.onResume();
        if (mWebChromeClient != null && mBrowseTime < Utils.BROWSE_TIME) {
            // Removing first keeps a single pending tick. Example: after onRestart has queued one,
            // this replaces it, so the count still rises by one per second.
            mHandler.removeMessages(MSG_TIME);
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    /**
     * This is set by initALiSpeech or playAudio, after a successful Initialize.
     */
    boolean mInitialized = false;

    /**
     * Closes the rate event opened in parseDetails, but only when a class record was loaded, and
     * then frees every resource.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mClassBean!=null) {
            StatService.onEventEnd(this, Utils.COURSE_RATE, mClassBean.getTitle());
        }
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; repeated events from a held key are
        // skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Frees everything this screen holds: the WebView, the MediaPlayer, the speech player, all
     * pending handler messages and the TTS engine. Removing the messages means no late tick or
     * reply reaches views that are being destroyed.
     */
    private void releaseAI() {
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if(mMediaPlayer!=null){
            // Stop and release are wrapped because MediaPlayer.stop throws IllegalStateException
            // in some states, for example after an earlier release.
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(mAudioPlayer!=null) {
            mAudioPlayer.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }
}
