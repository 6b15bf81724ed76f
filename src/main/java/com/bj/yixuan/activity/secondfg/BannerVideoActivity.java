/*
 * Plays one banner video in a TextureView, from a uri passed in the intent or from an address
 * fetched by id, and can send it to a cast device through DLNAManager. A single MediaPlayer draws
 * into either the small or the full-screen texture Surface, and the surface is switched when full
 * screen is entered or left. onPrepared starts playback and the once-a-second MSG_SEEK refresh of
 * the seek bars and time labels. Cast events reach the listener methods at the end, are kept only
 * for type 3 and this id, and are posted to mHandler, which updates both copies of the cast
 * controls. mCurrentPosition is shared: onPause and cast position updates write it, and playVideo,
 * onPrepared and the floating-window handoff read it.
 */
package com.bj.yixuan.activity.secondfg;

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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BJApp;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.BannerVideoBean;
import com.bj.yixuan.bean.MDRBean;
import com.bj.yixuan.customview.FloatWindowManager;
import com.bj.yixuan.dlna.DLNAManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.NetworkUtil;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.DMRDialog;
import com.bj.yixuan.view.WhetherWifiDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own listener for the local MediaPlayer and for DLNAManager and DMRDialog callbacks,
 * so player, device and dialog events all land in the methods of this class.
 */
public class BannerVideoActivity extends BaseActivity implements DMRDialog.IDMRItemListener, DLNAManager.IDLNAListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Bound by ButterKnife.bind in onCreate; no view field may be touched before that call.
     */
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.small_textureView)
    TextureView smallTextureView;
    @BindView(R.id.iv_gif)
    GifImageView ivGif;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    /**
     * Cast panel controls. Each one exists twice, with and without the 2 suffix, and the cast
     * cases in mHandler set both copies to the same state.
     */
    @BindView(R.id.rl_dlna)
    RelativeLayout rlDlna;
    @BindView(R.id.iv_dlna_con)
    ImageView ivDlnaCon;
    @BindView(R.id.tv_dlna_switch)
    TextView tvDlnaSwitch;
    @BindView(R.id.tv_dlna_exit)
    TextView tvDlnaExit;
    @BindView(R.id.iv_dlna_volumn_down)
    ImageView ivDlnaVolumnDown;
    @BindView(R.id.iv_dlna_volumn_up)
    ImageView ivDlnaVolumnUp;
    @BindView(R.id.iv_dlna_play_center)
    ImageView ivDlnaPlayCenter;
    @BindView(R.id.iv_dlna_back)
    ImageView ivDlnaBack;
    @BindView(R.id.tv_dlna_name)
    TextView tvDlnaName;
    @BindView(R.id.tv_dlna_state)
    TextView tvDlnaState;
    @BindView(R.id.sb_video_dlna)
    SeekBar sbVideoDlna;
    @BindView(R.id.tvTime_dlna)
    TextView tvTimeDlna;
    @BindView(R.id.tvDuration_dlna)
    TextView tvDurationDlna;
    @BindView(R.id.video_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.rl_dlna2)
    RelativeLayout rlDlna2;
    @BindView(R.id.iv_dlna_con2)
    ImageView ivDlnaCon2;
    @BindView(R.id.tv_dlna_switch2)
    TextView tvDlnaSwitch2;
    @BindView(R.id.tv_dlna_exit2)
    TextView tvDlnaExit2;
    @BindView(R.id.iv_dlna_volumn_down2)
    ImageView ivDlnaVolumnDown2;
    @BindView(R.id.iv_dlna_volumn_up2)
    ImageView ivDlnaVolumnUp2;
    @BindView(R.id.iv_dlna_play_center2)
    ImageView ivDlnaPlayCenter2;
    @BindView(R.id.tv_dlna_name2)
    TextView tvDlnaName2;
    @BindView(R.id.tv_dlna_state2)
    TextView tvDlnaState2;
    @BindView(R.id.sb_video_dlna2)
    SeekBar sbVideoDlna2;
    @BindView(R.id.tvTime_dlna2)
    TextView tvTimeDlna2;
    @BindView(R.id.tvDuration_dlna2)
    TextView tvDurationDlna2;
    /**
     * Full-screen layer: ivFullVideo holds a still frame while paused, fullTextureView shows the
     * video, and llFull is visible only between iv_full and exitFull.
     */
    @BindView(R.id.iv_full_video)
    ImageView ivFullVideo;
    @BindView(R.id.full_textureView)
    TextureView fullTextureView;
    @BindView(R.id.iv_full_back)
    ImageView ivFullBack;
    @BindView(R.id.iv_full_tv)
    ImageView ivFullTv;
    @BindView(R.id.rl_full_top)
    RelativeLayout rlFullTop;
    @BindView(R.id.iv_full_play_status)
    ImageView ivFullPlayStatus;
    @BindView(R.id.sb_full_video)
    SeekBar sbFullVideo;
    @BindView(R.id.ll_full)
    LinearLayout llFull;
    @BindView(R.id.iv_full_play_center)
    ImageView ivFullPlayCenter;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_full_time)
    TextView tvFullTime;
    @BindView(R.id.tv_full_duration)
    TextView tvFullDuration;
    @BindView(R.id.rl_full_bottom)
    RelativeLayout rlFullBottom;
    /**
     * Stays empty unless the intent supplies a uri; getStringExtra may replace it with null, which
     * TextUtils.isEmpty in initView also treats as empty, so the video is then fetched by id.
     */
    private String mUri = "";
    /**
     * Content id from the intent, -1 if absent; sent to the server by getVideo and compared with
     * the cast manager's id, so only casts of this video drive this screen.
     */
    private int mId;
    private String mTitle;
    /**
     * Request code for the overlay-permission settings screen opened on TOAST_SLEEP.
     */
    private static final int REQUEST_OVERLAY = 5004;
    /**
     * Rows of the device dialog; dmrClick indexes it by the tapped row, and showDmrDialog reloads
     * it from DLNAManager each time the dialog opens.
     */
    private List<MDRBean> mList;
    private DMRDialog mDmrDialog;
    private WhetherWifiDialog mWifiDialog;
    private GifDrawable mGifDrawable;
    private MediaPlayer mVideoPlayer;
    /**
     * Message code the permission thread posts after its two-second delay.
     */
    private final int TOAST_SLEEP = 5050;
    /**
     * -1 before onPrepared and after completion, 0 while playing (set by onPrepared and
     * playVideo), 1 after updatePause; iv_full and onPause test it.
     */
    private int mPlayStates = -1;
    /**
     * Small texture size, recorded when its surface appears; updateTextureView resizes the small
     * view only once the height is above 0.
     */
    private int mSmallViewWidth;
    private int mSmallViewHeight;
    /**
     * Opened on mUri in a background thread by readySurView and read by showFrame; released in
     * onBackPressed and onDestroy.
     */
    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * Local position in milliseconds, with -1 meaning not yet known or already resumed from by
     * playVideo. Cast position updates also write it, so the local player and the floating window
     * resume from the cast point.
     */
    private int mCurrentPosition = -1;
    /**
     * Target of the seek in onPrepared when isSwitch is set.
     */
    private int playTime = -1;
    /**
     * Set by onRestart so the next onPrepared seeks to playTime; cleared right after that seek.
     */
    private boolean isSwitch = false;
    /**
     * True after updatePause and false after playVideo, so the play/pause buttons resume when it
     * is true and pause otherwise.
     */
    private boolean isPlay = false;
    /**
     * Set by onCompletion so the next playVideo restarts the MSG_SEEK loop that onCompletion
     * removed.
     */
    private boolean isAgain = false;
    /**
     * Both Surfaces wrap their texture view's SurfaceTexture; each is null until its texture is
     * available and again after it is destroyed, so every setSurface call checks first.
     */
    private Surface mSmallSurface;
    private Surface mFullSurface;
    /**
     * Cast position from the intent, -1 when absent; any other value opens the cast panel at start
     * and seeds its seek bar.
     */
    private int mDlnaPosition = -1;
    /**
     * Set when leaving by back or by the title bar, so onPause neither pauses nor grabs a frame.
     */
    private boolean isDestroy = false;
    /**
     * True between iv_full and exitFull; decides back and key handling and where the device dialog
     * appears.
     */
    private boolean mIsFull = false;
    /**
     * True while the cast panel is in use; routes the volume keys to the cast device.
     */
    private boolean mIsDLNA = false;
    /**
     * First entry of the fetched list; set only when the video is loaded by id.
     */
    private BannerVideoBean mBean;
    //请求序号
    private final int GET_VIDEO = 100;

    //消息序号
    private final int MSG_SEEK = 101;
    /**
     * Codes 102 to 110 are handled in mHandler; the cast-event codes are posted from the listener
     * methods near the end.
     */
    private final int MSG_REFRESH_DEVICE = 102;
    private final int MSG_DMR_DEVICE_CONNECTED = 103;
    private final int MSG_DEVICE_PLAY_START = 104;
    private final int MSG_DEVICE_PLAY_ERROR = 105;
    private final int MSG_DEVCIE_PLAY_COMPLETE = 106;
    private final int MSG_DEVCIE_PLAY_PAUSE = 107;
    private final int MSG_DEVCIE_PLAY_STOP = 108;
    private final int MSG_DEVCIE_PLAY_POSITION_UPDATE = 109;
    private final int MSG_FULL_VIDEO = 110;

    /**
     * Order matters: views must be bound before initView touches them, and the player must exist
     * before initView registers its listeners. Device discovery starts after the screen is set up,
     * and registering this activity as listener routes device events to the methods at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwx_banner_video);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.black).statusBarDarkFont(true).init();
        mId = getIntent().getIntExtra("id", -1);
        mUri = getIntent().getStringExtra("uri");
        mTitle = getIntent().getStringExtra("title");
        mDlnaPosition = getIntent().getIntExtra("position", -1);
        mVideoPlayer = new MediaPlayer();
        initView();
        DLNAManager.getInstance().browse();
        DLNAManager.getInstance().setListener(this);
    }

    /**
     * Sets up the screen in order: overlay-permission check, player listeners, the loading GIF
     * (stopped in onPrepared), the title-bar exit, the cast panel when the intent gave a cast
     * position, the seek bars, then either the data source or a fetch by id, and finally the
     * texture and video-size listeners.
     */
    private void initView() {
        showWindow();
        mList = new ArrayList<>();
        mVideoPlayer.setOnCompletionListener(this);
        mVideoPlayer.setOnPreparedListener(this);
        mVideoPlayer.setOnErrorListener(this);
        ivGif.setVisibility(View.VISIBLE);
        // Expects the layout to give ivGif a GIF drawable; the cast fails otherwise.
        mGifDrawable = (GifDrawable) ivGif.getDrawable();
        mGifDrawable.start();
        mMetadataRetriever = new MediaMetadataRetriever();
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // Marked before finish so onPause skips pausing and frame grabbing.
                isDestroy = true;
                // When the cast state is 1, the floating window takes over with type 3, this id,
                // the last known position in ms and the shown duration text.
                if (DLNAManager.getInstance().getPlayState() == 1) {
                    FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(
                            3, mId, mCurrentPosition,
                            tvDuration.getText().toString());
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
        // With a cast position in the intent the cast panel opens at once and its bar starts
        // there; the center button shows pause only when the cast state is 1.
        if (mDlnaPosition != -1) {
            mIsDLNA = true;
            rlDlna.setVisibility(View.VISIBLE);
            sbVideoDlna.setProgress(mDlnaPosition);
            if (DLNAManager.getInstance().getPlayState() == 1) {
                ivDlnaPlayCenter.setImageDrawable(getDrawable(R
                        .drawable.icon_video_pause));
            }
        }
        initVideoView();
        // Without a uri the address is fetched by id, and readySurView then runs from
        // parseGetVideo.
        if (TextUtils.isEmpty(mUri)) {
            getVideo();
        } else {
            tb.setTitle(mTitle);
            readySurView();
        }
        initTextureView();
        // Resizes the texture views whenever the video size becomes known or changes.
        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                BJLog.d("width:" + width + "  height" + height);

                updateTextureView(width, height);
            }
        });
    }

    /**
     * Portrait video (height greater than width) keeps the small view's height and sets its width
     * from that height and the value Utils.txFloat returns, while the full view takes the video's
     * own pixel size. Otherwise, square video included, only the full view changes: its height
     * becomes the screen's current width and its width that height times Utils.txFloat(height,
     * width).
     */
    private void updateTextureView(int width, int height) {
        if (height > width) {
            // Skipped until onSurfaceTextureAvailable has recorded the small view's height.
            if (mSmallViewHeight > 0) {
                FrameLayout.LayoutParams smallLp = (FrameLayout.LayoutParams) smallTextureView.getLayoutParams();
                float v = Utils.txFloat(width, height);
                int i = (int) (mSmallViewHeight / v);
                smallLp.height = mSmallViewHeight;
                smallLp.width = i;
                smallTextureView.setLayoutParams(smallLp);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
            lp.height = height;
            lp.width = width;
            fullTextureView.setLayoutParams(lp);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            float v = Utils.txFloat(height, width);
            int heightNew = screenWidth;
            int widthNew = (int) (v * heightNew);
            lp.height = heightNew;
            lp.width = widthNew;
            fullTextureView.setLayoutParams(lp);
        }
    }

    /**
     * Each texture, once available, wraps its SurfaceTexture in a Surface and points the player at
     * it, so the last one to appear is drawn on until iv_full or exitFull switches. The small view
     * also records its size for updateTextureView.
     */
    private void initTextureView() {
        smallTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface1, int width, int height) {
                BJLog.d("width:" + width + "  height:" + height);
                mSmallViewWidth = width;
                mSmallViewHeight = height;
                mSmallSurface = new Surface(surface1);
                mVideoPlayer.setSurface(mSmallSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface1, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface1) {
                // Returning true lets TextureView release the SurfaceTexture. The Surface built
                // from it is released here.
                if (mSmallSurface != null) {
                    mSmallSurface.release();
                    mSmallSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface1) {

            }
        });
        fullTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface1, int width, int height) {
                BJLog.d("width:" + width + "  height:" + height);
                mFullSurface = new Surface(surface1);
                mVideoPlayer.setSurface(mFullSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface1, int width, int height) {

            }

            // Releases the full Surface as the small one does; later setSurface calls skip it
            // while it is null.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface1) {
                if (mFullSurface != null) {
                    mFullSurface.release();
                    mFullSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface1) {

            }
        });
    }

    /**
     * The two local bars seek in milliseconds, both while dragging and once more on release. The
     * two cast bars hold milliseconds but the device seeks in seconds, so progress is divided by
     * 1000, e.g. 65400 becomes 65; they seek only during user drags, not on release.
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
                if (fromUser) {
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

    /**
     * From API 23 the overlay permission is checked at runtime. If it is missing, a toast is shown
     * and a background thread waits two seconds before posting TOAST_SLEEP, whose handler opens
     * the system overlay settings; the sleep stays off the UI thread. Below API 23 nothing
     * happens.
     */
    private void showWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(BannerVideoActivity.this)) {
                Toast.makeText(BannerVideoActivity.this, "请前往设置开启悬浮框权限~", Toast.LENGTH_SHORT).show();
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
     * Starts asynchronous preparation of mUri, and onPrepared then starts playback. A failure in
     * setDataSource or prepareAsync is only printed and leaves the loading GIF shown. The finally
     * block opens the frame retriever on the same address in a background thread whether or not
     * the player setup failed.
     */
    private void readySurView() {
        try {
            mVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mVideoPlayer.setDataSource(mUri);
            mVideoPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        mMetadataRetriever.setDataSource(mUri, new HashMap<String, String>());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Fetches the video by id; the reply comes back through mHandler as a GET_VIDEO message and
     * reaches parseGetVideo.
     */
    private void getVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mId + "");
        HomeApi.getBannerVideo(map, mHandler, GET_VIDEO);
    }

    /**
     * Takes the first entry only; a null or empty list leaves the screen on the loading GIF with
     * no player source.
     */
    private void parseGetVideo(BaseEntity entity) {
        if (entity.getItemType() == GET_VIDEO) {
            List<BannerVideoBean> data = (List<BannerVideoBean>) entity.getData();
            if (data != null && data.size() > 0) {
                mBean = data.get(0);
                mUri = mBean.getSource();
                mTitle = mBean.getName();
                tb.setTitle(mBean.getName());
                readySurView();
            }
        }
    }

    /**
     * Copies the player position in ms to both seek bars and time labels, then posts MSG_SEEK
     * again after 1000 ms, so it repeats once a second until MSG_SEEK is removed in onCompletion,
     * onError, onStop or onDestroy.
     */
    private void updateSeekBar() {
        sb.setProgress(mVideoPlayer.getCurrentPosition());
        tvTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition())+"/");
        sbFullVideo.setProgress(mVideoPlayer.getCurrentPosition());
        tvFullTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition())+"/");
        mHandler.sendEmptyMessageDelayed(MSG_SEEK, 1000);
    }

    /**
     * One handler for all buttons. Several ids share behavior: each cast button and its copy with
     * the 2 suffix, and both play/pause status buttons, which choose by isPlay.
     */
    @OnClick({R.id.small_textureView, R.id.iv_play, R.id.iv_play_status, R.id.iv_tv, R.id.iv_full, R.id.iv_dlna_back,
            R.id.iv_dlna_volumn_up, R.id.iv_dlna_volumn_down, R.id.iv_dlna_play_center, R.id.iv_dlna_con,
            R.id.iv_dlna_con2, R.id.iv_dlna_volumn_up2, R.id.iv_dlna_volumn_down2, R.id.iv_dlna_play_center2,
            R.id.fl_full, R.id.iv_full_back, R.id.iv_full_tv, R.id.iv_full_play_status, R.id.iv_full_play_center,
            R.id.tv_dlna_exit, R.id.tv_dlna_exit2, R.id.tv_dlna_switch, R.id.tv_dlna_switch2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.small_textureView:
                showButton();
                break;
            case R.id.iv_play:
                playVideo();
                break;
            case R.id.iv_play_status:
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;
            case R.id.iv_tv:
                startDLNA();
                break;
            case R.id.iv_full:
                // Full screen needs a started player; mPlayStates is -1 before onPrepared and
                // after completion.
                if (mPlayStates == -1) {
                    Toast.makeText(this, "请播放之后再点击全屏按钮！", Toast.LENGTH_SHORT).show();
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                llFull.setVisibility(View.VISIBLE);
                // Moves drawing to the full-screen texture if its Surface exists; otherwise its
                // availability callback sets it later.
                if (mFullSurface != null) {
                    mVideoPlayer.setSurface(mFullSurface);
                }
                mIsFull = true;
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
            case R.id.tv_dlna_exit:
            case R.id.tv_dlna_exit2:
                dlnaExit();
                break;
            case R.id.iv_dlna_back:
            case R.id.iv_full_back:
                exitFull();
                break;
            case R.id.tv_dlna_switch:
            case R.id.tv_dlna_switch2:
                showDmrDialog();
                break;
            case R.id.iv_full_play_center:
                playVideo();
                break;
            case R.id.fl_full:
                showFullButton();
                break;
            case R.id.iv_full_tv:
                startDLNA();
                break;
            case R.id.iv_full_play_status:
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;

        }
    }

    /**
     * Reverses iv_full: clears the fullscreen flag, returns to portrait, hides the full layer and
     * draws on the small Surface again if it exists.
     */
    private void exitFull() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        llFull.setVisibility(View.GONE);
        if (mSmallSurface != null) {
            mVideoPlayer.setSurface(mSmallSurface);
        }

        mIsFull = false;
    }

    /**
     * Toggles the full-screen top and bottom bars together, keyed on the top bar's visibility.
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

    /**
     * Hides the overlays and any paused frame, restarts the progress loop after a completion,
     * starts the player and sets the pause icons.
     */
    private void playVideo() {
        if (ivFullVideo.getVisibility() == View.VISIBLE) {
            ivFullVideo.setVisibility(View.GONE);
        }
        ivVideo.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        videoBottom.setVisibility(View.GONE);
        ivTv.setVisibility(View.GONE);
        rlFullBottom.setVisibility(View.GONE);
        rlFullTop.setVisibility(View.GONE);
        mPlayStates = 0;
        // Resumes once from the position saved in onPause or by cast updates, which is then
        // cleared. A value of 0 or -1 starts at the current point.
        if (mCurrentPosition > 0) {
            mVideoPlayer.seekTo(mCurrentPosition);
            mCurrentPosition = -1;
        }
        // Restarts, once, the MSG_SEEK loop that onCompletion stopped.
        if (isAgain) {
            mHandler.sendEmptyMessage(MSG_SEEK);
            isAgain = false;
        }
        mVideoPlayer.start();
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        ivFullPlayCenter.setVisibility(View.GONE);
        isPlay = false;
    }

    /**
     * Only a playing player is paused, so a pause tap while stopped does nothing.
     */
    private void pauseVideo() {
        if (mVideoPlayer.isPlaying()) {
            updatePause();
        }
    }

    /**
     * Pauses without checking isPlaying, which onPause relies on when mPlayStates is 0. Shows the
     * play controls, sets isPlay so the status buttons resume next, and posts MSG_FULL_VIDEO to
     * cover the full-screen view with the current frame.
     */
    private void updatePause() {
        mVideoPlayer.pause();
        mPlayStates = 1;
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivPlay.setVisibility(View.VISIBLE);
        ivTv.setVisibility(View.VISIBLE);
        videoBottom.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(MSG_FULL_VIDEO);
        isPlay = true;
    }

    /**
     * Toggles the small-view controls between VISIBLE and INVISIBLE, so they keep their layout
     * space while hidden.
     */
    private void showButton() {
        if (videoBottom.getVisibility() != View.VISIBLE) {
            videoBottom.setVisibility(View.VISIBLE);
            ivFull.setVisibility(View.VISIBLE);
            ivTv.setVisibility(View.VISIBLE);
        } else {
            videoBottom.setVisibility(View.INVISIBLE);
            ivFull.setVisibility(View.INVISIBLE);
            ivTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Casting needs Wi-Fi: any other network type from NetworkUtil shows the Wi-Fi dialog instead.
     * On Wi-Fi the floating window is hidden and discovery rerun; with no connected device the
     * device dialog opens and casting continues in MSG_DMR_DEVICE_CONNECTED, otherwise local
     * playback pauses and the cast starts at once.
     */
    private void startDLNA() {
        if (!String.valueOf(NetworkUtil.getNetworkType(this)).equals("WiFi")) {
            showWifiDialog();
        } else {
            FloatWindowManager.getInstance(BJApp.INSTANCE).hideFloatingWindow();
            DLNAManager.getInstance().browse();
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

    private void showWifiDialog() {
        if (mWifiDialog == null) {
            mWifiDialog = new WhetherWifiDialog(this);
        }
        mWifiDialog.show();
    }

    /**
     * Reloads the device list, then creates the dialog on first use or posts MSG_REFRESH_DEVICE to
     * refresh the existing one. In full screen it is 1000 px wide at (display width, 0); otherwise
     * full width along the bottom at y = height − dialog height + status bar height, e.g. 2000 −
     * 600 + 80 = 1480.
     */
    private void showDmrDialog() {
        mList = DLNAManager.getInstance().getDeviceList();
        if (mDmrDialog == null) {
            mDmrDialog = new DMRDialog(this, this, mList, false);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        if (mIsFull) {
            mDmrDialog.setWidth(1000);
            mDmrDialog.showPopupWindow(width, 0);
        } else {
            mDmrDialog.setWidth(width);
            mDmrDialog.showPopupWindow(0, height - mDmrDialog.getHeight() + Utils.getStatusBarHeight(this));
        }
    }

    private void dlnaVolumeDown() {
        DLNAManager.getInstance().subVolume();
    }

    private void dlnaVolumeUp() {
        DLNAManager.getInstance().addVolume();
    }

    /**
     * Stops the device and hides both cast panels; with mIsDLNA false the volume keys control the
     * phone again.
     */
    private void dlnaExit() {
        DLNAManager.getInstance().stopPlay();
        mIsDLNA = false;
        rlDlna.setVisibility(View.GONE);
        rlDlna2.setVisibility(View.GONE);
    }

    /**
     * Chooses by the cast state and by whether the running cast is type 3 with this id: state 1
     * pauses it, state 2 resumes it, state 3 replays from 0 whatever the content, and anything
     * else starts this video at the local player's position in seconds, e.g. 83500 ms gives 83.
     */
    private void dlnaPlay() {
        BJLog.i("dlnaPlay:" + DLNAManager.getInstance().getPlayState());
        if (DLNAManager.getInstance().getPlayState() == 1
                && DLNAManager.getInstance().getType() == 3
                && DLNAManager.getInstance().getId() == mId) {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_play));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
            DLNAManager.getInstance().pause();
            return;
        } else if (DLNAManager.getInstance().getPlayState() == 2
                && DLNAManager.getInstance().getType() == 3
                && DLNAManager.getInstance().getId() == mId) {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().resume();
        } else if (DLNAManager.getInstance().getPlayState() == 3) {
            // 点击播放按钮，开始重头播放
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().play(3, mId, mUri, 0);
        } else {
            ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            int position = mVideoPlayer.getCurrentPosition();
            BJLog.i("position:" + position);
            if (position > 0) {
                // 如果当前视频位置不为0（暂停状态），从暂停位置开始播放
                DLNAManager.getInstance().play(3, mId, mUri, position / 1000);
            } else {
                DLNAManager.getInstance().play(3, mId, mUri, 0);
            }
        }
        // These last two calls run on every branch but pause, so the cast button then shows the
        // pause icon.
        ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
        ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
    }

    /**
     * Resets the small view for a replay: mPlayStates -1 blocks full screen, the progress loop
     * stops, and mCurrentPosition 0 makes playVideo skip its seek. The play button's visibility is
     * flipped, not set. isAgain lets the next playVideo restart the loop.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        BJLog.d("onCompletion");
        mPlayStates = -1;
        if (ivPlay.getVisibility() == View.VISIBLE) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
        }
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        tvTime.setText("00:00/");
        sb.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        mCurrentPosition = 0;
        isAgain = true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * Returning false makes the MediaPlayer call onCompletion next, so the completion reset also
     * runs after an error.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        BJLog.d("onError");
        ivPlay.setVisibility(View.VISIBLE);
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        sb.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        return false;
    }

    /**
     * Runs after prepareAsync: applies any pending seek, replaces the GIF, starts playing and sets
     * the bars' maximum to the duration in ms, which keeps progress and seekTo in one unit. Both
     * updateSeekBar and the MSG_SEEK message start the refresh.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        BJLog.d("onPrepared");
        if (mVideoPlayer.getDuration() > 0 && isSwitch) {
            mVideoPlayer.seekTo(playTime);
            isSwitch = false;
        }
        // mCurrentPosition is not cleared here; the next playVideo seeks to it again and clears
        // it.
        if (mCurrentPosition > 0) {
            mVideoPlayer.seekTo(mCurrentPosition);
        }
        mGifDrawable.stop();
        ivGif.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        mVideoPlayer.start();
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        mPlayStates = 0;
        sb.setMax(mVideoPlayer.getDuration());
        tvDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        sbFullVideo.setMax(mVideoPlayer.getDuration());
        tvFullDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));

        updateSeekBar();
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks the local player to a user-set progress on any bar that has the activity itself as
     * listener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mVideoPlayer.seekTo(progress);
        }
    }


    /**
     * If playback has started and the screen is not being left by back or the title bar, a playing
     * video is paused and the current frame is grabbed into ivVideo. The position is saved in
     * every case for playVideo to resume from.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayStates != -1 && !isDestroy) {
            if (mPlayStates == 0) {
                updatePause();
            }
            showFrame(ivVideo);
            ivVideo.setVisibility(View.VISIBLE);
        }
        mCurrentPosition = mVideoPlayer.getCurrentPosition();
    }

    /**
     * Reads the frame at the player's position from the video's address off the UI thread and
     * shows it in view.
     */
    private void showFrame(ImageView view) {
        // Captured before the thread starts, so the frame matches the moment of the call.
        final int position = mVideoPlayer.getCurrentPosition();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // getFrameAtTime takes microseconds, so the millisecond position is multiplied
                    // by 1000: 2500 ms becomes 2,500,000 µs.
                    Bitmap frameAtTime = mMetadataRetriever.getFrameAtTime(position * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    // Views may only be changed on the UI thread.
                    runOnUiThread(() -> view.setImageBitmap(frameAtTime));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Stops the progress loop while the screen is hidden; onRestart starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeMessages(MSG_SEEK);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Makes the next onPrepared seek to playTime.
        isSwitch = true;
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // The player is stopped before release and then nulled. The removal below drops any
            // pending MSG_SEEK, so the released player is not polled. Only a started player is
            // stopped: one still idle, preparing or in error refuses stop, and release frees it.
            if (mPlayStates != -1) {
                mVideoPlayer.stop();
            }
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        // release is declared to throw IOException, which is only printed.
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Drops every message already queued, including fetch, cast and permission messages.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs the default back handling first. In full screen it then only leaves full screen;
     * otherwise it marks isDestroy for onPause, releases the frame retriever, hands a cast in
     * state 1 to the floating window with the last position and duration text, and clears queued
     * messages.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BJLog.d("onBackPressed");
        if (mIsFull) {
            exitFull();
        } else {
            isDestroy = true;
            if (mMetadataRetriever != null) {
                try {
                    mMetadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (DLNAManager.getInstance().getPlayState() == 1) {
                FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(
                        3, mId, mCurrentPosition,
                        tvDuration.getText().toString());
                FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
            }
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Volume keys go to the cast device while mIsDLNA is true, else step the music stream by one
     * with the system UI and a sound. At 0 or at maximum the key falls through; then, as for every
     * other key, full screen is left and the key consumed, or the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BJLog.d("onKeyDown");
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (mIsDLNA) {
                    dlnaVolumeDown();
                    return true;
                }
                // E.g. at volume 0 a volume-down is not consumed here and reaches the full-screen
                // check below.
                if (curVolume > 0) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume - 1, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (mIsDLNA) {
                    dlnaVolumeUp();
                    return true;
                }
                if (curVolume < maxVolume) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume + 1, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                }
                break;
        }
        BJLog.d("isFull:" + mIsFull);
        if (mIsFull) {
            exitFull();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Does the UI work for every posted message: the progress loop, the fetch reply, the paused
     * full-screen frame, cast events and the permission redirect.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEEK:
                    updateSeekBar();
                    break;
                case GET_VIDEO:
                    parseGetVideo((BaseEntity) msg.obj);
                    break;
                case MSG_FULL_VIDEO:
                    if (mMetadataRetriever != null) {
                        // Grabbed as in onPause. The frame covers the full-screen view while
                        // playback is paused.
                        showFrame(ivFullVideo);
                        ivFullVideo.setVisibility(View.VISIBLE);
                    }
                    break;
                // Cast finished: both panels reset to zero and mCurrentPosition to 0, so local
                // playback and the floating window start from the beginning.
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
                // Uses mDmrDialog and the connected service without null checks, so it expects a
                // connection made through the device dialog. Local playback pauses, both panels
                // show the device, and the cast starts through dlnaPlay.
                case MSG_DMR_DEVICE_CONNECTED:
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
                case MSG_DEVCIE_PLAY_POSITION_UPDATE:
                    // arg1 and arg2 are the device's duration and position, scaled by 1000 to the
                    // milliseconds the bars use: 300 and 42 give a bar maximum of 300000, progress
                    // 42000 and mCurrentPosition 42000.
                    mCurrentPosition = msg.arg2 * 1000;
                    tvDurationDlna.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTimeDlna.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sbVideoDlna.setMax(msg.arg1 * 1000);
                    sbVideoDlna.setProgress(msg.arg2 * 1000);
                    tvDurationDlna2.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTimeDlna2.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sbVideoDlna2.setMax(msg.arg1 * 1000);
                    sbVideoDlna2.setProgress(msg.arg2 * 1000);
                    break;
                case MSG_DEVICE_PLAY_START:
                    ivDlnaPlayCenter.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState.setText("播放中");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState2.setText("播放中");
                    break;
                // Resets like MSG_DEVCIE_PLAY_STOP but shows an error state text.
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
                case MSG_DEVCIE_PLAY_STOP:
                    mCurrentPosition = 0;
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
                // Posted by refreshDeviceList and showDmrDialog; ignored before the dialog exists.
                case MSG_REFRESH_DEVICE:
                    if (mDmrDialog != null) {
                        mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    }
                    break;
                // Opens the system overlay-permission screen for this package once the delay from
                // showWindow ends.
                case TOAST_SLEEP:
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY);
                    break;
            }
        }
    };

    /**
     * Connects to the tapped device only when its row has status -1 and DLNAManager's service list
     * has that index; the result arrives later in deviceConnected. Any exception, such as a row
     * past the end of mList, is printed and ignored.
     */
    @Override
    public void dmrClick(int position) {
        try {
            if (mList.get(position).getStatus() == -1) {
                if (DLNAManager.getInstance().getServiceList().size() > position) {
                    DLNAManager.getInstance().connect((LelinkServiceInfo) DLNAManager.getInstance().getServiceList().get(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts MSG_DMR_DEVICE_CONNECTED, whose handler reads the device list and the connected
     * service from DLNAManager.
     */
    @Override
    public void deviceConnected(List<MDRBean> list) {
        mHandler.sendEmptyMessage(MSG_DMR_DEVICE_CONNECTED);
    }

    /**
     * Each device callback ignores events unless they concern type 3 and this id, then posts a
     * message so mHandler makes the view changes.
     */
    @Override
    public void devicePlayStart(int toType, int toId) {
        if (toType == 3 && toId == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_START);
        }
    }


    /**
     * 投屏-播放错误
     */
    @Override
    public void devicePlayError(int toType, int toId) {
        if (toType == 3 && toId == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_ERROR);
        }
    }

    @Override
    public void devicePlayComplete(int toType, int toId) {
        if (toType == 3 && toId == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_COMPLETE);
        }
    }

    @Override
    public void devicePlayPause(int toType, int toId) {
        if (toType == 3 && toId == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_PAUSE);
        }
    }

    @Override
    public void devicePlayStop(int toType, int toId) {
        if (toType == 3 && toId == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_STOP);
        }
    }

    /**
     * duration and position are narrowed from long to int to fit the message arguments.
     */
    @Override
    public void devicePositionUpdate(int toType, int toId, long duration, long position) {
        if (toType == 3 && toId == mId) {
            Message msg = new Message();
            msg.what = MSG_DEVCIE_PLAY_POSITION_UPDATE;
            msg.arg1 = (int) duration;
            msg.arg2 = (int) position;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Posts MSG_REFRESH_DEVICE so the dialog reloads its device list.
     */
    @Override
    public void refreshDeviceList() {
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }
}
