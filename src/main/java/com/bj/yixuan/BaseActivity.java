/*
 * Base class for the app's activities. On creation it keeps the screen on, applies an ImmersionBar
 * setup, locks portrait and registers with the default EventBus; on destruction it unregisters and
 * releases the bar. While registered, each instance answers NetworkTipEvent by showing a
 * mobile-data tip dialog when the "network_tip" preference is 1, and answers ShareEvent with a
 * coin dialog. initRefresh gives subclasses one shared pull-to-refresh style.
 */
package com.bj.yixuan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bj.yixuan.event.NetworkTipEvent;
import com.bj.yixuan.event.NoUseEvent;
import com.bj.yixuan.event.ShareEvent;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.NetworkTipDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first tip that passes the preference check and reused afterwards, so one
     * activity never holds two tip dialogs.
     */
    private NetworkTipDialog mDialog;
    public ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //* 设置屏幕常亮，不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();   //所有子类都将继承这些相同的属性
        // Every subclass instance is registered here, so one posted event reaches each live
        // activity that extends this class, not only the visible one; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    public void initRefresh(SmartRefreshLayout smartRefreshLayout, Context mContext){
        //刷新头部设置
        smartRefreshLayout.setDragRate(0.3f);
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setFooterHeight(60);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(mContext);
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.mImmersionBar != null) this.mImmersionBar.destroy();
    }

    @Subscribe
    public void networkChangeEvent(NetworkTipEvent event){
        showDialog();
    }

    @Subscribe
    public void onNoUseEvent(NoUseEvent noUseEvent){
    }

    private void showDialog() {
        // The stored value is cast to int, so it must be kept as an Integer; with nothing stored,
        // the default 0 means no dialog is shown.
        int isFirst = (int) BJSharePreference.getInstance().get("network_tip",0);
        if (isFirst == 1) {
            if (mDialog == null) {
                mDialog = new NetworkTipDialog(this);
            }
            // Returning early keeps a second network event from calling show on a dialog that is
            // already open.
            if (mDialog.isShowing()) return;
            mDialog.show();
        }
    }

    @Subscribe
    public void showCoinEventDialog(ShareEvent finishWatchEvent) {
        Utils.showCoinDialog(this,finishWatchEvent.getCoin_num());
    }
}
