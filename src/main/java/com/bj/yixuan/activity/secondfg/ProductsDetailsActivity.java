/*
 * Shows one product's detail page and can read its text aloud. onCreate takes the product id from
 * the intent, initView requests the product, and the reply comes back through mHandler as
 * MSG_GET_DATA, which fills the titles, the collection icon and the WebView, and stores the
 * tag-stripped content in mContent. The music button runs a chunked speech loop: playAudio speaks
 * the first chunk through NativeNui, each end event posts MSG_START_TTS for the next chunk, and
 * the synthesized bytes are fed to mAudioPlayer, whose playOver resets the button. The collection
 * button toggles the saved state on the server, and a font pop-up sets the WebView text size.
 * Lifecycle callbacks pause playback, and releaseAI frees the WebView, player and engine once,
 * guarded by mReleased.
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
import com.baidu.mobstat.StatService;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.media.ALIYUNAudioPlayer;
import com.bj.yixuan.media.AudioPlayerCallback;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductsDetailsActivity extends BaseActivity {
    private int mPagePosition = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_fonts)
    ImageView ivFonts;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_cn_title)
    TextView tvCnTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.ll_tb)
    LinearLayout llTb;
    private GetReadyDialog mGetReadyDialog;
    /**
     * Product id from the "id" intent extra, or -1 when the extra is absent; getContent sends it
     * as "id" either way.
     */
    private int mId;
    /**
     * Null until the first successful MSG_GET_DATA reply; playCollection returns early and onPause
     * skips the statistics end while it is still null.
     */
    private ProduceBean mBean;
    /**
     * Font size code shared by doChangeSize and popView: 1 is large, 0 is middle (the preference
     * default), and -1 is small.
     */
    private  int textSize;
    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private WebChromeClient mWebChromeClient;
    private WebSettings mSettings;
    //播放状态（-1 未播放、0 播放中、1 暂停）
    private int mBiduAudioState = -1;
    //页面停止后置为false，不再继续合成下一段
    private boolean mStop = true;
    //页面停止时某段合成结束，恢复播放时需要继续下一段
    private volatile boolean mEndPending = false;
    /**
     * Set by the first releaseAI, so the later calls from onKeyDown, onBackPressed and onDestroy
     * return at once, and onPause no longer touches the destroyed WebView.
     */
    private boolean mReleased = false;
    /**
     * playOver only posts MSG_UPDATE_PLAY, so the icon and state reset happen in mHandler rather
     * than inside the player callback.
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
    private String mAsset_path;
    /**
     * True only after Initialize returned 0; playAudio retries initialization from the idle state
     * while this is false.
     */
    boolean mInitialized = false;

    /**
     * Plain text of the product content with HTML tags removed; Utils.getNativeNuiSpeechBag splits
     * it into the list of chunks that are spoken one after another.
     */
    private String mContent = "";
    /**
     * Index of the next chunk to synthesize, not a size: it is 0 when idle, is raised after each
     * startTts, and MSG_UPDATE_PLAY sets it back to 0.
     */
    private int mContentSize = 0;


    /**
     * Each request passes its code to the API call, and handleMessage dispatches on msg.what, with
     * the reply as a BaseEntity in msg.obj.
     */
    private final int MSG_GET_DATA = 1000;
    private final int MSG_CANCEL_COLLECTION = 102;
    private final int MSG_GET_COLLECTION = 103;
    private final int GET_REWARD = 104;
    private final int MSG_PAUSE_AI = 1001;
    private final int MSG_START_TTS = 1002;
    private final int MSG_UPDATE_PLAY = 1003;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                    parseListData((BaseEntity) msg.obj);
                    break;
                case MSG_CANCEL_COLLECTION:
                    parseCancelCollection((BaseEntity) msg.obj);
                    break;
                case MSG_GET_COLLECTION:
                    parseCollection((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                // Posted from onPause. It only acts while playing (state 0) and pauses the player
                // alone, leaving state 1 so the next tap takes the resume branch of playAudio.
                case MSG_PAUSE_AI:
                    if (mBiduAudioState == 0) {
                        mAudioPlayer.pause();
                        mBiduAudioState = 1;
                        ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    }
                    break;
                // Speaks the chunk at mContentSize and moves the index on. It is only posted from
                // the end event while the index is below the chunk count, so get() stays in range.
                case MSG_START_TTS:
                    NativeNui.GetInstance().startTts(
                            "1",
                            "",
                            Utils.getNativeNuiSpeechBag(mContent).get(mContentSize)
                    );
                    mContentSize ++;
                    break;
                // Runs when the player has played all its audio: it returns to idle (-1) and
                // resets the chunk index, so the next tap starts again from chunk 0.
                case MSG_UPDATE_PLAY:
                    ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
                    mBiduAudioState = -1;
                    mContentSize = 0;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        mId = getIntent().getIntExtra("id", -1);
        initView();
    }

    /**
     * mSettings must be read before doChangeSize, which writes into it. showDialog runs before
     * getContent so that parseListData can dismiss the dialog when the reply arrives.
     */
    private void initView() {
        gtSl.setScrollListener(ivTop);
        mWebChromeClient = new WebChromeClient();
        mSettings = wv.getSettings();
        //获取保存的字体大小
        textSize = (int) BJSharePreference.getInstance().get("text_size",0);
        doChangeSize(textSize);
        showDialog();
        getContent();
        initALiSpeech();
    }

    /**
     * 初始化语音合成
     */
    private void initALiSpeech(){
        // When the model assets cannot be copied, the method returns before Initialize and leaves
        // mInitialized false; mAsset_path is still set, so playAudio can retry later.
        mAsset_path = CommonUtils.getModelPath(ProductsDetailsActivity.this);
        if (CommonUtils.copyAssetsData(ProductsDetailsActivity.this)) {
            BJLog.d("copy assets data done");
        } else {
            BJLog.d("copy assets failed");
            return;
        }

        //检查token的过期时间，防止阿里token过期判断
        Utils.judgeToken();

        // Initialize returns the engine's code, and only 0 counts as success.
        int ret = Initialize(mAsset_path);
        if (ret == 0) {
            mInitialized = true;
        } else {
            BJLog.d("copy assets failed");
        }
    }
    /**
     * is_collect 1 shows the selected icon, and any other value shows the unselected one.
     */
    private void judgeCollection() {
        int isCollection = mBean.getIs_collect();
        BJLog.d(""+isCollection);
        if (isCollection == 1) {
            ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
        } else {
            ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_collection,R.id.iv_fonts, R.id.iv_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                playCollection();
                break;
            case R.id.iv_music:
                //语音播放
                playAudio();
                break;
            case R.id.iv_fonts:
                popView(ivFonts);
                break;
        }
    }
    //加载进度条
    private void showDialog() {
        // The dialog is created and shown only once; after it is dismissed the field stays
        // non-null, so later calls do nothing.
        if (mGetReadyDialog==null){
            mGetReadyDialog = new GetReadyDialog(this);
            mGetReadyDialog.show();
        }
    }
    //移除加载进度条
    private void dismissDialog() {
        // Does nothing when showDialog never created a dialog.
        if (mGetReadyDialog != null)
            mGetReadyDialog.dismiss();
    }
    //加载webview
    private void getWebView(String url){
        // parseListData passes the product content here, not a link; the same content is stripped
        // of tags to become the speech text.
        Utils.loadWebView(this, url, wv, mSettings);
        String str = Utils.delHTMLTag(mBean.getContent());
        mContent = str;
    }
    //播放声音多个文件
    private void playAudio(){
        // The state is -1 idle, 0 playing or 1 paused. mStop is set to true first, so end events
        // in this session keep the chunk chain going even after an earlier onStop.
        mStop = true;
        if (mBiduAudioState == 0) {
            //暂停语音合成
            NativeNui.GetInstance().pauseTts();
            //暂停音频播放
            mAudioPlayer.pause();
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_details_play));
            mBiduAudioState = 1;
        } else if (mBiduAudioState == 1) {
            //暂停之后——直接开始播放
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
            // Retries engine setup when initALiSpeech failed or returned early. The result is
            // recorded in mInitialized.
            if (!mInitialized) {
                //检查token的过期时间，防止阿里token过期判断
                Utils.judgeToken();
                mInitialized = Initialize(mAsset_path) == 0;
            }
            // From idle, chunk 0 is spoken directly and the index becomes 1; every later chunk is
            // started from the end event through MSG_START_TTS.
            NativeNui.GetInstance().startTts(
                    "1",
                    "",
                    Utils.getNativeNuiSpeechBag(mContent).get(0)
            );
            mContentSize ++;
            ivMusic.setImageDrawable(getResources().getDrawable(R.drawable.icon_music_stop));
            mBiduAudioState = 0;
        }
    }
    //获取字体大小选择的弹出框
    private void popView(View view){
        View inflate = View.inflate(this, R.layout.view_fonts, null);
        TextView tv_big = inflate.findViewById(R.id.tv_big);
        TextView tv_in = inflate.findViewById(R.id.tv_in);
        TextView tv_small = inflate.findViewById(R.id.tv_small);
        ImageView iv_big = inflate.findViewById(R.id.iv_big);
        ImageView iv_in = inflate.findViewById(R.id.iv_in);
        ImageView iv_small = inflate.findViewById(R.id.iv_small);
        // measure(0,0) passes an UNSPECIFIED spec, so the measured width and height are the
        // layout's natural size, which then sizes the PopupWindow.
        inflate.measure(0,0);

        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();

        PopupWindow popupWindow = new PopupWindow(inflate, measuredWidth, measuredHeight);
        // With focus and outside touches enabled, a tap outside the pop-up closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Ticks the current size: 1 marks big, 0 marks middle, and any other value marks small.
        if (textSize == 1){
            iv_big.setVisibility(View.VISIBLE);
            iv_in.setVisibility(View.GONE);
            iv_small.setVisibility(View.GONE);
        }else if (textSize == 0){
            iv_big.setVisibility(View.GONE);
            iv_in.setVisibility(View.VISIBLE);
            iv_small.setVisibility(View.GONE);
        }else{
            iv_big.setVisibility(View.GONE);
            iv_in.setVisibility(View.GONE);
            iv_small.setVisibility(View.VISIBLE);
        }

        // Each option applies the size, records it in textSize so the next pop-up ticks it, and
        // closes the window.
        tv_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeSize(1);
                textSize = 1;
                iv_big.setVisibility(View.VISIBLE);
                iv_in.setVisibility(View.GONE);
                iv_small.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tv_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeSize(0);
                textSize = 0;
                iv_big.setVisibility(View.GONE);
                iv_in.setVisibility(View.VISIBLE);
                iv_small.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doChangeSize(-1);
                textSize = -1;
                iv_big.setVisibility(View.GONE);
                iv_in.setVisibility(View.GONE);
                iv_small.setVisibility(View.VISIBLE);
                popupWindow.dismiss();
            }
        });

        popupWindow.update();
        // Shown below the font button, shifted 30 pixels left and 5 pixels up.
        popupWindow.showAsDropDown(view,-30,-5);
    }
    //点击设置字体大小
    private void doChangeSize(int size){
        // Maps the size code onto the WebView: 1 gives LARGEST, -1 gives NORMAL, and every other
        // value, including the default 0, gives LARGER.
        if (size == 1) {
            //大
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (size == -1) {
            //小
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            //中
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }

    //获取产品详情
    private void getContent() {
        Map<String, String> map = new HashMap<>();
        // The user id and token come from preferences, with defaults -1 and an empty string; the
        // reply arrives as MSG_GET_DATA.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id",mId+"");
        BJApi.getProducesList(map, mHandler, MSG_GET_DATA);
    }
    //收藏
    private void playCollection() {
        // Taps before the product has loaded are ignored. Otherwise the current is_collect value
        // chooses between the cancel request and the add request.
        if (mBean == null)
            return;
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", mBean.getId() + "");
        if (mBean.getIs_collect() == 1)
            BJApi.productCancelCollection(map, mHandler, MSG_CANCEL_COLLECTION);
        else
            BJApi.productCollection(map, mHandler, MSG_GET_COLLECTION);
    }
    //解析收藏
    private void parseCollection(BaseEntity obj) {
        try {
            // Item type 100 is handled as success and sets is_collect, so the next tap sends a
            // cancel. Types 0 and -2 only show the server's message, and other types are ignored.
            // Exceptions, such as a failed cast, are only printed.
            if (obj.getItemType() == 100) {
                //收藏产品
                StatService.onEvent(this,Utils.PRODUCT_COLLECTION,mBean.getName_cn(),1);
                mBean.setIs_collect(1);
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_colleciton_select));
                Toast.makeText(ProductsDetailsActivity.this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            } else if (obj.getItemType() == 0 || obj.getItemType() == -2) {
                Toast.makeText(ProductsDetailsActivity.this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //取消收藏
    private void parseCancelCollection(BaseEntity obj) {
        try {
            // This mirrors parseCollection: a 100 reply clears is_collect and the icon, so the
            // next tap adds the product again.
            if (obj.getItemType() == 100) {
                //取消成功
                mBean.setIs_collect(0);
                ivCollection.setImageDrawable(getResources().getDrawable(R.drawable.icon_collection_details));
                Toast.makeText(ProductsDetailsActivity.this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            } else if (obj.getItemType() == 0 || obj.getItemType() == -2) {
                Toast.makeText(ProductsDetailsActivity.this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //初始化详情数据
    private void parseListData(BaseEntity obj) {
        try {
            // Only the first bean of the list is used. onEventStart here pairs with the onEventEnd
            // in onPause. The finally block dismisses the loading dialog whether the reply
            // succeeds, fails or throws.
            if (obj.getItemType() == 100) {
                //普通信息
                List<ProduceBean> beans = (List<ProduceBean>) obj.getData();
                mBean = beans.get(0);
                StatService.onEventStart(ProductsDetailsActivity.this,Utils.PRODUCT_RATE,mBean.getName_cn());
                judgeCollection();
                tvCnTitle.setText(mBean.getName_cn());
                tvEnglish.setText(mBean.getName_en());
                tvTitle.setText(mBean.getName_cn());
                tvType.setText(mBean.getTags());
                getWebView(mBean.getContent());
            } else {
                Toast.makeText(ProductsDetailsActivity.this, (String) obj.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    //更新阅读奖励
    private void updateRewardSource() {
        // Sends the product id as "cid", and the reply arrives as GET_REWARD.
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", mBean.getId() + "");
        MineApi.getReadReward(map, mHandler, GET_REWARD);
    }

    //解析奖励
    private void parseGetReward(BaseEntity entity) {
        // Coins are shown, and GetCoinsEvent is posted to EventBus subscribers, only when the item
        // type is 100 and the amount is above 0.
        if (entity.getItemType() == 100) {
            int getCoins = (int) entity.getData();
            if (getCoins > 0) {
                Utils.showCoinDialog(this, getCoins);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        }
    }

    //阿里云语音合成
    private int Initialize(String asset_path)
    {
        // Registers the callbacks that tie the engine to mAudioPlayer. A start event starts
        // playback, an end event advances the chunk chain, pause and resume events are mirrored on
        // the player, and an error event shows a toast.
        int ret = NativeNui.GetInstance().tts_initialize(new INativeTtsCallback(){
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent ttsEvent, String s, int i) {
                if (ttsEvent == TtsEvent.TTS_EVENT_START) {
                    mAudioPlayer.play();
                    BJLog.d("start play");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
                    // mStop is false only after onStop. In that case the chain stops here, and
                    // mEndPending records the missed step so that the resume branch of playAudio
                    // can carry it out.
                    if (!mStop) {
                        mEndPending = true;
                        return;
                    }
                    BJLog.d("mContentSize:"+mContentSize+"  size:"+Utils.getNativeNuiSpeechBag(mContent).size());
                    // Chunks are spoken one after another through mContentSize, the index of the
                    // next chunk to speak. With 3 chunks: playAudio speaks chunk 0 and sets the
                    // index to 1; each end event then speaks chunk 1 and then chunk 2, leaving the
                    // index at 3; the last end event finds 3 == 3 and tells the player that no
                    // more data will arrive.
                    if (mContentSize < Utils.getNativeNuiSpeechBag(mContent).size())
                        mHandler.sendEmptyMessage(MSG_START_TTS);
                    // Once the index equals the chunk count, the player is told that no more data
                    // will arrive, so it can finish and then call playOver.
                    if (mContentSize == Utils.getNativeNuiSpeechBag(mContent).size())
                        mAudioPlayer.isFinishSend(true);
                } else if (ttsEvent == TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioPlayer.pause();
                    BJLog.d("play pause");
                } else if (ttsEvent == TtsEvent.TTS_EVENT_RESUME) {
                    mAudioPlayer.play();
                } else if (ttsEvent == TtsEvent.TTS_EVENT_ERROR) {
                    Toast.makeText(ProductsDetailsActivity.this,"语音合成发生错误",Toast.LENGTH_SHORT).show();
                } else if (ttsEvent == TtsEvent.TTS_EVENT_END) {
                    BJLog.d("TTS_EVENT_END");
                }
            }
            @Override
            public void onTtsDataCallback(String s, int i, byte[] bytes) {
                if (s.length() > 0)
                    BJLog.d("info: "+s);
                // Each non-empty block of synthesized audio is handed to the player, which plays
                // blocks in the order they arrive.
                if (bytes.length > 0)
                    mAudioPlayer.setAudioData(bytes);
            }
            @Override
            public void onTtsVolCallback(int i) {
                BJLog.d("tts vol "+i);
            }
        },Utils.genTicket(asset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE,true);

        if (ret != 0) {
            BJLog.d("create failed");
        }

        // The TTS parameters are applied even when initialization returned a non-zero code.
        Utils.setParamTts();
        return ret;
    }


    @Override
    protected void onResume() {
        wv.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing mStop makes the next end event record mEndPending instead of starting another
        // chunk.
        mStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView work runs only before releaseAI, because that method destroys wv.
        if (mWebChromeClient != null && !mReleased) {
            if (mWebChromeClient != null)
                mWebChromeClient.onHideCustomView();
            wv.reload();
            if (android.os.Build.VERSION.SDK_INT >= 11){
                wv.onPause();
            }
        }
        // Pausing goes through the handler; MSG_PAUSE_AI has an effect only while audio is
        // playing.
        mHandler.sendEmptyMessage(MSG_PAUSE_AI);
        if (mBean != null) {
            StatService.onEventEnd(ProductsDetailsActivity.this, Utils.PRODUCT_RATE, mBean.getName_cn());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAI returns at once here if a back press has already released everything.
        releaseAI();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event releases resources, and repeats are skipped. Any later
        // releaseAI from onBackPressed or onDestroy returns at once because of mReleased.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseAI();
        }
        return super.onKeyDown(keyCode, event);

    }

    //释放所有资源
    private void releaseAI(){
        // The WebView and the player are stopped first. Queued handler messages are then dropped
        // so that a pending MSG_START_TTS cannot call startTts after the engine is released on the
        // next line.
        if (mReleased)
            return;
        mReleased = true;
        //销毁页面
        wv.stopLoading();
        wv.clearCache(true);
        wv.clearHistory();
        wv.destroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        //阿里云合成关闭
        NativeNui.GetInstance().tts_release();
        Utils.removeCache(ProductsDetailsActivity.this);
    }
}
