/*
 * Shows one category of the signed-in user's collected items in a pull-to-refresh list and lets
 * the user open or remove them. The category number given to the constructor is used once, in
 * chooseType, to pick the adapter, the first request and the click handling. Every server call
 * passes mHandler and a message code, and the handler routes each reply by that code to a parse
 * method that appends to the category's list and rebinds its adapter. Refresh and load-more share
 * one page counter, mPagePosition. Removal goes through one DeleteDialog, and its confirmation is
 * dispatched by mCategory, which each click path sets before showing the dialog. For materials,
 * each loaded item also triggers its own comment request, keyed by item id plus MSG_COMMENTS.
 */
package com.bj.yixuan.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.adapter.fifthfragment.ArticleCollectionAdapter;
import com.bj.yixuan.adapter.fifthfragment.MaterialCollectionAdapter;
import com.bj.yixuan.adapter.secondfragment.EnterpriseDynamicAdapter;
import com.bj.yixuan.adapter.secondfragment.IndustryItemAdapter;
import com.bj.yixuan.adapter.secondfragment.ProductsListAdapter;
import com.bj.yixuan.adapter.secondfragment.ZWXRecommendAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseCollectionAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.MaterialCommentBean;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.bean.mine.ArticleCollectionBean;
import com.bj.yixuan.bean.mine.CourseCollectionBean;
import com.bj.yixuan.bean.mine.MaterialCollectionBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialCollectionEntity;
import com.bj.yixuan.event.RefreshBoutiqueEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.DeleteDialog;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏列表(课程、生活、生意圈、企业动态、素材)
 */
public class MyCollectionView extends LinearLayout implements MaterialCollectionAdapter.OnSubmitCommentListener,
        DeleteDialog.onDialogListener, MaterialCollectionAdapter.OnDeleteCollectionListener {
    ////////////////////////////////////////课程//////////////////////////////////////////////
    private RecyclerView mRv;
    /**
     * The refresh container. List replies stop its header and footer animations, and it is hidden
     * when the current category holds no rows after a reply.
     */
    private SmartRefreshLayout mSrl;
    private Context mContext;
    /**
     * Empty-state block shown in place of mSrl. initView fills it through mIvNull and mTvNull with
     * the collection-empty picture and text.
     */
    private LinearLayout mLlEmpty;
    private ImageView mIvNull;
    private TextView mTvNull;

    private int mType = -1;//0:课程,1生活,2.生意圈,3.企业动态,4.素材
    /**
     * One-based page number for whichever category is shown. Every list request sends it as
     * "page". Load-more raises it, refresh and successful removals reset it to 1, and most parsers
     * step it back after a failed page, but never below 1.
     */
    private int mPagePosition = 1;

    private CourseCollectionAdapter mCourseAdapter;
    private List<CourseCollectionBean> mCourseData = new ArrayList<>();

    /**
     * Codes 1000 to 1005 tag list replies. Each request hands its code to the Api call together
     * with mHandler, and the handler switch picks the parser by that code.
     */
    private static final int GET_COURSE_DATA = 1000;

    ////////////////////////////////////////生活///////////////////////////////////////////////
    private ArticleCollectionAdapter mArticleAdapter;
    private List<ArticleCollectionBean> mArticleData = new ArrayList<>();
    private static final int GET_ARTICLE_DATA = 1002;

    ////////////////////////////////////////生意圈///////////////////////////////////////////////
    private RecyclerView mRlTag;
    private ProductsListAdapter mProductAdapter;
    private List<ProduceBean> mProduceData = new ArrayList<>();
    private static final int GET_PRODUCT_DATA = 1001;
    /**
     * Two-column grid used only for category 2. It replaces the vertical linear manager that
     * initView sets.
     */
    private GridLayoutManager mGridManager;

    private static final int GET_INDUSTRY_DATA = 1003;
    private IndustryItemAdapter mIndustryAdapter;
    private List<IndustryBean> mIndustryData = new ArrayList<>();

    private static final int GET_ENTERPRISE_DATA = 1004;
    private EnterpriseDynamicAdapter mEnterpriseAdapter;
    private List<EnterpriseBean> mEnterpriseData = new ArrayList<>();

    private MyLinearLayoutManager mLayoutManager;

    /**
     * Reply code for the material collection list, parsed by parseData.
     */
    private static final int MSG_GET_DATA = 1005;

    private MaterialCollectionAdapter mMaterialAdapter;

    private List<MaterialCollectionEntity> mMaterialData = new ArrayList<>();

    private ZWXRecommendAdapter mRecommendAdapter;
    /**
     * Base for comment reply codes. getComment sends material id plus 1006, so id 25 replies with
     * code 1031, and parseComment subtracts 1006 to get 25 back. Any positive id lands above 1006,
     * clear of every other code in this class.
     */
    private static final int MSG_COMMENTS = 1006;

    /**
     * Reply code for a collected course's content list, which is used only to open that course.
     */
    private static final int MSG_COURSE = 107;
    private static final int MSG_GET_RECOMMEND_DATA = 108;
    private List<RecommendBean> mRecommendData = new ArrayList<>();

    ////////////////////////////////////////删除收藏/////////////////////////////////////////////
    private static final int MSG__CLASS_CANCEL_COLLECTION = 100;
    /**
     * Codes 100 to 106 tag the replies of the seven remove-from-collection requests. Each maps to
     * its own parse method in the handler switch.
     */
    private static final int MSG_LIFT_CANCEL_COLLECTION = 101;
    private static final int MSG_PRODUCT_CANCEL_COLLECTION = 102;
    private static final int MSG_ENTERPRISE_CANCEL_COLLECTION = 103;
    private static final int MSG_RECOMMEND_CANCEL_COLLECTION = 104;
    private static final int MSG_INDUSTRY_CANCEL_COLLECTION = 105;
    private static final int MSG_MATERIAL_CANCEL_COLLECTION = 106;

    /**
     * Titles looked up by industry type minus one in goIndustryDetails: type 1 picks element 0 and
     * type 4 picks element 3.
     */
    private String[] mIndustryTitle = {"保健行业", "健康行业", "信息资讯", "政策法律"};
    /**
     * Receives every reply posted back by the Api calls in this class. msg.what is the code given
     * with the request, and msg.obj is cast to BaseEntity, so every code routed here must carry a
     * BaseEntity.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_COURSE_DATA:
                    // List replies end both the load-more and the refresh animation because the
                    // handler cannot tell which gesture started the request. The same pair repeats
                    // for every list code below.
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseCourseData((BaseEntity) msg.obj);
                    break;
                case GET_PRODUCT_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseProductData((BaseEntity) msg.obj);
                    break;
                case GET_ARTICLE_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseArticleData((BaseEntity) msg.obj);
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
                case MSG_GET_DATA:
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseData((BaseEntity) msg.obj);
                    break;
                // The course content reply only opens a screen, so no refresh animation needs
                // stopping.
                case MSG_COURSE:
                    parseCourseList((BaseEntity) msg.obj);
                    break;
                case MSG__CLASS_CANCEL_COLLECTION://删除课程收藏
                    parseClassCollection((BaseEntity) msg.obj);
                    break;
                case MSG_LIFT_CANCEL_COLLECTION://删除生活收藏
                    parseLifeCollection((BaseEntity) msg.obj);
                    break;
                case MSG_PRODUCT_CANCEL_COLLECTION://删除生意圈收藏
                    parseProductCollection((BaseEntity) msg.obj);
                    break;
                case MSG_ENTERPRISE_CANCEL_COLLECTION://删除企业动态收藏
                    parseEnterpriseCollection((BaseEntity) msg.obj);
                    break;
                case MSG_RECOMMEND_CANCEL_COLLECTION://删除精品推荐
                    parseRecommendCollection((BaseEntity) msg.obj);
                    break;
                case MSG_INDUSTRY_CANCEL_COLLECTION://删除行业收藏
                    parseIndustryCollection((BaseEntity) msg.obj);
                    break;
                case MSG_MATERIAL_CANCEL_COLLECTION://删除素材收藏
                    parseMaterialCollection((BaseEntity) msg.obj);
                    break;
                default:
                    break;

            }
            // 评论请求以 素材id + MSG_COMMENTS 作为消息号
            if (msg.what > MSG_COMMENTS) {
                // Comment codes match no case in the switch, so they pass through its default
                // before reaching here. playComment submits with code 0, so its reply is ignored
                // by both the switch and this check.
                parseComment((BaseEntity) msg.obj, msg.what);
            }
        }
    };

    /**
     * Main constructor. It stores the category before initView because chooseType reads mType to
     * build the list.
     */
    public MyCollectionView(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
        initView();

    }

    /**
     * XML constructor. mType stays -1 here, so chooseType matches no branch and the list gets no
     * adapter and no request.
     */
    public MyCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Neither of these constructors calls initView, so the view gets no children and mSrl, mRv and
     * every adapter stay null.
     */
    public MyCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCollectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only category 4 creates mMaterialAdapter, so for other categories this method and stopMusic
     * do nothing. Pausing also rebinds every row.
     */
    public void pauseMusic() {
        if (mMaterialAdapter != null) {
            mMaterialAdapter.pauseAudioPlayer();
            mMaterialAdapter.notifyDataSetChanged();
        }
    }

    public void stopMusic() {
        if (mMaterialAdapter != null) {
            mMaterialAdapter.stopAudioPlayer();
        }
    }

    /**
     * Signed-in user id and token, read once in initView. Only getComment uses these cached
     * values; every other request reads preferences again on each call.
     */
    private int mUid = -1;
    private String mToken = "";

    private void initView() {
        // When nothing is stored, the defaults apply and requests send mid "-1".
        mUid = (int) BJSharePreference.getInstance().get("id", -1);
        mToken = (String) BJSharePreference.getInstance().get("token", "");

        // The layout is inflated with a null root and attached with addView only after chooseType
        // and initRefresh have wired it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_class_page, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mIvNull = view.findViewById(R.id.iv_null);
        mTvNull = view.findViewById(R.id.tv_null);
        mRlTag = view.findViewById(R.id.rl_tag);
        mRlTag.setVisibility(GONE);//标签一直设置为不可见
        mTvNull.setText("暂无收藏~");
        mIvNull.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_collection_null));
        // Vertical list by default. Category 2 swaps this manager for mGridManager in chooseType.
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        // chooseType sends the first page request, so mSrl and mLlEmpty must already be found
        // above; the reply comes back through mHandler and touches both.
        chooseType();
        initRefresh(mSrl, mContext);
        addView(view);
    }

    private void chooseType() {
        // Each branch builds the category's adapter on its own field list, requests page 1 and
        // wires item clicks. A type outside 0 to 4 leaves the list with no adapter.
        if (mType == 0) {
            mCourseAdapter = new CourseCollectionAdapter(mCourseData, mContext);
            mRv.setAdapter(mCourseAdapter);
            getCourseData();
            mCourseAdapter.setRecyclerItemClickListener(new CourseCollectionAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<CourseCollectionBean> list) {
                    // A course that is off (status 0) or deleted (is_deleted 1) is not opened;
                    // tapping it offers removal instead. mCategory 1 is set before the dialog
                    // because onDelete dispatches on it when the user confirms.
                    if (list.get(position).getRecord().getStatus() == 0 || list.get(position).getRecord().getIs_deleted() == 1) {
                        mCategory = 1;
                        deleteDialog(list.get(position).getCid());
                    } else {
                        // A live course is opened in two steps: first its content list is fetched
                        // by cid, then parseCourseList opens the first entry.
                        getCourseData(list.get(position).getCid());
                    }

                }
            });

        } else if (mType == 1) {
            mArticleAdapter = new ArticleCollectionAdapter(mArticleData, mContext);
            mRv.setAdapter(mArticleAdapter);
            getArticleData();
            mArticleAdapter.setRecyclerItemClickListener(new ArticleCollectionAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<ArticleCollectionBean> list) {
                    // Articles follow the same rule with mCategory 2. Live articles open
                    // ArticleDetailsActivity with their cid as the "id" extra.
                    if (list.get(position).getRecord().getStatus() == 0 || list.get(position).getRecord().getIs_deleted() == 1) {
                        mCategory = 2;
                        deleteDialog(list.get(position).getCid());
                    } else {
                        go2Activity(list.get(position).getCid(), ArticleDetailsActivity.class);
                    }
                }
            });
            initRvDecoration();
        } else if (mType == 2) {
            mProductAdapter = new ProductsListAdapter(mProduceData, mContext);
            // Two columns. The decoration added below puts 5 dp above each cell and 10 dp on
            // either side.
            mGridManager = new GridLayoutManager(mContext, 2);
            mRv.setLayoutManager(mGridManager);
            mRv.setAdapter(mProductAdapter);
            getProductData();
            mProductAdapter.setListener(new ProductsListAdapter.OnOperationListener() {
                @Override
                public void onItemView(int position, List<ProduceBean> list) {
                    // Products check only status 0 before offering removal with mCategory 3. Any
                    // other status opens ProductsDetailsActivity by product id.
                    if (list.get(position).getStatus() == 0) {
                        mCategory = 3;
                        deleteDialog(list.get(position).getId());
                    } else {
                        go2Activity(list.get(position).getId(), ProductsDetailsActivity.class);
                    }
                }
            });
            mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // dip2px converts these density-independent values into pixels for the current
                    // screen.
                    outRect.top = UIUtil.dip2px(view.getContext(), 5);
                    outRect.left = UIUtil.dip2px(view.getContext(), 10);
                    outRect.right = UIUtil.dip2px(view.getContext(), 10);
                }
            });
        } else if (mType == 3) {
            mEnterpriseAdapter = new EnterpriseDynamicAdapter(mEnterpriseData, mContext);
            mRv.setAdapter(mEnterpriseAdapter);
            getEnterpriseData();
            mEnterpriseAdapter.setRecyclerItemClickListener(new EnterpriseDynamicAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(int position, List<EnterpriseBean> list) {
                    BJLog.d("status:" + list.get(position).getStatus());
                    // Enterprise updates with status 0 offer removal with mCategory 4. Others open
                    // through Utils.goEnterpriseDetailsActivity with the item id.
                    if (list.get(position).getStatus() == 0) {
                        mCategory = 4;
                        deleteDialog(list.get(position).getId());
                    } else {
                        Utils.goEnterpriseDetailsActivity(list.get(position).getId(), getContext());
                    }
                }
            });
            initRvDecoration();
        } else if (mType == 4) {
            // The view itself serves as both the comment-submit listener and the delete listener,
            // so the adapter's taps arrive in onSubmit and onDeleteCollection. Material rows get
            // no extra item decoration.
            mMaterialAdapter = new MaterialCollectionAdapter(mMaterialData, this, this);
            mRv.setAdapter(mMaterialAdapter);
            getData();
        }
    }

    /**
     * Opens RecommendDetailsActivity with the given id as the "id" extra.
     */
    private void goDetailsActivity(int id) {
        Intent intent = new Intent(mContext, RecommendDetailsActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    /**
     * Maps the item's type to a title by counting 1 to 4 alongside the array index. For example,
     * type 2 matches on the second pass and yields mIndustryTitle[1]. A type outside 1 to 4 leaves
     * the title as an empty string. The item id and title are passed as the extras "id" and
     * "type".
     */
    private void goIndustryDetails(int position, List<IndustryBean> list) {
        String string = "";
        int type = 0;
        for (int i = 0; i < mIndustryTitle.length; i++) {
            if (++type == list.get(position).getType()) {
                string = mIndustryTitle[i];
            }
        }
        Intent intent = new Intent(getContext(), IndustryDetailsActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", string);
        getContext().startActivity(intent);
    }

    /**
     * Shared launcher: every details screen started here receives the item id under the extra
     * "id".
     */
    private void go2Activity(int id, Class activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtra("id", id);

        getContext().startActivity(intent);
    }

    /**
     * Spacing for the article and enterprise lists: 5 dp on top and 15 dp on the left and right.
     * Each call adds another decoration, and chooseType calls it once per view.
     */
    private void initRvDecoration() {
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = UIUtil.dip2px(view.getContext(), 5);
                outRect.left = UIUtil.dip2px(view.getContext(), 15);
                outRect.right = UIUtil.dip2px(view.getContext(), 15);
            }
        });
    }


    /**
     * 获取生活数据
     */
    private void getArticleData() {
        // Every list request sends mid, token and page, and reads mid and token from preferences
        // at call time.
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", "" + mPagePosition);
        LifeApi.getArticleCollection(map, mHandler, GET_ARTICLE_DATA);
    }


    /**
     * 100 with a non-empty list appends the page. Any other code steps the page back. Example:
     * load-more raises the page to 3 and the reply fails, so the page returns to 2 and the next
     * pull asks for 3 again. The finally block rebinds even after an exception.
     */
    private void parseArticleData(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<ArticleCollectionBean> list = (List<ArticleCollectionBean>) object.getData();
                    if (list != null && list.size() > 0) {
                        mArticleData.addAll(list);
                    }
                    break;
                default:
                    if (mPagePosition > 1) {
                        mPagePosition--;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The empty view is switched on only when no rows are held from any page, so a failed
            // later page keeps the earlier rows. Nothing in this class sets mSrl back to VISIBLE.
            if (mArticleData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            mArticleAdapter.setData(mArticleData);
            mArticleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取生意圈数据
     */
    public void getProductData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("is_collect", "1");
        map.put("page", "" + mPagePosition);
        BJApi.getProducesList(map, mHandler, GET_PRODUCT_DATA);
    }

    private void parseProductData(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<ProduceBean> list = (List<ProduceBean>) object.getData();
                    // There is no null check here. A null list throws inside the try, the catch
                    // logs it, and finally still rebinds and checks for emptiness.
                    mProduceData.addAll(list);
                    break;
                default:
                    if (mPagePosition > 1) {
                        mPagePosition--;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mProduceData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            mProductAdapter.setData(mProduceData);
            mProductAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取课程数据
     */
    private void getCourseData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", "" + mPagePosition);
        BJApi.getCourseCollection(map, mHandler, GET_COURSE_DATA);
    }

    private void parseCourseData(BaseEntity object) {
        try {
            BJLog.d("entity:" + object);
            switch (object.getItemType()) {
                case 100:
                    List<CourseCollectionBean> list = (List<CourseCollectionBean>) object.getData();
                    if (list != null && list.size() > 0) {
                        mCourseData.addAll(list);
                    }
                    break;
                // 0 (an empty page) adds nothing. Other non-100 results also step the page back.
                case 0:
                    break;
                default:
                    if (mPagePosition > 1) {
                        mPagePosition--;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This check runs in finally, so it also runs after failures and exceptions. With no
            // courses held, the list gives way to the empty view.
            if (mCourseData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            mCourseAdapter.setData(mCourseData);
            mCourseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取行业资讯
     */
    public void getIndustryData() {
        // Requests a page of industry items with is_collect set to 1. The reply is handled by
        // parseIndustryData.
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", "" + mPagePosition);
        map.put("is_collect", "1");
        HomeApi.getIndustryList(map, mHandler, GET_INDUSTRY_DATA);
    }

    private void parseIndustryData(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<IndustryBean> list = (List<IndustryBean>) object.getData();
                    mIndustryData.addAll(list);
                    break;
                default:
                    // Non-100 replies here are expected to carry a message string, which is shown
                    // as a toast. Unlike the other parsers, this one does not step the page back.
                    // If the data is not a String, the cast throws and the catch logs it.
                    String string = (String) object.getData();
                    Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mIndustryData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            mIndustryAdapter.setData(mIndustryData);
            mIndustryAdapter.notifyDataSetChanged();
        }


    }

    /**
     * 获取企业动态
     */
    private void getEnterpriseData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", "" + mPagePosition);
        map.put("is_collect", "1");
        HomeApi.getEnterpriseList(map, mHandler, GET_ENTERPRISE_DATA);
    }

    private void parseEnterpriseData(BaseEntity object) {
        try {
            // Enterprise replies follow the course rules: 0 leaves the page unchanged, and any
            // other non-100 code steps it back.
            switch (object.getItemType()) {
                case 100:
                    List<EnterpriseBean> list = (List<EnterpriseBean>) object.getData();
                    mEnterpriseData.addAll(list);
                    break;
                case 0:
                    break;
                default:
                    if (mPagePosition > 1) {
                        mPagePosition--;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mEnterpriseData.size() == 0) {
                mSrl.setVisibility(GONE);
                mLlEmpty.setVisibility(VISIBLE);
            }
            mEnterpriseAdapter.setData(mEnterpriseData);
            mEnterpriseAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取素材收藏
     */
    private void getData() {
        // Requests a page of collected materials. The reply code MSG_GET_DATA routes it to
        // parseData.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", "" + mPagePosition);
        MineApi.getMyCollectionMaterial(map, mHandler, MSG_GET_DATA);
    }

    /**
     * Unlike the other parsers, this one does not rebind the adapter. Rows appear once comment
     * replies reach parseComment. The empty view is checked only on a 100 reply, and there is no
     * finally block.
     */
    private void parseData(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<MaterialCollectionEntity> list = (List<MaterialCollectionEntity>) object.getData();
                    mMaterialData.addAll(list);
                    if (mMaterialData.size() == 0) {
                        mSrl.setVisibility(GONE);
                        mLlEmpty.setVisibility(VISIBLE);
                    } else {
                        // Comments are requested for every held item, not only the new page. With
                        // 10 items from page 1 and 10 from page 2, loading page 2 sends 20 comment
                        // requests.
                        for (int i = 0; i < mMaterialData.size(); i++) {
                            getComment(((MaterialCollectionBean) mMaterialData.get(i).getData()).getId());
                        }
                    }
                    break;
                default:
                    if (mPagePosition > 1) {
                        mPagePosition--;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached mUid and mToken. The code id + MSG_COMMENTS lets each reply be matched back
     * to its material.
     */
    private void getComment(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mUid + "");
        map.put("token", mToken);
        map.put("cid", id + "");
        MineApi.getMaterialComments(map, mHandler, id + MSG_COMMENTS);
    }

    private void parseComment(BaseEntity object, int materialId) {
        // Example: code 1031 gives cid 25.
        int cid = materialId - MSG_COMMENTS;
        // Only code 100 stores comments. Other codes leave the item's existing comment list
        // untouched, but the list is still rebound below.
        switch (object.getItemType()) {
            case 100:
                List<MaterialCommentBean> mCommentList = (List<MaterialCommentBean>) object.getData();
                // Only the first item whose id matches receives the comment list.
                for (int i = 0; i < mMaterialData.size(); i++) {
                    MaterialCollectionBean data = (MaterialCollectionBean) mMaterialData.get(i).getData();
                    if (cid == data.getId()) {
                        data.setComments(mCommentList);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // 每条素材的评论返回后都刷新列表
        if (mMaterialData.size() != 0) {
            mMaterialAdapter.setNewData(mMaterialData);
            mMaterialAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Submits the comment text for the item's id. The local list was already updated in
     * dialogComment, and the reply, sent back with code 0, is not handled.
     */
    private void playComment(MaterialCollectionEntity object, String message) {
        MaterialCollectionBean data = (MaterialCollectionBean) object.getData();
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", data.getId() + "");
        map.put("content", message);
        MineApi.submitMaterialComment(map, mHandler, 0);
    }

    /**
     * Adapter callback: opens the comment dialog for the tapped material.
     */
    @Override
    public void onSubmit(MaterialCollectionEntity entity) {
        dialogComment(entity);
    }


    private void dialogComment(MaterialCollectionEntity object) {
        // Bottom-anchored dialog that closes on back or on a touch outside it.
        Dialog dialog_02 = new Dialog(mContext, R.style.dialog_bottom_full);
        dialog_02.setCanceledOnTouchOutside(true);//false  点击不消失
        dialog_02.setCancelable(true);
        Window win = dialog_02.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.share_animation);  //添加动画
        View view = View.inflate(mContext, R.layout.dialog_comment, null);
        EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        etComment.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);  //设置多行
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false); //设置多行
        etComment.setHorizontallyScrolling(false); //设置多行
        tvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed. An empty box still adds and sends an empty
                // comment.
                String message = etComment.getText().toString();
                // The new comment is appended to the item's list and shown before the server
                // answers, with only the stored username as its author. Nothing removes it if the
                // submit fails.
                List<MaterialCommentBean> commentList = ((MaterialCollectionBean) object.getData()).getComments();
                MaterialCommentBean comment = new MaterialCommentBean();
                MaterialCommentBean.MemberBean memberBean = new MaterialCommentBean.MemberBean();
                memberBean.setUsername((String) BJSharePreference.getInstance().get("username", ""));
                comment.setMember(memberBean);
                comment.setContent(message);
                commentList.add(comment);
                mMaterialAdapter.setNewData(mMaterialData);
                mMaterialAdapter.notifyDataSetChanged();
                // Order matters: the local update and rebind happen first, then the request is
                // sent, then the dialog closes.
                playComment(object, message);
                dialog_02.dismiss();
            }
        });
        // Content fills the window width, and its height wraps the comment box.
        win.setContentView(view, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置布局
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_02.show();
    }

    /**
     * Sends only cid, with no mid or token. The reply code MSG_COURSE routes it to
     * parseCourseList.
     */
    private void getCourseData(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", id + "");
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    private void parseCourseList(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<CourseContentBean> list = (List<CourseContentBean>) object.getData();
                    if (list != null && list.size() > 0) {
                        // Only the first content entry is opened. An empty or null list does
                        // nothing.
                        Utils.go2ClassActivity(list.get(0), mContext);
                    }
                    break;
                case 0:
                    // Duration 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(getContext(), Utils.NULL_TEXT, 0).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests a page of collected recommendations with is_collect set to 1. Within this class,
     * only parseRecommendCollection calls it.
     */
    private void getRecommendData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("is_collect", "1");
        map.put("page", "" + mPagePosition);
        HomeApi.getRecommendList(map, mHandler, MSG_GET_RECOMMEND_DATA);
    }


    /**
     * Unlike the other parsers, code 0 itself switches to the empty view here, and failures leave
     * the page number alone.
     */
    private void parseRecommendData(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    List<RecommendBean> list = (List<RecommendBean>) object.getData();
                    mRecommendData.addAll(list);
                    break;
                case 0:
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecommendAdapter.setData(mRecommendData);
            mRecommendAdapter.notifyDataSetChanged();
        }


    }


    public void initRefresh(SmartRefreshLayout refreshLayout, Context context) {
        //下拉刷新或加载更多样式
        refreshLayout.setDragRate(0.3f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        //上拉加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so that the request asks for the next
                // page. The parsers undo this when the reply is not a success.
                mPagePosition++;
                if (mType == 0) {
                    getCourseData();
                } else if (mType == 1) {
                    getArticleData();
                } else if (mType == 2) {
                    getProductData();
                } else if (mType == 3) {
                    getEnterpriseData();
                } else if (mType == 4) {
                    getData();
                }
            }
        });
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset to 1 and the list cleared before the request, so the reply
                // replaces the rows rather than appending to them. The cleared list is not rebound
                // until the reply arrives.
                mPagePosition = 1;
                if (mType == 0) {
                    mCourseData.clear();
                    getCourseData();
                } else if (mType == 1) {

                    mArticleData.clear();
                    getArticleData();
                } else if (mType == 2) {

                    mProduceData.clear();
                    getProductData();
                } else if (mType == 3) {

                    mEnterpriseData.clear();
                    getEnterpriseData();
                } else if (mType == 4) {

                    mMaterialData.clear();
                    getData();
                }
            }
        });
    }

    private DeleteDialog mDeleteDialog;

    /**
     * 确认移除对话框
     */
    private void deleteDialog(int id) {
        // One dialog is created lazily and reused for every removal.
        if (mDeleteDialog == null) {
            mDeleteDialog = new DeleteDialog(mContext);
        }
        mDeleteDialog.show();
        // The id given to setListener is handed back in onDelete when the user confirms.
        mDeleteDialog.setListener(this, id);
    }

    private int mCategory = -1;

    @Override
    public void onDelete(int id) {
        // mCategory, set by the click that opened the dialog, picks the removal request. Any other
        // value sends nothing, but the dialog still closes.
        if (mCategory == 1) {
            classCancelCollection(id);
        } else if (mCategory == 2) {
            lifeCancelCollection(id);
        } else if (mCategory == 3) {
            productCancelCollection(id);
        } else if (mCategory == 4) {
            enterpriseCancelCollection(id);
        } else if (mCategory == 5) {
            recommendCancelCollection(id);
        } else if (mCategory == 6) {
            industryCancelCollection(id);
        } else if (mCategory == 7) {
            materialCancelCollection(id);
        }
        if (mDeleteDialog != null) {
            mDeleteDialog.cancel();
        }
    }

    @Override
    public void onDeleteCollection(int id) {
        // Material removals come from the adapter's own delete control rather than from an item
        // click, and use mCategory 7.
        mCategory = 7;
        deleteDialog(id);
    }

    /**
     * 移除课程
     */
    private void classCancelCollection(int id) {
        // Course, life and material removals send the item as "cid"; product, enterprise,
        // recommend and industry removals send it as "id".
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", id + "");
        BJApi.courseCancelCollection(map, mHandler, MSG__CLASS_CANCEL_COLLECTION);
    }

    /**
     * 课程收藏移除数据
     */
    private void parseClassCollection(BaseEntity object) {
        // Removal replies share one pattern. 100 shows success and reloads the category from page
        // 1. 0 and -2 show the failure toast. Any other code is silent.
        try {
            switch (object.getItemType()) {
                case 100:
                    showToast(true);
                    mPagePosition = 1;
                    mCourseData.clear();
                    getCourseData();
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除生活
     */
    private void lifeCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", id + "");
        LifeApi.articleCancelCollection(map, mHandler, MSG_LIFT_CANCEL_COLLECTION);
    }

    private void parseLifeCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mArticleData.clear();
                    getArticleData();
                    showToast(true);
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除生意圈收藏
     */
    private void productCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", id + "");
        BJApi.productCancelCollection(map, mHandler, MSG_PRODUCT_CANCEL_COLLECTION);
    }

    private void parseProductCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mProduceData.clear();
                    getProductData();
                    showToast(true);
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除收藏企业动态
     */
    private void enterpriseCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", id + "");
        HomeApi.enterpriseCancelCollection(map, mHandler, MSG_ENTERPRISE_CANCEL_COLLECTION);
    }

    private void parseEnterpriseCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mEnterpriseData.clear();
                    getEnterpriseData();
                    showToast(true);
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除收藏精品推荐
     */
    private void recommendCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", id + "");
        HomeApi.recommendCancelCollection(map, mHandler, MSG_RECOMMEND_CANCEL_COLLECTION);
    }

    private void parseRecommendCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mRecommendData.clear();
                    getRecommendData();
                    showToast(true);
                    // Posts RefreshBoutiqueEvent on the default EventBus so that other subscribers
                    // can reload their recommendation lists.
                    EventBus.getDefault().post(new RefreshBoutiqueEvent());
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消行业收藏
     */
    private void industryCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("id", id + "");
        HomeApi.industryCancelCollection(map, mHandler, MSG_INDUSTRY_CANCEL_COLLECTION);
    }

    private void parseIndustryCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mIndustryData.clear();
                    getIndustryData();
                    showToast(true);
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消素材收藏
     */
    private void materialCancelCollection(int id) {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", id + "");
        MineApi.materialCancelCollection(map, mHandler, MSG_MATERIAL_CANCEL_COLLECTION);
    }

    private void parseMaterialCollection(BaseEntity object) {
        try {
            switch (object.getItemType()) {
                case 100:
                    mPagePosition = 1;
                    mMaterialData.clear();
                    // Reloading materials requests every item's comments again through parseData.
                    getData();
                    showToast(true);
                    break;
                case 0:
                case -2:
                    showToast(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed success and failure texts shared by all seven removal parsers.
     */
    private void showToast(boolean isSuc) {
        if (isSuc) {
            Toast.makeText(mContext, "移除成功!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "移除失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        }
    }

}
