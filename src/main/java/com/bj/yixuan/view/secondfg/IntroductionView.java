/*
 * Displays an introduction article fetched from the server in a WebView and reads its text aloud
 * through the NativeNui speech engine. Construction inflates the layout and requests the article
 * for the type bean's id. The reply arrives on mHandler, which loads the first item's HTML and
 * keeps a tag-stripped copy in mContent. Tapping the music icon moves mBiduAudioState among
 * stopped, playing and paused. Speech is synthesized one chunk at a time, each engine end event
 * queuing the next chunk, and the bytes go to mAudioPlayer, whose playOver callback resets the
 * state.
 */
package com.bj.yixuan.view.secondfg;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.bj.yixuan.R;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.home.IntroductionBean;
import com.bj.yixuan.bean.home.IntroductionTypeBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroductionView extends LinearLayout {
    /**
     * Message ids handled by mHandler; MSG_GET_LIST is also handed to HomeApi so the network reply
     * comes back under this id.
     */
    private final int MSG_GET_LIST = 100;
    private final int MSG_PAUSE_AI = 103;
    private final int MSG_START_TTS = 104;
    private final int MSG_UPDATE_PLAY = 105;
    private final int MSG_UPDATE_PAUSE = 106;

    private IntroductionTypeBean mTypeBean;
    private List<IntroductionBean> mData;
    private Context mContext;
    private GoTopScrollView gtSl;
    private TextView tvTitle;
    private ImageView ivTop, ivMusic;
    private WebView mWb;
    private WebSettings mSettings;
    private int mBiduAudioState = -1;             //0表示正在播音，1表示播音暂停，-1表示停止
    /**
     * Gate for chaining chunks: the TTS end event only queues the next chunk while this is true,
     * and playAudio sets it to true on every tap.
     */
    private boolean mStop = true;
    /**
     * Synthesized audio is pushed into this player from onTtsDataCallback; when it finishes,
     * playOver posts MSG_UPDATE_PLAY so the icon and counters reset on mHandler.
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
    ;

    /**
     * Whether tts_initialize has been run; stopBaiduAudioState clears it after releasing the
     * engine, so the next start initializes again.
     */
    boolean mInitialized = false;
    private String mAsset_path;   // 可能需要拷贝assets数据的目录
    private String mContent = "";  //文章内容，用于阿里发送

    /**
     * Count of speech chunks already sent to startTts, and so the index of the next chunk to send;
     * it must be 0 when a fresh playback starts because playAudio always begins with chunk 0.
     */
    private int mContentSize = 0;

    public IntroductionView(Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
        mContext = context;
        initView();
    }

    public IntroductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
    }

    public IntroductionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IntroductionView(Context context, IntroductionTypeBean bean) {
        super(context);
        mContext = context;
        mTypeBean = bean;
        initView();
    }

    /**
     * Maps the caller's choice onto WebView text sizes: 1 gives LARGEST, -1 gives NORMAL, and any
     * other value, such as 0, gives LARGER.
     */
    public void setTextSize(int type) {
        mSettings = mWb.getSettings();
        if (type == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (type == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    public void onResumeWeb() {
        mWb.onResume();
    }


    private void initView() {
        mData = new ArrayList<>();
        // The inflated layout is added as this view's single child below, so all widgets are
        // looked up from rootView rather than from this.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fg_introduction_rv, null);
        mWb = rootView.findViewById(R.id.wv);
        gtSl = rootView.findViewById(R.id.gt_sl);
        ivTop = rootView.findViewById(R.id.iv_top);
        gtSl.setScrollListener(ivTop);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivMusic = rootView.findViewById(R.id.iv_music);
        // Reads the title from mTypeBean, so the bean must be set before initView runs.
        tvTitle.setText(mTypeBean.getTitle());
        mSettings = mWb.getSettings();
        addView(rootView);
        getIntroduction();

        ivMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        // The model path is only stored here; the engine is set up lazily on the first play tap.
        mAsset_path = CommonUtils.getModelPath(mContext);

    }

    /**
     * 阿里的语音合成的使用是需要复制一些必要的资源到本地,这里调用一下
     * */
    private void initALiSpeech(){
        if (CommonUtils.copyAssetsData(mContext))
            BJLog.d("copy assets data done");
        else {
            BJLog.d("copy assets failed");
            return;
        }

        // Token check runs before Initialize because the engine ticket is built from it together
        // with the asset path.
        Utils.judgeToken();
        int ret = Initialize(mAsset_path);
        if (ret == 0)
            mInitialized = true;
        else {
            BJLog.d("copy assets failed");
        }
    }

    /**
     * 从服务器获取介绍的内容
     */
    private void getIntroduction() {
        Map<String, String> map = new HashMap<>();
        // Member id and token come from preferences, falling back to the given defaults when
        // absent; all values are sent as strings.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", mTypeBean.getId() + "");
        HomeApi.getIntroductionList(map, mHandler, MSG_GET_LIST);
    }

    //从网络数据获取的handler回调
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_LIST:
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_PAUSE_AI:
                    mAudioPlayer.pause();
                    mBiduAudioState = 1;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // Continues a reading: sends chunk number mContentSize, then advances the
                    // counter. With 3 chunks, a start at chunk 0 leaves the counter at 1, this
                    // case sends chunks 1 and 2, and the counter ends at 3.
                    NativeNui.GetInstance().startTts("1", "",
                            Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    mContentSize++;
                    break;
                case MSG_UPDATE_PLAY:
                    //播放结束，设置播放按钮图标为播放样式，开始播放初始化距离未播放前的距离
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
                case MSG_UPDATE_PAUSE:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                default:
                    break;
            }
        }
    };

    private void parseData(BaseEntity o) {
        try {
            // Item type 100 carries the list of articles; -1 and -2 carry a message string that is
            // shown as a toast.
            if (o.getItemType() == 100) {
                List<IntroductionBean> list = (List<IntroductionBean>) o.getData();
                mData.addAll(list);
            } else if (o.getItemType() == -2 || o.getItemType() == -1) {
                Toast.makeText(mContext, (String) o.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whatever the outcome, including after an exception; getWebView itself does
            // nothing while mData is empty.
            getWebView();
        }
    }

    private void getWebView() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        // Only the first article is shown and read, even though parseData may add several to
        // mData.
        Utils.loadWebView(mContext, mData.get(0).getContent(), mWb, mSettings);
        // The plain text without HTML tags is what gets split into speech chunks.
        mContent = Utils.delHTMLTag(mData.get(0).getContent());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback and releases the engine so audio does not go on after the view leaves the window.
        super.onDetachedFromWindow();
        mAudioPlayer.stop();
        // Engine release is only attempted after an initialization; stopBaiduAudioState also
        // resets state and the icon.
        if (mInitialized) {
            stopBaiduAudioState();
        }
    }

    /**
     * 播放语音
     */
    private void playAudio() {
        mStop = true;
        //播放中 音量大图标
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            NativeNui.GetInstance().resumeTts();
            mAudioPlayer.play();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        } else {
            // Sets up the engine on first use or after a stop released it; the flag is set
            // whatever Initialize returns.
            if (!mInitialized) {
                Utils.judgeToken();
                Initialize(mAsset_path);
                mInitialized = true;
            }
            NativeNui.GetInstance().startTts("1", "",
                    Utils.getNativeNuiSpeechBag(mContent).get(0));
            // Counter goes from 0 to 1 so the end event of this chunk asks for chunk 1.
            mContentSize++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }

    }


    /**
     * Stops the player, releases the engine and resets the state, so the next tap re-initializes
     * and starts from chunk 0; the icon change is posted through mHandler.
     */
    public void stopBaiduAudioState() {

        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        mInitialized = false;
        mBiduAudioState = -1;
        mContentSize = 0;

        mHandler.sendEmptyMessage(MSG_UPDATE_PAUSE);
        NativeNui.GetInstance().tts_release();
    }

    public void pauseBaiduAudioState() {
        // The engine is only paused while speaking, but the player is paused and the icon reset in
        // every case.
        if (mBiduAudioState == 0) {
            NativeNui.GetInstance().pauseTts();
            mBiduAudioState = 1;
        }
        mAudioPlayer.pause();
        mHandler.sendEmptyMessage(MSG_UPDATE_PAUSE);
    }

    /**
     * Creates the engine with callbacks that drive chunk chaining and feed audio to mAudioPlayer,
     * then applies the TTS parameters even if creation failed; returns the engine's code, 0
     * meaning success.
     */
    private int Initialize(String asset_path) {
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent event, String task_id, int ret) {
                if (event == TtsEvent.TTS_EVENT_START) {
                    // Each chunk's start event restarts the player so the new chunk's audio is
                    // heard.
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (event == TtsEvent.TTS_EVENT_END) {

                    if (!mStop)
                        return;
                    BJLog.d("mContentSize:" + mContentSize +
                            "  size:" + Utils.getNativeNuiSpeechBag(mContent).size());
                    // Worked case with 3 chunks: after chunk 0 the counter is 1, so chunk 1 is
                    // queued; after chunk 2 the counter is 3, so nothing is queued and the player
                    // is told no more data will come.
                    if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size())
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size())
                        mAudioPlayer.isFinishSend(true);

                } else if (event == TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    BJLog.d("play pause");
                } else if (event == TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                    Toast.makeText(mContext, "语音合成发生错误", Toast.LENGTH_SHORT).show();
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }

            @Override
            public void onTtsDataCallback(String info, int infoLen, byte[] data) {
                // Info text is only logged; non-empty audio bytes are appended to the player's
                // data.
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
        }, Utils.genTicket(asset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            BJLog.d("create failed");
        }

        Utils.setParamTts();
        return ret;
    }


}
