/*
 * Shows the notifications of one category and sends each tap to a detail, publish or survey
 * screen. The category comes from the "type" intent extra. onCreate binds the views and reads the
 * type. initView then builds the adapter and sets the title, and getData asks the server for page
 * 1 of that category. Replies return through mHandler, keyed by message code, to parseData (fills
 * the list) or parseQuestionData (opens the survey link). A RefreshMessageEvent clears the list
 * and fetches it again.
 */
package com.bj.yixuan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.MinePushActivity;
import com.bj.yixuan.adapter.fifthfragment.ServiceMessageAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.bean.mine.QuestionBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.RefreshMessageEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceMessageActivity extends BaseActivity {


    /**
     * Holds the list from the last parsed reply; each fetch replaces it rather than appending.
     */
    private List<NotificationBean> mData;
    private MyLinearLayoutManager mManager;

    /**
     * Category sent as the request's type and used as the key into the reply map; onCreate
     * overwrites this default with the intent extra.
     */
    private String mType = "1";
    /**
     * Category codes compared against mType; station and headquarters items share the same tap
     * handling, while check results open the publish view.
     */
    public static String TYPE_STATION = "1";
    public static String TYPE_CHECK = "2";
    public static String TYPE_MSG = "3";

    /**
     * Copy of the matched category set by initGetTitle; if mType matches none of the three it
     * stays empty, and every tap then goes to go2MinePushActivity.
     */
    private String mMsg = "";
    /**
     * Id of the notification whose survey is being fetched; stored on tap and read later when the
     * survey reply arrives.
     */
    private int msgId = -1;


    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private ServiceMessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_msg);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(ServiceMessageActivity.this, R.color.order_background));
        }
        // Must be read before initView and getData, which use mType for the title and the request.
        mType = getIntent().getStringExtra("type");
        initView();
        getData();
    }


    private void initView() {
        Utils.changeTheme(tb);
        super.initRefresh(srl, this);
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
        mAdapter = new ServiceMessageAdapter(mData, this);
        mManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Sets mMsg and the adapter's category, so mAdapter must already exist here.
        initGetTitle();
        rv.setLayoutManager(mManager);
        rv.setAdapter(mAdapter);
        mAdapter.setRecyclerItemClickListener(new ServiceMessageAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int pos, List<NotificationBean> data) {
                BJLog.d("msg:" + mMsg);
                // Targets shaped like "Q#<id>" open a survey, and anything else opens the message
                // detail; for example "Q#42" splits into "Q" and "42", and 42 is requested.
                if (mMsg.equals(TYPE_STATION) || mMsg.equals(TYPE_MSG)) {
                    String target = data.get(pos).getTarget();
                    boolean b = target.startsWith("Q#");
                    BJLog.d("head:" + b);
                    if (b) {
                        // Saved before the asynchronous request so go2QuestionActivity can attach
                        // it once the reply comes back.
                        msgId = data.get(pos).getId();
                        String[] strings = target.split("#");
                        String str = strings[0];
                        String str2 = strings[1];
                        getQuestion(str2);
                    } else {
                        go2MessageDetailActivity(data.get(pos));
                    }
                } else {
                    //点进入看详情
                    go2MinePushActivity(data.get(pos).getId());
                }

            }
        });
    }

    /**
     * 跳转到消息详情界面
     */
    private void go2MessageDetailActivity(NotificationBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.setClass(this, MessageDetail.class);
        startActivity(intent);
    }

    /**
     * 跳转到单独展示发布内容的界面
     */
    private void go2MinePushActivity(int id) {
        Intent intent = new Intent(this, MinePushActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    private void go2QuestionActivity(QuestionBean str) {
        // With no source URL the user gets a toast and no screen is opened.
        if (TextUtils.isEmpty(str.getSource())) {
            Toast.makeText(this, "调查问卷地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, LinkActivity.class);
        intent.putExtra("url", str.getSource());
        intent.putExtra("title", str.getName());
        // id is the survey's own id, while msgId is the tapped notification's id.
        intent.putExtra("id", str.getId());
        intent.putExtra("msgId",msgId);
        startActivity(intent);
    }

    private void getData() {
        // Member id and token come from shared preferences, with -1 as the id default.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("type", mType);
        // Page 1 is the only page requested here.
        map.put("page", "1");
        BJLog.d("mid:" + id + "  type:" + mType);
        MineApi.getNotification(map, mHandler, MSG_GET_DATA);
    }

    /**
     * Message code that routes the notification reply to parseData.
     */
    private final int MSG_GET_DATA = 1000;


    /**
     * Message code that routes the survey reply to parseQuestionData.
     */
    private final int GET_QUESTION=100;

    /**
     * Unpacks replies by message code; codes other than the two listed are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                    parseData((BaseEntity) msg.obj);
                    break;
                case GET_QUESTION:
                    parseQuestionData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    private void parseData(BaseEntity<Map<Integer, BaseEntity<List<NotificationBean>>>> data) {
        try {
            // Only an item type of 100 is used, and any other leaves the list unchanged. The reply
            // maps category numbers to wrapped lists, so mType "2" reads key 2.
            if (data.getItemType() == 100) {
                mData = data.getData().get(Integer.parseInt(mType)).getData();
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            srl.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

    }



    private void getQuestion(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        MineApi.getQuestion(map,mHandler,GET_QUESTION);
    }

    private void parseQuestionData(BaseEntity  data){
        if (data.getItemType()==100){
            // Only the first survey in the list is opened. A RefreshMessageEvent is then posted so
            // subscribers such as refreshMessage reload.
            List<QuestionBean> questionBeans= (List<QuestionBean>) data.getData();
            if (questionBeans!=null&&questionBeans.size()>0){
                go2QuestionActivity(questionBeans.get(0));
                EventBus.getDefault().post(new RefreshMessageEvent());
            }else{
                Toast.makeText(this, "抱歉，该内容暂时没有数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void initGetTitle() {
        // These are three separate checks; since the codes differ, at most one matches.
        if (mType.equals(TYPE_STATION)) {
            tb.setTitle("站内新消息");
            mAdapter.setMsg(TYPE_STATION);
            mMsg = TYPE_STATION;
        }
        if (mType.equals(TYPE_CHECK)) {
            tb.setTitle("发布审核结果");
            mAdapter.setMsg(TYPE_CHECK);
            mMsg = TYPE_CHECK;
        }
        if (mType.equals(TYPE_MSG)) {
            tb.setTitle("总部相关通知");
            mAdapter.setMsg(TYPE_MSG);
            mMsg = TYPE_MSG;
        }
    }

    @Subscribe
    public void refreshMessage(RefreshMessageEvent event) {
        mData.clear();
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so no parser touches views after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also drops pending replies when leaving by the back key.
        mHandler.removeCallbacksAndMessages(null);
    }
}
