/*
 * Shows one recommended article whose id comes from the launching intent, and lets the user like,
 * collect, comment on, share and listen to it. getContent asks the server for the article. When
 * the reply arrives, parseContent stores it in mBean and then starts the other requests: comments,
 * related items and the browse timer. Every server reply comes back as a Message to mHandler,
 * keyed by one of the MSG_ constants, and a matching parse method updates mBean and the views.
 * Read-aloud splits the tag-stripped article text into chunks and sends them to the NativeNui
 * engine one at a time. The engine passes synthesized audio to mAudioPlayer, and mBiduAudioState,
 * mContentSize, mStop and mPendingEnd track how far playback has got.
 */
package com.bj.yixuan.activity.firstfg;

import android.app.Dialog;
import android.content.Intent;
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
import com.bj.yixuan.adapter.fourthfragment.CommentAdapter;
import com.bj.yixuan.adapter.fourthfragment.RecommendLikeAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.bean.home.RecommendCommentBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.event.IndustryEvent;
import com.bj.yixuan.event.RefreshBoutiqueEvent;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecommendDetailsActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.lvComments)
    LinearLayoutForListView lvComments;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    /**
     * Taken from the WebView in initView before doChangeSize first uses it, so it is non-null
     * before any font size is applied.
     */
    private WebSettings mSettings;
    private WebChromeClient mWebChromeClient;

    /**
     * Holds one of 1, 0 or -1, the same values doChangeSize and popView branch on. It is read from
     * the "text_size" preference, which defaults to 0.
     */
    private int textSize;
    private List<RecommendBean> mLikeData = new ArrayList<>();//相关推荐数据
    /**
     * Stays null until getCommentData runs, which builds a new list on every call. The adapter is
     * therefore created with null and gets a real list through setData in parseCommentData.
     */
    private List<RecommendCommentBean> mCommentData;//评论 数据
    private RecommendBean mBean;
    private int mId;
    /**
     * Nothing in this class changes it, so every comment request asks for page 1.
     */
    private int mPage = 1;
    private CommentAdapter mAdapter;
    private String mComment;
    private Dialog mDialog;
    private RecommendLikeAdapter mLikeAdapter;
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private int mBiduAudioState = -1;//当前合成声音的状态，-1代表除第一次点击最初状态。0代表播放状态。1代表暂停状态。
    /**
     * Set by the load-more tap. Once true, parseCommentData keeps every returned row instead of
     * cutting the list to the first few.
     */
    private boolean mLoad = false;

    /**
     * Counts one-second MSG_TIME ticks while the page is in the foreground, and decides when the
     * reading reward is requested.
     */
    private int mBrowseTime = 0;
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private boolean mPendingEnd = false;

    /**
     * Saved so that playAudio can call Initialize again after the engine has been released.
     */
    private String mAsset_path;

    /**
     * Only the end of playback matters here. playOver posts MSG_UPDATE_PLAY, and the handler then
     * resets the play icon and the chunk counter.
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
     * Becomes true only when tts_initialize returns 0. The related-item listener clears it after
     * releasing the engine, so the next play tap initializes again.
     */
    boolean mInitialized = false;

    /**
     * Plain text from delHTMLTag, filled in by getWebView. It stays empty until the article loads.
     * Every chunk lookup passes it through Utils.getNativeNuiSpeechBag.
     */
    private String mContent = "";
    private int mContentSize = 0;
    private GetReadyDialog mGetReadyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_details);
        // The value -1 is used when the extra is missing, and it is sent to the server as is.
        mId = getIntent().getIntExtra("id", -1);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Hands the go-to-top image to the scroll view, which controls it from there.
        gtSl.setScrollListener(ivTop);
        mSettings = wv.getSettings();
        mWebChromeClient = new WebChromeClient();

        // A missing preference gives 0, which doChangeSize turns into LARGER.
        textSize = (int) BJSharePreference.getInstance().get("text_size", 0);
        doChangeSize(textSize);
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
        mAdapter = new CommentAdapter(mCommentData, this);
        lvComments.setAdapter(mAdapter);
        lvComments.bindLinearLayout();
        mLikeAdapter = new RecommendLikeAdapter(mLikeData, this);
        llLike.setAdapter(mLikeAdapter);
        // Opening a related item first stops the player, releases the TTS engine and resets the
        // speech counters. Then it starts a new instance of this activity for that id, while this
        // one stays on the back stack.
        mLikeAdapter.setListener(new RecommendLikeAdapter.OnOperationListener() {
            @Override
            public void onItemView(int postion, List<RecommendBean> data) {
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mPendingEnd = false;
                int id = data.get(postion).getId();
                go2Activity(id);
            }
        });
        // The load-more tap re-requests the comments with mLoad set, so the reply is shown in full
        // and not cut short.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no comment request has run yet, there is nothing to reload.
                if (mCommentData == null) return;
                mLoad = true;
                mCommentData.clear();
                getCommentData();
            }
        });
        // The content request goes out first. The speech engine setup below then runs on this
        // thread while the reply is still pending.
        getContent();
        initALiSpeech();
    }

    /**
     * Reuses this activity class, passing the new article id under the same "id" extra that
     * onCreate reads.
     */
    private void go2Activity(int id) {
        Intent intent = new Intent(this, RecommendDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Copies the model assets first and initializes the engine only if that copy succeeds. If
     * either step fails, mInitialized stays false and the first play tap tries Initialize again.
     */
    private void initALiSpeech() {
        String asset_path = CommonUtils.getModelPath(this);
        mAsset_path = asset_path;
        if (CommonUtils.copyAssetsData(this)) {
            BJLog.d("copy assets data done");
            Utils.judgeToken();
            int ret = Initialize(asset_path);
            if (ret == 0) {
                mInitialized = true;
            } else {
                BJLog.d("copy assets failed");
            }
        } else {
            BJLog.d("copy assets failed");
        }
    }

    /**
     * Registers the engine callbacks and returns the engine's result code, where 0 means success.
     * TTS_EVENT_START starts the player. Each data callback passes the synthesized bytes to the
     * player, and pause and resume events are mirrored on the player.
     */
    private int Initialize(String asset_path) {
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int retCode) {
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    // mStop becomes false in onStop and true again on the next play tap. While it
                    // is false, a finished chunk does not queue the next one; mPendingEnd holds it
                    // until the resume tap.
                    if (!mStop) {
                        mPendingEnd = true;
                        return;
                    }
                    // mContentSize counts the chunks already handed to startTts. For 3 chunks: the
                    // first tap sends chunk 0 and the count becomes 1. Each end event then queues
                    // chunks 1 and 2 (count 2, then 3). The next end event sees 3 == 3 and tells
                    // the player nothing more will be sent.
                    if (mContentSize < (Utils.getNativeNuiSpeechBag(mContent).size())) {
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    }
                    if (mContentSize == (Utils.getNativeNuiSpeechBag(mContent).size())) {
                        mAudioPlayer.isFinishSend(true);
                    }

                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    BJLog.d("play pause");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                    Toast.makeText(
                            RecommendDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] data) {
                // Info text is only logged, and only when it is non-empty.
                if (info.length() > 0) {
                    BJLog.d("info: " + info);
                }
                // Only non-empty buffers go to the player.
                if (data.length > 0) {
                    mAudioPlayer.setAudioData(data);
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                BJLog.d("tts vol " + vol);
            }
        }, Utils.genTicket(asset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        // A failed start is only logged. The parameters below are still set and the code is
        // returned to the caller, which decides whether to mark the engine initialized.
        if (ret != 0) {
            BJLog.d("create failed");
        }
        Utils.setParamTts();
        return ret;
    }

    /**
     * Creates and shows the dialog only on the first call. Later calls see a non-null dialog and
     * do not show it again.
     */
    private void showDialog() {
        if (mGetReadyDialog == null) {
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    /**
     * The null check lets this run even if showDialog never did.
     */
    private void dismissDialog() {
        if (mGetReadyDialog != null) {
            mGetReadyDialog.dismiss();
        }
    }

    /**
     * Depends on mBean being set. It renders the HTML in the WebView and keeps a tag-free copy of
     * the same content for read-aloud.
     */
    private void getWebView() {
        Utils.loadWebView(this, mBean.getContent(), wv, mSettings);
        mContent = Utils.delHTMLTag(mBean.getContent());
    }

    /**
     * Builds the font size popup under the title bar's right view. The row for the current
     * textSize is marked, and a tap on a row applies that size, marks it and closes the popup.
     */
    private void popView() {
        View contentView = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig = (TextView) contentView.findViewById(R.id.tv_big);
        TextView tvIn = (TextView) contentView.findViewById(R.id.tv_in);
        TextView tvSmall = (TextView) contentView.findViewById(R.id.tv_small);
        ImageView iv_big = contentView.findViewById(R.id.iv_big);
        ImageView iv_in = contentView.findViewById(R.id.iv_in);
        ImageView iv_small = contentView.findViewById(R.id.iv_small);

        // Measuring with unspecified specs gives the layout's natural size, which the PopupWindow
        // then uses as its fixed width and height.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        final PopupWindow popupWindow = new PopupWindow(contentView,
                width, height);

        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // The last branch covers -1 and any value that is neither 1 nor 0.
        if (textSize == 1) {
            iv_big.setVisibility(View.VISIBLE);
            iv_in.setVisibility(View.GONE);
            iv_small.setVisibility(View.GONE);
        } else if (textSize == 0) {
            iv_big.setVisibility(View.GONE);
            iv_in.setVisibility(View.VISIBLE);
            iv_small.setVisibility(View.GONE);
        } else {
            iv_big.setVisibility(View.GONE);
            iv_in.setVisibility(View.GONE);
            iv_small.setVisibility(View.VISIBLE);
        }
        // The chosen size is kept in textSize, so the popup marks it when it opens next time.
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(1);
                textSize = 1;
                iv_big.setVisibility(View.VISIBLE);
                iv_in.setVisibility(View.GONE);
                iv_small.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(0);
                textSize = 0;
                iv_big.setVisibility(View.GONE);
                iv_in.setVisibility(View.VISIBLE);
                iv_small.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(-1);
                textSize = -1;
                iv_big.setVisibility(View.GONE);
                iv_in.setVisibility(View.GONE);
                iv_small.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
        // Anchored to the title bar's right view and shifted up by 5 pixels.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    /**
     * Turns a size code into a WebView text size. 1 gives LARGEST, -1 gives NORMAL, and 0 or any
     * other value gives LARGER.
     */
    private void doChangeSize(int i) {
        if (i == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (i == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    /**
     * Uses the same endpoint as getContent, with is_like set to 1 and the current article's id.
     * The reply comes back as MSG_GET_LIVE. mBean must already be set.
     */
    private void getLiveData() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("is_like", 1 + "");
        map.put("id", mBean.getId() + "");
        HomeApi.getRecommendList(map, mHandler, MSG_GET_LIVE);
    }

    @SuppressWarnings("unchecked")
    private void parseLiveData(BaseEntity entity) {
        try {
            mLikeData.clear();
            if (entity.getItemType() == 100) {
                List<RecommendBean> data = (List<RecommendBean>) entity.getData();
                mLikeData.addAll(data);
                if (mLikeData.size() == 0) {
                    layoutLike.setVisibility(View.GONE);
                } else {
                    llLike.bindLinearLayout();
                    mLikeAdapter.setData(mLikeData);
                    mLikeAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request first and then shows the loading dialog. parseContent dismisses the dialog
     * in its finally block, on both success and failure.
     */
    private void getContent() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("id", "" + mId);
        HomeApi.getRecommendList(map, mHandler, MSG_GET_CONTENT);
        showDialog();
    }

    /**
     * Sets mBean from the first item of the reply and fills in the icons, header and counts. Only
     * after that does it start the comment and related requests, which read mBean's id. The
     * finally block closes the loading dialog whatever the outcome.
     */
    private void parseContent(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<RecommendBean> data = (List<RecommendBean>) entity.getData();
                // An empty or null list leaves mBean null, and onViewClicked then ignores every
                // button except music.
                if (data != null && data.size() > 0) {
                    mBean = data.get(0);
                    int is_like = mBean.getIs_good();
                    int is_collection = mBean.getIs_collect();
                    if (is_like == 1) {
                        ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                    } else {
                        ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                    }

                    if (is_collection == 1) {
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                    } else {
                        ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                    }
                    // Media type 1, 2 or 3 decides which header block becomes visible. Any other
                    // value shows none of them.
                    int mediaType = mBean.getMedia_type();
                    if (mediaType == 1) {
                        llText.setVisibility(View.VISIBLE);
                        mImageLoader.displayImage(this, mBean.getCover(), iv);
                        tvTitle.setText(mBean.getTitle());
                    } else if (mediaType == 2) {
                        llLayout.setVisibility(View.VISIBLE);

                    } else if (mediaType == 3) {
                        rl.setVisibility(View.VISIBLE);

                    }
                    tvArticleTitle.setText(mBean.getTitle());
                    // tvReadCount shows the like count and tvLikeCount the collect count. The like
                    // and collect parsers update these same two views.
                    tvReadCount.setText(mBean.getGood_num() + "");
                    tvLikeCount.setText(mBean.getCollect_num() + "");
                    tvMsgCount.setText(mBean.getComment_num() + "");
                    // Starts the browse timer only once the article has loaded. getWebView must
                    // run before read-aloud can find any text.
                    updateBrowseTime();
                    getWebView();
                    getCommentData();
                    getLiveData();
                    // Paired with onEventEnd in onPause. onResume starts it again once mBean is
                    // known.
                    StatService.onEventStart(this, Utils.RECOMMEND_RATE, mBean.getTitle());
                }
            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    /**
     * Sends the id from the intent, mId, rather than mBean's id. The reply comes back as
     * GET_REWARD.
     */
    private void updateRewardSource() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("cid", mId + "");
        MineApi.getReadReward(map, mHandler, GET_REWARD);
    }

    /**
     * The reply data is cast straight to an int. A positive amount shows the coin dialog and posts
     * GetCoinsEvent, and zero or less does nothing.
     */
    private void parseGetReward(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            int points = (int) entity.getData();
            if (points > 0) {
                Utils.showCoinDialog(this, points);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    @OnClick({R.id.iv_music, R.id.ll_collection, R.id.ll_comment, R.id.ll_praise, R.id.ll_share, R.id.ll_text2})
    public void onViewClicked(View view) {
        // Every button except music needs the loaded article. The ll_text2 id falls through to
        // default and does nothing.
        if (mBean == null && view.getId() != R.id.iv_music) return;
        switch (view.getId()) {
            case R.id.iv_music:
                playAudio();
                break;
            case R.id.ll_collection:
                playCollection();
                break;
            case R.id.ll_comment:
                dialogComment();
                break;
            case R.id.ll_praise:
                playPraise();
                break;
            case R.id.ll_share:
                Utils.shareWeixin_Url(this, mBean.getTitle(), mBean.getContent(), true, mBean.getCover(), "YXTJ-" + mBean.getId());
                StatService.onEvent(this, Utils.RECOMMEND_SHARE, mBean.getTitle(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * A three-way toggle on mBiduAudioState. In state 0 (playing) it pauses the engine and the
     * player. In state 1 (paused) it resumes them and releases any chunk end held back while
     * stopped. Any other state starts from chunk 0. Setting mStop true first means end events that
     * arrive after this tap queue the next chunk straight away.
     */
    private void playAudio() {
        mStop = true;
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            // mPendingEnd means a chunk finished while the page was stopped. This repeats what the
            // end event would have done: queue the next chunk, or tell the player that the last
            // one has been sent.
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
            // If initialization fails again, the method returns with the state still -1, so the
            // next tap retries.
            if (!mInitialized) {
                Utils.judgeToken();
                if (Initialize(mAsset_path) != 0) return;
                mInitialized = true;
            }
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            // After chunk 0 is sent the counter is 1, which is the index the first end event will
            // request through MSG_START_TTS.
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**
     * The current is_good value chooses the request. When it is 0 a like is sent and the reply
     * comes back as MSG_GET_GOOD. Otherwise the like is cancelled and the reply comes back as
     * MSG_CANCEL_GOOD.
     */
    private void playPraise() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("id", "" + mBean.getId());
        int isLike = mBean.getIs_good();
        BJLog.d(isLike + "");
        if (isLike == 0) {
            HomeApi.recommendGood(map, mHandler, MSG_GET_GOOD);
        } else {
            HomeApi.recommendCancelGood(map, mHandler, MSG_CANCEL_GOOD);
        }
    }

    /**
     * On success the local count is updated instead of fetching it again. For example, 12 likes
     * become 13, the icon switches to selected, and RefreshBoutiqueEvent tells other screens. Item
     * types 0 and -2 show the server's message.
     */
    private void parseListGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_good(1);
                mBean.setGood_num(mBean.getGood_num() + 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                EventBus.getDefault().post(new RefreshBoutiqueEvent());
                StatService.onEvent(this, Utils.RECOMMEND_PRAISE, mBean.getTitle(), 1);
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of parseListGood: 13 likes become 12, and the server's message is shown on
     * success as well.
     */
    private void parseCancelGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_good(0);
                mBean.setGood_num(mBean.getGood_num() - 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                EventBus.getDefault().post(new RefreshBoutiqueEvent());
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between collect and cancel from is_collect, and each reply comes back on its own
     * message code.
     */
    private void playCollection() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("id", "" + mBean.getId());
        int isCollection = mBean.getIs_collect();
        if (isCollection == 1) {
            HomeApi.recommendCancelCollection(map, mHandler, MSG_CANCEL_COLLECTION);
        } else {
            HomeApi.recommendCollection(map, mHandler, MSG_GET_COLLECTION);
        }
    }

    /**
     * On success it marks the article collected and raises the collect count by one. For example,
     * 4 becomes 5, which is shown in tvLikeCount.
     */
    private void parseCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                StatService.onEvent(this, Utils.RECOMMEND_COLLECTION, mBean.getTitle(), 1);
                mBean.setIs_collect(1);
                mBean.setCollect_num(mBean.getCollect_num() + 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                EventBus.getDefault().post(new RefreshBoutiqueEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it clears the collected flag, lowers the count by one and shows the server's
     * message.
     */
    private void parseCancelCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_collect(0);
                mBean.setCollect_num(mBean.getCollect_num() - 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshBoutiqueEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new empty list on every call, so earlier rows are dropped before the reply arrives.
     * It reads mBean's id, so it must run after parseContent.
     */
    private void getCommentData() {
        mCommentData = new ArrayList<>();

        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("id", "" + mBean.getId());
        map.put("page", "" + mPage);
        HomeApi.getCommentData(map, mHandler, MSG_GET_COMMENT_DATA);
    }

    @SuppressWarnings("unchecked")
    private void parseCommentData(BaseEntity entity) {
        try {

            if (entity.getItemType() == 100) {

                List<RecommendCommentBean> data = (List<RecommendCommentBean>) entity.getData();

                // Suppose START_COMMENT were 3 and the server returned 8 rows. The first tap-free
                // load keeps rows 0 to 2. After a load-more tap, mLoad is true and all 8 are kept,
                // and the label changes to ALL_COMMENT. With fewer than START_COMMENT rows, the
                // else branch keeps all of them as well.
                if (data.size() ==0) {
                    tvLoad.setText(Utils.ALL_COMMENT);
                }else if (data.size() >= Utils.START_COMMENT && !mLoad) {
                    for ( int i = 0 ; i < Utils.START_COMMENT ; i++) {
                        mCommentData.add(data.get(i));
                    }
                } else {
                    mCommentData.addAll(data);
                    tvLoad.setText(Utils.ALL_COMMENT);
                }

            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The adapter is rebound even after an error or a non-100 item type, and then shows
            // whatever the list holds.
            mAdapter.setData(mCommentData);
            mAdapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }
    }

    /**
     * Sends whatever text was typed, saved in mComment by the dialog's submit tap.
     */
    private void playComment() {
        Map<String, String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("id", "" + mBean.getId());
        map.put("content", mComment);
        HomeApi.recommendComment(map, mHandler, MSG_GET_COMMENT);
    }

    /**
     * A successful post raises the local comment count by one. The finally block reloads the
     * comments whatever the outcome, so the list stays in line with the server.
     */
    private void parsePlayComment(BaseEntity entity) {
        try {
            if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 100) {
                mBean.setComment_num(mBean.getComment_num() + 1);
                tvMsgCount.setText(mBean.getComment_num() + "");
                EventBus.getDefault().post(new RefreshBoutiqueEvent());
                StatService.onEvent(this, Utils.RECOMMEND_COMMENT, mBean.getTitle() + "-" + mComment, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getCommentData();
        }
    }

    /**
     * Schedules the first one-second tick. Later ticks are scheduled by getBrowseTime.
     */
    private void updateBrowseTime() {
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    /**
     * Each tick adds one second. Suppose BROWSE_TIME were 30: ticks 1 to 29 each schedule the next
     * one, and tick 30 requests the reward and stops. Because the check is for equality, the
     * reward request goes out once per page.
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
     * Creates a new bottom dialog on every tap. Submitting saves the text, sends it and closes the
     * dialog, with no check for empty text.
     */
    private void dialogComment() {
        mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_comment, null);
        EditText etComment = (EditText) view.findViewById(R.id.et_comment);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_comment);

        // Multi-line input that starts at the top and wraps instead of scrolling sideways.
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment = etComment.getText().toString();
                playComment();
                mDialog.dismiss();
            }
        });
        window.setContentView(view, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, RecommendDetailsActivity.this, mDialog);
    }

    @Override
    protected void onResume() {
        // The WebView is resumed before the superclass.
        wv.onResume();
        super.onResume();
        if (mBean != null) {
            StatService.onEventStart(this, Utils.RECOMMEND_RATE, mBean.getTitle());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the tick only if the reward threshold has not been reached yet. onPause removes
        // pending ticks, so only foreground time is counted.
        if (mBrowseTime < Utils.BROWSE_TIME) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // mWebChromeClient is set in initView, so in practice this block always runs. It hides any
        // custom view, reloads the page and pauses the WebView.
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wv.onPause();
            }
        }
        mHandler.removeMessages(MSG_TIME);
        // Pauses only the player, not the engine. If audio was playing, the state becomes 1, so
        // the next tap takes the resume branch.
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        if (mBean != null) {
            StatService.onEventEnd(this, Utils.RECOMMEND_RATE, mBean.getTitle());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Synthesis can keep running after onPause, so this flag makes finished chunks wait in
        // mPendingEnd until the user taps play again.
        mStop = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAI also clears the handler, and the line below clears it again after the
        // superclass has finished.
        releaseAI();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new IndustryEvent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Ignores repeated key events, so only the first one runs releaseAI.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tears down the WebView, stops the player, drops every pending message and releases the TTS
     * engine. After this the WebView is destroyed and cannot load anything.
     */
    private void releaseAI() {
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }

    /**
     * Codes for server replies. Each network call is given one of these, and the handler uses it
     * to route the reply.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 105;
    private final int MSG_GET_COLLECTION = 101;
    private final int MSG_CANCEL_COLLECTION = 106;
    private final int MSG_GET_COMMENT_DATA = 102;
    private final int MSG_GET_COMMENT = 103;
    private final int MSG_GET_CONTENT = 104;
    private final int MSG_GET_LIVE = 107;
    private final int GET_REWARD = 108;
    /**
     * The one-second browse tick.
     */
    private final int MSG_TIME = 109;
    /**
     * Local speech control codes, kept apart from the reply codes.
     */
    private final int MSG_START_AI = 1001;
    private final int MSG_PAUSE_AI = 1002;
    private final int MSG_START_TTS = 1003;
    private final int MSG_UPDATE_PLAY = 1004;
    /**
     * Routes every reply and local event to its parse or speech step. Server replies carry a
     * BaseEntity in msg.obj.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case MSG_GET_COMMENT:
                    parsePlayComment((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT_DATA:
                    parseCommentData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COLLECTION:
                    parseCollection((BaseEntity) msg.obj);
                    break;
                case MSG_GET_GOOD:
                    parseListGood((BaseEntity) msg.obj);
                    break;
                case MSG_GET_CONTENT:
                    parseContent((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_GOOD:
                    parseCancelGood((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity) msg.obj);
                    break;
                case MSG_GET_LIVE:
                    parseLiveData((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_TIME:
                    getBrowseTime();
                    break;
                case MSG_START_AI:
                    // Marks audio as playing and shows the stop icon.
                    mBiduAudioState = 0;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
                    break;
                // Only a playing state is changed to paused. A state of -1 stays -1, so the next
                // tap still starts from the beginning.
                case MSG_PAUSE_AI:
                    mAudioPlayer.pause();
                    if (mBiduAudioState == 0) {
                        mBiduAudioState = 1;
                    }
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // mContentSize is the index of the next chunk and is incremented only after
                    // startTts has been called.
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                // Sent when the player reports that playback is over. Resetting the state to -1
                // and the counter to 0 makes the next tap start again from chunk 0, without
                // initializing the engine again.
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
            }
        }

    };

}
