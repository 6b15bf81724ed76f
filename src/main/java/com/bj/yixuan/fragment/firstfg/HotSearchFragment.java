/*
 * Shows the hot search terms as a flow of text items. onCreateView inflates the layout, binds
 * ftlText and calls initView. initView starts the request through BJApi with the handler and the
 * code GET_HOT_SEARCH, and installs the item click listener. The reply comes back as a Message to
 * the handler built in the constructor, which passes its BaseEntity to parseHotSearch.
 * parseHotSearch collects each bean's title and hands the list to ftlText.
 */
package com.bj.yixuan.fragment.firstfg;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.mine.HotSearchBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.fragment.BaseFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.view.firstfg.FlowTextLayout;

import java.util.ArrayList;
import java.util.List;

public class HotSearchFragment extends BaseFragment {
    @BindView(R.id.ftl_text)
    FlowTextLayout ftlText;

    private BJHandler mHandler;
    /**
     * The what code the request is sent with and the handler matches on; any other code reaching
     * the handler is ignored.
     */
    private final int GET_HOT_SEARCH = 100;//获取热门搜索

    private List<HotSearchBean> mHotData;

    public HotSearchFragment() {
        // Built in the constructor so that it exists before initView passes it to
        // BJApi.getHotSearch.
        mHandler = new BJHandler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_HOT_SEARCH:
                        parseHotSearch((BaseEntity) msg.obj);
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search, null);
        // Binding must come before initView, since both the click listener and the later reply use
        // ftlText.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        getHotSearch();
        ftlText.setClickListener(new FlowTextLayout.ItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // Only an empty keyword gets a response here, which is a toast; a non-empty
                // keyword does nothing further in this listener.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getContext(), "关键字不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取热门搜索
     */
    private void getHotSearch() {
        BJApi.getHotSearch(mHandler, GET_HOT_SEARCH);
    }

    /**
     * 解析热门搜索数据
     */
    private void parseHotSearch(BaseEntity entity) {
        // Only entities whose item type is 100 are shown; any other entity leaves mHotData and the
        // flow layout unchanged.
        if (entity.getItemType() == 100) {
            mHotData = new ArrayList<>();
            mHotData = (List<HotSearchBean>) entity.getData();
            List<String> contents = new ArrayList<>();
            contents.clear();
            // Titles keep the list's order, e.g. beans titled A, B, C give the contents [A, B, C].
            for (int i = 0; i < mHotData.size(); i++) {
                contents.add(mHotData.get(i).getTitle());
            }
            ftlText.setTextContents(contents);
        }
    }
}
