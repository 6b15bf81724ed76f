/*
 * Shows either the user agreement or the privacy policy in a WebView and can read that text aloud
 * with the Alibaba Cloud NUI speech synthesis SDK. onCreate binds views and calls initView, which
 * applies the saved text size, requests the document and prepares the TTS engine. The network
 * reply arrives on mHandler, which loads the HTML and keeps a tag-stripped copy in mContent for
 * speech. Playback is a chain: each TTS END event posts MSG_START_TTS for the next chunk until
 * mContentSize reaches the chunk count, while synthesized bytes flow into mAudioPlayer.
 * mBiduAudioState, mStop and mPendingEnd are shared between the tap handler, the SDK callback and
 * the lifecycle methods.
 */
package com.bj.yixuan.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class UserAgreementAndPrivacyActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.wb)
    WebView wb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.iv_top)
    ImageView ivTop;

    private String mType;
    private WebSettings mSettings;
    private WebChromeClient mWebChromeClient;
    /**
     * Playback state that playAudio switches on: -1 is idle or finished, 0 is playing, 1 is
     * paused.
     */
    private int mBiduAudioState = -1;
    /**
     * Starts true and is set back to true on every tap in playAudio; onStop clears it so that TTS
     * END events are held back instead of starting the next chunk.
     */
    private boolean mStop = true;  //标记是否退出音频播放list
    /**
     * Set when an END event arrived while mStop was false; the next resume in playAudio replays
     * that END handling and clears it.
     */
    private boolean mPendingEnd = false;
    private boolean mReleased = false;

    /**
     * playOver does not touch views itself; it posts MSG_UPDATE_PLAY so mHandler resets the icon,
     * the state and the chunk index.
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
     * Current font choice: 1 is large, 0 is medium and -1 is small; read from the "text_size"
     * preference and changed by the popup.
     */
    private int textSize;
    /**
     * False until tts_initialize returns 0; playAudio retries initialization while it stays false.
     */
    boolean mInitialized = false;
    private String mAsset_path;
    /**
     * Agreement text with HTML tags stripped, split into speech chunks on each use; it stays empty
     * until a successful reply arrives.
     */
    private String mContent = "";
    /**
     * Index of the next chunk to synthesize, which also equals the number of chunks already
     * started.
     */
    private int mContentSize = 0;

    private final int MSG_GEG_DATA = 101;
    private final int MSG_START_AI = 102;
    private final int MSG_PAUSE_AI = 103;
    private final int MSG_START_TTS = 104;    //开启转译
    private final int MSG_UPDATE_PLAY = 105;      //播放结束并更新

    @SuppressLint("HandlerLeak")
    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GEG_DATA:
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_START_AI:    //播放
                    mBiduAudioState = 0;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
                    break;
                // onPause posts this message, so leaving the screen during playback leaves the state
                // at 1 and the next tap resumes instead of restarting.
                case MSG_PAUSE_AI:    //暂停
                    mAudioPlayer.pause();
                    if (mBiduAudioState == 0) {
                        mBiduAudioState = 1;
                    }
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                // Resetting mContentSize to 0 together with state -1 makes the next tap take the
                // fresh-start branch and begin again from the first chunk.
                case MSG_UPDATE_PLAY:    //停止播放并更新ui
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
                // The chunk is read first and mContentSize is advanced afterwards. With three
                // chunks, playAudio plays chunk 0 and sets the index to 1, and later END events
                // play chunks 1 and 2, ending at 3.
                case MSG_START_TTS:    //开启语音合成
                    Object res = Utils.getNativeNuiSpeechBag(mContent).get(mContentSize);
                    NativeNui.GetInstance().startTts("1", "", (String) res);
                    mContentSize++;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_privacy);
        ButterKnife.bind(this);
        // The "type" extra decides which document getAgreement requests and which title is shown.
        mType = this.getIntent().getStringExtra("type");
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .init();
        initView();
    }

    private void initView() {
        //回到顶部
        gtSl.setScrollListener(ivTop);
        mSettings = wb.getSettings();
        mWebChromeClient = new WebChromeClient();
        // Defaults to 0, the medium size, when no preference is stored.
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
                //点击展开字体调节界面
                popView();
            }
        });

        ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放语音
                playAudio();
            }
        });

        //获取协议内容
        getAgreement();

        //初始化语音
        initALiSpeech();
    }

    /**
     * 初始化阿里云语音合成
     */
    private void initALiSpeech() {
        // The model path is stored before the copy, so a later lazy Initialize in playAudio can
        // still use it even when this method returns early.
        mAsset_path = CommonUtils.getModelPath(this);
        // 1. Copy assets material
        boolean ret = CommonUtils.copyAssetsData(this);
        if (ret) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            // After a failed copy mInitialized stays false, so the first tap in playAudio attempts
            // Initialize again.
            return;
        }

        //refresh Token
        Utils.judgeToken();

        // 2.tts初始化
        int ret_code = Initialize(mAsset_path);

        if (ret_code == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }
    }

    private void getAgreement() {
        // When mType equals Utils.TYPE_PRIVATE the service text is fetched under the user
        // agreement heading; any other value fetches the privacy text and also renames the title
        // bar. In both cases the reply is posted back to mHandler as MSG_GEG_DATA.
        if (mType.equals(Utils.TYPE_PRIVATE)) {
            tvTitle.setText("用户协议");
            BJApi.getUserAgreement("https://api.demo-app.example/data/api.data/getService", mHandler, MSG_GEG_DATA);
        } else {
            tb.setTitle("隐私政策");
            tvTitle.setText("隐私政策");
            BJApi.getUserAgreement("https://api.demo-app.example/data/api.data/getPrivacy", mHandler, MSG_GEG_DATA);
        }
    }

    private void parseData(BaseEntity obj) {
        try {
            // Item type 100 is the success case: the HTML is shown and the stripped text is kept
            // for speech. Types -1 and -2 carry a message string that is toasted, and other types
            // are ignored. Any exception, such as a payload that is not a String, is printed and
            // swallowed.
            if (obj.getItemType() == 100) {
                Utils.loadWebView(this, obj.getData().toString(), wb, mSettings);
                mContent = Utils.delHTMLTag(obj.getData().toString());
                //设置文本
                tvTitle.setText(tb.getTitle());
            } else if (obj.getItemType() == -2 || obj.getItemType() == -1) {
                Toast.makeText(this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playAudio() {
        // Re-arming mStop on each tap means END events are handled right away again once the user
        // interacts.
        mStop = true;
        // Pausing stops both the SDK synthesis and the local player, so neither keeps producing
        // nor playing audio.
        if (mBiduAudioState == 0) {
            //暂停
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            //继续
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            // Replays an END that was held back after onStop. For example, with three chunks and a
            // deferred END for chunk 1, mContentSize is 2, so 2 < 3 queues chunk 2. Had the last
            // chunk ended, the index would be 3 and the player would instead be told that no more
            // data follows.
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
            //从头开始播放
            if (!mInitialized) {
                //refresh Token
                Utils.judgeToken();
                if (Initialize(mAsset_path) != 0) {
                    return;
                }
                mInitialized = true;
            }
            // The first chunk is started directly here rather than through MSG_START_TTS.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    private void popView() {
        View view = View.inflate(this, R.layout.view_fonts, null);
        TextView tvBig, tvIn, tvSmall;
        ImageView ivBig, ivIn, ivSmall;
        tvBig = view.findViewById(R.id.tv_big);
        tvIn = view.findViewById(R.id.tv_in);
        tvSmall = view.findViewById(R.id.tv_small);
        ivBig = view.findViewById(R.id.iv_big);
        ivIn = view.findViewById(R.id.iv_in);
        ivSmall = view.findViewById(R.id.iv_small);
        // Measuring with unspecified specs yields the content's natural size, which then becomes
        // the popup's fixed width and height.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        // Being focusable and outside-touchable lets the popup take key focus and receive touches
        // outside its bounds.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shows the check icon beside the size now in use; any value other than 1 or 0 marks the
        // small option.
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
                // Each option applies the size to the WebView and updates textSize so the next
                // popup marks it, then closes the popup.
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
        // Anchored under the title bar's right view and shifted 5 pixels up.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    //改变字体大小
    private void doChangeSize(int size) {
        // Maps 1 to LARGEST, -1 to NORMAL, and every other value, including the default 0, to
        // LARGER.
        if (size == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (size == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    private int Initialize(String assets_path) {
        // The callback drives playback: START begins playing, and each data callback hands
        // synthesized bytes to mAudioPlayer. PAUSE and RESUME are mirrored onto the player, and
        // ERROR shows a toast.
        INativeTtsCallback ttsCallback = new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int error_code) {
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    // After onStop, END events are held until playback is resumed.
                    if (!mStop) {
                        mPendingEnd = true;
                        return;
                    }
                    // mContentSize is read before the queued MSG_START_TTS runs. When the last
                    // chunk ends, the index already equals the size, so finish is signalled to the
                    // player.
                    if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()) {
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    }
                    if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()) {
                        mAudioPlayer.isFinishSend(true);
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    BJLog.d("play pause");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    Toast.makeText(UserAgreementAndPrivacyActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }

            @Override
            public void onTtsDataCallback(String info, int info_len, byte[] data) {
                // Empty info strings and zero-length audio buffers are skipped.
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
        };

        // 1.获取单例对象
        NativeNui nui_instance = NativeNui.GetInstance();

        // 2.初始化SDK实例
        int ret_code = nui_instance.tts_initialize(ttsCallback, Utils.genTicket(assets_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        // A nonzero code means failure; callers treat only 0 as initialized.
        if (ret_code != 0) {
            BJLog.d("create failed");
        }
        // TTS parameters are applied whether or not initialization succeeded, and the code is
        // returned for the caller to check.
        Utils.setParamTts();
        return ret_code;
    }

    @Override
    protected void onResume() {
        // wb.onResume undoes the wb.onPause that onPause performs.
        wb.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
            wb.reload();
            // wb.onPause is only available from API 11, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wb.onPause();
            }
        }

        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here and set again only by the next tap in playAudio, so END events arriving
        // while the screen is hidden stay pending.
        mStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAI();//销毁资源
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();//销毁资源
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press releases resources, and repeats from a held key
        // are ignored. Returning the super call keeps normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();//销毁资源
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On a back press this runs from onKeyDown, then from onBackPressed, then from onDestroy.
     * Only the first of these calls releases anything.
     */
    private void releaseAI() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        //使用完WebView要销毁，避免内存泄露
        wb.stopLoading();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();

        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }

        // Dropping the queued messages stops a pending MSG_START_TTS from calling startTts after
        // tts_release below.
        mHandler.removeCallbacksAndMessages(null);

        NativeNui.GetInstance().tts_release();

        //清理临时文件
        Utils.removeCache(this);
    }
}
