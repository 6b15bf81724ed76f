/*
 * Binds a multi-type section list where each SecondEntity's type picks a layout registered in the
 * constructor and a convert branch that fills it: a rounded, auto-playing image carousel, a
 * horizontal icon strip, a two-column ad grid, and enterprise-news and recommendation lists. Each
 * nested list gets its child adapter, layout manager and spacing only on its first bind. Later
 * binds hand the existing child adapter new data and refresh it. Carousel and ad clicks open links
 * starting with "http" in LinkActivity and treat anything else as an in-app "TYPE#value" code
 * handled by goBanner. A "CD" code sends a course-list request whose reply comes back on mHandler
 * as MSG_COURSE and opens the first course returned.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.firstfg.LifeTipsActivity;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.mine.ActivityCenterActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.MyCoinActivity;
import com.bj.yixuan.activity.mine.ShopOwnerActivity;
import com.bj.yixuan.activity.secondfg.BoutiqueActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDynamicActivity;
import com.bj.yixuan.activity.secondfg.IndustryActivity;
import com.bj.yixuan.activity.secondfg.IntoEnterpriseActivity;
import com.bj.yixuan.activity.secondfg.ProduceHallActivity;
import com.bj.yixuan.activity.secondfg.SinglePageActivity;
import com.bj.yixuan.adapter.firstfragment.HotAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.ZWXIconsBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.SecondEntity;
import com.bj.yixuan.event.ClassEvent;
import com.bj.yixuan.event.LiveEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

//第二个fragment Adapter
public class SecondFgAdapter extends BaseMultiItemQuickAdapter<SecondEntity, BaseViewHolder> implements HotAdapter.OnRecyclerItemClickListener {
    /**
     * Request code passed to BJApi.getCourseList. mHandler switches on it as msg.what, and
     * parseCourseData checks it again as the response's item type.
     */
    private static final int MSG_COURSE = 100;
    private Context mContext;
    /**
     * A single image loader shared by every carousel this adapter binds.
     */
    private GlideImageLoader mLoader;
    /**
     * Each child-adapter field holds the adapter most recently bound for its section, whether
     * newly created or taken back from the RecyclerView.
     */
    private MainZWXIconAdapter mIconAdapter;//Icon adapter
    private HotAdapter mHotAdapter;
    private EnterpriseDynamicAdapter mEnterAdapter;
    private ZWXRecommendAdapter mRecommendAdapter;

    /**
     * The item type keys must match the SecondEntity.type values used in convert. Types 0 and -1
     * have layouts but no convert branch, so those rows are shown exactly as inflated.
     */
    public SecondFgAdapter(List<SecondEntity> data, Context context) {
        super(data);
        mContext = context;
        mLoader = new GlideImageLoader();
        addItemType(0, R.layout.item_data_empty);//数据为空item布局
        addItemType(-1, R.layout.item_net_error);//网络出错item布局
        addItemType(1, R.layout.fg_second_banner);//Banner
        addItemType(2, R.layout.fg_second_icon);//图标标签
        addItemType(3, R.layout.fg_home_hot);//广告图
        addItemType(4, R.layout.fg_second_enterprise);//企业动态
        addItemType(5, R.layout.fg_second_recommend);//推荐
    }

    /**
     * Dispatches on item.type. A type without a case, including 0 and -1, binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, SecondEntity item) {
        int type = item.type;
        switch (type){
            case 1://Banner
                initBanner(helper,item);
                break;
            case 2://Icon
                initIcon(helper,item);
                break;
            case 3://广告图
                initAdvertising(helper,item);
                break;
            case 4://企业动态
                initEnterprise(helper,item);
                break;
            case 5://推荐
                initRecommend(helper,item);
                break;
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner(BaseViewHolder helper, SecondEntity item) {
        Banner banner = helper.getView(R.id.banner);
        // The cast is unchecked, so type 1 items must carry BannerBean lists. With a null or empty
        // list the banner view is left unconfigured.
        List<BannerBean> data = (List<BannerBean>) item.getData();
        if (data!=null&&data.size()>0){
            List<String> images = new ArrayList<>();
            if (data!=null&&data.size()>0){
                for (BannerBean bb : data){
                    // Image URLs are collected in the same order as data, so a carousel position
                    // indexes straight back into data in the click handler.
                    images.add(bb.getImg());
                }
                //设置banner样式
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(mLoader);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Default);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                // Clips the banner to a rounded rectangle with a 20 px corner radius, sized from
                // the view's current width and height.
                banner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                    }
                });
                banner.setClipToOutline(true);
                // Images and the click listener are set first, and start() is called last in the
                // chain.
                banner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Links starting with "http" (which includes "https") open a web page
                        // titled with the banner's title. Any other link, such as "PD#12", goes to
                        // goBanner as an in-app code.
                        String link = data.get(position).getUrl();
                        if (link.startsWith("http")) {//外链
                            goLinkActivity(link, data.get(position).getTitle());
                        } else {//跳转app内
                            goBanner(link, mContext);
                        }
                    }
                }).start();
            }

        }

    }

    /**
     * 初始化Icon
     */
    private void initIcon(BaseViewHolder helper, SecondEntity item) {
        RecyclerView rv = helper.getView(R.id.rl_icon);
        List<ZWXIconsBean> data = (List<ZWXIconsBean>) item.getData();
        // Empty or null icon data leaves the strip untouched, with no listener set.
        if (data!=null&&data.size()>0){
            // The layout manager and spacing are attached only when a RecyclerView first gets the
            // adapter, so rebinding does not stack another decoration.
            if (rv.getAdapter() == null) {
                mIconAdapter = new MainZWXIconAdapter(data, mContext);
                rv.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rv.setAdapter(mIconAdapter);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Each icon gets 35 px on both sides, so neighbouring icons end up 70 px
                        // apart.
                        outRect.left = 35;
                        outRect.right = 35;
                    }
                });
            } else {
                // Reuse relies on this RecyclerView having received a MainZWXIconAdapter on an
                // earlier bind.
                mIconAdapter = (MainZWXIconAdapter) rv.getAdapter();
                mIconAdapter.setData(data);
                mIconAdapter.notifyDataSetChanged();
            }
            // The listener is set again on every bind, whether the adapter was created or reused.
            mIconAdapter.setListener(new MainZWXIconAdapter.OnOperationListener() {
                @Override
                public void onItemView(int position, List<ZWXIconsBean> mData) {
                    String name = mData.get(position).getName();
                    String type = mData.get(position).getType();
                    // The item's type label picks the target screen, and the item's name is passed
                    // as the "name" extra. A label matching none of these branches does nothing.
                    if (type.equals("行业信息")) {
                        goActivity(name, IndustryActivity.class);
                    } else if (type.equals("实力紫薇星")) {
                        goActivity(name, IntoEnterpriseActivity.class);
                    } else if (type.equals("产品展馆")) {
                        goActivity(name, ProduceHallActivity.class);
                    } else if (type.equals("企业动态")) {
                        goActivity(name, EnterpriseDynamicActivity.class);
                    } else if (type.equals("单页内容")) {
                        // Single-page links carry the id after '#'. For example "page#7" yields id
                        // "7". A link such as "page#" has its trailing empty part dropped by
                        // split, so it has length 1 and returns without navigating.
                        String[] sa = mData.get(position).getLink().split("#");
                        if (sa.length < 2) {
                            return;
                        }
                        String link = sa[0];
                        String id = sa[1];
                        goSingleActivity(id);
                    }
                }
            });
        }
    }

    /**
     * 初始化广告图
     */
    private void initAdvertising(BaseViewHolder helper, SecondEntity item) {
        RecyclerView rv = helper.getView(R.id.rv);
        List<AdvertisingBean> data = (List<AdvertisingBean>) item.getData();
        if (data!=null&&data.size()>0){
            if (rv.getAdapter() == null) {
                mHotAdapter = new HotAdapter(data, mContext);
                // The ad grid has two columns, so adapter positions alternate left and right.
                rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int p = parent.getChildAdapterPosition(view);
                        // Even positions are left-column cells and get a 15 px right margin, and
                        // odd positions get a 15 px left margin. For example, cells 0 and 1 sit 30
                        // px apart with no gap at the outer edges.
                        if (p % 2 == 0) {
                            outRect.left = 0;
                            outRect.right = 15;
                        } else {
                            outRect.left = 15;
                            outRect.right = 0;
                        }

                    }
                });
                rv.setAdapter(mHotAdapter);
            } else {
                mHotAdapter = (HotAdapter) rv.getAdapter();
                mHotAdapter.setData(data);
                mHotAdapter.notifyDataSetChanged();
            }
            // This adapter is the listener itself, so ad clicks arrive in onItemClick below.
            mHotAdapter.setListener(this);
        }
    }

    /**
     * 初始化企业动态
     */
    private void initEnterprise(BaseViewHolder helper, SecondEntity item) {
        LinearLayout ll = helper.getView(R.id.ll_enterprise);
        TextView tvMore = helper.getView(R.id.tv_enterprise_more);
        RecyclerView rv = helper.getView(R.id.rvDynamic);
        List<EnterpriseBean> data = (List<EnterpriseBean>) item.getData();
        // The whole section, header and "more" link included, is hidden when there is no data and
        // shown again when data arrives.
        if (data!=null&&data.size()>0){
            ll.setVisibility(View.VISIBLE);
            if (rv.getAdapter() == null) {
                mEnterAdapter = new EnterpriseDynamicAdapter(data, mContext);
                rv.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rv.setAdapter(mEnterAdapter);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Puts 5 dp above each row, converted to pixels for the view's own context
                        // on every layout pass.
                        outRect.top = UIUtil.dip2px(view.getContext(), 5);
                    }
                });
            } else {
                mEnterAdapter = (EnterpriseDynamicAdapter) rv.getAdapter();
                mEnterAdapter.setData(data);
                mEnterAdapter.notifyDataSetChanged();
            }
            mEnterAdapter.setRecyclerItemClickListener(new EnterpriseDynamicAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<EnterpriseBean> mData) {
                    // Opens the enterprise details screen for the clicked item's numeric id.
                    int id = mData.get(position).getId();
                    Utils.goEnterpriseDetailsActivity(id, mContext);
                }
            });
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" link opens the full enterprise list screen.
                    Utils.go2Activity(mContext,EnterpriseDynamicActivity.class);
                }
            });
        }else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化推荐
     */
    private void initRecommend(BaseViewHolder helper, SecondEntity item) {
        LinearLayout ll = helper.getView(R.id.ll_recommend);
        TextView tvMore = helper.getView(R.id.tv_recommend_more);
        RecyclerView rv = helper.getView(R.id.rvArticle);
        List<RecommendBean> data = (List<RecommendBean>) item.getData();
        if (data!=null&&data.size()>0){
            ll.setVisibility(View.VISIBLE);
            if (rv.getAdapter() == null) {
                mRecommendAdapter = new ZWXRecommendAdapter(data, mContext);
                rv.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                rv.setAdapter(mRecommendAdapter);
                rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // With 5 dp above and 5 dp below each row, consecutive articles sit 10 dp
                        // apart.
                        outRect.top = UIUtil.dip2px(view.getContext(), 5);
                        outRect.bottom = UIUtil.dip2px(view.getContext(), 5);
                    }
                });
            } else {
                mRecommendAdapter = (ZWXRecommendAdapter) rv.getAdapter();
                mRecommendAdapter.setData(data);
                mRecommendAdapter.notifyDataSetChanged();
            }
            mRecommendAdapter.setListener(new ZWXRecommendAdapter.OnOperationListener() {
                @Override
                public void onItemClick(int position, List<RecommendBean> mData) {
                    int id = mData.get(position).getId();
                    goDetailsActivity(id);
                }
            });
        }else {
            ll.setVisibility(View.GONE);
        }

    }

    /**
     * 增加点击量
     *
     * @param id
     */
    private void getAddClick(int id) {
        // Reports one view of an ad. The member id and token come from shared preferences and
        // default to -1 and "" when they are not stored.
        Map<String, String> pairs = new HashMap<>();
        int mid = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        pairs.put("mid", mid + "");
        pairs.put("token", token);
        pairs.put("id", id+"");
        // The reply goes to mHandler, whose switch only acts on MSG_COURSE.
        HomeApi.addClick(pairs, mHandler, 1000, 2);
    }

    /**
     * Handles clicks from the ad grid using the same link rule as the carousel. The click is
     * reported afterwards on every path, even when goBanner returns without navigating.
     */
    @Override
    public void onItemClick(int position, List<AdvertisingBean> mData) {
        String link = mData.get(position).getLink();
        if (link.startsWith("http")) {//外链
            goLinkActivity(link, mData.get(position).getTitle());
        } else {//跳转app内
            goBanner(link, mContext);
        }
        getAddClick(mData.get(position).getId());
    }


    /**
     * 传递变量跳转到详情界面
     *
     * @param id
     */
    private void goDetailsActivity(int id) {
        // Passes the id as an int extra named "id".
        Intent intent = new Intent(mContext, RecommendDetailsActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * 跳转任意链接
     *
     * @param link
     * @param title
     */
    private void goLinkActivity(String link, String title) {
        // LinkActivity receives the page title and address as the "title" and "url" extras.
        Intent intent = new Intent(mContext, LinkActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", link);
        mContext.startActivity(intent);
    }

    /**
     * 传递数据跳转到指定界面
     *
     * @param name
     * @param clazz
     */
    private void goActivity(String name, Class clazz) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    /**
     * 传递id到单页内容界面
     *
     * @param id
     */
    private void goSingleActivity(String id) {
        // Unlike goDetailsActivity, this passes the id as a String extra.
        Intent intent = new Intent(mContext, SinglePageActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Banner点击事件
     *
     * @param link    跳转界面
     * @param context 上下文
     */
    private void goBanner(String link, Context context) {
        if (link.equals("#")) {//值为#时拆分后数组越界，直接拦截
            return;
        }
        // Codes have the form "TYPE#value". For example "PD#12" gives type "PD" and value "12",
        // while "PL" alone gives value "".
        String[] sa = link.split("#");
        String type = sa[0];
        String value = sa.length > 1 ? sa[1] : "";
        // These four types parse value as an int below, so a non-numeric value such as "PD#abc"
        // returns early and Integer.parseInt cannot throw.
        if ((type.equals("PD") || type.equals("AD") || type.equals("CD") || type.equals("SC")) && !Utils.isInteger(value)) {
            return;
        }
        // Unknown type codes fall through every branch and do nothing.
        if (type.equals("PL")) {//产品展馆
            Utils.go2Activity(context, ProduceHallActivity.class);
        } else if (type.equals("PD")) {//产品详情
            Utils.goProductDetailsActivity(Integer.parseInt(value), context);
        } else if (type.equals("MS")) {//店主
            Utils.go2Activity(context, ShopOwnerActivity.class);
        } else if (type.equals("MC")) {//我的金币
            Utils.go2Activity(context, MyCoinActivity.class);
        } else if (type.equals("ST")) {//精品
            Utils.go2Activity(context, BoutiqueActivity.class);
        } else if (type.equals("HT")) {//生活贴士
            Utils.go2Activity(context, LifeTipsActivity.class);
        } else if (type.equals("AC")) {//活动中心
            Utils.go2Activity(context, ActivityCenterActivity.class);
        } else if (type.equals("MF")) {//素材中心
            Utils.go2Activity(context, MaterialCenterActivity.class);
        } else if (type.equals("AD")) {//生活贴士详情
            Utils.goLifeDetailsActivity(Integer.parseInt(value), context);
        } else if (type.equals("AL")) {//直播 热门
            // The live and class codes post an event on the default EventBus instead of starting a
            // screen. "AL" and "CL" post a fixed label, and "AT" and "CT" post the code's value.
            EventBus.getDefault().post(new LiveEvent("热门"));
        } else if (type.equals("AT")) {//直播标签
            EventBus.getDefault().post(new LiveEvent(value));
        } else if (type.equals("CD")) {//课程
            // Course navigation is asynchronous. It fetches the course list first, and
            // parseCourseData opens the screen when the reply arrives.
            getCourseData(Integer.parseInt(value));
        } else if (type.equals("CL")) {//课堂 热门
            EventBus.getDefault().post(new ClassEvent("热门"));
        } else if (type.equals("CT")) {//课堂标签
            EventBus.getDefault().post(new ClassEvent(value));
        } else if (type.equals("SC")) {//Banner详情
            Utils.goBannerActivity(Integer.parseInt(value), context);
        }
    }

    /**
     * 网络请求 获取课表
     *
     * @param id
     */
    private void getCourseData(int id) {
        Map<String, String> map = new HashMap<>();
        // The course id is sent as the "cid" parameter.
        map.put("cid", id + "");
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    /**
     * 解析课表数据
     *
     * @param response
     */
    private void parseCourseData(BaseEntity response) {
        try {
            // A MSG_COURSE response opens the class screen for the first course in the list, and
            // does nothing when the list is empty. A response of item type 0 shows the
            // Utils.NULL_TEXT toast.
            if (response.getItemType() == MSG_COURSE) {
                List<CourseContentBean> data = (List<CourseContentBean>) response.getData();
                if (data != null && data.size() > 0) {
                    CourseContentBean courseContentBean = data.get(0);
                    Utils.go2ClassActivity(courseContentBean, mContext);
                }
            } else if (response.getItemType() == 0) {
                Toast.makeText(mContext, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception, such as from the casts above, is printed and swallowed, so a bad
            // reply does not crash the handler.
            e.printStackTrace();
        }
    }

    /**
     * The handler is created with the adapter, and its case routes course replies to
     * parseCourseData.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The base BJHandler handling runs before this switch for every message.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COURSE://课表
                    parseCourseData((BaseEntity) msg.obj);
                    break;
            }
        }
    };
}
