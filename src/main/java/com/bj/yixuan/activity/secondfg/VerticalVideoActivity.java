/*
 * Plays one video with a MediaPlayer drawn on a TextureView, and can send the same video to a cast
 * device through DLNAManager. The video address comes from the launching intent or, when that is
 * empty, from a HomeApi request whose reply arrives at mHandler as GET_VIDEO. Player, seek-bar,
 * cast-dialog and DLNAManager callbacks all end up changing views either directly or through
 * messages posted to mHandler. mCurrentPosition is shared by local playback, the cast panel and
 * the lifecycle methods to resume at the right place. Leaving while a cast is playing hands the
 * video id and position to a floating window.
 */
package com.bj.yixuan.activity.secondfg;

import android.content.Intent;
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
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own listener for the media player's prepare, completion and error events, for cast
 * device events and for clicks in the device dialog, so every callback can read and change the
 * same playback fields.
 */
public class VerticalVideoActivity extends BaseActivity implements DMRDialog.IDMRItemListener, DLNAManager.IDLNAListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener
        , SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tv_full_duration)
    TextView tvFullDuration;
    @BindView(R.id.tv_full_time)
    TextView tvFullTime;
    @BindView(R.id.rl_full_top)
    RelativeLayout rlFullTop;
    @BindView(R.id.iv_full_video)
    ImageView ivFullVideo;
    @BindView(R.id.sb_full_video)
    SeekBar sbFullVideo;
    @BindView(R.id.iv_full_play_status)
    ImageView ivFullPlayStatus;
    @BindView(R.id.iv_full_tv)
    ImageView ivFullTv;
    @BindView(R.id.rl_full_bottom)
    RelativeLayout rlFullBottom;
    @BindView(R.id.iv_full_back)
    ImageView ivFullBack;
    @BindView(R.id.iv_full_play_center)
    ImageView ivFullPlayCenter;
    @BindView(R.id.iv_dlna_volumn_down2)
    ImageView ivDlnaVolumnDown2;
    @BindView(R.id.iv_dlna_volumn_up2)
    ImageView ivDlnaVolumnUp2;
    @BindView(R.id.tv_dlna_exit2)
    TextView tvDlnaExit2;
    @BindView(R.id.sb_video_dlna2)
    SeekBar sbVideoDlna2;
    @BindView(R.id.tvDuration_dlna2)
    TextView tvDurationDlna2;
    @BindView(R.id.tvTime_dlna2)
    TextView tvTimeDlna2;
    @BindView(R.id.full_textureView)
    TextureView fullTextureView;
    @BindView(R.id.ll_full)
    LinearLayout llFull;
    @BindView(R.id.fl_full)
    FrameLayout flFull;
    @BindView(R.id.tv_dlna_name2)
    TextView tvDlnaName2;
    @BindView(R.id.tv_dlna_state2)
    TextView tvDlnaState2;
    @BindView(R.id.tv_dlna_switch2)
    TextView tvDlnaSwitch2;
    @BindView(R.id.iv_gif)
    GifImageView ivGif;
    @BindView(R.id.iv_dlna_back)
    ImageView ivDlnaBack;
    @BindView(R.id.iv_dlna_con2)
    ImageView ivDlnaCon2;
    @BindView(R.id.iv_dlna_play_center2)
    ImageView ivDlnaPlayCenter2;
    @BindView(R.id.rl_dlna2)
    RelativeLayout rlDlna2;
    /**
     * Filled from the "uri" extra or from the fetched bean; readySurView, the metadata thread and
     * dlnaPlay all read it.
     */
    private String mUri = "";
    /**
     * Request code passed with the overlay-permission settings screen opened from the TOAST_SLEEP
     * message.
     */
    private final static int REQUEST_OVERLAY = 5004;
    /**
     * Message code posted by the delayed thread in showWindow; it lies outside the 100–109 range
     * of the other message codes.
     */
    private final int TOAST_SLEEP = 5050;
    private MediaPlayer mVideoPlayer;
    private MediaMetadataRetriever mMetadataRetriever;
    /**
     * -1 also means not started yet or finished; onPause and onDestroy skip pausing and stopping
     * when it is -1.
     */
    private int mPlayStates = -1;//1暂停 0播放
    /**
     * Milliseconds: taken from getCurrentPosition in onPause, or from remote position updates
     * scaled by 1000; 0 after completion, error or stop.
     */
    private int mCurrentPosition = -1;//当前位置
    private int playTime = -1;
    /**
     * Set by onRestart and cleared by onPrepared once it has seeked.
     */
    private boolean isSwitch = false;// 是否切换前后台
    /**
     * The play-status button reads it to choose between playVideo and pauseVideo.
     */
    private boolean isPlay = false;// 是否暂停
    /**
     * Set by onCompletion, which stopped the seek-bar loop, so the next playVideo restarts that
     * loop.
     */
    private boolean isAgain = false;// 判断播完还是播放中传值
    private List<MDRBean> mList;
    private DMRDialog mDmrDialog;
    /**
     * Set just before leaving, so onPause does not pause the player or grab a cover frame for a
     * screen that is going away.
     */
    private boolean isDestroy = false;
    /**
     * When true the volume keys control the cast device instead of the phone's music stream.
     */
    private boolean mIsDLNA = false;
    private GifDrawable mGifDrawable;
    private int mDlnaPosition = -1;//是否是推送过来的 -1不是 大于-1表示breakPoint
    /**
     * Wraps the TextureView's SurfaceTexture; created when the texture becomes available and
     * released when it is destroyed.
     */
    private Surface mFullSurface;
    private WhetherWifiDialog mWifiDialog;
    private int mId;
    private BannerVideoBean mBean;
    private String mTitle;
    /**
     * Message codes for mHandler; the device codes are posted by the DLNAManager callbacks at the
     * end of the class.
     */
    private final int GET_VIDEO = 100;
    private final int MSG_SEEK = 101;
    private final int MSG_REFRESH_DEVICE = 102;
    private final int MSG_DMR_DEVICE_CONNECTED = 103;
    private final int MSG_DEVICE_PLAY_START = 104;
    private final int MSG_DEVICE_PLAY_ERROR = 105;
    private final int MSG_DEVCIE_PLAY_COMPLETE = 106;
    private final int MSG_DEVCIE_PLAY_PAUSE = 107;
    private final int MSG_DEVCIE_PLAY_STOP = 108;
    private final int MSG_DEVCIE_PLAY_POSITION_UPDATE = 109;

    /**
     * All view changes caused by network replies, the timed seek-bar loop, the delayed permission
     * prompt and cast events run here on the handler's thread.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_VIDEO:
                    // msg.obj is the BaseEntity that HomeApi delivers with the GET_VIDEO code
                    // passed in getVideo.
                    parseGetVideo((BaseEntity) msg.obj);
                    break;
                case MSG_SEEK:
                    updateSeekBar();
                    break;
                case TOAST_SLEEP:
                    // Opens the system screen that grants this package the draw-over-other-apps
                    // permission; the result returns with REQUEST_OVERLAY.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY);
                    break;
                case MSG_DMR_DEVICE_CONNECTED:
                    // A device just connected: pause local playback, enter cast mode, update and
                    // hide the device dialog, show the cast panel, then dlnaPlay sends the video.
                    pauseVideo();
                    mIsDLNA = true;
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();
                    rlDlna2.setVisibility(View.VISIBLE);
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();
                    tvDlnaName2.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tvDlnaState2.setText("已连接");
                    dlnaPlay();
                    break;
                case MSG_REFRESH_DEVICE:
                    if (mDmrDialog != null) {
                        mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    }
                    break;
                case MSG_DEVICE_PLAY_START:
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tvDlnaState2.setText("播放中");
                    break;
                case MSG_DEVICE_PLAY_ERROR:
                    // Resetting the shared position to 0 keeps playVideo from seeking to a point
                    // from the failed cast.
                    mCurrentPosition = 0;
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    tvDlnaState2.setText("播放无响应");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_COMPLETE:
                    mCurrentPosition = 0;
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDlnaState2.setText("");
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_PAUSE:
                    tvDlnaState2.setText("已暂停");
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    break;
                case MSG_DEVCIE_PLAY_STOP:
                    mCurrentPosition = 0;
                    ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDurationDlna2.setText("00:00");
                    tvTimeDlna2.setText("00:00/");
                    tvDlnaState2.setText("");
                    sbVideoDlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_POSITION_UPDATE:
                    // arg1 is the duration and arg2 the position, both in seconds; they are scaled
                    // to milliseconds. For example arg1=125 and arg2=30 give a seek-bar max of
                    // 125000, progress 30000, and time texts from Utils.timeParse of those values.
                    mCurrentPosition = msg.arg2 * 1000;
                    tvDurationDlna2.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTimeDlna2.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sbVideoDlna2.setMax(msg.arg1 * 1000);
                    sbVideoDlna2.setProgress(msg.arg2 * 1000);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_video);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barColor(R.color.black)  // 修改状态栏颜色
                .statusBarDarkFont(true)  // 修改状态栏深色字体
                .init();

        // An id of -1 means none was passed; the id is used both to fetch the video and to match
        // cast callbacks.
        mId = getIntent().getIntExtra("id", -1);
        mUri = getIntent().getStringExtra("uri");
        mTitle = getIntent().getStringExtra("title");
        // -1 means the screen was not opened from a cast session.
        mDlnaPosition = getIntent().getIntExtra("position", -1);
        // The player must exist before initView, which registers its listeners and may start
        // preparing it.
        mVideoPlayer = new MediaPlayer();
        initView();
        // Starts device discovery and routes DLNAManager events to this activity's callbacks.
        DLNAManager.getInstance().browse();
        DLNAManager.getInstance().setListener(this);
    }

    /**
     * Order matters: listeners go on the player before any data source is set, and the texture
     * listener attaches the surface whenever it becomes available, before or after preparing ends.
     */
    private void initView() {
        //检查悬浮框权限
        showWindow();
        mList = new ArrayList<>();
        mVideoPlayer.setOnCompletionListener(this);
        mVideoPlayer.setOnPreparedListener(this);
        mVideoPlayer.setOnErrorListener(this);
        ivGif.setVisibility(View.VISIBLE);
        mGifDrawable = (GifDrawable) ivGif.getDrawable();
        // The loading gif runs until onPrepared, or a failed setup in readySurView, stops it and hides it.
        mGifDrawable.start();
        mMetadataRetriever = new MediaMetadataRetriever();
        // Opened from a cast session: show the cast panel straight away and put the passed break
        // point into its seek bar.
        if (mDlnaPosition != -1) {
            mIsDLNA = true;
            rlDlna2.setVisibility(View.VISIBLE);
            sbVideoDlna2.setProgress(mDlnaPosition);
            //如果已经播放则设置暂停键
            if (DLNAManager.getInstance().getPlayState() == 1) {
                ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            }
        }
        initVideoView();
        // TextUtils.isEmpty covers a missing extra (null) as well; the fetch path calls
        // readySurView later from parseGetVideo.
        if (TextUtils.isEmpty(mUri)) {
            getVideo();
        } else {
            readySurView();
        }
        initTextureView();
        //获取视频宽高
        mVideoPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                BJLog.d("width:" + width + "  height" + height);
                updateTextureView(width, height);
            }
        });
    }

    /**
     * 更新textureView参数
     */
    private void updateTextureView(int videoWidth, int videoHeight) {
        // Fits the video inside the screen while keeping its shape: scale is the smaller of the
        // two screen/video ratios. On a 1080x2340 screen a 1920x1080 video gives scale min(0.5625,
        // 2.1667)=0.5625, so the view becomes 1080x607. If either video size is 0 the view fills
        // the screen.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fullTextureView.getLayoutParams();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        if (videoWidth > 0 && videoHeight > 0) {
            float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
            width = (int) (videoWidth * scale);
            height = (int) (videoHeight * scale);
        }
        params.height = height;
        params.width = width;
        fullTextureView.setLayoutParams(params);
    }

    private void initTextureView() {
        fullTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                BJLog.d("width:" + width + "  height:" + height);
                // The player draws into this Surface; without it the audio plays but no picture is
                // shown.
                mFullSurface = new Surface(surface);
                mVideoPlayer.setSurface(mFullSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells TextureView to release the SurfaceTexture itself; only the
                // wrapping Surface is released here.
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

    private void initVideoView() {
        sbFullVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This seek bar's max is the duration in milliseconds, so progress is passed
                // straight to seekTo.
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
                // Seeks once more to where the thumb was let go.
                mVideoPlayer.seekTo(progress);
            }
        });
        sbVideoDlna2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // This seek bar holds milliseconds but the device takes seconds: progress
                    // 45000 seeks the device to 45.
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
     * 检查悬浮框权限，没有则跳转设置
     */
    private void showWindow() {
        // The overlay permission check exists only from Android M; on older versions nothing is
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(VerticalVideoActivity.this)) {
                Toast.makeText(VerticalVideoActivity.this, "请前往设置开启悬浮框权限~", Toast.LENGTH_SHORT).show();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        try {
                            // Waits two seconds so the toast can be read, then posts to mHandler
                            // so the settings screen is started from the handler's thread rather
                            // than this one.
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
     * prepareAsync returns at once; onPrepared starts playback when buffering ends. A failure here
     * stops the loading gif and shows a toast instead.
     */
    private void readySurView() {
        try {
            mVideoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mVideoPlayer.setDataSource(mUri);//设置数据源
            mVideoPlayer.prepareAsync();// 进行缓冲
        } catch (Exception e) {
            e.printStackTrace();
            mGifDrawable.stop();
            ivGif.setVisibility(View.GONE);
            Toast.makeText(VerticalVideoActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs whether or not the player setup failed; the retriever is given the same address
            // on its own thread because opening a remote source can block, and onPause later reads
            // cover frames from it.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        mMetadataRetriever.setDataSource(mUri, new HashMap());//设置数据源
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    //获取视频
    private void getVideo() {
        // The id is sent as a string; the reply comes back to mHandler under GET_VIDEO.
        Map params = new HashMap();
        params.put("id", "" + mId);
        HomeApi.getBannerVideo(params, mHandler, GET_VIDEO);
    }

    private void parseGetVideo(BaseEntity result) {
        // Only the first item of the reply is used; an empty or missing list leaves the address
        // empty and the loading gif running.
        if (result.getItemType() == GET_VIDEO) {
            List data = (List) result.getData();
            if (data != null && data.size() > 0) {
                mBean = (BannerVideoBean) data.get(0);
                mUri = mBean.getSource();
                mTitle = mBean.getName();
                readySurView();
            }
        }
    }

    /**
     * Reposts itself every 1000 ms, so it keeps running until MSG_SEEK is removed in onCompletion,
     * onError, onStop or onDestroy.
     */
    private void updateSeekBar() {
        sbFullVideo.setProgress(mVideoPlayer.getCurrentPosition());
        tvFullTime.setText(Utils.timeParse(mVideoPlayer.getCurrentPosition()) + "/");
        mHandler.sendEmptyMessageDelayed(MSG_SEEK, 1000);
    }

    @OnClick({R.id.fl_full, R.id.iv_full_back, R.id.iv_full_play_center, R.id.iv_full_play_status, R.id.iv_full_tv,
            R.id.iv_dlna_play_center2, R.id.iv_dlna_con2, R.id.iv_dlna_volumn_down2, R.id.iv_dlna_volumn_up2,
            R.id.tv_dlna_exit2, R.id.tv_dlna_switch2, R.id.iv_dlna_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_full:
                showFullButton();
                break;
            case R.id.iv_full_back:
            case R.id.iv_dlna_back:
                // Set before finish so the onPause that follows skips pausing and grabbing a cover
                // frame.
                isDestroy = true;
                // While a cast is playing, the floating window gets type 3, this id, the saved
                // position and the duration text, so the cast can still be controlled after this
                // screen closes.
                if (DLNAManager.getInstance().getPlayState() == 1) {
                    FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(3, mId, mCurrentPosition, tvFullDuration.getText().toString());
                    FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
                }
                finish();
                break;
            case R.id.iv_full_play_center:
                playVideo();
                break;
            case R.id.iv_full_play_status:
                // isPlay true means currently paused.
                if (isPlay) {
                    playVideo();
                } else {
                    pauseVideo();
                }
                break;
            case R.id.iv_full_tv:
                startDLNA();
                break;
            case R.id.iv_dlna_play_center2:
                dlnaPlay();
                break;
            case R.id.iv_dlna_con2:
            case R.id.tv_dlna_switch2:
                showDmrDialog();
                break;
            case R.id.iv_dlna_volumn_down2:
                dlnaVolumeDown();
                break;
            case R.id.iv_dlna_volumn_up2:
                dlnaVolumeUp();
                break;
            case R.id.tv_dlna_exit2:
                dlnaExit();
                break;
        }
    }

    /**
     * 显示全屏按钮
     */
    private void showFullButton() {
        // Tapping the video area shows or hides the top and bottom control bars together.
        if (rlFullTop.getVisibility() == View.VISIBLE) {
            rlFullTop.setVisibility(View.GONE);
            rlFullBottom.setVisibility(View.GONE);
        } else {
            rlFullTop.setVisibility(View.VISIBLE);
            rlFullBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the paused-frame cover and both control bars before playback resumes.
     */
    private void playVideo() {
        if (ivFullVideo.getVisibility() == View.VISIBLE) {
            ivFullVideo.setVisibility(View.GONE);
        }
        rlFullBottom.setVisibility(View.GONE);
        rlFullTop.setVisibility(View.GONE);
        mPlayStates = 0;
        // Resumes once from the position saved in onPause or sent by remote updates, which is then
        // cleared. After completion it is 0, so playback restarts from the start.
        if (mCurrentPosition > 0) {
            mVideoPlayer.seekTo(mCurrentPosition);
            mCurrentPosition = -1;
        }
        // After completion the seek-bar loop was removed, so it is started again here.
        if (isAgain) {
            mHandler.sendEmptyMessage(MSG_SEEK);
            isAgain = false;
        }
        mVideoPlayer.start();
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        ivFullPlayCenter.setVisibility(View.GONE);
        // Marks the player as playing so the next tap on the status button pauses.
        isPlay = false;
    }

    private void pauseVideo() {
        // Acts only on a playing player, so calling it on a cast connect while idle or finished
        // does nothing.
        if (mVideoPlayer.isPlaying()) {
            updatePause();
        }
    }

    /**
     * Pauses and switches the controls to their paused look; onPause calls it directly when
     * mPlayStates is 0.
     */
    private void updatePause() {
        mVideoPlayer.pause();
        mPlayStates = 1;
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        isPlay = true;
    }

    /**
     * 开始投屏
     */
    private void startDLNA() {
        // Casting needs the phone on Wi-Fi; any other network type shows the warning dialog and
        // stops here.
        if (!String.valueOf(NetworkUtil.getNetworkType(VerticalVideoActivity.this)).equals("WiFi")) {
            //提示当前不是WiFi网络
            showWifiDialog();
            return;
        }
        // The floating window is hidden before this screen takes over cast control.
        FloatWindowManager.getInstance(BJApp.INSTANCE).hideFloatingWindow();
        DLNAManager.getInstance().browse();
        // No device connected yet: show the device list; the handler switches to cast mode once a
        // connection is reported.
        if (DLNAManager.getInstance().getConnectedService() == null) {
            showDmrDialog();
        } else {
            pauseVideo();
            mIsDLNA = true;
            rlDlna2.setVisibility(View.VISIBLE);
            dlnaPlay();
        }
    }

    private void showWifiDialog() {
        // The dialog is created once and reused.
        if (mWifiDialog == null) {
            mWifiDialog = new WhetherWifiDialog(VerticalVideoActivity.this);
        }
        mWifiDialog.show();
    }

    private void showDmrDialog() {
        // Reloaded every time so dmrClick indexes the same list the dialog shows.
        mList = DLNAManager.getInstance().getDeviceList();
        if (mDmrDialog == null) {
            mDmrDialog = new DMRDialog(VerticalVideoActivity.this, this, mList, false);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
        }
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        mDmrDialog.setWidth(width);
        // Places the popup at the bottom: y is screen height minus dialog height plus the status
        // bar height.
        mDmrDialog.showPopupWindow(0, height - mDmrDialog.getHeight() + Utils.getStatusBarHeight(this));
    }

    /**
     * 推送音量减小
     */
    private void dlnaVolumeDown() {
        DLNAManager.getInstance().subVolume();
    }

    /**
     * 推送音量增大
     */
    private void dlnaVolumeUp() {
        DLNAManager.getInstance().addVolume();
    }

    /**
     * 退出推送
     */
    private void dlnaExit() {
        // Stops the device and leaves cast mode; the local player stays paused until the user
        // presses play.
        DLNAManager.getInstance().stopPlay();
        mIsDLNA = false;
        rlDlna2.setVisibility(View.GONE);
    }

    /**
     * Chooses from the manager's state: 1 playing and 2 paused act as pause and resume only when
     * the session is type 3 with this id; 3 starts this video from 0; anything else, including
     * another video's session, starts this video at the local position.
     */
    private void dlnaPlay() {
        BJLog.i("dlnaPlay:" + DLNAManager.getInstance().getPlayState());
        if (DLNAManager.getInstance().getPlayState() == 1
                && DLNAManager.getInstance().getType() == 3
                && DLNAManager.getInstance().getId() == mId) {
            //播放中点击 暂停
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_play));
            DLNAManager.getInstance().pause();
        } else if (DLNAManager.getInstance().getPlayState() == 2
                && DLNAManager.getInstance().getType() == 3
                && DLNAManager.getInstance().getId() == mId) {
            //暂停中点击 播放
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().resume();
        } else if (DLNAManager.getInstance().getPlayState() == 3) {
            //停止播放 播放
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));

            DLNAManager.getInstance().play(3, mId, mUri, 0);
        } else {
            ivDlnaPlayCenter2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            // Local milliseconds become device seconds: a local position of 83500 ms starts the
            // cast at 83.
            int position = mVideoPlayer.getCurrentPosition();
            BJLog.i("position:" + position);
            if (position > 0) {
                DLNAManager.getInstance().play(3, mId, mUri, position / 1000);
            } else {
                DLNAManager.getInstance().play(3, mId, mUri, 0);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        BJLog.d("onCompletion");
        // -1 tells onPause and onDestroy that playback is not running; mCurrentPosition 0 makes
        // the next playVideo start from the beginning.
        mPlayStates = -1;
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        tvFullTime.setText("00:00/");
        sbFullVideo.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        mCurrentPosition = 0;
        isAgain = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        BJLog.d("onError");
        //播放错误
        ivFullPlayCenter.setVisibility(View.VISIBLE);
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        sbFullVideo.setProgress(0);
        mHandler.removeMessages(MSG_SEEK);
        // Returning false makes MediaPlayer call the completion listener as well, so
        // onCompletion's reset also runs.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        BJLog.d("onPrepared");
        // 检查点播放
        if (mVideoPlayer.getDuration() > 0 && isSwitch) {
            mVideoPlayer.seekTo(playTime);
            isSwitch = false;
        }
        //断点播放
        if (mCurrentPosition > 0) {
            mVideoPlayer.seekTo(mCurrentPosition);
        }

        mGifDrawable.stop();
        ivGif.setVisibility(View.GONE);
        ivFullPlayCenter.setVisibility(View.GONE);
        mVideoPlayer.start();
        ivFullPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        mPlayStates = 0;
        // The seek bar max is the duration in milliseconds, matching the values sent to seekTo.
        sbFullVideo.setMax(mVideoPlayer.getDuration());
        tvFullDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        sbFullVideo.setMax(mVideoPlayer.getDuration());
        tvFullDuration.setText(Utils.timeParse(mVideoPlayer.getDuration()));
        // Updates the bar right away, and updateSeekBar keeps rescheduling itself every second.
        updateSeekBar();
        mHandler.sendEmptyMessage(MSG_SEEK);
    }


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

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a started or paused player is handled; a finished or never-started one just has its
        // position saved.
        if (mPlayStates != -1) {
            if (!isDestroy) {
                if (mPlayStates == 0) {
                    updatePause();
                }
                //设置显示封面
                // The frame is read from the video's address off the UI thread.
                final long position = mVideoPlayer.getCurrentPosition() * 1000L;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Bitmap bitmap = mMetadataRetriever.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST);
                            runOnUiThread(() -> ivFullVideo.setImageBitmap(bitmap));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                ivFullVideo.setVisibility(View.VISIBLE);
            }
        }
        // Saved every time so playVideo or onPrepared can resume from here.
        mCurrentPosition = mVideoPlayer.getCurrentPosition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the per-second seek-bar loop while the screen is hidden.
        mHandler.removeMessages(MSG_SEEK);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Flags onPrepared to seek, and restarts the seek-bar loop stopped in onStop.
        isSwitch = true;
        mHandler.sendEmptyMessage(MSG_SEEK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // stop comes before release. The field is cleared so later code can check for null.
            // Only a started player is stopped: one still idle, preparing or in error refuses stop,
            // and release frees it.
            if (mPlayStates != -1) {
                mVideoPlayer.stop();
            }
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Drops every pending message, including the seek-bar loop, so no handler code runs after
        // the player has been released.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity; the rest still runs because finishing happens after
        // this method returns.
        super.onBackPressed();
        isDestroy = true;
        if (mMetadataRetriever != null) {
            try {
                mMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Same hand-off to the floating window as the back buttons, so a playing cast keeps a
        // control after leaving.
        if (DLNAManager.getInstance().getPlayState() == 1) {
            FloatWindowManager.getInstance(BJApp.INSTANCE).setDlnaInfo(3, mId, mCurrentPosition, tvFullDuration.getText().toString());
            FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BJLog.d("onKeyDown");
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:  //增大音量
                // In cast mode the key always goes to the device and is consumed.
                if (mIsDLNA) {
                    dlnaVolumeUp();
                    return true;
                } else if (progress < max) {
                    progress++;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:  //降低音量
                if (mIsDLNA) {
                    dlnaVolumeDown();
                    return true;
                } else if (progress > 0) {
                    progress--;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deviceConnected(List<MDRBean> list) {
        // The passed list is not used; the handler reads the current list from DLNAManager itself.
        mHandler.sendEmptyMessage(MSG_DMR_DEVICE_CONNECTED);
    }

    @Override
    public void devicePlayStart(int type, int id) {
        // Device events are acted on only when they concern this video: type 3 with a matching id.
        if (type == 3 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_START);

        }
    }

    @Override
    public void devicePlayError(int type, int id) {
        if (type == 3 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_ERROR);
        }
    }

    @Override
    public void devicePlayComplete(int type, int id) {
        if (type == 3 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_COMPLETE);
        }
    }

    @Override
    public void devicePlayPause(int type, int id) {
        if (type == 3 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_PAUSE);
        }
    }

    @Override
    public void devicePlayStop(int type, int id) {
        if (type == 3 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_STOP);

        }
    }

    @Override
    public void devicePositionUpdate(int type, int id, long duration, long position) {
        if (type == 3 && id == mId) {
            Message message = new Message();
            message.what = MSG_DEVCIE_PLAY_POSITION_UPDATE;
            message.arg1 = (int) duration;
            message.arg2 = (int) position;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void refreshDeviceList() {
        // Posted so the dialog is refreshed from the handler's thread; the handler skips it if no
        // dialog exists yet.
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }

    @Override
    public void dmrClick(int position) {
        try {
            // Connects only when the tapped item has status -1 and the manager's service list has
            // an entry at that index; an out-of-range tap on mList is caught and only logged.
            if (mList.get(position).getStatus() == -1
                    && DLNAManager.getInstance().getServiceList().size() > position) {
                DLNAManager.getInstance().connect((LelinkServiceInfo) DLNAManager.getInstance().getServiceList().get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
