/*
 * Shows enterprise entries of type 1 as a paged list with pull-to-refresh and load-more.
 * onCreateView binds the views and calls initView, which sets up the adapter, item spacing and tap
 * handling, then asks for page 1. getData sends the request, and the reply comes back to mHandler
 * as MSG_GET_LIST. The handler stops the refresh indicators and passes the entity to
 * parseListData, which appends rows. Pull-to-refresh, load-more and EnterpriseEvent all work on
 * the same state: mPagePosition, and mData, the list the adapter is given.
 */
package com.bj.yixuan.fragment.secondfg;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.secondfragment.EnterpriseDynamicAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.EnterpriseEvent;
import com.bj.yixuan.fragment.BaseFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private MyLinearLayoutManager mManager;
    private EnterpriseDynamicAdapter mAdapter;
    /**
     * The one list the adapter is built with. Each page is appended to it, and it is emptied
     * before any reload starts again at page 1.
     */
    private List<EnterpriseBean> mData;

    /**
     * Sent as the "type" request parameter and never changed here.
     */
    private int mType = 1;
    /**
     * 1-based number of the page most recently requested. Load-more raises it before the request,
     * and a failed reply lowers it again.
     */
    private int mPagePosition = 1;
    /**
     * Used both as the handler's message code and, in parseListData, as the itemType that marks a
     * successful list reply.
     */
    private final int MSG_GET_LIST = 100;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        mData = new ArrayList<>();
       super.initRefresh(srl,getContext());

        mAdapter = new EnterpriseDynamicAdapter(mData,getContext());
        mManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mManager);
        rv.setAdapter(mAdapter);
        // The super call above runs BaseFragment's version. This call runs the override below,
        // which attaches this fragment's load-more and refresh listeners to srl.
        initRefresh(srl,getContext());
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Gives every row a 15dp inset on the left and right, converted to pixels for the
                // device density. Nothing is added above or below.
                outRect.left = UIUtil.dip2px(view.getContext(), 15d);
                outRect.right = UIUtil.dip2px(view.getContext(), 15d);
            }
        });
        mAdapter.setRecyclerItemClickListener(new EnterpriseDynamicAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position , List<EnterpriseBean> list) {
                // Opens the detail screen using the id of the tapped entry, taken from the list
                // the adapter passes in.
                Utils.goEnterpriseDetailsActivity(list.get(position).getId(),getContext());
            }
        });
        // Requests page 1. Rows arrive later through mHandler, not as a return value.
        getData();
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        // If nothing is stored, the request carries mid -1 and an empty token.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(id));
        map.put("token", token);
        map.put("type", String.valueOf(mType));
        map.put("page", String.valueOf(mPagePosition));
        HomeApi.getEnterpriseList(map,mHandler,MSG_GET_LIST);
    }

    private void parseListData(BaseEntity baseEntity) {
        try{
            // A matching itemType means getData holds a list of EnterpriseBean. Any other itemType
            // means it holds a message string.
            if(baseEntity.getItemType() == MSG_GET_LIST){
                List<EnterpriseBean> list = (List<EnterpriseBean>) baseEntity.getData();
                mData.addAll(list);
            }else{
                String message = (String) baseEntity.getData();
                Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the same page is asked for again. For example,
                // a failed request for page 3 sets the counter back to 2, and the next load-more
                // asks for 3 again. Page 1 is never lowered.
                if (mPagePosition > 1) {
                    mPagePosition--;
                }
            }
        }catch (Exception e){
            // A bad cast or a null entity lands here and rolls the page counter back in the same
            // way.
            if (mPagePosition > 1) {
                mPagePosition--;
            }
            e.printStackTrace();
        }finally {
            // Runs on success, on a server message and on an exception, so the list is always
            // redrawn from mData.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_LIST:
                    // Both indicators are finished because the handler can't tell whether a
                    // refresh or a load-more started the request.
                    srl.finishLoadMore();
                    srl.finishRefresh();
                    parseListData((BaseEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initRefresh(SmartRefreshLayout srl , Context context) {
        srl.setDragRate(0.3f);
        srl.setHeaderHeight(60f);
        srl.setFooterHeight(60f);
        srl.setRefreshHeader(new ClassicsHeader(context));
        srl.setRefreshFooter(new ClassicsFooter(context));
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so getData sends the next page number.
                mPagePosition++;
               getData();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPagePosition = 1;
                // Emptied before the request so that page 1 replaces the old rows instead of being
                // added after them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }
    /**
     * When an EnterpriseEvent is delivered, the list reloads from page 1 exactly as a
     * pull-to-refresh does.
     */
    @Subscribe
    public void refreshData(EnterpriseEvent event){
        mPagePosition = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
}
