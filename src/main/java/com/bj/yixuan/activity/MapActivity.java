/*
 * Lets the user pick their current location. One fresh fix is requested from the location service,
 * shown as a single list entry and passed to the map's my-location layer. Tapping the entry
 * returns the region, coordinates and address to the caller. The activity is both the location
 * listener and the map's LocationSource: the map hands it a listener in activate, and
 * onLocationChanged forwards fixes to that listener. The MapView's lifecycle calls follow the
 * activity's own.
 */
package com.bj.yixuan.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.MapAddressAdapter;
import com.bj.yixuan.bean.MapAddressBean;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：定位当前位置并列出，点选后以 resultCode 3 返回省、市、区、经纬度和地址。
 */
public class MapActivity extends BaseActivity implements TencentLocationListener, LocationSource {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.mv)
    MapView mv;
    @BindView(R.id.lv)
    ListView lv;

    private TencentLocationManager mLocationManager;
    private OnLocationChangedListener mLocationChangedListener;
    /**
     * Last successful fix; goBack reads province, city, district and coordinates from it.
     */
    private TencentLocation mLocation;
    /**
     * Holds at most one entry, which is replaced on each successful fix.
     */
    private List<MapAddressBean> mData;
    private MapAddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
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

            }
        });
        mData = new ArrayList<>();
        mAdapter = new MapAddressAdapter(this, mData);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goBack(mData.get(position));
            }
        });

        TencentMap tencentMap = mv.getMap();
        // With this activity as the source, the map calls activate with the listener that draws
        // the current position.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);

        mLocationManager = TencentLocationManager.getInstance(this);
        // The single fresh request is delivered on the main looper, so onLocationChanged runs on
        // the UI thread and may update mData and the adapter directly.
        mLocationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
    }

    /**
     * The keys are the ones AddressNewActivity and ServiceRegisterActivity read for result code 3.
     */
    private void goBack(MapAddressBean bean) {
        Intent intent = new Intent();
        intent.putExtra("RegionProvince", mLocation.getProvince());
        intent.putExtra("RegionCity", mLocation.getCity());
        intent.putExtra("RegionArea", mLocation.getDistrict());
        // Coordinates are joined as "lat,lng": latitude 39.9 and longitude 116.4 give
        // "39.9,116.4".
        intent.putExtra("StoreLatlng", mLocation.getLatitude() + "," + mLocation.getLongitude());
        intent.putExtra("StoreAddress", bean.getAddress());
        // Result code 3 tells the caller that the extras come from this picker.
        setResult(3, intent);
        finish();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        BJLog.i("onLocationChanged:" + tencentLocation.getAddress() + " i:" + i + " s:" + s);
        // Only ERROR_OK updates the list and the map. Any other code keeps the earlier data and
        // shows a toast.
        if (i == TencentLocation.ERROR_OK) {
            mLocation = tencentLocation;
            mData.clear();
            mData.add(new MapAddressBean(tencentLocation.getName(), tencentLocation.getAddress()));
            mAdapter.notifyDataSetChanged();
            // The listener is null until the map calls activate, and null again after deactivate.
            if (mLocationChangedListener != null) {
                // The map listener takes an android Location, so the provider, latitude and
                // longitude are copied into one.
                Location location = new Location(tencentLocation.getProvider());
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                mLocationChangedListener.onLocationChanged(location);
            }
        } else {
            Toast.makeText(this, "获取位置信息失败。请开启位置信息后重试！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mLocationChangedListener = null;
        // Also stops any further location delivery to this activity.
        mLocationManager.removeUpdates(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MapView needs the activity's lifecycle callbacks to start, resume, stop and release its
        // resources.
        mv.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mv.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv.onDestroy();
    }
}
