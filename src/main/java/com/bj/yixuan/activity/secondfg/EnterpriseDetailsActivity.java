/*
 * Shows one enterprise article, picked by the "id" intent extra. It loads the article record,
 * related articles and comments through HomeApi, renders the HTML in a WebView, and lets the user
 * like, collect, comment, share and change the text size. Every network reply comes back to
 * mHandler under a what code that selects the parse method. The content reply sets mBean, which
 * the action buttons, the browse timer and the read-aloud all depend on. Read-aloud strips the
 * HTML, synthesizes it chunk by chunk with NativeNui and streams the bytes into mAudioPlayer.
 * mBiduAudioState, mContentSize, mStop and mEndPending are shared between the button, the
 * lifecycle methods and the engine callback.
 */
package com.bj.yixuan.activity.secondfg;

import android.app.Dialog;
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
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.EnterpriseCommentAdapter;
import com.bj.yixuan.adapter.fourthfragment.IndustryLikeAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.EnterpriseCommentBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.EnterpriseDetailChangeEvent;
import com.bj.yixuan.event.EnterpriseEvent;
import com.bj.yixuan.event.GetCoinsEvent;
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

public class EnterpriseDetailsActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvArticleTitle)
    TextView tvArticleTitle;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ll_like)
    LinearLayoutForListView llLike;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.lvComments)
    LinearLayoutForListView lvComments;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_like)
    LinearLayout layoutLike;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;

    /**
     * Article id from the intent; -1 means no id was passed, and then no request is made at all.
     */
    private int mId;
    /**
     * Related articles shown in llLike; the same list object is given to mLikeAdapter, and
     * parseLiveData clears and refills it.
     */
    private List<EnterpriseBean> mLiveData = new ArrayList<>();
    private IndustryLikeAdapter mLikeAdapter;
    /**
     * Comments currently shown; initView creates it before the adapter, and parseCommentData
     * clears and refills it on every reply.
     */
    private List<EnterpriseCommentBean> mCommentData;
    /**
     * Null until the content reply arrives; every button handler checks it, so taps before then do
     * nothing.
     */
    private EnterpriseBean mBean;
    private EnterpriseCommentAdapter mAdapter;
    private int mPage = -1;
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private String mAsset_path;
    /**
     * Read-aloud state used by playAudio: -1 not started, 0 playing, 1 paused. MSG_UPDATE_PLAY
     * puts it back to -1 when playback ends.
     */
    private int mBiduAudioState = -1;
    /**
     * Font choice for the WebView: 1 largest, 0 larger, -1 normal. It starts from the "text_size"
     * preference and is then updated only by the popup.
     */
    private int textSize;
    /**
     * Text of the last comment sent, read by playComment.
     */
    private String mComment;
    private GetReadyDialog mGetReadyDialog;
    /**
     * False shows only the first Utils.START_COMMENT comments; the load tap sets it true, so later
     * replies show the whole list.
     */
    private boolean mLoad = false;
    /**
     * Number of one-second MSG_TIME ticks counted while the screen is visible.
     */
    private int mBrowseTime = 0;
    private WebSettings mSettings;
    private WebChromeClient mWebChromeClient;
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private volatile boolean mEndPending = false;
    private Dialog mDialog;
    /**
     * Set once the WebView is destroyed. releaseAI can run from onKeyDown, onBackPressed and
     * onDestroy, and this flag keeps destroy to a single call. It also stops onPause from touching
     * the destroyed view.
     */
    private boolean mWebDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_details);
        // A missing extra gives -1, which initView turns into a toast instead of requests.
        mId = getIntent().getIntExtra("id", -1);
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // Binding has to happen before initView, because initView uses the bound views right away.
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().post(new EnterpriseDetailChangeEvent());
    }

    private void initView() {
        mCommentData = new ArrayList<>();
        gtSl.setScrollListener(ivTop);
        mSettings = wv.getSettings();
        mWebChromeClient = new WebChromeClient();
        // Stored size defaults to 0, which doChangeSize maps to LARGER; mSettings must be assigned
        // before this call.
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
                // The right title button opens the font-size popup anchored under it.
                popView();
            }
        });
        mAdapter = new EnterpriseCommentAdapter(mCommentData, this);
        lvComments.setAdapter(mAdapter);
        lvComments.bindLinearLayout();
        mLikeAdapter = new IndustryLikeAdapter(mLiveData, this);
        llLike.setAdapter(mLikeAdapter);
        // Before opening another article, playback is stopped, the engine released and the chunk
        // counters reset. NativeNui is reached through GetInstance, so the next screen would
        // otherwise inherit this engine's state.
        mLikeAdapter.setListener(new IndustryLikeAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<EnterpriseBean> data) {
                mBiduAudioState = -1;
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                NativeNui.GetInstance().tts_release();
                mInitialized = false;
                mContentSize = 0;
                mEndPending = false;
                Utils.goEnterpriseDetailsActivity(data.get(position).getId(),EnterpriseDetailsActivity.this);
            }
        });

        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request, so the coming reply fills the full list
                // instead of only the first Utils.START_COMMENT.
                mLoad = true;
                getCommentData();
            }
        });
        // Without an id the loading dialog, the requests and the engine setup are all skipped, so
        // mBean stays null.
        if (mId == -1) {
            Toast.makeText(EnterpriseDetailsActivity.this, "抱歉，该文章已被删除...", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up until parseContent dismisses it.
            showDialog();
            getData();
            getLiveData();
            initALiSpeech();
        }

    }

    private void initALiSpeech() {
        // Model path passed to Initialize here and again on a retry in playAudio.
        mAsset_path = CommonUtils.getModelPath(this);
        boolean ret = CommonUtils.copyAssetsData(this);
        if (!ret) {
            BJLog.d("copy assets failed");
        } else {
            BJLog.d("copy assets data done");
            Utils.judgeToken();
            // Initialization is attempted only if the asset copy succeeded; otherwise mInitialized
            // stays false and playAudio retries later.
            int result = Initialize(mAsset_path);
            if (result == 0) {
                mInitialized = true;
            } else {
                BJLog.d("copy assets failed");
            }
        }
    }

    private void showDialog() {
        // Only the first call creates and shows the dialog; later calls do nothing, even after a
        // dismiss.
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

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The user id and token come from stored preferences, defaulting to -1 and an empty token.
        // The reply is posted back as MSG_GET_CONTENT.
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        params.put("id", mId + "");
        BJLog.d("mid:" + uid);
        BJLog.d("id:" + mId);
        HomeApi.getEnterpriseList(params, mHandler, MSG_GET_CONTENT);
    }

    /**
     * Only the first item of a success response is used. Everything that needs mBean starts here:
     * UI, browse timer, page and comments. The loading dialog is dismissed whatever the response.
     */
    private void parseContent(BaseEntity item) {
        try {
            // 100 is the success item type that every parse method in this class tests for.
            if (item.getItemType() == 100) {
                List<EnterpriseBean> data = (List<EnterpriseBean>) item.getData();
                if (data != null && data.size() > 0) {
                    mBean = data.get(0);
                    if (mBean != null) {
                        updateUI();
                        updateBrowseTime();
                        getWebView();
                        getCommentData();
                        dismissDialog();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    private void updateUI() {
        // tvReadCount shows good_num and tvLikeCount shows collect_num; the praise and collection
        // handlers update these same views.
        tvArticleTitle.setText(mBean.getTitle());
        tvReadCount.setText(mBean.getGood_num() + "");
        tvLikeCount.setText(mBean.getCollect_num() + "");
        tvMsgCount.setText(mBean.getComment_num() + "");
        tvTitle.setText(mBean.getTitle());
        // Type 1 and type 2 pick the title-bar text; any other type leaves the title unchanged.
        if (mBean.getType() == 1) {
            tb.setTitle("企业资讯");
        } else if (mBean.getType() == 2) {
            tb.setTitle("企业内刊");
        }
        int like = mBean.getIs_good();
        int collect = mBean.getIs_collect();
        // 1 means the user already liked or collected; any other value shows the unselected icon.
        if (like == 1) {
            ivPraise.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_praise_select));
        } else {
            ivPraise.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_praise_details));
        }
        if (collect == 1) {
            ivCollection.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_colleciton_select));
        } else {
            ivCollection.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_collection_details));
        }
    }

    private void getWebView() {
        // The same HTML is rendered in the WebView and, with its tags removed, kept in mContent as
        // the read-aloud text.
        String html = mBean.getContent();
        Utils.loadWebView(this, html, wv, mSettings);
        mContent = Utils.delHTMLTag(html);
    }

    private void playAudio() {
        // Setting mStop here lets engine end events chain the next chunk again after a return from
        // onStop.
        mStop = true;
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;

        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            // A chunk finished while the screen was stopped. The resume tap now does what that end
            // event skipped: with 3 chunks and mContentSize 2 it posts chunk 2, and with
            // mContentSize 3 it tells the player no more data is coming.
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
            // Initialization at screen start may have failed (assets not copied or engine error),
            // so it is tried again here. Its result is recorded in mInitialized.
            if (!mInitialized) {
                Utils.judgeToken();
                mInitialized = Initialize(mAsset_path) == 0;
            }
            // Starts from chunk 0 and moves mContentSize from 0 to 1, so the end events continue
            // at chunk 1.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            mContentSize = mContentSize + 1;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    private void popView() {
        View viewPop = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig = (TextView) viewPop.findViewById(R.id.tv_big);
        TextView tvIn = (TextView) viewPop.findViewById(R.id.tv_in);
        TextView tvSmall = (TextView) viewPop.findViewById(R.id.tv_small);
        final ImageView ivBig = viewPop.findViewById(R.id.iv_big);
        final ImageView ivIn = viewPop.findViewById(R.id.iv_in);
        final ImageView ivSmall = viewPop.findViewById(R.id.iv_small);

        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, gives the popup its natural size for
        // the PopupWindow constructor.
        viewPop.measure(0, 0);
        int width = viewPop.getMeasuredWidth();
        int height = viewPop.getMeasuredHeight();
        final PopupWindow popupWindow = new PopupWindow(viewPop, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // The check mark shows the current size; any value other than 1 or 0 marks the small
        // option.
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
                // Each option applies the size to the WebView and records it in textSize so the
                // next popup marks it; the stored preference is not written here.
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
        // Anchored below the title bar's right view and raised by 5 pixels.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    private void doChangeSize(int which) {
        // Only 1 and -1 have their own sizes; 0 and any other value fall through to LARGER.
        if (which == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (which == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    private void getLiveData() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        // Same endpoint as the article request, but the is_like flag returns related articles,
        // delivered as MSG_GET_LIKE.
        params.put("is_like", "1");
        params.put("id", mId + "");
        HomeApi.getEnterpriseList(params, mHandler, MSG_GET_LIKE);
    }

    private void parseLiveData(BaseEntity item) {
        try {
            // Cleared first, so a failed reply leaves the list empty. A null data list throws
            // inside addAll, which the catch absorbs.
            mLiveData.clear();
            if (item.getItemType() == 100) {
                List<EnterpriseBean> data = (List<EnterpriseBean>) item.getData();
                mLiveData.addAll(data);
                // An empty result hides the whole related section instead of showing an empty
                // list.
                if (mLiveData.size() == 0) {
                    layoutLike.setVisibility(View.GONE);
                } else {
                    llLike.bindLinearLayout();
                    mLikeAdapter.setData(mLiveData);
                    mLikeAdapter.notifyDataSetChanged();
                }

            } else {
                String msg = (String) item.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({2131296671, 2131296648, 2131296528, 2131296679, 2131296649, 2131296562})
    public void onViewClicked(View view) {
        // Every action needs the loaded article, so each case checks mBean before acting.
        switch (view.getId()) {
            case R.id.iv_music:
                if (mBean != null) {
                    playAudio();
                }
                break;
            case R.id.ll_collection:
                if (mBean != null) {
                    playCollection();
                }
                break;
            case R.id.ll_comment:
                if (mBean != null) {
                    dialogComment();
                }
                break;
            case R.id.ll_praise:
                if (mBean != null) {
                    playPraise();
                }
                break;
            case R.id.ll_share:
                if (mBean != null) {
                    // The share uses the article title, raw HTML content and cover, plus a tag
                    // built from "YXQY-" and the article id.
                    Utils.shareWeixin_Url(this, mBean.getTitle(), mBean.getContent(), true, mBean.getCover(), "YXQY-" + mBean.getId());
                }
                break;
        }
    }

    private void playPraise() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        params.put("id", "" + mBean.getId());
        // An is_good of 0 sends a like and any other value sends a cancel. The local state changes
        // only when the reply arrives.
        int is_good = mBean.getIs_good();
        BJLog.d(is_good + "");
        if (is_good == 0) {
            HomeApi.enterpriseGood(params, mHandler, MSG_GET_GOOD);
        } else {
            HomeApi.enterpriseCancelGood(params, mHandler, MSG_CANCEL_GOOD);
        }
    }

    private void parseListGood(BaseEntity item) {
        try {
            if (item.getItemType() == 100) {
                // On success the count is changed locally instead of being fetched again.
                // EnterpriseEvent tells subscribers the article's state changed.
                mBean.setIs_good(1);
                mBean.setGood_num(mBean.getGood_num() + 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_select));
                EventBus.getDefault().post(new EnterpriseEvent());
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();

            } else if (item.getItemType() == 0 || item.getItemType() == -2) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCancelGood(BaseEntity item) {
        try {
            if (item.getItemType() == 100) {
                mBean.setIs_good(0);
                // Mirror of parseListGood: clears the flag and takes one off the count shown in
                // tvReadCount.
                mBean.setGood_num(mBean.getGood_num() - 1);
                tvReadCount.setText(mBean.getGood_num() + "");
                ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.icon_praise_details));
                EventBus.getDefault().post(new EnterpriseEvent());
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();

            } else if (item.getItemType() == 0 || item.getItemType() == -2) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playCollection() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        params.put("id", "" + mBean.getId());
        // Here the test is for 1 to cancel, the opposite of playPraise, so any value other than 1
        // sends a collect.
        if (mBean.getIs_collect() == 1) {
            HomeApi.enterpriseCancelCollection(params, mHandler, MSG_CANCEL_COLLECTION);
        } else {
            HomeApi.enterpriseCollection(params, mHandler, MSG_GET_COLLECTION);
        }

    }

    private void parseCollection(BaseEntity item) {
        try {
            if (item.getItemType() == 100) {
                mBean.setIs_collect(1);
                // On success the collect flag and count change locally, the count shown in
                // tvLikeCount.
                mBean.setCollect_num(mBean.getCollect_num() + 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                EventBus.getDefault().post(new EnterpriseEvent());
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();

            } else if (item.getItemType() == 0 || item.getItemType() == -2) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseCancelCollection(BaseEntity item) {
        try {
            if (item.getItemType() == 100) {
                mBean.setIs_collect(0);
                // Mirror of parseCollection: clears the flag and takes one off the count.
                mBean.setCollect_num(mBean.getCollect_num() - 1);
                tvLikeCount.setText(mBean.getCollect_num() + "");
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                EventBus.getDefault().post(new EnterpriseEvent());
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();

            } else if (item.getItemType() == 0 || item.getItemType() == -2) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCommentData() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        // Uses the intent id, not mBean. It runs after the content loads, on the load tap, and
        // after each posted comment; the reply is MSG_GET_COMMENT_DATA.
        params.put("id", "" + mId);
        HomeApi.getEnterpriseCommentData(params, mHandler, MSG_GET_COMMENT_DATA);
    }

    private void parseCommentData(BaseEntity item) {
        try {
            mCommentData.clear();
            if (item.getItemType() == 100) {
                List<EnterpriseCommentBean> data = (List<EnterpriseCommentBean>) item.getData();
                // With a limit of 3 and 10 comments and mLoad false, only the first 3 are shown
                // and the load text stays. After the tap all 10 are shown and the text changes to
                // ALL_COMMENT. Fewer than 3 comments are all shown at once.
                if (data.size() == 0) {
                    // An empty result only changes the button text; layoutComment keeps whatever
                    // visibility it had.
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
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure, so the cleared list is always pushed to the adapter and
            // the rows rebuilt.
            mAdapter.setData(mCommentData);
            mAdapter.notifyDataSetChanged();
            lvComments.bindLinearLayout();
        }
    }

    private void playComment() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);
        params.put("id", "" + mBean.getId());
        // The typed text is sent as is, including an empty string; the reply arrives as
        // MSG_GET_COMMENT.
        params.put("content", mComment);
        HomeApi.enterpriseComment(params, mHandler, MSG_GET_COMMENT);
    }

    private void parsePlayComment(BaseEntity item) {
        try {
            if (item.getItemType() == 0 || item.getItemType() == -2) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            } else if (item.getItemType() == 100) {
                Toast.makeText(this, (String) item.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The comment list is reloaded whatever the result, and mLoad keeps its current value.
            getCommentData();
        }
    }

    private void updateRewardSource() {
        Map<String, String> params = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", "" + uid);
        params.put("token", token);
        // The reward request sends the article id as "cid"; the reply is GET_REWARD.
        params.put("cid", mBean.getId() + "");
        MineApi.getReadReward(params, mHandler, GET_REWARD);
    }

    private void parseGetReward(BaseEntity item) {
        if (item.getItemType() == 100) {
            // The data is an integer amount; the dialog and GetCoinsEvent happen only when it is
            // above zero.
            int integral = (int) item.getData();
            if (integral > 0) {
                Utils.showCoinDialog(this, integral);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    private void updateBrowseTime() {
        // The first tick comes one second after the content loads; each tick then schedules the
        // next.
        mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
    }

    private void getBrowseTime() {
        mBrowseTime = mBrowseTime + 1;
        // Counting reaches the limit exactly once. With a limit of 30, the 30th tick requests the
        // reward and no further tick is scheduled. onRestart checks for a count below the limit,
        // so the reward is never requested twice.
        if (mBrowseTime == Utils.BROWSE_TIME) {
            updateRewardSource();
            mHandler.removeMessages(MSG_TIME);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }

    /**
     * 弹出评论输入框
     */
    private void dialogComment() {
        // A new bottom dialog is built on every tap. The send button stores the text, posts it and
        // closes the dialog.
        mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_comment, null);
        final EditText etComment = (EditText) view.findViewById(R.id.et_comment);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_comment);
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
        window.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, this, mDialog);
    }

    /**
     * Each API call passes one of these codes, and mHandler uses it to choose the parse method for
     * the reply.
     */
    private final int MSG_GET_GOOD = 100;
    private final int MSG_CANCEL_GOOD = 105;
    private final int MSG_GET_COLLECTION = 101;
    private final int MSG_CANCEL_COLLECTION = 106;
    private final int MSG_GET_COMMENT_DATA = 102;
    private final int MSG_GET_ALL_COMMENT = 108;
    private final int MSG_GET_COMMENT = 103;
    private final int MSG_GET_CONTENT = 104;
    private final int MSG_GET_LIKE = 107;
    private final int GET_REWARD = 108;
    private final int MSG_TIME = 109;
    /**
     * Serves both the network replies and the messages posted from the engine and player
     * callbacks, so chunk requests and icon changes run through this handler.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_GOOD:
                    parseListGood((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COLLECTION:
                    parseCollection((BaseEntity) msg.obj);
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
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_GOOD:
                    parseCancelGood((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity) msg.obj);
                    break;
                case MSG_TIME:
                    getBrowseTime();
                    break;
                // Only the player is paused, not the engine. State 1 makes the next tap take the
                // resume branch, which also calls resumeTts.
                case MSG_PAUSE_AI:
                    mAudioPlayer.pause();
                    mBiduAudioState = 1;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // Synthesizes the chunk at the current index and then advances it; this is
                    // what the end event posts for each following chunk.
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                case MSG_UPDATE_PLAY:
                    // The player has finished. Resetting the state to -1 and the index to 0 makes
                    // the next tap start again from the first chunk.
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
            }

        }
    };


    /**
     * 音频播放接口
     */
    boolean mInitialized = false;
    /**
     * Article text without tags; Utils.getNativeNuiSpeechBag splits it into chunks again at each
     * use, so the count stays in step with this string.
     */
    private String mContent = "";
    /**
     * Index of the next chunk to synthesize; 0 before playback starts.
     */
    private int mContentSize = 0;
    /**
     * The engine and player messages use values in the thousands, apart from the API reply codes.
     */
    private final int MSG_PAUSE_AI = 1001;
    private final int MSG_START_TTS = 1002;
    private final int MSG_UPDATE_PLAY = 1003;
    /**
     * Registers the engine callback and builds the ticket from the model path. It applies the TTS
     * parameters even when initialization failed, and returns the engine result, where 0 is
     * success.
     */
    private int Initialize(String path) {
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret) {
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    // Playback begins when synthesis starts; the audio data comes in afterwards
                    // through onTtsDataCallback.
                    mAudioPlayer.play();
                    BJLog.d("start play");

                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    // mStop is cleared in onStop and set again by playAudio. Once the screen is
                    // stopped, the current chunk finishes and the resume tap queues the next one.
                    if (!mStop) {
                        mEndPending = true;
                        return;
                    }
                    // Each end event chains the next text chunk, and mContentSize is the index of
                    // the next chunk to synthesize. With three chunks, playAudio starts chunk 0
                    // and sets the index to 1. The end events then post chunk 1 (index becomes 2)
                    // and chunk 2 (index becomes 3). The third end finds 3 equal to the size and
                    // tells the player that no more data is coming.
                    BJLog.d("mContentSize:" + mContentSize + "  size:" + Utils.getNativeNuiSpeechBag(mContent).size());
                    if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()) {
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    }
                    if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()) {
                        mAudioPlayer.isFinishSend(true);
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    // Engine pause and resume are mirrored onto the player so both stay in the
                    // same state.
                    mAudioPlayer.pause();
                    BJLog.d("play pause");

                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    // An error only shows a toast; mBiduAudioState and the icon are left
                    // unchanged.
                    Toast.makeText(EnterpriseDetailsActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");

                }
            }

            @Override
            public void onTtsDataCallback(String info, int info_len, byte[] data) {
                // Each non-empty block of synthesized audio is queued into the player, and empty
                // blocks are skipped.
                if (info.length() > 0) {
                    BJLog.d("info: "+info);
                }

                if (data.length > 0) {
                     mAudioPlayer.setAudioData(data);
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                BJLog.d("tts vol " + vol);
            }
        }, Utils.genTicket(path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            BJLog.d("create failed");
        }
        Utils.setParamTts();
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView calls are made only while the view still exists; after releaseAI has destroyed
        // it they are skipped.
        if (mWebChromeClient != null && !mWebDestroyed) {
            mWebChromeClient.onHideCustomView();
            wv.reload();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wv.onPause();
            }
        }

        // Stops the browse timer so that only visible time counts. While read-aloud plays, the
        // pause message also pauses it and sets the state to paused, so the next tap on the audio
        // button takes the resume branch.
        mHandler.removeMessages(MSG_TIME);
        if (mBiduAudioState == 0) {
            mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so that a chunk ending while the screen is hidden only sets mEndPending instead
        // of starting the next one.
        mStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts IndustryEvent to subscribers before releasing the WebView, player and engine.
        EventBus.getDefault().post(new IndustryEvent());
        releaseAI();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // releaseAI can run here and again in onDestroy. Only the WebView part is guarded; stop
        // and tts_release run on each call.
        releaseAI();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a held back key releases resources; repeats pass straight to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();

        }
        return super.onKeyDown(keyCode, event);
    }

    private void releaseAI() {
        if (!mWebDestroyed) {
            mWebDestroyed = true;
            wv.stopLoading();
            wv.clearCache(true);
            wv.clearHistory();
            wv.destroy();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        // Removes every pending message, including timer ticks and chunk requests, so none of them
        // run after the WebView and engine are released.
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }

    @Override
    protected void onResume() {
        wv.onResume();
        super.onResume();
    }

    /**
     * The player is created with the activity. When it reports the end of playback, that is routed
     * through mHandler as MSG_UPDATE_PLAY.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause removed the pending tick, so counting resumes here, but only after the content
        // has loaded and while the count is still below the limit.
        if (mBean != null && mBrowseTime < Utils.BROWSE_TIME) {
            mHandler.sendEmptyMessageDelayed(MSG_TIME, 1000);
        }
    }
}
