/*
 * Binds the sections of a home screen list: each HomeEntity.type picks a layout, and
 * item.getData() holds a different kind of list for each section. Types 1 to 7 get a banner, an
 * icon row, a title, a two-column hot grid, a health list, a course list and a tips list. Types 0
 * and -1 only map to empty and network-error layouts and bind nothing. Taps on banners, icons and
 * hot items share one routing rule: links starting with "http" open LinkActivity, and anything
 * else goes through goBanner, which parses a TYPE#ARG string. Course taps request course data
 * through mHandler, and the course screen opens only when that reply arrives.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.firstfg.LifeTipsActivity;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.mine.ActivityCenterActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.MyCoinActivity;
import com.bj.yixuan.activity.mine.ShopOwnerActivity;
import com.bj.yixuan.activity.secondfg.BoutiqueActivity;
import com.bj.yixuan.activity.secondfg.ProduceHallActivity;
import com.bj.yixuan.adapter.fourthfragment.LifeVideoAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.HomeEntity;
import com.bj.yixuan.event.ClassEvent;
import com.bj.yixuan.event.GoArticleEvent;
import com.bj.yixuan.event.GoCourseEvent;
import com.bj.yixuan.event.LiveEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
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

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also acts as the click listener for every HotAdapter it binds, so taps in the hot grid arrive at
 * onItemClick below.
 */
public class FirstFgAdapter extends BaseMultiItemQuickAdapter<HomeEntity, BaseViewHolder> implements HotAdapter.OnRecyclerItemClickListener {

    /**
     * Used to build child adapters, start activities and show toasts; the constructor casts it to
     * Activity, so it must be an Activity.
     */
    private Context mContext;
    private GlideImageLoader mLoader;
    private Activity mActivity;
    private HotAdapter mHotAdapter;
    /**
     * Message code for course-list replies; getCourseData passes it to BJApi and mHandler matches
     * on it.
     */
    private static final int MSG_COURSE = 100;

    public FirstFgAdapter(List<HomeEntity> data, Context context) {
        super(data);
        mContext = context;
        // These calls map item types to layouts; convert fills only types 1 to 7, so types 0 and
        // -1 show their layouts unchanged.
        addItemType(0, R.layout.item_data_empty);
        addItemType(-1, R.layout.item_net_error);
        addItemType(1, R.layout.fg_home_banner);
        addItemType(2, R.layout.fg_home_catalogs);
        addItemType(3, R.layout.fg_home_hot_title);
        addItemType(4, R.layout.fg_home_hot);
        // Types 5 and 6 share one layout; initClass sets its own title text, while initHealth
        // keeps the title from the layout.
        addItemType(5, R.layout.fg_home_health);
        addItemType(6, R.layout.fg_home_health);
        addItemType(7, R.layout.fg_home_life);
        mLoader=new GlideImageLoader();
        mActivity= (Activity) mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        switch (item.type) {
            case 1:
                initBanner(helper, item);
                break;
            case 2:
                initCatalogs(helper, item);
                break;
            case 3:
                initTitle(helper,item);
                break;
            case 4:
                initHot(helper, item);
                break;
            case 5:
                initHealth(helper,item);
                break;
            case 6:
                initClass(helper,item);
                break;
            case 7:
                initTip(helper,item);
                break;
            default:
                break;
        }
    }


    private void initTitle(BaseViewHolder helper, HomeEntity item){
        // The title section's data is a single String rather than a list.
        String tag= (String) item.getData();
        TextView textView=helper.getView(R.id.tv_hot);
        textView.setText(""+tag);
    }

    private void initBanner(final BaseViewHolder helper, final HomeEntity item) {
        // Image URLs are collected in banner order, so a click position indexes back into banners
        // for its URL and title.
        final List<BannerBean> banners = (List<BannerBean>) item.getData();
        List<String> images=new ArrayList<>();
        // With a null or empty list the banner view is left unconfigured.
        if (null!=banners && banners.size()>0){
            for (BannerBean banner : banners) {
                images.add(banner.getImg());
            }
            Banner banner = helper.getView(R.id.banner);
            banner.setBannerStyle(1);
            banner.setImageLoader(mLoader);
            banner.setBannerAnimation(Transformer.Default);
            // Auto-plays with 3000 ms per slide.
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            banner.setIndicatorGravity(6);
            // Rounds the banner to a 20 px corner radius; setClipToOutline is what makes the
            // outline cut the drawn images.
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0F);
                }
            });
            banner.setClipToOutline(true);
            banner.setImages(images)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // An http prefix opens the page in LinkActivity with the banner title;
                            // anything else is parsed by goBanner.
                            String url = banners.get(position).getUrl();
                            if (url.startsWith("http")) {
                                goLinkActivity(url,banners.get(position).getTitle());
                            } else {
                                goBanner(url, mContext);
                            }
                        }
                    })
                    .start();

        }

    }


    /**
     * 推荐目录
     *
     * @param helper
     * @param item
     */
    private void initCatalogs(BaseViewHolder helper, HomeEntity item) {
        // A new MainIconAdapter is created on every bind and replaces the one held in mAdapter; it
        // shows the BannerBean icons in a horizontal row.
        List<BannerBean> icons = (List<BannerBean>) item.getData();
        RecyclerView recyclerView = helper.getView(R.id.rl);
        mAdapter = new MainIconAdapter(icons, mContext);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new MainIconAdapter.OnOperationListener() {
            @Override
            public void onItemView(int position, List<BannerBean> data) {
                String url = data.get(position).getUrl();
                if (url.startsWith("http")) {
                    goLinkActivity(url,data.get(position).getTitle());
                } else {
                    goBanner(url, mContext);
                }
            }
        });
        // The GIF view opens MaterialCenterActivity directly, apart from the icon routing.
        GifImageView iv=helper.getView(R.id.iv_gif) ;
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.go2Activity(mContext, MaterialCenterActivity.class);
            }
        });
    }


    /**
     * Holds only the icon adapter from the latest initCatalogs bind.
     */
    private MainIconAdapter mAdapter;

    /**
     * 热门
     *
     * @param helper
     * @param item
     */
    private void initHot(BaseViewHolder helper, HomeEntity item) {
        RecyclerView recyclerView = helper.getView(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        List<AdvertisingBean> mDatas = (List<AdvertisingBean>) item.getData();
        // The adapter and decoration are attached only on the first bind of each list view. Later
        // binds swap the data into that view's adapter, so offsets are not added a second time.
        if (recyclerView.getAdapter()==null){
            mHotAdapter=new HotAdapter(mDatas,mContext) ;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Position parity picks the column in the two-span grid. Even positions (left
                    // column) get 15 px on the right and odd ones get 15 px on the left. This
                    // gives a 30 px gap between columns and none at the outer edges; for example,
                    // position 3 gets left 15 and right 0.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.left = 0;
                        outRect.right = 15;
                    } else {
                        outRect.left = 15;
                        outRect.right = 0;
                    }
                }
            });
            recyclerView.setAdapter(mHotAdapter);
        }else {
            mHotAdapter=(HotAdapter) recyclerView.getAdapter();
            mHotAdapter.setData(mDatas);
            mHotAdapter.notifyDataSetChanged();
        }
        // Runs on every bind, so the adapter held by the view always sends taps to this adapter's
        // onItemClick.
        mHotAdapter.setListener(this);

    }

    /**
     * 健康
     *
     * @param helper
     * @param item
     */
    private void initHealth(BaseViewHolder helper, HomeEntity item) {
        List<ArticleContentBean> producthealth = (List<ArticleContentBean>) item.getData();
        RecyclerView rvEnterprise = helper.getView(R.id.rv);
        TextView tvEnterpriseMore = helper.getView(R.id.tv_health_more);
        LinearLayout llHead=helper.getView(R.id.ll_head);
        tvEnterpriseMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more link posts GoArticleEvent with "6"; the subscriber to that event
                // handles navigation.
                EventBus.getDefault().post(new GoArticleEvent("6"));
            }
        });
        // The header row is hidden when the list is null or empty, and the RecyclerView keeps
        // whatever adapter it already had.
        if (null != producthealth && producthealth.size()>0) {
            llHead.setVisibility(View.VISIBLE);
            LifeVideoAdapter healthAdapter = new LifeVideoAdapter(producthealth, mContext);
            rvEnterprise.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rvEnterprise.setAdapter(healthAdapter);
            healthAdapter.setRecyclerItemClickListener(new LifeVideoAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<ArticleContentBean> mData) {
                    Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                    // The details screen receives the article id as the extra "id".
                    intent.putExtra("id", mData.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }else {
            llHead.setVisibility(View.GONE);
        }


    }

    /**
     * 精品课程
     *
     * @param helper
     * @param item
     */
    private void initClass(BaseViewHolder helper, HomeEntity item) {

        List<CourseContentBean> classList = (List<CourseContentBean>) item.getData();
        // Overrides the title from the shared fg_home_health layout.
        helper.setText(R.id.tv_title,"精品课程");
        LinearLayout llHead=helper.getView(R.id.ll_head);
        RecyclerView rvRecommend = helper.getView(R.id.rv);
        TextView tvRecommendMore = helper.getView(R.id.tv_health_more);
        tvRecommendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoCourseEvent());
            }
        });

        if (null != classList && classList.size() >0) {
            llHead.setVisibility(View.VISIBLE);
            ClassHomeAdapter mAdapter = new ClassHomeAdapter(classList, mContext);
            rvRecommend.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rvRecommend.setAdapter(mAdapter);
            mAdapter.setRecyclerItemClickListener(new ClassHomeAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<CourseContentBean> mData) {
                    // Course taps don't open a screen directly: they fetch the course by id, and
                    // parseCourseData opens it when mHandler receives the reply.
                    getCourseData(mData.get(position).getId());
                }
            });
        }else {
            llHead.setVisibility(View.GONE);
        }
    }

    /**
     * 生活小贴士
     *
     * @param helper
     * @param item
     */
    private void initTip(BaseViewHolder helper, HomeEntity item) {

        List<ArticleContentBean> courseList = (List<ArticleContentBean>) item.getData();
        RecyclerView rvCourse = helper.getView(R.id.rv);
        LinearLayout llHead=helper.getView(R.id.ll_head);

        if (null != courseList && courseList.size() > 0) {
            llHead.setVisibility(View.VISIBLE);
            HomeLifeTipsAdapter mRecommendAdapter = new HomeLifeTipsAdapter(courseList, mContext);
            rvCourse.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rvCourse.setAdapter(mRecommendAdapter);

            mRecommendAdapter.setRecyclerItemClickListener(new HomeLifeTipsAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<ArticleContentBean> mData) {
                    Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                    intent.putExtra("id", mData.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }else {
            llHead.setVisibility(View.GONE);
        }

        // The more link is wired whether or not the list is empty, and it posts GoArticleEvent
        // with "19".
        TextView textView=helper.getView(R.id.tv_life_more);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GoArticleEvent("19"));
            }
        });
    }


    /**
     * 跳转到网页
     *
     * @param link
     * @param title
     */
    private void goLinkActivity(String link,String title) {
        Intent intent = new Intent(mContext, LinkActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("title",title);
        mContext.startActivity(intent);
    }

    /**
     * 通过 id 获取课程信息
     */
    private void getCourseData(int id) {
        // Sends the course id as "cid"; the reply comes back to mHandler with what set to
        // MSG_COURSE.
        Map<String, String> params = new HashMap<>() ;
        params.put("cid", "" + id);
        BJApi.getCourseList(params, mHandler, MSG_COURSE);
    }

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only MSG_COURSE replies are acted on; other codes, such as the 1000 used by
            // getAddClick, reach only the base handler.
            if (msg.what == MSG_COURSE) {
                parseCourseData((BaseEntity) msg.obj);
            }
        }

    };

    private void parseCourseData(BaseEntity entity) {
        try {
            // Item type 100 carries the course list, and only its first entry is opened. Type 0
            // shows Utils.NULL_TEXT as a toast, and any other type does nothing.
            if (entity.getItemType() == 100) {
                List<CourseContentBean> lists= (List<CourseContentBean>) entity.getData();
                if(null!=lists&&lists.size()>0){
                    CourseContentBean bean=lists.get(0);
                    Utils.go2ClassActivity(bean,mContext);
                }
            } else if (entity.getItemType() == 0) {
                Toast.makeText(mContext, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计点击次数
     *
     * @param type
     */
    private void getAddClick(int type) {
        Map<String, String> params = new HashMap<>() ;
        // Reads the stored user id and token, which default to -1 and an empty string when nothing
        // is saved, and sends them with the clicked item id.
        int user_id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String user_token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", user_id + "");
        params.put("token", user_token);
        params.put("id", "" + type);
        HomeApi.addClick(params, mHandler, 1000, 1);
    }

    @Override
    public void onItemClick(int position, List<AdvertisingBean> data) {
        String url = data.get(position).getLink();
        BJLog.d("url:" + url);
        if (url.startsWith("http")) {
            goLinkActivity(url,data.get(position).getTitle());
        } else {
            goBanner(url, mContext);
        }
        // The click is counted after navigation starts, using the item's id.
        getAddClick(data.get(position).getId());
    }

    /**
     * 根据详细跳转到相应的详情页
     */
    private void goBanner(String detials, Context context) {

        // A lone "#" returns before splitting, because "#".split("#") gives an empty array and
        // strings[0] would throw.
        if (detials.equals("#")){
            return;
        }

        // The text has the form TYPE#ARG: "PD#12" gives type "PD" and args "12", while "PL" with
        // no '#' gives args "". Only the first two parts are read.
        String[] strings = detials.split("#");
        String type = strings[0];
        String args = strings.length > 1 ? strings[1] : "";
        // Types whose argument is parsed as an int return early when Utils.isInteger rejects it,
        // so "PD#" or "PD#abc" opens nothing and parseInt below only sees accepted text.
        if ((type.equals("PD") || type.equals("AD") || type.equals("CD") || type.equals("SC")) && !Utils.isInteger(args)) {
            return;
        }

        // Each type code maps to one screen or event; a type that matches no branch does nothing.
        if (type.equals("PL")) {

            Utils.go2Activity(context, ProduceHallActivity.class);
        } else if (type.equals("PD")) {

            int id = Integer.parseInt(args);
            Utils.goProductDetailsActivity(id, context);
        } else if (type.equals("MS")) {

            Utils.go2Activity(context, ShopOwnerActivity.class);
        } else if (type.equals("MC")) {

            Utils.go2Activity(context, MyCoinActivity.class);
        } else if (type.equals("ST")) {

            Utils.go2Activity(context, BoutiqueActivity.class);
        } else if (type.equals("HT")) {

            Utils.go2Activity(context, LifeTipsActivity.class);
        } else if (type.equals("AC")) {

            Utils.go2Activity(context, ActivityCenterActivity.class);
        } else if (type.equals("MF")) {

            Utils.go2Activity(context, MaterialCenterActivity.class);
        } else if (type.equals("AD")) {

            int id = Integer.parseInt(args);
            Utils.goLifeDetailsActivity(id, context);
        } else if (type.equals("AL")) {

            // AL and CL post their events with the fixed text "热门", while AT and CT pass args in
            // its place.
            EventBus.getDefault().post(new LiveEvent("热门"));
        } else if (type.equals("AT")) {

            EventBus.getDefault().post(new LiveEvent(args));
        } else if (type.equals("CD")) {

            getCourseData(Integer.parseInt(args));
        } else if (type.equals("CL")) {

            EventBus.getDefault().post(new ClassEvent("热门"));
        } else if (type.equals("CT")) {

            EventBus.getDefault().post(new ClassEvent(args));
        } else if (type.equals("SC")) {

            Utils.goBannerActivity(Integer.parseInt(args),context);
        }

    }

}
