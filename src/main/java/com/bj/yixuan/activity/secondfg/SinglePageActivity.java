/*
 * Shows one page fetched from the server by the id in the intent, renders its HTML in a WebView,
 * and reads its text aloud through the NativeNui text-to-speech engine, whose audio bytes
 * ALIYUNAudioPlayer plays. The network reply, the requests for the next chunk and the end of
 * playback all arrive as messages on mHandler, and handleMessage changes the state and icons in
 * response. Utils.getNativeNuiSpeechBag splits the text into chunks, and mContentSize counts the
 * chunks already sent. Each TTS end event requests the next chunk until all are sent, and then the
 * player is told that no more data will follow. mBiduAudioState decides what a tap on the music
 * icon does, and releaseAI tears down the WebView and the engine once.
 */
package com.bj.yixuan.activity.secondfg;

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
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.SinglePageBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinglePageActivity extends BaseActivity {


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
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    /**
     * Taken from wb in initView. Both doChangeSize and Utils.loadWebView use it.
     */
    private WebSettings mSettings;
    private SinglePageBean mBean;
    private String mId;
    private GetReadyDialog mGetReadyDialog;
    private WebChromeClient mWebChromeClient;
    private int textSize;
    /**
     * -1 means idle, 0 means playing and 1 means paused. playAudio and the MSG_START_AI,
     * MSG_PAUSE_AI and MSG_UPDATE_PLAY cases are the only places that change it.
     */
    private int mBiduAudioState = -1;

    /**
     * While this is true, a TTS end event requests the next chunk. onStop sets it to false so the
     * chain waits, and every tap in playAudio sets it back to true.
     */
    private boolean mStop = true;

    /**
     * Set when a chunk ends while the chain is held by onStop; the next resume tap continues it.
     */
    private volatile boolean mEndWhileStopped = false;

    /**
     * Set once releaseAI has run, so the WebView and TTS are released only once.
     */
    private boolean mReleased = false;

    /**
     * playOver only posts MSG_UPDATE_PLAY, so the icon and counters are reset inside handleMessage
     * and not inside the player callback.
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
     * Becomes true once tts_initialize returns 0. If it stays false, playAudio retries
     * initialization on the next tap.
     */
    boolean mInitialized = false;
    private String mAsset_path;
    /**
     * The page text with its HTML tags removed. It stays empty until parseData fills it, and every
     * chunk list is built from it.
     */
    private String mContent = "";
    /**
     * The number of chunks already passed to startTts, which is also the index of the next chunk
     * to send. MSG_UPDATE_PLAY resets it to 0.
     */
    private int mContentSize = 0;

    /**
     * MineApi receives MSG_GEG_DATA with the request, so the reply comes back to mHandler with
     * this what value.
     */
    private final int MSG_GEG_DATA = 101;
    private final int MSG_START_AI = 102 ;
    private final int MSG_PAUSE_AI = 103;
    private final int MSG_START_TTS = 104 ;
    private final int MSG_UPDATE_PLAY = 105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in the
        // window's decor view.
        setContentView(R.layout.activity_user_agreement_privacy);
        ButterKnife.bind(this);
        // Read from the "id" extra and later sent as the "id" request parameter.
        mId = getIntent().getStringExtra("id");
        BJLog.d("mid:" + mId);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();

    }

    private void initView(){
        gtSl.setScrollListener(ivTop);
        mSettings = wb.getSettings();
        mWebChromeClient = new WebChromeClient();
        // The saved level defaults to 0. doChangeSize maps 1 to LARGEST, -1 to NORMAL and anything
        // else to LARGER.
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
        ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio();
            }
        });
        // The dialog is shown before the request starts, and parseData dismisses it in its finally
        // block on every reply. Speech initialization runs while the request is still in flight.
        showDialog();
        getSinglePage();
        initALiSpeech();
    }

    private void initALiSpeech(){
        // Kept in a field because playAudio passes it to Initialize again when it retries.
        mAsset_path = CommonUtils.getModelPath(this);
        if (CommonUtils.copyAssetsData(SinglePageActivity.this)) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            return;
        }
        Utils.judgeToken();
        // A return value of 0 means success. Any other value leaves mInitialized false for
        // playAudio to retry.
        int ret = this.Initialize(mAsset_path);
        if (ret == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }
    }

    private void showDialog(){
        // The dialog is created and shown only on the first call, because the field is never set
        // back to null.
        if (mGetReadyDialog==null){
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }

    private void dismissDialog(){
        if (mGetReadyDialog!=null){
            mGetReadyDialog.dismiss();
        }
    }

    private void getSinglePage(){
        Map<String, String> map = new HashMap<>();
        // The user id defaults to -1 and the token to an empty string. The id is sent as the
        // string "mid", for example "-1".
        final int uId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", uId+"");
        map.put("token", token);
        map.put("id", mId);
        BJLog.d("id:"+uId);
        MineApi.getSinglePage(map, mHandler, MSG_GEG_DATA);
    }

    /**
     * Item type 100 carries a list of beans, and only the first bean is used. Types -1 and -2
     * carry a message that is shown as a toast. The finally block runs even if a cast throws, so
     * the dialog is always dismissed, and the page is filled only when a bean was found.
     */
    private void parseData(BaseEntity entity) {
        try{
            if (entity.getItemType() == 100) {
                List<SinglePageBean> beans = (List<SinglePageBean>) entity.getData();
                if (beans != null && beans.size() > 0) {
                    mBean = beans.get(0);
                }
            } else if (entity.getItemType() == -2 || entity.getItemType() == -1) {
                String message = (String) entity.getData();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (mBean!=null){
                tb.setTitle(mBean.getTitle());
                Utils.loadWebView(this, mBean.getContent(), wb, mSettings);
                // Only the plain text is spoken. The chunk list is rebuilt from mContent each time
                // it is needed.
                mContent = Utils.delHTMLTag(mBean.getContent());
            }
            dismissDialog();
        }
    }

    /**
     * The tap handler branches on mBiduAudioState. For example, a first tap at -1 sends chunk 0
     * and leaves mContentSize at 1 and the state at 0. A second tap pauses and sets the state to
     * 1, and a third tap resumes and sets it back to 0.
     */
    private void playAudio(){
        // Each tap turns the chain back on, so an end event that arrives after returning from
        // onStop can request the next chunk again.
        mStop = true;

        if(mBiduAudioState == 0){       //现在播放中
            NativeNui.GetInstance().pauseTts();
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        }else if (mBiduAudioState == 1){ //现在暂停中
            NativeNui.GetInstance().resumeTts();
            // With 3 chunks and mContentSize at 2, chunk index 2 is requested here. With
            // mContentSize at 3, every chunk has already been sent, so the player is only told
            // that no more data will come.
            if (mEndWhileStopped){
                mEndWhileStopped = false;
                if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()){
                    mHandler.sendEmptyMessage(MSG_START_TTS);
                } else {
                    mAudioPlayer.isFinishSend(true);
                }
            }
            mAudioPlayer.play();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }else{
            // Retries the initialization that failed in initView. If it fails again, the tap does
            // nothing and the state stays -1.
            if (!mInitialized){
                Utils.judgeToken();
                mInitialized = this.Initialize(mAsset_path) == 0;
                if (!mInitialized){
                    return;
                }
            }
            // Chunk 0 is sent directly here. MSG_START_TTS sends each later chunk after an end
            // event.
            NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(0));
            ++mContentSize;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }

    /**
     * Builds the font-size popup, marks the current level with a check icon, and applies the
     * chosen level when an option is tapped. Only the textSize field is updated here.
     */
    private void popView() {
        View view = View.inflate(this,R.layout.view_fonts, null);
        TextView tvBig = view.findViewById(R.id.tv_big);
        TextView tvIn = view.findViewById(R.id.tv_in);
        TextView tvSmall = view.findViewById(R.id.tv_small);
        ImageView ivBig = view.findViewById(R.id.iv_big);
        ImageView ivIn = view.findViewById(R.id.iv_in);
        ImageView ivSmall = view.findViewById(R.id.iv_small);

        // Passing 0 for both specs means UNSPECIFIED, so the measured size is the content's wanted
        // size, and that size becomes the popup's width and height.
        view.measure(0,
                0);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(view, w, h);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Uses the same mapping as doChangeSize: 1 is big, 0 is medium and any other value is
        // small.
        if (textSize==1){
            ivBig.setVisibility(View.VISIBLE);
            ivIn.setVisibility(View.GONE);
            ivSmall.setVisibility(View.GONE);
        }else if (textSize==0){
            ivBig.setVisibility(View.GONE);
            ivIn.setVisibility(View.VISIBLE);
            ivSmall.setVisibility(View.GONE);
        }else {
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
        // Anchored below the title bar's right view and shifted up 5 pixels.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -5);
    }

    /**
     * Any value other than 1 or -1, including the default 0, selects LARGER, so the medium level
     * is already one step above NORMAL.
     */
    private void doChangeSize(int fontSize) {
        if (fontSize==1){
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        }else if (fontSize==-1){
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }

    }


    /**
     * Registers a new TtsCallback with the engine and builds the ticket from the asset path.
     * Utils.setParamTts runs whatever the result, and the engine's return code is returned, where
     * 0 means success.
     */
    private int Initialize(String mAssets_path) {
        TtsCallback playCallback = new TtsCallback();
        int ret;
        ret = NativeNui.GetInstance().tts_initialize(playCallback, Utils.genTicket(mAssets_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            BJLog.d( "create failed");
        }
        Utils.setParamTts();
        return ret;
    }

    /**
     * Engine events drive the player. Start and resume play, pause pauses, and an end event moves
     * the chunk chain forward. Synthesized bytes go straight to mAudioPlayer.
     */
    class TtsCallback implements INativeTtsCallback {

        @Override
        public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code) {
            if (event == TtsEvent.TTS_EVENT_START) {
                mAudioPlayer.play();
                BJLog.d("start play");
            } else if (event == TtsEvent.TTS_EVENT_END) {
                // After onStop the chain waits, and the next chunk is requested when playback resumes.
                if (!mStop){
                    mEndWhileStopped = true;
                    return;
                }
                BJLog.d("mContentSize:"+mContentSize+"  size:"+Utils.getNativeNuiSpeechBag(mContent).size());
                // With 3 chunks, the end of chunk 0 sees mContentSize 1 and requests chunk 1, and
                // the end of chunk 1 requests chunk 2. The end of chunk 2 sees mContentSize 3, so
                // the player is marked finished instead.
                if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size()){
                    mHandler.sendEmptyMessage(MSG_START_TTS);
                }
                if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size()){
                    mAudioPlayer.isFinishSend(true);
                }
            } else if (event == TtsEvent.TTS_EVENT_PAUSE) {
                mAudioPlayer.pause();
                BJLog.d("play pause");
            } else if (event == TtsEvent.TTS_EVENT_RESUME) {
                mAudioPlayer.play();
            } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                Toast.makeText(SinglePageActivity.this, "语音合成发生错误", Toast.LENGTH_SHORT).show();
            } else if (event == TtsEvent.TTS_EVENT_END) {
                BJLog.d("TTS_EVENT_END");
            }
        }

        @Override
        public void onTtsDataCallback(String info, int info_len, byte[] data) {
            // Info text is only logged, and empty data buffers are skipped.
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



    @Override
    protected void onPause() {
        // Once releaseAI has destroyed the WebView, this block no longer touches it.
        if (mWebChromeClient != null && !mReleased) {
            mWebChromeClient.onHideCustomView();
            wb.reload();
            // WebView.onPause is available from API 11, which is why the version is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                wb.onPause();
            }
        }
        // Leaving the page while playing pauses the audio and sets state 1, so the next tap resumes
        // instead of restarting.
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        super.onPause();
    }

    @Override
    protected void onResume() {
        BJLog.d("onResume");
        wb.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With this false, the next TTS end event sets mEndWhileStopped and returns instead of
        // requesting another chunk.
        mStop = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reaches releaseAI here and again in onBackPressed. mReleased makes every
        // call after the first return at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops, clears and destroys the WebView and stops the player. It then drops every pending
     * handler message, so no queued chunk request or state reset runs afterwards, releases the
     * engine and removes the cache.
     */
    private void releaseAI(){
        if (mReleased){
            return;
        }
        mReleased = true;
        wb.stopLoading();
        wb.clearCache(true);
        wb.clearHistory();
        wb.destroy();
        if (mAudioPlayer!=null){
            mAudioPlayer.stop();
        }
        // A null token removes all pending callbacks and messages.
        mHandler.removeCallbacksAndMessages(null);
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(this);
    }


    public BJHandler mHandler = new BJHandler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GEG_DATA:
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_START_AI:
                    // Sets the playing state and the stop icon without calling the engine or the
                    // player.
                    mBiduAudioState = 0;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
                    break;
                case MSG_PAUSE_AI:
                    // Only the playing state is paused. An idle or already paused state is left as
                    // it is.
                    if (mBiduAudioState != 0){
                        break;
                    }
                    mAudioPlayer.pause();
                    mBiduAudioState = 1;
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    break;
                case MSG_START_TTS:
                    // mContentSize indexes the chunk to send and then advances past it.
                    NativeNui.GetInstance().startTts("1", "", Utils.getNativeNuiSpeechBag(mContent).get(mContentSize));
                    ++mContentSize;
                    break;
                // Playback has ended, so everything returns to idle with mContentSize at 0, and
                // the next tap starts again from chunk 0.
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
                default:
                    break;
            }
        }
    };

}
