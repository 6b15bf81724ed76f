/*
 * Shows a popup listing MDRBean entries through DmrListAdapter, shows the phone's current Wi‑Fi
 * name, and reports which row was tapped to an IDMRItemListener. The four-argument constructor
 * wires everything: it binds the list, reads the Wi‑Fi info, shrinks text in full-screen mode and
 * sends adapter item clicks to the listener by position. refreshData can later swap the list,
 * reusing the adapter that constructor built.
 */
package com.bj.yixuan.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.thirdfragment.DmrListAdapter;
import com.bj.yixuan.bean.MDRBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DMRDialog extends BasePopupWindow {

    private DmrListAdapter mAdapter;
    private ListView mLv;
    private TextView tvEmptyView;
    private TextView mTVChooseDeviceTip;
    private TextView mTvWifi;
    private ImageView mIvClose;
    private LinearLayout mLlPrompt;

    private IDMRItemListener mListener;

    private List<MDRBean> mData;

    /**
     * Replaces the held list and redraws the rows. The null check matters because only the
     * four-argument constructor creates the adapter, so instances from the other constructors just
     * store mData.
     */
    public void refreshData(List<MDRBean> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    public DMRDialog(Context context, IDMRItemListener listener, List<MDRBean> data, boolean isFullScreen) {
        super(context);


        mListener = listener;

        mData = data;
        // These lookups run right after super returns, so they rely on the content view from
        // onCreateContentView already being in place.
        mLv = (ListView) findViewById(R.id.lvDevice);
        //设置adapter
        mAdapter = new DmrListAdapter(context, mData);
        mAdapter.setIsFullScreen(isFullScreen);
        mLv.setAdapter(mAdapter);
        tvEmptyView = (TextView) findViewById(R.id.empty_list_view);
        mTVChooseDeviceTip = (TextView) findViewById(R.id.tv_chooseDevice_tx);
        mTvWifi = (TextView) findViewById(R.id.tv_wifi);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mLlPrompt = (LinearLayout) findViewById(R.id.ll_prompt);


        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID is read only once coarse location permission is granted; without it, the label
        // shows a notice instead of a network name.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mTvWifi.setText("温馨提示：由于没有开启定位权限，无法获取wifi信息！");
        } else {
            String ssid = wifiInfo.getSSID();
            // Strips one pair of surrounding double quotes, so "\"Home\"" becomes Home. The length
            // check keeps a lone quote character from reaching substring(1, 0).
            if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            mTvWifi.setText("手机当前wifi: " + ssid);
        }

        if(isFullScreen){
            updateTextSize();
        }
        //设置操作回调
        mAdapter.setListener(new DmrListAdapter.OnOperationListener() {
            //点击item
            @Override
            public void onItemClick(int i, List<MDRBean> list) {
                // Forwards only the position; the list the adapter passes is ignored.
                mListener.dmrClick(i);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // While the adapter reports no rows, the ListView shows tvEmptyView in their place.
        mLv.setEmptyView(tvEmptyView);
    }

    /**
     * Sets both texts to 8 in TextView's default scaled-pixel unit; the constructor calls this
     * only when isFullScreen is true.
     */
    public void updateTextSize() {
        mTVChooseDeviceTip.setTextSize(8);
        tvEmptyView.setTextSize(8);
    }


    public interface IDMRItemListener {
        void dmrClick(int position);
    }

    public DMRDialog(Context context, boolean isFullScreen) {
        super(context, isFullScreen);
    }

    public DMRDialog(Context context, int w, int h) {
        super(context, w, h);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_pop_dmr);
    }


}
