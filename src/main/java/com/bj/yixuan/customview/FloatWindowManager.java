/*
 * Shows a small system overlay that, when tapped, reopens the screen a playback came from and then
 * hides itself. getInstance lazily creates a single process-wide instance with double-checked
 * locking. That instance holds the WindowManager, the layout parameters built in init and the
 * inflated view. Callers record the return target with setDlnaInfo and then call
 * showFloatingWindow, and the click handler reads that state in go2Activity to pick the activity
 * and pass id, position and duration as extras. The view is added to the window manager once;
 * after that it is only switched between visible and gone.
 */
package com.bj.yixuan.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.Thirdfg.ClassDetailsActivity;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.mine.PlayVideoActivity;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.VerticalVideoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class FloatWindowManager {
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unsynchronized first check.
     */
    private volatile static FloatWindowManager instance; //声明成 volatile
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private RotateAnimation mAnimation;
    private View mView;
    /**
     * The context from the first getInstance call is kept for the life of the instance; contexts
     * passed to later calls are ignored.
     */
    private Context mAct;
    private CircleImageView mRiv;


    private FloatWindowManager(Context activity) {
        this.mAct = activity;
        init(mAct);
    }

    private void init(Context act) {
        windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // From Android 8.0 (API 26) app overlays use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.dimAmount = (float) 0.3;//背景透明度
        // With bottom-right gravity, x and y are offsets from the right and bottom edges, so the
        // 180 by 180 pixel window sits 30 pixels from the right edge and 500 above the bottom.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                // 在弹出的View之外的区域，仍然可以相应用户触屏事件
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = 180;
        layoutParams.height = 180;
        layoutParams.x = 30;
        layoutParams.y = 500;
    }

    public static FloatWindowManager getInstance(Context activity) {
        //双重校验锁定
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null)
                    instance = new FloatWindowManager(activity);
            }
        }
        return instance;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void showFloatingWindow() {
        // Without overlay permission nothing happens, and this method neither requests the
        // permission nor reports that it is missing. canDrawOverlays needs API 23, hence the
        // TargetApi annotation.
        if (Settings.canDrawOverlays(mAct)) {
            // Makes the existing view visible again rather than adding a second view to the window
            // manager.
            if (null != mView) {
                mView.setVisibility(View.VISIBLE);
                return;
            }
            // 有需要时再创建mView
            mView = LayoutInflater.from(mAct).inflate(R.layout.dialog_dlna, null);
            // A click first opens the target screen and then hides the overlay, which stays
            // attached for later reuse.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    go2Activity();
                    hideFloatingWindow();
                }
            });
            windowManager.addView(mView, layoutParams);
        }
    }

    /**
     * A value of -1 means no target has been recorded, and go2Activity then does nothing.
     */
    private int mType = -1; // 类型,默认-1.
    private int mPosition = -1;
    private int mId = -1;
    private String mDuration = "00:00";

    public static final int TYPE_CLASS = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_SECOND = 3;
    public static final int TYPE_FULL = 4;
    public static final int TYPE_BANNER_VERTICAL = 5;

    /*
     type		界面标识(TYPE_*)
     id		该界面某一个实体的id,如课程的id,或文章id
     currentPosition	播放位置
     duration	视频总时长
     */
    public void setDlnaInfo(int type, int id, int currentPosition, String duration) {
        // Values are stored without checks, and each call overwrites the previous one, so the last
        // recorded screen is the one reopened.
        mType = type;
        mId = id;
        mPosition = currentPosition;
        mDuration = duration;
    }

    private void go2Activity() {
        if (mType == -1) return;
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from mAct even when it is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A type other than -1 and 1 to 5 leaves the intent without a target class.
        if (mType == TYPE_CLASS) {
            intent.setClass(mAct, ClassDetailsActivity.class);
        } else if (mType == TYPE_ARTICLE) {
            intent.setClass(mAct, ArticleDetailsActivity.class);
        } else if (mType == TYPE_SECOND) {
            intent.setClass(mAct, BannerVideoActivity.class);
        } else if (mType == TYPE_FULL) {
            intent.setClass(mAct, PlayVideoActivity.class);
        } else if (mType == TYPE_BANNER_VERTICAL) {
            intent.setClass(mAct, VerticalVideoActivity.class);
        }
        // Receiving activities read the values under the keys id, position and duration.
        intent.putExtra("id", mId);
        intent.putExtra("position", mPosition);
        intent.putExtra("duration", mDuration);
        mAct.startActivity(intent);
    }


    // 隐藏
    public void hideFloatingWindow() {
        // Only the visibility is set to GONE; the view stays added, so showFloatingWindow can show
        // it again.
        try {
            if (mView != null && windowManager != null) {
                mView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Drags a window by adding the raw finger movement since the previous event to layoutParams.x
     * and y, then calling updateViewLayout. Example: a down at rawX 100 followed by a move to 130
     * adds 30 to x. onTouch returns true during moves, and on release only when the press lasted
     * over 200 ms, so short presses return false and can reach a click listener.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;
        private long startTime = 0;
        private long endTime = 0;
        private boolean isclick;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    isclick = false;
                    startTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isclick = true;
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    // 更新悬浮窗位置
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 0.2 * 1000) {
                        isclick = true;
                    } else {
                        isclick = false;
                    }
                    break;
            }
            return isclick;

        }
    }


}
