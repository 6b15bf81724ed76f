/*
 * Broadcast receiver that, on each connectivity-change broadcast, reads the current network type
 * and, when it is 2G, 3G or 4G, posts a NetworkTipEvent on the default EventBus, which each
 * registered BaseActivity handles by possibly showing the mobile-data tip.
 */
package com.bj.yixuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bj.yixuan.event.NetworkTipEvent;
import com.bj.yixuan.utils.NetworkType;
import com.bj.yixuan.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

public class NetStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtil.getNetworkType(context);
            //处于移动网络时发送流量提示事件
            if (networkType.ordinal() == NetworkType.NETWORK_2G.ordinal() ||
                    networkType.ordinal() == NetworkType.NETWORK_3G.ordinal() ||
                    networkType.ordinal() == NetworkType.NETWORK_4G.ordinal()) {
                EventBus.getDefault().post(new NetworkTipEvent());
            }
        }
    }
}
