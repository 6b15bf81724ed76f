/*
 * A LinearLayout that shows one paged history list inside a pull-to-refresh container, picking
 * course, life, product or enterprise content from the integer type passed to the two-argument
 * constructor. Construction inflates the page layout, gives the RecyclerView the adapter, layout
 * manager and item spacing for that type, and sends the first page request. Replies come back
 * through one shared BJHandler, whose message codes route each reply to a parse method that
 * appends items to the type's list and refreshes the adapter or swaps in the empty view. Pull-down
 * resets the shared page counter to 1 and clears the list; pull-up advances the page, and a reply
 * that is not a success steps it back. Tapping a course item sends a second request whose reply
 * opens a class screen.
 */
package com.bj.yixuan.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.adapter.fifthfragment.HistoryLifeAdapter;
import com.bj.yixuan.adapter.secondfragment.EnterpriseDynamicAdapter;
import com.bj.yixuan.adapter.secondfragment.IndustryItemAdapter;
import com.bj.yixuan.adapter.secondfragment.ProductsListAdapter;
import com.bj.yixuan.adapter.secondfragment.ZWXRecommendAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseHistoryAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.bean.mine.HistoryClassBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.HistoryLifeEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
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

/**
 * Each instance serves a single content type for its whole life, because chooseType runs once from
 * initView and picks the adapter and layout manager only then.
 */
public class HistoryView extends LinearLayout {
    private Context mContext;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private LinearLayout mLlEmpty;
    private RecyclerView mRlTag;
    private MyLinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridManager;
    private CourseHistoryAdapter mCourseAdapter;
    private List<HistoryClassBean> mClassData;
    private HistoryLifeAdapter mLifeAdapter;
    private List<HistoryLifeEntity> mLifeData;
    private List<ProduceBean> mProduceData = new ArrayList<>();
    private ProductsListAdapter mProductAdapter;
    private IndustryItemAdapter mIndustryAdapter;
    private List<IndustryBean> mIndustryData = new ArrayList<>();
    private List<EnterpriseBean> mEnterpriseData = new ArrayList<>();
    private EnterpriseDynamicAdapter mEnterpriseAdapter;
    private ZWXRecommendAdapter mRecommendAdapter;
    private List<RecommendBean> mRecommendData = new ArrayList<>();
    /**
     * The default of -1 matches none of the branches in chooseType, onLoadMore or onRefresh, so a
     * view built through the AttributeSet constructor gets no adapter and sends no request.
     */
    private int mType = -1; //类型type=0:课程；type=1;生活；type=2，产品；type=3,企业
    /**
     * Shared by every loader and sent as the "page" parameter. onRefresh resets it to 1,
     * onLoadMore raises it, and restorePageOnError lowers it after a reply that is not a success.
     */
    private int mPagePosition = 1;//页面
    /**
     * Four labels looked up in goIndustryDetails by industry type minus one, so types 1 to 4 map
     * to indexes 0 to 3.
     */
    private String[] mIndustryTitle = {"\u4fdd\u5065\u884c\u4e1a", "\u5065\u5eb7\u884c\u4e1a",
            "\u4fe1\u606f\u8d44\u8baf", "\u653f\u7b56\u6cd5\u5f8b"};

    /**
     * mType is set before initView because chooseType reads it while the view is being built.
     */
    public HistoryView(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
        initView();
    }

    /**
     * mType keeps its default of -1 here.
     */
    public HistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public HistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // The layout is inflated without a parent and then added as a child at the end of
        // initView, so the XML root's layout params are not applied to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_class_page, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mRlTag = view.findViewById(R.id.rl_tag);
        // The tag row in the shared layout is hidden because this view has no tag filter.
        mRlTag.setVisibility(View.GONE);
        // Both managers are built here and chooseType attaches one of them: the linear one for
        // course, life and enterprise, and the two-column grid for products.
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mGridManager = new GridLayoutManager(mContext, 2);
        // chooseType sends the first page request. The reply reaches mHandler later on the main
        // thread, after initRefresh and addView have finished.
        chooseType();
        initRefresh(mSrl, mContext);
        addView(view);
    }

    private void chooseType() {
        if (mType == 0) {
            //课程历史
            mClassData = new ArrayList<>();
            mCourseAdapter = new CourseHistoryAdapter(mClassData, mContext);
            getCourseData();
            mRv.setLayoutManager(mLayoutManager);
            mRv.setAdapter(mCourseAdapter);
            mCourseAdapter.setRecyclerItemClickListener(new CourseHistoryAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<HistoryClassBean> mDatas) {
                    // A status of 0 only shows a toast and does not stop the branch below, so an
                    // item with status 0 and is_deleted 0 shows the toast and still requests the
                    // course.
                    if (mDatas.get(position).getRecord().getStatus() == 0) {
                        Toast.makeText(mContext, R.string.content_status, Toast.LENGTH_SHORT).show();
                    }
                    if (mDatas.get(position).getRecord().getIs_deleted() == 1) {
                        Toast.makeText(mContext, R.string.content_delete, Toast.LENGTH_SHORT).show();
                    } else {
                        // Calls the one-argument overload. Its reply arrives under MSG_COURSE and
                        // goes to parseCourseList rather than into this list.
                        getCourseData(mDatas.get(position).getCid());
                    }
                }
            });
        } else if (mType == 1) {
            //生活历史
            mLifeData = new ArrayList<>();
            mLifeAdapter = new HistoryLifeAdapter(mLifeData, mContext);
            getLifeData();
            mRv.setLayoutManager(mLayoutManager);
            mRv.setAdapter(mLifeAdapter);
            initRvDecoration();
        } else if (mType == 2) {
            //产品历史
            mProductAdapter = new ProductsListAdapter(mProduceData,mContext);
            mProductAdapter.setListener(new ProductsListAdapter.OnOperationListener() {
                @Override
                public void onItemView(int position, List<ProduceBean> mDatas) {
                    // The product id goes out as the "id" extra through go2Activity.
                    go2Activity(mDatas.get(position).getProduct_id(),ProductsDetailsActivity.class);
                }
            });
            getProductData();
            mRv.setLayoutManager(mGridManager);
            mRv.setAdapter(mProductAdapter);
            // Grid items get 5dp above and 10dp on each side. The decoration is added once per
            // view because chooseType runs only from initView.
            mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.top = UIUtil.dip2px(view.getContext(), 5);
                    outRect.left = UIUtil.dip2px(view.getContext(), 10);
                    outRect.right = UIUtil.dip2px(view.getContext(), 10);
                }
            });
        } else if (mType == 3) {
            //企业历史
            mEnterpriseAdapter = new EnterpriseDynamicAdapter(mEnterpriseData, mContext);
            getEnterpriseData();
            mEnterpriseAdapter.setRecyclerItemClickListener(new EnterpriseDynamicAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<EnterpriseBean> mDatas) {
                    // Enterprise taps pass the item's id to a shared helper instead of
                    // go2Activity.
                    Utils.goEnterpriseDetailsActivity(mDatas.get(position).getId(),mContext);
                }
            });
            mRv.setLayoutManager(mLayoutManager);
            mRv.setAdapter(mEnterpriseAdapter);
            initRvDecoration();
        }
    }

    /**
     * Spacing for the linear lists of types 1 and 3: 5dp above each item and 15dp on each side,
     * wider than the product grid's 10dp.
     */
    private void initRvDecoration() {
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = UIUtil.dip2px(view.getContext(), 5);
                outRect.left = UIUtil.dip2px(view.getContext(), 15);
                outRect.right = UIUtil.dip2px(view.getContext(), 15);
            }
        });
    }

    /**
     * Opens RecommendDetailsActivity and passes the item id under the "id" extra.
     */
    private void goDetailsActivity(int id) {
        Intent intent = new Intent(mContext, RecommendDetailsActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    //跳转行业详情
    private void goIndustryDetails(int position, List<IndustryBean> mData) {
        // Stays empty when the type falls outside 1 to 4. For example, type 3 matches i = 2 and
        // takes mIndustryTitle[2], while type 7 matches no index.
        String industryTitle = "";
        for (int i = 0; i < mIndustryTitle.length; i++) {
            if ((i + 1) == mData.get(position).getType()) {
                industryTitle = mIndustryTitle[i];
            }
        }
        Intent intent = new Intent(getContext(), IndustryDetailsActivity.class);
        // The trade id goes under "id" and the resolved label under "type".
        intent.putExtra("id", mData.get(position).getTrade_id());
        intent.putExtra("type", industryTitle);
        getContext().startActivity(intent);
    }

    /**
     * 获取课程详情
     *
     * @param cid
     */
    private void getCourseData(int cid) {
        Map<String, String> params = new HashMap<>();
        // The API takes every parameter as a string, so the int cid is concatenated with an empty
        // string.
        params.put("cid", cid + "");
        BJApi.getCourseList(params, mHandler, MSG_COURSE);
    }

    /**
     * These codes must stay distinct because mHandler routes replies by msg.what alone.
     */
    private final int MSG_COURSE = 102;//跳转专属课
    private final int GET_COURSE_DATA = 100;//获取课程历史
    private final int GET_LIFE_DATA = 101;//获取生活历史
    private final int GET_PRODUCT_DATA = 103;//获取产品历史
    private final int GET_INDUSTRY_DATA = 104;//获取行业历史
    private final int GET_ENTERPRISE_DATA = 105;//获取企业历史
    private final int MSG_GET_RECOMMEND_DATA = 106;//获取智万象历史

    /**
     * 获取课程历史数据
     */
    private void getCourseData() {
        Map<String, String> params = new HashMap<>();
        // With no stored id the default -1 is used, so "mid" is sent as "-1". The token falls back
        // to an empty string.
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        params.put("page", mPagePosition + "");
        BJApi.getCourseHistory(params, mHandler, GET_COURSE_DATA);
    }

    /**
     * Item type 100 marks a successful reply. Any other reply undoes the page step taken by
     * onLoadMore, but page 1 is never lowered. For example, a failed load of page 3 leaves the
     * counter at 2, so the next pull-up asks for page 3 again.
     */
    private void restorePageOnError(BaseEntity msg) {
        if (msg.getItemType() != 100 && mPagePosition > 1) {
            mPagePosition -= 1;
        }
    }

    /**
     * Rolls back the page on failure, appends only live records, and then in finally either shows
     * the empty view or pushes the list to the adapter, even when parsing threw.
     */
    private void parseCourseData(BaseEntity msg) {
        try {
            restorePageOnError(msg);
            if (msg.getItemType() == 100) {
                List<HistoryClassBean> mData = (List<HistoryClassBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        //过滤掉删除的
                        if (mData.get(i).getRecord().getIs_deleted() == 0 && mData.get(i).getRecord().getStatus() == 1) {
                            mClassData.add(mData.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // An empty list after the first page hides the whole refresh layout, so pull-down and
            // pull-up are no longer reachable until the view is rebuilt.
            if (mClassData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            } else {
                mCourseAdapter.setData(mClassData);
                mCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getLifeData() {
        //获取生活历史
        Map<String, String> params = new HashMap<>();
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        params.put("page", mPagePosition + "");
        LifeApi.getHistoryLife(params, mHandler, GET_LIFE_DATA);
    }

    /**
     * Life history is appended without status filtering. Error types -2 and -1 carry a message
     * string, which is shown as a toast.
     */
    private void parseListData(BaseEntity msg) {
        try {
            restorePageOnError(msg);
            if (msg.getItemType() == 100) {
                List<HistoryLifeEntity> mList = (List<HistoryLifeEntity>) msg.getData();
                // A null list makes addAll throw a NullPointerException, which the catch below
                // swallows, and the finally block still runs.
                mLifeData.addAll(mList);
            } else if (msg.getItemType() == -2 || msg.getItemType() == -1) {
                Toast.makeText(mContext, (String) msg.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mLifeData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            // Unlike the course path, the adapter is refreshed even when the list is empty.
            mLifeAdapter.setNewData(mLifeData);
            mLifeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the reply to an item tap, not a page load, so it neither touches the page counter
     * nor stops the refresh indicators. Only the first bean of a successful reply is used to open
     * the class screen.
     */
    private void parseCourseList(BaseEntity msg) {
        try {
            if (msg.getItemType() == 100) {
                List<CourseContentBean> mData = (List<CourseContentBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    CourseContentBean bean = mData.get(0);
                    Utils.go2ClassActivity(bean,mContext);
                }
            } else if (msg.getItemType() == 0) {
                // Item type 0 shows the shared empty-content text instead of navigating.
                Toast.makeText(getContext(), Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取产品历史
     */
    public void getProductData() {
        Map<String, String> params = new HashMap<>();
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        // Only product requests add this flag, sent as the string "1".
        params.put("is_collect", "1");
        params.put("page", mPagePosition + "");
        BJApi.getProducesHistoryList(params, mHandler, GET_PRODUCT_DATA);
    }

    /**
     * Keeps products with status 1. The empty view is checked only inside the success branch, so a
     * failed first load leaves an empty grid on screen rather than the empty view.
     */
    private void parseProductData(BaseEntity msg) {
        try {
            restorePageOnError(msg);
            if (msg.getItemType() == 100) {
                List<ProduceBean> mData = (List<ProduceBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        // Logs every status, including the ones that are filtered out.
                        BJLog.d("status:" + mData.get(i).getStatus());
                        if (mData.get(i).getStatus() == 1) {
                            mProduceData.add(mData.get(i));
                        }
                    }
                }
                if (mProduceData.size() == 0) {
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mProductAdapter.setData(mProduceData);
            mProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取行业历史
     */
    public void getIndustryData() {
        Map<String, String> params = new HashMap<>();
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        params.put("page", mPagePosition + "");
        // The reply arrives under GET_INDUSTRY_DATA and is handled by parseIndustryData.
        HomeApi.getIndustryHistoryList(params, mHandler, GET_INDUSTRY_DATA);
    }

    /**
     * Any reply other than 100 is treated as carrying a message string and shown as a toast. This
     * path does not call restorePageOnError, so the page counter is not rolled back here.
     */
    private void parseIndustryData(BaseEntity msg) {
        try {
            if (msg.getItemType() == 100) {
                List<IndustryBean> mData = (List<IndustryBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getStatus() == 1) {
                            mIndustryData.add(mData.get(i));
                        }
                    }
                }
                if (mIndustryData.size() == 0) {
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                }
            } else {
                String msgStr = (String) msg.getData();
                Toast.makeText(mContext, msgStr, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mIndustryAdapter.setData(mIndustryData);
            mIndustryAdapter.notifyDataSetChanged();
        }
    }

    private void getEnterpriseData() {
        Map<String, String> params = new HashMap<>();
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        params.put("page", mPagePosition + "");
        HomeApi.getEnterpriseHistoryList(params, mHandler, GET_ENTERPRISE_DATA);
    }

    /**
     * The empty view appears only for a reply of type 0 while the list is still empty. A
     * successful reply whose items are all filtered out leaves the list visible but blank.
     */
    private void parseEnterpriseData(BaseEntity msg) {
        try {
            restorePageOnError(msg);
            if (msg.getItemType() == 100) {
                List<EnterpriseBean> mData = (List<EnterpriseBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getStatus() == 1) {
                            mEnterpriseData.add(mData.get(i));
                        }
                    }
                }

            } else if (msg.getItemType() == 0) {
                if (mEnterpriseData.size() == 0) {
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The adapter is refreshed in every case, including after a swallowed exception.
            mEnterpriseAdapter.setData(mEnterpriseData);
            mEnterpriseAdapter.notifyDataSetChanged();
        }
    }

    private void getRecommendData() {
        Map<String, String> params = new HashMap<>();
        int mMId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", mMId + "");
        params.put("token", token);
        params.put("page", mPagePosition + "");
        // The reply arrives under MSG_GET_RECOMMEND_DATA and is parsed by parseRecommendData.
        HomeApi.getRecommendHistoryList(params, mHandler, MSG_GET_RECOMMEND_DATA);
    }

    /**
     * Keeps the same filter and empty-view rule as the enterprise path: only status 1 is kept, and
     * only a type 0 reply with an empty list shows the empty view. It does not roll back the page.
     */
    private void parseRecommendData(BaseEntity msg) {
        try {
            if (msg.getItemType() == 100) {
                List<RecommendBean> mData = (List<RecommendBean>) msg.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getStatus() == 1) {
                            mRecommendData.add(mData.get(i));
                        }
                    }
                }

            } else if (msg.getItemType() == 0) {
                if (mRecommendData.size() == 0) {
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecommendAdapter.setData(mRecommendData);
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上啦加载，下拉刷新
     *
     * @param srl
     * @param context
     */
    public void initRefresh(SmartRefreshLayout srl, Context context) {
        // A drag rate of 0.3 means the content moves about a third of the finger's distance.
        srl.setDragRate(0.3f);
        //设置头部高度以及尾部高度
        srl.setHeaderHeight(60f);
        srl.setFooterHeight(60f);
        RefreshHeader classicsHeader = new ClassicsHeader(context);
        srl.setRefreshHeader(classicsHeader);
        RefreshFooter classicsFooter = new ClassicsFooter(context);
        srl.setRefreshFooter(classicsFooter);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is increased before the request is sent, and a reply that is not a
                // success lowers it again.
                mPagePosition += 1;
                // Each type reloads through its own getter, with no clearing, so the next page is
                // appended to the existing list.
                if (mType == 0) {
                    getCourseData();
                } else if (mType == 1) {
                    getLifeData();
                } else if (mType == 2) {
                    getProductData();
                } else if (mType == 3) {
                    getEnterpriseData();
                }
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 is restored before the request so that the reply starts the list over.
                mPagePosition = 1;
                if (mType == 0) {
                    // Clearing before the request keeps page 1 from being appended a second time
                    // when the reply arrives.
                    mClassData.clear();
                    getCourseData();
                } else if (mType == 1) {
                    mLifeData.clear();
                    getLifeData();
                } else if (mType == 2) {
                    mProduceData.clear();
                    getProductData();
                } else if (mType == 3) {
                    mEnterpriseData.clear();
                    getEnterpriseData();
                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initView sends the first request.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A tap lookup is not tied to pull gestures, so the refresh indicators are left
                // alone here.
                case MSG_COURSE:
                    parseCourseList((BaseEntity) msg.obj);
                    break;
                case GET_COURSE_DATA:
                    // Both the load-more and refresh indicators are finished because the reply
                    // does not say which gesture started the request. They are finished before
                    // parsing, so the animations stop even if the parse method fails.
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseCourseData((BaseEntity) msg.obj);
                    break;
                case GET_LIFE_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseListData((BaseEntity) msg.obj);
                    break;
                case GET_PRODUCT_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseProductData((BaseEntity) msg.obj);
                    break;
                case GET_INDUSTRY_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseIndustryData((BaseEntity) msg.obj);
                    break;
                case GET_ENTERPRISE_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseEnterpriseData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_RECOMMEND_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseRecommendData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    //页面之间跳转（带有详情界面id）
    private void go2Activity(int id,Class classType) {
        // A generic launcher that puts only the "id" extra. The product path uses it for
        // ProductsDetailsActivity.
        Intent intent = new Intent(getContext(), classType);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }
}
