/*
 * Plays one video given by the launching intent's "uri" in a full-screen landscape VideoView, and
 * can cast the same video to a nearby device through the DLNAManager singleton. Local playback is
 * driven by mPlayStates (-1 stopped, 0 playing, 1 paused), and a self-repeating MSG_SEEK message
 * refreshes the seek bar once a second. Device search results and playback callbacks from
 * DLNAManager are turned into messages on mHandler, and handleMessage updates the casting panel
 * (rl_dlna2). Casting callbacks are acted on only when they carry type 4 and this screen's mId. On
 * leaving, the current position in milliseconds is returned to the caller with result code 1001.
 */
package com.bj.yixuan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BJApp;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.bean.MDRBean;
import com.bj.yixuan.customview.FloatWindowManager;
import com.bj.yixuan.dlna.DLNAManager;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.NetworkUtil;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.DMRDialog;
import com.bj.yixuan.view.PlayVideoDialog;
import com.bj.yixuan.view.WhetherWifiDialog;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：视频播放Activity
 */
public class PlayVideoActivity extends BaseActivity implements IBrowseListener, DMRDialog.IDMRItemListener, DLNAManager.IDLNAListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_tv)
    ImageView ivTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.video_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.rl_top)
    PercentRelativeLayout rlTop;
    @BindView(R.id.iv_play_center)
    ImageView ivPlayCenter;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * The views from here through rl_dlna2 form the casting control panel; it is shown when a
     * device is connected and hidden again by dlnaExit.
     */
    @BindView(R.id.tv_dlna_exit2)
    TextView tv_dlna_exit2;
    @BindView(R.id.iv_dlna_play_center2)
    ImageView iv_dlna_play_center2;
    @BindView(R.id.iv_dlna_con2)
    ImageView iv_dlna_con2;
    @BindView(R.id.tv_dlna_switch2)
    TextView tv_dlna_switch2;
    @BindView(R.id.tv_dlna_state2)
    TextView tv_dlna_state2;
    @BindView(R.id.tv_dlna_name2)
    TextView tv_dlna_name2;
    @BindView(R.id.iv_dlna_volumn_up2)
    ImageView iv_dlna_volumn_up2;
    @BindView(R.id.iv_dlna_volumn_down2)
    ImageView iv_dlna_volumn_down2;
    @BindView(R.id.sb_video_dlna2)
    SeekBar sb_video_dlna2;
    @BindView(R.id.tvDuration_dlna2)
    TextView tvDuration_dlna2;
    @BindView(R.id.tvTime_dlna2)
    TextView tvTime_dlna2;
    @BindView(R.id.rl_dlna2)
    RelativeLayout rl_dlna2;

    private PlayVideoDialog mDialog;// 加载音视频的dialog
    private WhetherWifiDialog mWifiDialog;

    /**
     * Filled by onBrowse, but showDmrDialog replaces it with DLNAManager's own device list, and
     * dmrClick indexes it by the position clicked in the device dialog.
     */
    private List<MDRBean> mList;//投屏设备列表
    private DMRDialog mDmrDialog;//投屏设备选择Dialog
    // dlna投屏设备选择
    private List<LelinkServiceInfo> mServiceInfoList;

    private int mConnectPosition = -1;//当前已连接的设备位置

    private int mPlayStates = -1;// 播放状态：-1：停止,0:播放，1：暂停
    String mUri = "";//视频地址
    private int mCurrentPosition = 0;//视频播放位置(ms)

    /**
     * Used only to grab a still frame in onPause; its data source is set on a background thread in
     * onCreate.
     */
    private MediaMetadataRetriever mMetadataRetriever;

    /**
     * Taken from the "id" extra (-1 if absent) and compared with the id in every casting callback,
     * so events for other media are ignored.
     */
    private int mId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before ButterKnife.bind, and bind must run before initVideoView
        // touches any bound view.
        setContentView(R.layout.play_video_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ButterKnife.bind(this);
        mUri = getIntent().getStringExtra("uri");
        mId = getIntent().getIntExtra("id", -1);
        mMetadataRetriever = new MediaMetadataRetriever();
        // Start offset in milliseconds, applied in onPrepared once the video is ready.
        mCurrentPosition = getIntent().getIntExtra("position", 0);
        // Listeners are registered before playVideo sets the path, so onPrepared is already in
        // place when preparation finishes.
        initVideoView();

        playVideo();

        // 启动投屏列表搜索
        DLNAManager.getInstance().browse();
        DLNAManager.getInstance().setListener(this);

        // 后台设置截帧用的数据源
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (!TextUtils.isEmpty(mUri)) {
                    try {
                        // setDataSource on a path or URL may block while it reads the source, so
                        // it runs off the main thread; if it throws, the later frame grab in
                        // onPause fails and that failure is caught there.
                        mMetadataRetriever.setDataSource(mUri, new HashMap());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    private void showDialog() {
        // Only the first call creates and shows the dialog; once mDialog exists, later calls do
        // nothing, even after it has been dismissed.
        if (mDialog == null) {
            mDialog = new PlayVideoDialog(this);
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void initVideoView() {
        showDialog();
        mList = new ArrayList<>();
        mServiceInfoList = new ArrayList<>();
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Seek bar units are milliseconds because onPrepared sets its max to the
                    // duration in milliseconds, so progress goes straight to VideoView.seekTo.
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sb_video_dlna2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The casting seek bar is in milliseconds too (see
                    // MSG_DEVCIE_PLAY_POSITION_UPDATE), but the device seeks in seconds: a drag to
                    // 65400 becomes seekTo(65).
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

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                BJLog.d("onPrepared");
                // A duration of zero or less skips the resume seek; otherwise playback jumps to
                // the "position" extra or the last stored position.
                if (videoView.getDuration() > 0) {
                    videoView.seekTo(mCurrentPosition);
                }
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                sbVideo.setMax(videoView.getDuration());
                tvDuration.setText(Utils.timeParse(videoView.getDuration()));
                // Starts the once-a-second MSG_SEEK refresh loop, which keeps rescheduling itself
                // until completion, an error or onPause removes it.
                updateSeekBar();
                dismissDialog();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Going back to -1 (stopped) makes the next playVideo call set the path again, and
                // since the position is reset to 0 the replay starts from the beginning.
                mPlayStates = -1;
                mCurrentPosition = 0;
                ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
                sbVideo.setProgress(0);
                ivPlayCenter.setVisibility(View.VISIBLE);
                mHandler.removeMessages(MSG_SEEK);

            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlayStates = -1;
                ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
                sbVideo.setProgress(0);
                mHandler.removeMessages(MSG_SEEK);
                // Returning false leaves the error unhandled, so VideoView's own default error
                // handling still runs after this state reset.
                return false;
            }
        });

    }

    private void pauseVideo() {
        // Only a view that is actually playing is paused, so tapping pause while stopped or
        // already paused changes nothing.
        if (videoView.isPlaying()) {
            updatePause();
        }
    }

    // 更新暂停状态刷新
    private void updatePause() {
        // Marks the paused state and shows the centre play button and both control bars, so the
        // user can resume.
        mPlayStates = 1;
        videoView.pause();
        ivPlayStatus.setImageDrawable(getDrawable(R.drawable.small_play_icon));
        ivPlayCenter.setVisibility(View.VISIBLE);
        rlTop.setVisibility(View.VISIBLE);
        videoBottom.setVisibility(View.VISIBLE);
    }


    private void playVideo() {
        try {
            // The path is set only from the stopped state; from paused (1), start() carries on
            // from the current position without reloading.
            if (mPlayStates == -1) {
                videoView.setVideoPath(mUri);
            }
            ivPlayCenter.setVisibility(View.GONE);
            // Hides the still frame that onPause may have placed over the video.
            ivVideo.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            videoView.start();

            mPlayStates = 0;
            ivPlayStatus.setImageDrawable(getDrawable(R.drawable.pause_icon));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so mPlayStates stays 1 and a later playVideo resumes without
        // reloading.
        if (mPlayStates == 0) {
            updatePause();
        }
        // 显示当前播放位置的画面
        try {
            // getFrameAtTime takes microseconds, hence the multiply by 1000L; the long literal
            // avoids int overflow past about 35.8 minutes, and 12345 ms becomes 12,345,000 µs.
            // OPTION_CLOSEST picks the frame nearest that time, not just the nearest sync frame.
            Bitmap firstFrame = mMetadataRetriever.getFrameAtTime(videoView.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            ivVideo.setImageBitmap(firstFrame);
            ivVideo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Saved so that onPrepared or backActivity can use the position the video was left at.
        mCurrentPosition = videoView.getCurrentPosition();
        mHandler.removeMessages(MSG_SEEK);
        BJLog.d("PlayVideoActivity onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void dmrClick(int position) {
        try {
            // Only an entry with status -1 starts a connection; the size check guards against the
            // clicked row having no matching service in DLNAManager. Success arrives later through
            // deviceConnected.
            if (mList.get(position).getStatus() == -1) {//连接设备
                if (DLNAManager.getInstance().getServiceList().size() > position) {
                    DLNAManager.getInstance().connect((LelinkServiceInfo) DLNAManager.getInstance().getServiceList().get(position));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设备搜索回调
    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
        BJLog.i("resultCode:" + resultCode);
        // Only result code 1 is handled; for any other code the list is ignored and only logged.
        if (resultCode == 1) {
            if (null != list && list.size() > 0) {
                for (LelinkServiceInfo info : list) {
                    if (info.isOnLine()) {//在线设备
                        MDRBean bean = new MDRBean();
                        // Devices are identified by the text "name(ip)", so a device reported
                        // again with the same name and IP is not added a second time.
                        bean.setName(info.getName() + "(" + info.getIp() + ")");
                        // 判断设备列表是否有重复设备
                        boolean b = false;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getName().equals(bean.getName())) {
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            // mList and mServiceInfoList are appended together, so a new device
                            // sits at the same index in both.
                            mList.add(bean);
                            mServiceInfoList.add(info);
                            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
                        }
                    }
                }
            }
            BJLog.i("serviceSize:" + mList.size());
        }
    }

    @OnClick({R.id.iv_play_center, R.id.iv_play_status, R.id.iv_tv, R.id.iv_back, R.id.videoView,
            R.id.iv_dlna_play_center2, R.id.iv_dlna_con2, R.id.tv_dlna_exit2, R.id.tv_dlna_switch2,
            R.id.iv_dlna_volumn_up2, R.id.iv_dlna_volumn_down2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play_center://视频播放按钮
                playVideo();
                break;
            case R.id.iv_play_status://暂停
                pauseVideo();
                break;
            case R.id.iv_tv://投屏
                startDLNA();
                break;
            case R.id.iv_back://返回
                // When play state is 1, which dlnaPlay treats as playing, the floating window is
                // given type 4, mId, the last stored position and the duration text, so casting
                // control survives leaving this screen.
                if (DLNAManager.getInstance().getPlayState() == 1) {
                    FloatWindowManager.getInstance(BJApp.INSTANCE)
                            .setDlnaInfo(4, mId, mCurrentPosition, tvDuration.getText().toString());
                    FloatWindowManager.getInstance(BJApp.INSTANCE).showFloatingWindow();
                }
                // The result must be set before finish(), or the caller would not get the
                // position.
                backActivity();
                finish();

                break;
            case R.id.videoView:
                showButton();
                break;
            case R.id.iv_dlna_play_center2://播放、暂停
                dlnaPlay();
                break;
            case R.id.iv_dlna_con2:
                showDmrDialog();
                break;
            case R.id.tv_dlna_exit2:
                dlnaExit();
                break;
            case R.id.tv_dlna_switch2:
                showDmrDialog();
                break;
            case R.id.iv_dlna_volumn_up2:
                dlnaVolumeUp();
                break;
            case R.id.iv_dlna_volumn_down2:
                dlnaVolumeDown();
                break;

        }
    }

    private void dlnaVolumeDown() {
        DLNAManager.getInstance().subVolume();
    }

    private  void dlnaPlay(){
        BJLog.i("dlnaPlay:"+DLNAManager.getInstance().getPlayState());
        // Pause or resume applies only when the device is busy with this same video (type 4 and
        // mId); state 3 starts it over from 0, and any other state casts from the local position.
        if (DLNAManager.getInstance().getPlayState() == 1
                && DLNAManager.getInstance().getType() == 4
                && DLNAManager.getInstance().getId() == mId) {//当前视频正在播放，暂停dlna投屏视频播放
            iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_play));
            DLNAManager.getInstance().pause();
            // Returning here keeps the play icon; every other branch falls through to the pause
            // icon set below.
            return;
        } else if (DLNAManager.getInstance().getPlayState() == 2
                && DLNAManager.getInstance().getType() == 4
                && DLNAManager.getInstance().getId() == mId) {//视频暂停中，继续播放
            iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().resume();
        } else if (DLNAManager.getInstance().getPlayState() == 3) {
            iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            DLNAManager.getInstance().play(4, mId, mUri, 0);
        } else {
            iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
            int position = videoView.getCurrentPosition();
            BJLog.i("position:"+position);
            if( position > 0){
                // VideoView positions are in milliseconds and the device takes seconds, so 83500
                // ms starts casting at 83 s; a position of 0 or less starts from the beginning.
                DLNAManager.getInstance().play(4, mId, mUri, position / 1000);
            }else{
                DLNAManager.getInstance().play(4, mId, mUri, 0);
            }

        }
        iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));

    }

    private void dlnaVolumeUp() {
        DLNAManager.getInstance().addVolume();
    }

    private void dlnaExit() {
        // Stops playback on the device and hides the panel; the device connection itself is left
        // to DLNAManager.
        DLNAManager.getInstance().stopPlay();
        rl_dlna2.setVisibility(View.GONE);
    }

    private void backActivity() {
        // Reads the position from the view at this moment instead of using a possibly older
        // mCurrentPosition, and returns it under "position" with result code 1001.
        mCurrentPosition = videoView.getCurrentPosition();
        Intent intent = new Intent();
        intent.putExtra("position", mCurrentPosition);
        setResult(1001, intent);
    }

    private void showButton() {
        // Uses the bottom bar's visibility to decide which way to toggle, so both bars always flip
        // together.
        if (videoBottom.getVisibility() != View.VISIBLE) {
            rlTop.setVisibility(View.VISIBLE);
            videoBottom.setVisibility(View.VISIBLE);
        } else {
            videoBottom.setVisibility(View.INVISIBLE);
            rlTop.setVisibility(View.INVISIBLE);
        }
    }

    //////////////////////////////////////////////    WIFI投屏部分      ///////////////////////////////////////
    private void startDLNA() {
        // Any network type whose text is not exactly "WiFi" gets the Wi-Fi prompt instead of a
        // device search.
        if (!String.valueOf(NetworkUtil.getNetworkType(this)).equals("WiFi")) {
            showWifiDialog();
        } else {
            FloatWindowManager.getInstance(this).hideFloatingWindow();
            // Searches again even when a device is already connected, so the device list stays
            // current.
            DLNAManager.getInstance().browse();
            if (DLNAManager.getInstance().getConnectedService() == null) {
                showDmrDialog();
            } else {//当前已连接设备
                // With a device already connected, local playback is paused and the video is cast
                // straight away without opening the device list.
                pauseVideo();
                rl_dlna2.setVisibility(View.VISIBLE);
                dlnaPlay();
            }
        }
    }

    // 显示WIFI弹窗
    private void showWifiDialog() {
        // The dialog is built once and shown again on each later call.
        if (mWifiDialog == null) {
            mWifiDialog = new WhetherWifiDialog(this);
        }
        mWifiDialog.show();
    }

    // 显示设备列表
    private void showDmrDialog() {

        mList = DLNAManager.getInstance().getDeviceList();
        if (mDmrDialog == null) {
            // The first call builds the dialog around the current list; later calls post
            // MSG_REFRESH_DEVICE so the existing dialog reloads the manager's list.
            mDmrDialog = new DMRDialog(this, this, mList, true);
        } else {
            mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
        }
        int screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        mDmrDialog.setHeight(700);
        // The 700-pixel popup sits at the bottom of the screen: with a 1080-pixel screen height
        // and a 60-pixel status bar, y is 1080 - 700 + 60 = 440.
        mDmrDialog.showPopupWindow(0, screenHeight - 700 + Utils.getStatusBarHeight(this));
    }

    // 更新进度条
    private final int MSG_SEEK = 1005;
    private final int MSG_CONNECTING_DEVICE = 1008;
    private final int MSG_CONNECTED_DEVICE = 1009;
    private final int MSG_REFRESH_DEVICE = 10001;

    private final int MSG_DISCONNECT_DEVICE = 10011;
    private final int MSG_DEVICE_START = 10012;
    private final int MSG_DMR_DEVICE_CONNECTED = 10013;
    private final int MSG_DEVICE_PLAY_ERROR = 10014;
    private final int MSG_DEVCIE_PLAY_STOP = 10015;
    private final int MSG_DEVCIE_PLAY_PAUSE = 10016;
    private final int MSG_DEVCIE_PLAY_COMPLETE = 10017;
    private final int MSG_DEVICE_PLAY_START = 10018;
    private final int MSG_DEVCIE_PLAY_POSITION_UPDATE = 10019;

    /**
     * DLNAManager callbacks only post messages, so every change to the casting views and device
     * dialog happens here in handleMessage.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEEK:
                    // Each MSG_SEEK refresh schedules the next, so removing MSG_SEEK is the only
                    // way this loop stops.
                    updateSeekBar();
                    break;
                case MSG_REFRESH_DEVICE:
                    if (null != mDmrDialog) {
                        mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    }
                    break;

                case MSG_DMR_DEVICE_CONNECTED://设备连接成功
                    pauseVideo();
                    rl_dlna2.setVisibility(View.VISIBLE);
                    // Assumes the device dialog has been created, since a connection is normally
                    // started from it through dmrClick.
                    mDmrDialog.refreshData(DLNAManager.getInstance().getDeviceList());
                    mDmrDialog.dismiss();
                    tv_dlna_name2.setText(DLNAManager.getInstance().getConnectedService().getName());
                    tv_dlna_state2.setText("已连接");
                    dlnaPlay();
                    break;
                case MSG_DEVICE_PLAY_ERROR://播放错误
                    mCurrentPosition = 0;
                    iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDuration_dlna2.setText("00:00");
                    tvTime_dlna2.setText("00:00/");
                    tv_dlna_state2.setText("播放无响应");
                    sb_video_dlna2.setProgress(0);

                    break;
                case MSG_DEVICE_PLAY_START:// 开始播放
                    iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_video_pause));
                    tv_dlna_state2.setText("播放中");
                    break;
                case MSG_DEVCIE_PLAY_COMPLETE:
                    mCurrentPosition = 0;
                    iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tv_dlna_state2.setText("");
                    tvDuration_dlna2.setText("00:00");
                    tvTime_dlna2.setText("00:00/");
                    sb_video_dlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_PAUSE:
                    tv_dlna_state2.setText("已暂停");
                    iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    break;
                case MSG_DEVCIE_PLAY_STOP:// 播放停止，进度置0
                    iv_dlna_play_center2.setImageDrawable(getDrawable(R.drawable.icon_play));
                    tvDuration_dlna2.setText("00:00");
                    tvTime_dlna2.setText("00:00/");
                    tv_dlna_state2.setText("");
                    sb_video_dlna2.setProgress(0);
                    break;
                case MSG_DEVCIE_PLAY_POSITION_UPDATE:
                    // Device times are multiplied by 1000 to milliseconds, the same units the
                    // casting seek bar divides back down when the user drags it: total 120 and
                    // current 30 become max 120000 and progress 30000, shown as the running time
                    // plus "/" and the total.
                    mCurrentPosition = msg.arg2 * 1000;
                    tvDuration_dlna2.setText(Utils.timeParse(msg.arg1 * 1000));
                    tvTime_dlna2.setText(Utils.timeParse(msg.arg2 * 1000) + "/");
                    sb_video_dlna2.setMax(msg.arg1 * 1000);
                    sb_video_dlna2.setProgress(msg.arg2 * 1000);
                    break;
            }
        }
    };

    private void updateSeekBar() {
        // The seek bar's max is the duration in milliseconds, so the raw current position can be
        // used as progress.
        sbVideo.setProgress(videoView.getCurrentPosition());
        tvTime.setText(Utils.timeParse(videoView.getCurrentPosition()) + "/");
        // Reschedules itself every 1000 ms; see MSG_SEEK in mHandler.
        mHandler.sendEmptyMessageDelayed(MSG_SEEK, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Frees the retriever's native resources when the activity is destroyed.
            mMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
            // backActivity runs here, then the key goes on to the default handling.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stores the current position again; on the back key, onKeyDown has already set the result
        // before the default handling got here.
        backActivity();
    }

    // dlan设备回调
    @Override
    public void deviceConnected(List<MDRBean> list) {
        // The passed list is not used; the handler reads the current device list from DLNAManager.
        mHandler.sendEmptyMessage(MSG_DMR_DEVICE_CONNECTED);
    }

    @Override
    public void devicePlayStart(int type, int id) {
        if (type == 4 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_START);
        }
    }

    @Override
    public void devicePlayError(int type, int id) {
        if (type == 4 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVICE_PLAY_ERROR);
        }
    }

    @Override
    public void devicePlayComplete(int type, int id) {
        if (type == 4 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_COMPLETE);
        }
    }

    @Override
    public void devicePlayPause(int type, int id) {
        if (type == 4 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_PAUSE);
        }
    }

    @Override
    public void devicePlayStop(int type, int id) {
        if (type == 4 && id == mId) {
            mHandler.sendEmptyMessage(MSG_DEVCIE_PLAY_STOP);
        }
    }

    @Override
    public void devicePositionUpdate(int type, int id, long totalTime, long currentTime) {
        if (type == 4 && id == mId) {
            // totalTime and currentTime are cast from long to int to fit Message's arg1 and arg2,
            // and mHandler turns them into milliseconds.
            Message msg = new Message();
            msg.what = MSG_DEVCIE_PLAY_POSITION_UPDATE;
            msg.arg1 = (int) totalTime;
            msg.arg2 = (int) currentTime;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void refreshDeviceList() {
        // Posts the same refresh as a newly found device, so the device dialog reloads
        // DLNAManager's list if it exists.
        mHandler.sendEmptyMessage(MSG_REFRESH_DEVICE);
    }
}
