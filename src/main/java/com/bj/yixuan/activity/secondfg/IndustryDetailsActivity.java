/*
 * Shows one industry article by id. It fetches the article record, then fetches the full list to
 * pick up the matching entry's content, and renders a text, cover or container section by media
 * type next to a WebView body, comments and recommendations. Every server call carries the stored
 * member id and token, and each reply returns to mHandler under its own message code, where a
 * parse method updates mBean and the views. The article's plain text can be read aloud chunk by
 * chunk by the NativeNui engine, with mBiduAudioState, mContentSize, mStop and mEndPending shared
 * between the click handler, the engine callback and the handler. A one-second handler tick counts
 * viewing time and asks for a reading reward at a threshold, and releaseAI tears everything down
 * once.
 */
package com.bj.yixuan.activity.secondfg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import android.widget.VideoView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.GuessLikeAdapter;
import com.bj.yixuan.adapter.fourthfragment.IndustryCommentAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.IndustryCommentBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.event.IndustryChangeEvent;
import com.bj.yixuan.event.IndustryEvent;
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

/**
 * Opened with an int extra "id" for the article and an optional "type" string used as the toolbar
 * title; tapping a recommended item opens a new instance of this same screen.
 */
public class IndustryDetailsActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.lvComments)
    LinearLayoutForListView lvComments;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    ImageView ivPlayVideo;
    VideoView vvVideo;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    private int mPage = -1;
    /**
     * Article id from the "id" extra, -1 when absent; only getData uses it, while later requests
     * use mBean.getId().
     */
    private int mId;
    /**
     * Toolbar title taken from the "type" extra; when it is null or empty, initView uses a fixed
     * default title.
     */
    private String mTitle;

    private IndustryCommentAdapter mAdapter;

    private String mComment;
    /**
     * getCommentData replaces this with a fresh empty list on each call, so the adapter built in
     * initView starts with null and only receives a list in parseCommentData.
     */
    private List<IndustryCommentBean> mCommentData;
    /**
     * Null until parseGetData accepts a non-empty reply; the click handlers, getCommentData,
     * getLiveData and parseContent's finally block all dereference it, so they depend on the
     * article having loaded first.
     */
    private IndustryBean mBean;
    private Dialog mDialog;

    private GlideImageLoader mImageLoader = new GlideImageLoader();
    /**
     * Plays the bytes the engine hands over in onTtsDataCallback; its playOver callback is routed
     * through mHandler as MSG_UPDATE_PLAY, so the icon and state reset happen in handleMessage.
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

    private GuessLikeAdapter mLikeAdapter;
    private List<IndustryBean> mLikeData;
    private GetReadyDialog mGetReadyDialog;

    private WebSettings mSettings;
    private WebChromeClient mWebChromeClient;
    /**
     * Font choice: 1 is large, 0 is medium (the stored default) and -1 is small; it is read from
     * the "text_size" preference and changed by popView.
     */
    private int textSize;

    /**
     * Read-aloud state as driven by playAudio: -1 is idle with nothing started, 0 is playing and 1
     * is paused.
     */
    private int mBiduAudioState = -1;
    /**
     * Model directory from CommonUtils.getModelPath; it is kept so that playAudio can retry
     * Initialize later.
     */
    private String mAsset_path;
    /**
     * Set once tvLoad is tapped; from then on parseCommentData shows every comment instead of only
     * the first START_COMMENT.
     */
    private boolean mLoad = false;

    /**
     * Seconds of viewing counted by getBrowseTime; once it equals Utils.BROWSE_TIME the reward is
     * requested and the counter stays at that value.
     */
    private int mBrowseTime = 0;

    //是否停止了界面跳转到其他页面
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private volatile boolean mEndPending = false;
    /**
     * Set by the first releaseAI call so later calls return at once and onPause leaves the
     * destroyed WebView alone.
     */
    private boolean mReleased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_details);
        Intent intent = getIntent();
        // A missing extra gives -1, which is sent to the server unchanged as the article id.
        mId = intent.getIntExtra("id", -1);
        mTitle = intent.getStringExtra("type");
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        // Binding must come before initView, which reads the bound views and takes mSettings from
        // wv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gtSl.setScrollListener(ivTop);
        // mSettings must be fetched before doChangeSize below, because doChangeSize writes to it.
        mSettings = wv.getSettings();
        if (mTitle != null && !mTitle.isEmpty()) {
            tb.setTitle(mTitle);
        } else {
            tb.setTitle("行业信息");
        }
        // The preference store returns an Object; with nothing stored, the default 0 selects the
        // medium size, which doChangeSize maps to LARGER.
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
        // mCommentData is still null at this point; parseCommentData supplies the real list later.
        mAdapter = new IndustryCommentAdapter(mCommentData, this);
        lvComments.setAdapter(mAdapter);
        lvComments.bindLinearLayout();
        // Tapping the load-more label fetches the whole list again with mLoad set, so
        // parseCommentData takes its show-all branch.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoad = true;
                getCommentData();
            }
        });
        mLikeData = new ArrayList<>();
        mLikeAdapter = new GuessLikeAdapter(mLikeData, this);
        mLikeAdapter.setListener(new GuessLikeAdapter.OnOperationListener() {
            // Before a recommended article opens, speech on this screen is stopped, the engine is
            // released and the chunk counters are reset; because mInitialized is cleared, a later
            // tap on iv_music here runs Initialize again.
            @Override
            public void onItemView(int position, List<IndustryBean> data) {
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mEndPending = false;
                go2Activity(data.get(position));
            }
        });
        // Engine setup runs first, then the loading dialog is shown, then the first request is
        // sent; parseGetData dismisses the dialog whatever the reply holds.
        initALiSpeech();
        showDialog();
        getData();
    }

    /*************************************************页面跳转**************************************************/
    private void go2Activity(IndustryBean bean) {
        // No "type" extra is passed, so the new screen falls back to the default title.
        Intent intent = new Intent(this, IndustryDetailsActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    /*************************************************阿里语音合成**************************************************/
    private void initALiSpeech() {
        // The speech model assets are copied before initializing; if the copy fails the method
        // returns with mInitialized still false, and the first play tap tries Initialize again.
        mAsset_path = CommonUtils.getModelPath(this);
        boolean ret = CommonUtils.copyAssetsData(this);
        if (ret) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            return;
        }
        Utils.judgeToken();
        // Initialize returns the engine's code, and only 0 counts as success.
        int result = Initialize(mAsset_path);
        if (result == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // The null check means the dialog is created and shown at most once per screen, even after
        // it has been dismissed.
        if (mGetReadyDialog == null) {
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    /**
     * 消失dialog
     */
    private void dismissDialog() {
        if (mGetReadyDialog != null) {
            mGetReadyDialog.dismiss();
        }
    }

    public void getData() {
        Map<String, String> params = new HashMap<>();
        // Every request in this class sends the stored member id (default -1) as mid and the
        // stored token (default empty) as token.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        // This is the only request that uses the id from the intent; its reply comes back as
        // GET_DETAILS.
        params.put("id", "" + mId);
        HomeApi.getIndustryList(params, mHandler, GET_DETAILS);
    }

    private void parseGetData(BaseEntity entity) {
        // Item type 100 is the success case in every parser in this class.
        if (entity.getItemType() == 100) {
            List<IndustryBean> data = (List<IndustryBean>) entity.getData();
            if (data != null && data.size() > 0) {
                // Only the first record is used; an empty list leaves mBean null, and nothing
                // further is requested.
                mBean = data.get(0);
                int is_good = mBean.getIs_good();
                int is_collect = mBean.getIs_collect();
                if (is_good == 1) {
                    ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                } else {
                    ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                }
                if (is_collect == 1) {
                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                } else {
                    ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                }
                // getContent and getLiveData both read mBean, so they start only after it has been
                // set.
                getContent();
                getLiveData();
            }
        }
        // Runs for every reply, successful or not, so the loading dialog never stays up once an
        // answer arrives.
        dismissDialog();
    }

    private void playAudio() {
        // Any tap turns chunk chaining in the end callback back on, after onStop had turned it
        // off.
        mStop = true;
        // Pause branch: both the engine and the player are paused, and the icon switches to play.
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
            // Starting from idle retries the engine setup if the first setup failed. mContent must
            // already hold the text from getWebView.
            if (!mInitialized) {
                Utils.judgeToken();
                mInitialized = Initialize(mAsset_path) == 0;
            }
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            // mContentSize is the index of the next chunk to send. With a 3-chunk bag it is 1
            // after this call, 2 and 3 after the next two MSG_START_TTS, and the third end event
            // then finds 3 == 3 and marks sending finished.
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**************************************************获取内容*************************************************/
    private void getWebView() {
        // Utils.loadWebView renders the HTML, and mContent receives the same HTML with its tags
        // removed; that text is what gets read aloud.
        Utils.loadWebView(this, mBean.getContent(), wv, mSettings);
        mContent = Utils.delHTMLTag(mBean.getContent());
    }

    private void popView() {
        // Builds the font-size popup and anchors it under the title bar's right view.
        View view = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig = view.findViewById(R.id.tv_big);
        TextView tvIn = view.findViewById(R.id.tv_in);
        TextView tvSmall = view.findViewById(R.id.tv_small);

        ImageView ivBig = view.findViewById(R.id.iv_big);
        ImageView ivIn = view.findViewById(R.id.iv_in);
        ImageView ivSmall = view.findViewById(R.id.iv_small);

        // measure(0, 0) passes UNSPECIFIED specs, so the popup takes the natural size of the
        // inflated layout.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        final PopupWindow popupWindow = new PopupWindow(view, width, height);
        // Making the popup focusable and outside-touchable lets a tap outside it close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The tick appears next to the current size; any value other than 1 or 0 is treated as
        // small.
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
        // Each option applies its size to the WebView and updates textSize for the next time the
        // popup opens; the choice is not written back to the "text_size" preference here.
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
        // A y offset of -5 moves the popup five pixels up from its default position under the
        // anchor.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    private void doChangeSize(int size) {
        // 1 maps to LARGEST and -1 to NORMAL; 0 and any other value fall through to LARGER.
        if (size == 1)
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        else if (size == -1)
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        else
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
    }

    private void getContent() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        // Unlike getData, this request sends no id, so the reply is a list that parseContent
        // searches for the current article.
        params.put("mid", ""+id);
        params.put("token", token);
        // The reply goes to parseContent through MSG_GET_CONTENT.
        HomeApi.getIndustryList(params, mHandler, MSG_GET_CONTENT);
    }

    private void parseContent(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                // Entries are matched by id; if none matches, mBean keeps the record loaded by
                // parseGetData.
                for (IndustryBean bean : (List<IndustryBean>) entity.getData()) {
                    if (bean.getId() == mBean.getId()) mBean = bean;
                }
            } else {
                // A non-success reply carries a message string as its data.
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block renders whatever mBean now holds, even after a failed or
            // non-success reply, and then starts the browse timer, the WebView load and the
            // comment request.
            switch (mBean.getMedia_type()) {
                // Media type 1 shows the text block with its cover and title, 2 shows llLayout and
                // 3 shows the rl container; any other value shows none of them.
                case 1:
                    llText.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(this, mBean.getCover(), iv);
                    tvTitle.setText(mBean.getTitle());
                    break;
                case 2:
                    llLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    rl.setVisibility(View.VISIBLE);
                    break;
            }
            tvArticleTitle.setText(mBean.getTitle());
            // tvReadCount shows the praise count and tvLikeCount shows the collection count; the
            // praise and collection parsers keep both in step.
            tvReadCount.setText("" + mBean.getGood_num());
            tvLikeCount.setText("" + mBean.getCollect_num());
            tvMsgCount.setText(mBean.getComment_num() + "");
            updateBrowseTime();
            getWebView();
            getCommentData();
        }
    }

    /*************************************************页面点击**************************************************/
    @OnClick({R.id.ll_praise, R.id.ll_comment, R.id.ll_collection, R.id.ll_share, R.id.iv_music, 2131296528})
    public void onViewClicked(View view) {
        // ButterKnife routes taps on the listed views here; only the five resource ids named in
        // the switch are handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_praise:
                playPraise();
                break;
            case R.id.ll_comment:
                dialogComment();
                break;
            case R.id.ll_collection:
                playCollection();
                break;
            case R.id.ll_share:
                // Shares the title, the HTML content and the cover, tagged with "YXHY-" plus the
                // article id, for example "YXHY-42" for id 42.
                Utils.shareWeixin_Url(this, mBean.getTitle(), mBean.getContent(), true, mBean.getCover(), "YXHY-" + mBean.getId());
                break;
            case R.id.iv_music:
                playAudio();
                break;
        }
    }

    private void playPraise() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        params.put("id", mBean.getId() + "");
        // is_good 0 means the article is not yet praised, so the tap praises it; any other value
        // cancels the praise.
        if (mBean.getIs_good() == 0) {
            HomeApi.industryGood(params, mHandler, MSG_GET_GOOD);
        } else {
            HomeApi.industryCancelGood(params, mHandler, MSG_CANCEL_GOOD);
        }
    }

    /**
     * On success the praise is applied locally instead of refetched: the flag is set, the count
     * rises by one (7 becomes 8, for example) and an IndustryChangeEvent is posted. Item types 0
     * and -2 only show the server's message, and other failures are silent.
     */
    private void parseListGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                BJLog.d("parseListGood");
                mBean.setIs_good(1);
                mBean.setGood_num(mBean.getGood_num() + 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new IndustryChangeEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of parseListGood: the flag is cleared, the count drops by one and the icon returns to
     * unselected.
     */
    private void parseCancelGood(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_good(0);
                mBean.setGood_num(mBean.getGood_num() - 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                EventBus.getDefault().post(new IndustryChangeEvent());
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playCollection() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        params.put("id", mBean.getId() + "");
        // Here the test is is_collect == 1, so only 1 cancels the collection and every other value
        // collects.
        if (mBean.getIs_collect() == 1) {
            HomeApi.industryCancelCollection(params, mHandler, MSG_CANCEL_COLLECTION);
        } else {
            HomeApi.industryCollection(params, mHandler, MSG_GET_COLLECTION);
        }
    }

    /**
     * Follows the same pattern as the praise parsers, applied to the collection flag and the count
     * shown in tvLikeCount.
     */
    private void parseCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_collect(1);
                mBean.setCollect_num(mBean.getCollect_num() + 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new IndustryChangeEvent());
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCancelCollection(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                mBean.setIs_collect(0);
                mBean.setCollect_num(mBean.getCollect_num() - 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                EventBus.getDefault().post(new IndustryChangeEvent());
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************************************************行业评论数据**************************************************/
    private void getCommentData() {
        // A new list on each call means a reload replaces the shown comments instead of appending
        // to them.
        mCommentData = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        params.put("id", mBean.getId() + "");
        HomeApi.getIndustryCommentData(params, mHandler, MSG_GET_COMMENT_DATA);
    }

    private void parseCommentData(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<IndustryCommentBean> data = (List<IndustryCommentBean>) entity.getData();
                // With no comments, the label is set to ALL_COMMENT and layoutComment keeps its
                // current visibility.
                if (data.size() == 0) {
                    tvLoad.setText(Utils.ALL_COMMENT);
                } else if (data.size() >= Utils.START_COMMENT && !mLoad) {
                    //默认只加载部分评论
                    layoutComment.setVisibility(View.VISIBLE);
                    // A first load with at least START_COMMENT replies shows only that many; with
                    // a threshold of 3 and 5 replies, for example, entries 0 to 2 are added and
                    // tvLoad keeps its label.
                    for (int i = 0; i < Utils.START_COMMENT; i++) {
                        mCommentData.add(data.get(i));
                    }
                } else {
                    // Reached after tvLoad is tapped, or when there are fewer replies than the
                    // threshold; every reply is shown and the label changes to ALL_COMMENT.
                    layoutComment.setVisibility(View.VISIBLE);
                    mCommentData.addAll(data);
                    tvLoad.setText(Utils.ALL_COMMENT);
                }
            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The list is handed to the adapter even on failure, in which case it is the fresh
            // empty list.
            mAdapter.setData(mCommentData);
            mAdapter.notifyDataSetChanged();
            // bindLinearLayout is called again after each data change, as it was in initView.
            lvComments.bindLinearLayout();
        }
    }

    private void playComment() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        params.put("id", mBean.getId() + "");
        // The comment dialog sets mComment just before this call.
        params.put("content", mComment);
        HomeApi.industryComment(params, mHandler, MSG_GET_COMMENT);
    }

    private void parsePlayComment(BaseEntity entity) {
        try {
            if (entity.getItemType() == 0 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            } else if (entity.getItemType() == 100) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The comments are reloaded whatever the outcome; mLoad is kept, so a list that was
            // expanded stays expanded.
            getCommentData();
        }
    }

    /*************************************************行业阅读奖励**************************************************/
    private void updateRewardSource() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        // The reward request names the article as cid, not id.
        params.put("cid", mBean.getId() + "");
        MineApi.getReadReward(params, mHandler, GET_REWARD);
    }

    private void parseGetReward(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // On success the data is an int coin count; only a positive amount shows the coin
            // dialog and posts GetCoinsEvent.
            int coin = (int) entity.getData();
            if (coin > 0) {
                Utils.showCoinDialog(this, coin);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    private void updateBrowseTime() {
        // Starts the one-second viewing tick; each MSG_TIME is handled by getBrowseTime.
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    private void getBrowseTime() {
        // Each tick adds one second. The counter starts at 0 and steps by one, so it reaches
        // BROWSE_TIME exactly: with a threshold of 10, the tenth tick requests the reward and
        // queues no further tick, and each earlier tick queues the next one.
        mBrowseTime++;
        if (mBrowseTime == Utils.BROWSE_TIME) {
            updateRewardSource();
            // Clears any other tick still queued, such as one posted by onRestart.
            mHandler.removeMessages(MSG_TIME);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    private void dialogComment() {
        mDialog = new Dialog(this, R.style.dialog_bottom_full);//创建Dialog并设置样式主题
        mDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置Dialog在布局中的位置
        window.setWindowAnimations(R.style.share_animation);//设置dialog进入、退出的动画
        View view = View.inflate(this, R.layout.dialog_comment, null);
        // The multi-line input type, top gravity, setSingleLine(false) and disabled horizontal
        // scrolling make long comments wrap.
        final EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        // Send copies the text into mComment, posts it and closes the dialog; the reply arrives as
        // MSG_GET_COMMENT.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mComment = etComment.getText().toString();
                playComment();
                mDialog.dismiss();
            }
        });
        // The layout params make the content span the screen width, and setLayout applies the same
        // size to the window after the content is set.
        window.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, this, mDialog);
    }
    /**************************************************相关推荐*************************************************/

    private void getLiveData() {
        Map<String, String> params = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", ""+id);
        params.put("token", token);
        // is_like=1 together with the article id requests the recommended list, and the reply
        // arrives as MSG_GET_LIKE.
        params.put("is_like", "1");
        params.put("id", mBean.getId() + "");
        HomeApi.getIndustryList(params, mHandler, MSG_GET_LIKE);
    }

    private void parseLiveData(BaseEntity entity) {
        try {
            // The list is cleared first, so a non-success reply leaves no stale items behind.
            mLikeData.clear();
            if (entity.getItemType() == 100) {
                List<IndustryBean> data = (List<IndustryBean>) entity.getData();
                mLikeData.addAll(data);
                // An empty result hides the whole recommendation block; otherwise the adapter is
                // attached and bound here instead of in initView.
                if (mLikeData.size() == 0) {
                    layoutLike.setVisibility(View.GONE);
                } else {
                    llLike.setAdapter(mLikeAdapter);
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
     * Reply codes for the network calls: each API call is given one, and its BaseEntity comes back
     * as msg.obj.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 105;
    private final int MSG_GET_COLLECTION = 101;
    private final int MSG_CANCEL_COLLECTION = 106;
    private final int MSG_GET_COMMENT_DATA = 102;
    private final int MSG_GET_COMMENT = 103;
    private final int MSG_GET_CONTENT = 104;
    private final int MSG_GET_LIKE = 107;
    private final int GET_DETAILS = 108;
    private final int GET_REWARD = 109;
    private final int MSG_TIME = 110;

    /**
     * Local codes for speech control, kept apart from the reply codes above.
     */
    private final int MSG_PAUSE_AI = 1001;
    private final int MSG_START_TTS = 1002;
    private final int MSG_UPDATE_PLAY = 1003;

    /**
     * Every network reply, the browse tick and all speech state changes pass through this handler,
     * so the parse methods and the chunk counter updates run in handleMessage.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_GOOD:
                    parseListGood((BaseEntity) msg.obj);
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
                case MSG_GET_COMMENT_DATA:
                    parseCommentData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COMMENT:
                    parsePlayComment((BaseEntity) msg.obj);
                    break;
                case MSG_GET_CONTENT:
                    parseContent((BaseEntity) msg.obj);
                    break;
                case MSG_GET_LIKE:
                    parseLiveData((BaseEntity) msg.obj);
                    break;
                case GET_DETAILS:
                    parseGetData((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_TIME:
                    getBrowseTime();
                    break;
                case MSG_PAUSE_AI:
                    // Sent by onPause while playing: only the player is paused and the state is
                    // set to 1, so the next iv_music tap takes the resume branch of playAudio.
                    mAudioPlayer.pause();
                    mBiduAudioState = 1;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // The next chunk is started from the handler instead of inside the engine
                    // callback, which keeps mContentSize changes in the handler.
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                case MSG_UPDATE_PLAY:
                    // Posted when the player finishes: the state returns to idle and mContentSize
                    // to 0, so the next tap starts again from the first chunk.
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
            }
        }
    };

    /**
     * 语音合成是否初始化成功
     */
    boolean mInitialized = false;

    /**
     * Tag-free article text set in getWebView; Utils.getNativeNuiSpeechBag splits it into the
     * chunks sent to startTts, and it is split again each time it is used.
     */
    private String mContent = "";
    /**
     * Index of the next chunk to send; it is reset to 0 when playback ends and when this screen
     * leaves for a recommended article.
     */
    private int mContentSize = 0;

    /**
     * Registers the callback and sets up the engine with the ticket from genTicket and verbose
     * logging. Utils.setParamTts applies the speech parameters even if setup failed. Returns the
     * engine's code, with 0 meaning success.
     */
    private int Initialize(String mAsset_path) {
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code) {
                if (event == TtsEvent.TTS_EVENT_START) {
                    // The start event starts the player, which then plays whatever
                    // onTtsDataCallback feeds it.
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    // After onStop, no further chunk is queued until the resume tap in playAudio.
                    if (!mStop) {
                        mEndPending = true;
                        return;
                    }
                    // Only one of the two checks below can hold for a given count: a smaller count
                    // queues another chunk, while an equal count means the last chunk has ended.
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
                    // An engine error only shows a toast; the state and counters are left
                    // unchanged.
                    Toast.makeText(IndustryDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }

            @Override
            public void onTtsDataCallback(String info, int info_len, byte[] data) {
                // info is only logged, and each non-empty data buffer is handed to the player in
                // arrival order.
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
        }, Utils.genTicket(mAsset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            BJLog.d("create failed");
        }
        Utils.setParamTts();
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unless already released, any custom view is hidden and the WebView is reloaded and
        // paused; this runs only when mWebChromeClient is set.
        if (mWebChromeClient != null && !mReleased) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wv.onPause();
            }
        }
        // Viewing time stops counting while the screen is paused; onRestart starts it again.
        mHandler.removeMessages(MSG_TIME);
        // Only the playing state (0) is paused, and the pause goes through the handler like the
        // other speech state changes.
        if (mBiduAudioState == 0) {
            mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        }
    }

    @Override
    protected void onResume() {
        wv.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // false here marks the screen as stopped; playAudio sets it back to true on the next tap.
        mStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts IndustryEvent on the default EventBus each time this screen is destroyed, before
        // resources are released.
        EventBus.getDefault().post(new IndustryEvent());
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    // On a back exit this can run from the key press, onBackPressed and onDestroy;
                    // mReleased makes releaseAI run only once. The repeat check only filters
                    // auto-repeats of a held key.
                    releaseAI();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The reward clock restarts only if the article has loaded and the threshold has not been
        // reached.
        if (mBean != null && mBrowseTime < Utils.BROWSE_TIME) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    private void releaseAI() {
        // The guard means the teardown runs at most once, however many exit paths call it.
        if (mReleased)
            return;
        mReleased = true;
        // The WebView is stopped, cleared and destroyed here, so nothing may use wv after this
        // call.
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // A null token removes every pending message and callback, including reward ticks and
        // queued chunks.
        mHandler.removeCallbacksAndMessages(null);
        // The engine comes from the GetInstance singleton, so it is released here, and the next
        // screen to use it must initialize it again.
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }
}
