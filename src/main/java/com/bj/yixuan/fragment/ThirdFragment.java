/*
 * Shows a course area made of a search box and a pager of course categories with a scrolling title
 * bar above it; the search box opens ThirdSearchActivity with the typed text. getTags requests the
 * categories, and mHandler passes the reply to parseTags. parseTags appends the categories to
 * mTitleData and uses mTag to work out the start page and a second id for it. Whether that
 * succeeds or fails, the pager and the title bar are then built from mTitleData, and the start
 * page's ClassRoomView receives the second id once it is laid out. That view is kept in mView and
 * asked to reload on a CourseEvent and on each resume.
 */
package com.bj.yixuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BJApp;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.Thirdfg.ThirdSearchActivity;
import com.bj.yixuan.adapter.thirdfragment.ThirdFgAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.course.CourseBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.CourseEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.ClassRoomView;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ThirdFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ThirdFgAdapter mAdapter;
    /**
     * 请求标签的消息
     */
    private final int MSG_TAGS = 1000;

    private CommonNavigator mCommonNavigator;

    private ClassRoomView mView;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment is detached are dropped, because parsing
            // touches views and the context.
            if (!isAdded()) return;
            switch (msg.what) {
                case MSG_TAGS:
                    parseTags((BaseEntity) msg.obj);
                    break;
            }
        }
    };
    /**
     * Comma-separated ids, either "first" or "first,second", which getTagId matches against the
     * category ids. It is null with the no-argument constructor.
     */
    private String mTag;
    /**
     * Page index to open, 0 unless getTagId finds a match. mSecondId is the id passed to that
     * page's view.
     */
    private int mFirstType = 0;
    private int mSecondId = 0;

    public ThirdFragment() {
    }

    public ThirdFragment(String tag) {
        mTag = tag;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        Utils.changeBackgroundOfTheme(tvSearch);
        // The list must exist before getTags runs, because parseTags appends to it.
        mTitleData = new ArrayList<>();
        getTags();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = etSearch.getText().toString();
                // Empty input only shows a toast. Otherwise the text goes to ThirdSearchActivity
                // as the "search" extra and the box is cleared.
                if (TextUtils.isEmpty(search)) {
                    Toast.makeText(getContext(), "请输入想搜索的内容！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ThirdSearchActivity.class);
                    intent.putExtra("search", search);
                    getContext().startActivity(intent);
                    etSearch.setText("");
                }
            }
        });
    }

    /**
     * Example: mTag "3,7" with title ids [1, 3, 5] sets mFirstType to 1 and mSecondId to 7. The
     * first part picks the page and the second its tag. If nothing matches, mFirstType stays 0; if
     * several match, the last one wins.
     */
    private void getTagId() {
        //根据标签找到对应的位置
        String[] split = mTag.split(",");
        // A null mTag or a non-numeric part throws here. parseTags catches the exception, so the
        // pager still opens on page 0.
        int firstType = Integer.parseInt(split[0]);
        int secondId = 0;
        if (split.length == 2) {
            secondId = Integer.parseInt(split[1]);
        }

        for (int i = 0; i < mTitleData.size(); i++) {
            if (mTitleData.get(i).getId() == firstType) {
                mFirstType = i;
                mSecondId = secondId;
            }
        }
    }

    /**
     * 请求标签
     */
    private void getTags() {
        BJApi.getCourse(mHandler, MSG_TAGS);
    }

    private List<CourseBean> mTitleData;

    private void parseTags(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<CourseBean> list = (List<CourseBean>) entity.getData();
                // Appends instead of replacing, then resolves the start page, which needs the
                // titles to be in place first.
                mTitleData.addAll(list);

                //根据标签找到对应的id
                getTagId();
            } else {
                Toast.makeText(getContext(), (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failed cast or a throwing getTagId ends up here. The finally block still builds
            // the pager, with no titles if none were added.
            e.printStackTrace();
        } finally {
            //将请求得到的数据传递到adapter中
            initPage();
            //显示标题
            initMagicIndicator4();
        }
    }

    /**
     * 初始化整体页面
     */
    private void initPage() {
        mAdapter = new ThirdFgAdapter(mTitleData, getContext());
        // Keeps up to five pages on each side of the current one alive, so page views such as
        // mView are not destroyed and rebuilt while swiping nearby.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.getChildCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化标题
     */
    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero while the list is missing, so the title bar can be built even with
                // no titles.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                simplePagerTitleView.setNormalColor(Color.GRAY);

                // The selected title uses the stored theme color when Utils.needUpdateTheme()
                // returns true, and the green_bg resource otherwise. The indicator line below
                // makes the same choice.
                if (Utils.needUpdateTheme()) {
                    simplePagerTitleView.setSelectedColor(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    simplePagerTitleView.setSelectedColor(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }

                simplePagerTitleView.setText(mTitleData.get(index).getTitle());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                // The plain title is wrapped in a badge view, and the navigator receives the
                // wrapper.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                if (Utils.needUpdateTheme()) {
                    indicator.setColors(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    indicator.setColors(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }

                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        });
        // Selects the start page before the navigator is attached. The page tagged with that
        // position receives the choice once the pager has laid its pages out: before its first
        // layout it has none, and its children are not in position order.
        viewPager.setCurrentItem(mFirstType);
        viewPager.post(() -> {
            mView = viewPager.findViewWithTag(mFirstType);
            if (mView != null) {
                mView.setChoose(mSecondId, mFirstType);
            }
        });
        // Marks the same title as selected before the navigator is attached, so the title bar
        // opens on the start page.
        mCommonNavigator.onPageSelected(mFirstType);
        magicIndicator4.setNavigator(mCommonNavigator);

        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        // Puts a 41 dp gap between titles. The ColorDrawable has no color set, so the gap is
        // transparent.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {

            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 41);
            }
        });
        // Links pager scrolling and selection to the title bar so that the two stay in step.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }


    @Subscribe
    public void refreshData(CourseEvent event) {
        // mView is set only by the post in initMagicIndicator4, so only the start page's view
        // reloads, and nothing happens before that view is found.
        if (mView != null) {
            mView.updateGetData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment once the start page's view exists.
        if (mView != null) {
            BJLog.d("onResume");
            mView.updateGetData();
        }
    }
}
