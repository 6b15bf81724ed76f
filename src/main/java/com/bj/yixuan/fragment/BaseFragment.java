package com.bj.yixuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.event.NoUseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's fragments: EventBus registration for their @Subscribe methods, the bar
 * colours of a tab each time it is shown, and the refresh layout set up as the screens do.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initImmersionBar();
        }
    }

    /**
     * Tabs override this to colour the status bar; fragments inside a screen keep its bar.
     */
    public void initImmersionBar() {
    }

    public void initRefresh(SmartRefreshLayout smartRefreshLayout, Context mContext) {
        ((BaseActivity) getActivity()).initRefresh(smartRefreshLayout, mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNoUseEvent(NoUseEvent noUseEvent) {
    }
}
