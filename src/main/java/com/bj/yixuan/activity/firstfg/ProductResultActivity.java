/*
 * Shows search results for one keyword as a single list built from four requests sent one after
 * another: products, recommendations, industry information and enterprises. onCreate binds the
 * views and calls initView, which sets up the RecyclerView, shows a loading dialog and sends the
 * product request. Each response comes back through mHandler, whose switch uses the message's what
 * code to pick a parse method. Every parse method appends its items to the shared mData list and,
 * in its finally block, sends the next request. Only the enterprise parser hands mData to the
 * adapter and closes the dialog.
 */
package com.bj.yixuan.activity.firstfg;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.firstfragment.ZWXResultAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.ZWXResultEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductResultActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl)
    RecyclerView rl;
    private ZWXResultAdapter mResultAdapter;//适配器
    private MyLinearLayoutManager mManager;//管理
    private GetReadyDialog mDialog;//dialog
    /**
     * Scratch references: each parse loop reassigns one of these for every item it wraps, so
     * afterwards it holds only the last entity of that kind, or stays null if none arrived.
     */
    private ZWXResultEntity mProductEntity, mEnterpriseEntity, mRecommendEntity, mIndustryEntity;//数据
    /**
     * Shared result list, filled in request order; the type set on each entry marks its source: 1
     * product, 2 recommendation, 3 industry, 4 enterprise.
     */
    private List<ZWXResultEntity> mData;//数据
    /**
     * Replaced in onCreate by the keywords intent extra, which getStringExtra returns as null when
     * the extra is absent; it is sent as name_cn for products and as title for the other three
     * requests.
     */
    private String mKeywords = "";//关键字
    /**
     * The four message codes are consecutive (100, 101, 102, 103) and must stay distinct, because
     * mHandler's switch uses them to pick the parser.
     */
    private final int GET_PRODUCT = 100;//获取产品
    private final int MSG_GET_RECOMMEND_DATA = GET_PRODUCT + 1;//推介
    private final int MSG_GET_LIST = GET_PRODUCT + 2;//行业信息
    private final int MSG_GET_ENTERPRISE = GET_PRODUCT + 3;//企业信息
    /**
     * msg.obj is cast to BaseEntity before any parser's try block runs, so a message carrying
     * another object type would throw here rather than be logged.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_PRODUCT:
                    parseProductResult((BaseEntity) msg.obj);
                    break;
                case MSG_GET_RECOMMEND_DATA:
                    parseRecommendResult((BaseEntity) msg.obj);
                    break;
                case MSG_GET_LIST:
                    parseIndustryResult((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ENTERPRISE:
                    parseEnterpriseResult((BaseEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };//接受消息，处理消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwx_result);
        // Binding has to come before initView, which uses tb, srl and rl.
        ButterKnife.bind(this);
        mKeywords = getIntent().getStringExtra("keywords");
        // White bars with dark status-bar font, so the status icons stay visible on the white
        // background.
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        initView();
    }

    /**
     * 初始化界面+recyclerview数据设置
     */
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
        });//标题栏监听

        initRefresh(srl, this);//初始化刷新控件
        mData = new ArrayList<>();//初始化数据
        // The adapter is built over mData itself, so it holds the same list the parse methods
        // append to later.
        mResultAdapter = new ZWXResultAdapter(mData, this);//初始化适配器
        mManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//初始化manager
        // Adds 15 pixels of space below every item; the offset is in raw pixels, so the visible
        // gap changes with screen density.
        rl.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = 15;
            }
        });
        rl.setLayoutManager(mManager);
        rl.setAdapter(mResultAdapter);//数据设置到recyclerview

        // The dialog stays up through all four requests and is closed only at the end of
        // parseEnterpriseResult.
        showDialog();
        getProductResult();//获取产品数据
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // dismissDialog never sets mDialog back to null, so only the first call creates and shows
        // a dialog; later calls do nothing.
        if (mDialog == null) {
            mDialog = new GetReadyDialog(this);
            mDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取产品数据
     */
    private void getProductResult() {
        Map<String, String> map = new HashMap<>();
        // The cast requires the stored id to be an Integer; with no id stored, -1 is used and sent
        // as the text "-1".
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(mid));
        map.put("token", token);
        map.put("name_cn", mKeywords);
        // GET_PRODUCT ties this response to parseProductResult through mHandler's switch.
        BJApi.getProducesList(map, mHandler, GET_PRODUCT);
    }

    /**
     * 解析产品
     */
    private void parseProductResult(BaseEntity entity) {
        try {
            // Items are added only when the item type is 100; any other type, or a null or empty
            // data list, adds nothing, but the chain still moves on.
            if (entity.getItemType() == 100) {
                // Each element of the raw list is wrapped as it is in a ZWXResultEntity marked
                // type 1, so products come first in mData.
                List productEntities = (List) entity.getData();
                if (productEntities != null && productEntities.size() > 0) {
                    for (int i = 0; i < productEntities.size(); i++) {
                        mProductEntity = new ZWXResultEntity();
                        mProductEntity.setData(productEntities.get(i));
                        mProductEntity.setType(1);
                        mData.add(mProductEntity);
                    }
                }
            }
        } catch (Exception e) {
            // A null entity or data that is not a List throws inside the try and is only logged
            // here.
            e.printStackTrace();
        } finally {
            // In finally so the recommendation request is sent whether parsing succeeded, added
            // nothing or threw; without it the chain would stop with the dialog still open.
            getRecommendData();
        }
    }

    /**
     * 获取推荐
     */
    private void getRecommendData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(mid));
        map.put("token", token);
        // Same mid and token as the product request, but the keyword goes under title instead of
        // name_cn.
        map.put("title", mKeywords);
        HomeApi.getRecommendList(map, mHandler, MSG_GET_RECOMMEND_DATA);
    }

    /**
     * 解析推介
     */
    private void parseRecommendResult(BaseEntity entity) {
        try {
            // Same rules as parseProductResult; entries are marked type 2 and land after all
            // products.
            if (entity.getItemType() == 100) {
                List recommendEntities = (List) entity.getData();
                if (recommendEntities != null && recommendEntities.size() > 0) {
                    for (int i = 0; i < recommendEntities.size(); i++) {
                        mRecommendEntity = new ZWXResultEntity();
                        mRecommendEntity.setData(recommendEntities.get(i));
                        mRecommendEntity.setType(2);
                        mData.add(mRecommendEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always continues with the industry request, as the product parser does.
            getIndustryData();
        }
    }

    /**
     * 获取行业信息
     */
    public void getIndustryData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(mid));
        map.put("token", token);
        map.put("title", mKeywords);
        // MSG_GET_LIST routes the response to parseIndustryResult.
        HomeApi.getIndustryList(map, mHandler, MSG_GET_LIST);
    }

    /**
     * 解析行业信息
     */
    private void parseIndustryResult(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List industryEntities = (List) entity.getData();
                if (industryEntities != null && industryEntities.size() > 0) {
                    for (int i = 0; i < industryEntities.size(); i++) {
                        mIndustryEntity = new ZWXResultEntity();
                        mIndustryEntity.setData(industryEntities.get(i));
                        // Type 3 entries follow the recommendations; a failure here is logged and
                        // skipped.
                        mIndustryEntity.setType(3);
                        mData.add(mIndustryEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The last request is sent regardless of the outcome above.
            getEnterpriseData();
        }
    }

    /**
     * 获取企业
     */
    private void getEnterpriseData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(mid));
        map.put("token", token);
        map.put("title", mKeywords);
        // MSG_GET_ENTERPRISE routes the response to parseEnterpriseResult, the end of the chain.
        HomeApi.getEnterpriseList(map, mHandler, MSG_GET_ENTERPRISE);
    }

    /**
     * 解析企业
     */
    private void parseEnterpriseResult(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List enterpriseEntities = (List) entity.getData();
                if (enterpriseEntities != null && enterpriseEntities.size() > 0) {
                    for (int i = 0; i < enterpriseEntities.size(); i++) {
                        mEnterpriseEntity = new ZWXResultEntity();
                        mEnterpriseEntity.setData(enterpriseEntities.get(i));
                        // Type 4 entries form the last block in mData.
                        mEnterpriseEntity.setType(4);
                        mData.add(mEnterpriseEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when enterprise parsing fails, so rows gathered by the earlier steps are
            // still shown and the dialog is closed; if no step found anything, the list shows
            // empty.
            mResultAdapter.setNewData(mData);
            mResultAdapter.notifyDataSetChanged();//数据设定到界面
            dismissDialog();//请求结束，关闭dialog
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every message and callback queued on mHandler, so a response already queued is
        // not parsed after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Does the same clearing when back is pressed, after super has handled the back action.
        mHandler.removeCallbacksAndMessages(null);
    }
}
