/*
 * Lists the user's saved addresses and lets the user delete one, mark one as default, or open
 * AddressNewActivity to add one. Each server call sends the stored user id as mid, plus the stored
 * token. Replies arrive on mHandler and are routed by message code: MSG_LIST goes to parseData and
 * DELETE_ISDEFAULT goes to deleteAndIsDefaultAddress. Deletes and default changes update mData and
 * the adapter at once, before the server answers; a successful delete reply then reloads the whole
 * list. An AddNewAddressEvent also triggers a reload.
 */
package com.bj.yixuan.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.AddressListAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.AddressListBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.AddNewAddressEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ModifyAddressActivity extends BaseActivity implements AddressListAdapter.OnOperationListener {

    /**
     * Message codes that the handler routes on. DELETE_ISDEFAULT is the code given to the delete
     * request.
     */
    private static final int MSG_LIST = 101;
    private static final int DELETE_ISDEFAULT = 102;

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.lvAddress)
    ListView lvAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Backing list for the adapter. parseData refills it, and the listener's delete and default
     * actions change it in place.
     */
    private List<AddressListBean> mData;
    private AddressListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);

        ButterKnife.bind(this);

        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(this)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }

        initView();
    }

    private void initView() {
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
        sendAddressList();
        mAdapter = new AddressListAdapter(mData, this);
        lvAddress.setAdapter(mAdapter);

        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.go2Activity(ModifyAddressActivity.this, AddressNewActivity.class);
            }
        });

        mAdapter.setListener(new AddressListAdapter.OnOperationListener() {
            @Override
            public void delete(int id) {
                Map<String, String> params = new HashMap<>();

                int uid = (int) BJSharePreference.getInstance().get("id", -1);
                String token = (String) BJSharePreference.getInstance().get("token", "");

                int addressId = mData.get(id).getId();

                params.put("mid", uid + "");
                params.put("token", token);
                params.put("id", addressId + "");

                BJApi.deleteAddress(params, mHandler, DELETE_ISDEFAULT);
                mData.remove(id);
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void setDefault(int id, int selected) {
                Map<String, String> params = new HashMap<>();

                int uid = (int) BJSharePreference.getInstance().get("id", -1);
                String token = (String) BJSharePreference.getInstance().get("token", "");

                int addressId = mData.get(id).getId();

                params.put("mid", uid + "");
                params.put("token", token);
                params.put("id", addressId + "");

                // A selected value of 1 makes this entry the only default: it is set to 1 and
                // every other entry is reset to 0. Any other value clears just this entry. Both
                // branches send is_default with code 100000, which the handler's switch has no
                // case for, so the reply is not acted on.
                if (selected == 1) {
                    mData.get(id).setIs_default(1);
                    params.put("is_default", "1");
                    BJApi.isDefaultAddress(params, mHandler, 100000);

                    for (int i = 0; i < mData.size(); i++) {
                        if (i != id) {
                            mData.get(i).setIs_default(0);
                        }
                    }
                } else {
                    params.put("is_default", "0");
                    BJApi.isDefaultAddress(params, mHandler, 100000);
                    mData.get(id).setIs_default(0);
                }

                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
            }
        });
        updateView();
    }

    private void updateView() {
        // The stored theme color replaces the title bar background only when needUpdateTheme is
        // true.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(color));
        }
    }

    private void sendAddressList() {
        // mData is emptied as soon as a reload starts, and it is refilled only when the MSG_LIST
        // reply reaches parseData.
        mData.clear();
        Map<String, String> params = new HashMap<>();

        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", uid + "");
        params.put("token", token);

        BJApi.managementAddress(params, mHandler, MSG_LIST);
    }

    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIST:
                    parseData((BaseEntity) msg.obj);
                    break;
                case DELETE_ISDEFAULT:
                    deleteAndIsDefaultAddress((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    private void deleteAndIsDefaultAddress(BaseEntity entity) {
        try {
            // Item types 0 and -2 carry a message string, which is shown as a toast. Type 100
            // means success and reloads the list. Other types do nothing.
            if (entity.getItemType() == 0
                    || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                return;
            }

            if (entity.getItemType() == 100) {
                sendAddressList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseData(BaseEntity entity) {
        try {
            // Type 100 holds the address list, which replaces mData's contents. Any other type
            // holds a message that is shown as a toast.
            if (entity.getItemType() == 100) {
                List<AddressListBean> beans = (List<AddressListBean>) entity.getData();
                mData.clear();
                mData.addAll(beans);
            } else {
                Toast.makeText(ModifyAddressActivity.this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete(int id) {

    }

    @Override
    public void setDefault(int id, int selected) {

    }

    @Subscribe
    public void updateAddressList(AddNewAddressEvent event) {
        sendAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending replies, so no handler work touches the views after the screen closes.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }
}
