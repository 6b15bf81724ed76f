/*
 * Shows a tabbed article list with a search box: it fetches article tags through LifeApi, builds
 * one ViewPager page per tag plus a matching MagicIndicator title strip, and opens the page and
 * sub-choice named by the tag string passed to the constructor. The tag result comes back on
 * mHandler, and parseTags always ends by building the pager and then the indicator, in that order,
 * so both exist even if the request failed. mTitleData is the one list shared by the adapter, the
 * title strip and getTagId. mView, the page found for the start position, is refreshed on resume
 * and on each LifeEvent.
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
import com.bj.yixuan.activity.fourthfg.FourthSearchActivity;
import com.bj.yixuan.adapter.fourthfragment.FourthFgAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.LifeEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.bj.yixuan.view.fourthfg.LifePageView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;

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

public class FourthFragment extends BaseFragment {


    /**
     * Page view for the start position; set only after the pager's first layout and may stay null.
     */
    private LifePageView mView;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Start page as an index into mTitleData, not a tag id; it stays 0 when no tag matches.
     */
    private FourthFgAdapter mAdapter;
    private int mFirstType = 0;
    /**
     * Sub-choice id handed to the start page through setChoose; 0 when the tag string has one
     * part.
     */
    private int mSecondId = 0;
    private CommonNavigator mCommonNavigator;
    private List<ArticleTypeBean> mTitleData;
    /**
     * Comma-separated tag ids, "first" or "first,second", read by getTagId.
     */
    private String mTag;

    public FourthFragment() {
    }

    public FourthFragment(String tags) {
        this.mTag = tags;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the fields before initView reads them, so this order must stay.
        View view = inflater.inflate(R.layout.fragment_fourth, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void initView() {
        // With the alternate theme, the title bar takes the colour string stored under "color" in
        // preferences.
        if (Utils.needUpdateTheme()) {
            String getColor = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(getColor));
            tb.setTitleColor(getContext().getResources().getColor(R.color.all_color));
        }
        Utils.changeBackgroundOfTheme(tvSearch);
        // The list must exist before the request, because parseTags clears and fills it and the
        // adapters read it.
        mTitleData = new ArrayList<>();
        getType();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = etSearch.getText().toString();
                // Empty input only shows a toast; otherwise the text goes to FourthSearchActivity
                // as the "search" extra, and the box is cleared.
                if (TextUtils.isEmpty(info)) {
                    Toast.makeText(getContext(), "请输入想搜索的内容！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), FourthSearchActivity.class);
                    intent.putExtra("search", info);
                    getContext().startActivity(intent);
                    etSearch.setText("");
                }
            }
        });
    }

    /**
     * Request code passed to LifeApi and matched in mHandler to route the tag response.
     */
    private final int MSG_TAGS = 1000;

    private void getType() {
        LifeApi.getArticleTags(mHandler, MSG_TAGS);
    }

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops responses that arrive after the fragment is detached, when getContext() would
            // no longer give a usable context.
            if (!isAdded()) return;
            switch (msg.what) {
                case MSG_TAGS:
                    BaseEntity entity = (BaseEntity) msg.obj;
                    parseTags(entity);
                    break;
            }
        }
    };

    private void parseTags(BaseEntity entity) {
        try {
            // Clearing first keeps a repeated response from adding its tags twice.
            mTitleData.clear();
            // Only item type 100 carries the tag list; any other non-zero type carries a message
            // string that is shown as a toast, and type 0 adds nothing.
            if (entity.getItemType() == 100) {
                List<ArticleTypeBean> bean = (List<ArticleTypeBean>) entity.getData();
                mTitleData.addAll(bean);
                getTagId();
            } else if (entity.getItemType() != 0) {
                String info = (String) entity.getData();
                Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            initPage();
            //初始magicIndicator
            initMagicIndicator4();
        }

    }

    private void getTagId() {
        // For "3,7", firstTab is 3 and secondTab 7; if the tag at index 2 has id 3, mFirstType
        // becomes 2 and mSecondId 7. With three or more parts only the first is used.
        String[] tags = mTag.split(",");
        int firstTab = Integer.parseInt(tags[0]);
        int secondTab = 0;
        if (tags.length == 2) {
            secondTab = Integer.parseInt(tags[1]);
        }
        // The loop does not stop at a match, so with duplicate ids the last index wins.
        for (int i = 0; i < mTitleData.size(); i++) {
            if (mTitleData.get(i).getId() == firstTab) {
                mFirstType = i;
                mSecondId = secondTab;
            }

        }


    }

    private void initPage() {
        // A new adapter over the shared list is made on each response, replacing the previous one.
        mAdapter = new FourthFgAdapter(mTitleData, getContext());
        //设置启用的页面数目
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始MagicIndicator
     */
    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setSkimOver(true);
        //每一个是否填充屏幕
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as no titles.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                final MySimplePagerTitleView simpleTitleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                // With the alternate theme normal and selected colours are the same, so only the
                // line indicator marks the selected title.
                if (Utils.needUpdateTheme()) {
                    simpleTitleView.setNormalColor(getContext().getResources().getColor(R.color.all_color));
                    simpleTitleView.setSelectedColor(getContext().getResources().getColor(R.color.all_color));
                } else {
                    simpleTitleView.setNormalColor(Color.GRAY);
                    simpleTitleView.setSelectedColor(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }
                simpleTitleView.setText(mTitleData.get(index).getTitle());
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper then moves the
                        // indicator.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simpleTitleView);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                if (Utils.needUpdateTheme()) {
                    linePagerIndicator.setColors(getContext().getResources().getColor(R.color.all_color));
                } else {
                    linePagerIndicator.setColors(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }
                // Rounds the indicator line's ends with a 1dp radius.
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return linePagerIndicator;
            }
        });

        // The page tagged with the start position receives the choice once the pager has laid its
        // pages out: before its first layout it has none, and its children are not in position
        // order. mView stays null when there is no such page.
        viewPager.setCurrentItem(mFirstType);
        viewPager.post(() -> {
            mView = viewPager.findViewWithTag(mFirstType);
            if (mView != null) {
                mView.setChoose(mSecondId, mFirstType);
            }
        });
        // Marks the start index in the navigator before it is attached, so the title strip opens
        // on the same page as the pager.
        mCommonNavigator.onPageSelected(mFirstType);
        magicIndicator4.setNavigator(mCommonNavigator);

        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A plain ColorDrawable with a 20dp intrinsic width puts a 20dp gap between adjacent
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 20);
            }
        });
        // Forwards pager scrolls and page changes to the indicator so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }

    /**
     * EventBus handler: reloads only the start page kept in mView, not the page currently shown.
     */
    @Subscribe
    public void refreshData(LifeEvent event) {
        if (mView != null) {
            mView.updateGetData();
        }
    }

    @Override
    public void onResume() {
        // Reloads the start page's data each time the fragment resumes, once that page has been
        // found.
        super.onResume();
        if (mView != null) {
            mView.updateGetData();
        }
    }
}
