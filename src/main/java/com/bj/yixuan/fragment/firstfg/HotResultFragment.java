/*
 * Runs one keyword search across seven result sections (life, class, product, message, recommend,
 * industry and enterprise) and lists at most two hits per section, except message, which keeps
 * every hit. initView and doSearch fire all seven requests at once, each with mHandler and its own
 * what code, and the handler routes each reply to its parse method. That method refills the
 * section's list, updates header visibility and rebinds the list view. Sections that miss add to
 * shared counters: nullView swaps the scroll view for the empty layout when six misses pile up and
 * no message matched, and ZWXNull hides the product header when its four sections all missed.
 */
package com.bj.yixuan.fragment.firstfg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.MessageActivity;
import com.bj.yixuan.activity.firstfg.ClassResultActivity;
import com.bj.yixuan.activity.firstfg.LifeResultActivity;
import com.bj.yixuan.activity.firstfg.ProductResultActivity;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.adapter.firstfragment.ClassResultAdapter;
import com.bj.yixuan.adapter.firstfragment.EnterpriseResultAdapter;
import com.bj.yixuan.adapter.firstfragment.IndustryResultAdapter;
import com.bj.yixuan.adapter.firstfragment.LifeResultAdapter;
import com.bj.yixuan.adapter.firstfragment.MessageResultAdapter;
import com.bj.yixuan.adapter.firstfragment.ProductResultAdapter;
import com.bj.yixuan.adapter.firstfragment.RecommendResultAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.fragment.BaseFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.view.GetReadyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotResultFragment extends BaseFragment {
    /**
     * All view fields here are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tv_more_commodity)
    TextView tvMoreCommodity;
    @BindView(R.id.iv_more_commodity)
    ImageView ivMoreCommodity;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.lv_message)
    LinearLayoutForListView lvMessage;
    @BindView(R.id.lv_product)
    LinearLayoutForListView lvProduct;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lv_class)
    LinearLayoutForListView lvClass;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.iv_more_class)
    ImageView ivMoreClass;
    @BindView(R.id.tv_more_class)
    TextView tvMoreClass;
    @BindView(R.id.lv_text)
    LinearLayoutForListView lvText;
    @BindView(R.id.tv_more_article)
    TextView tvMoreArticle;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.iv_more_article)
    ImageView ivMoreArticle;
    @BindView(R.id.iv_more_message)
    ImageView ivMoreMessage;
    @BindView(R.id.tv_more_message)
    TextView tvMoreMessage;
    @BindView(R.id.lv_recommend)
    LinearLayoutForListView lvRecommend;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.lv_industry)
    LinearLayoutForListView lvIndustry;
    @BindView(R.id.lv_enterprise)
    LinearLayoutForListView lvEnterprise;

    /**
     * Each list is handed to its adapter in initView and afterwards only cleared and refilled in
     * place, so the fragment and the adapter share one instance per section.
     */
    private List<ArticleContentBean> mLifeData;
    private List<CourseContentBean> mClassData;
    private List<IndustryBean> mIndustryData;
    private List<RecommendBean> mRecommendData;
    private List<EnterpriseBean> mEnterpriseData;
    private List<ProduceBean> mProductData;
    private List<NotificationBean> mMessageData;

    private LifeResultAdapter mLifeAdapter;
    private ClassResultAdapter mClassAdapter;
    private IndustryResultAdapter mIndustryAdapter;
    private RecommendResultAdapter mRecommendAdapter;
    private EnterpriseResultAdapter mEnterpriseAdapter;
    private ProductResultAdapter mProductAdapter;
    private MessageResultAdapter mMessageAdapter;

    /**
     * Sent as title in most requests and as name_cn for products; it stays "" when the fragment
     * has no arguments bundle.
     */
    private String mKeywords = "";
    // number of result sections that came back empty or failed
    private int mIndex;
    // same count, limited to the product, recommend, industry and enterprise sections
    private int mZWXIndex;

    /**
     * Created by the first showDialog and reused by every later search.
     */
    private GetReadyDialog mDialog;
    /**
     * Sent as the message request's type and reused as the Integer key that picks the entry out of
     * the reply map: "2" gives key 2.
     */
    private String mType = "2";

    /**
     * These are msg.what codes that tie each request to its parser in mHandler. They are separate
     * from the item type 100 that marks success, even though GET_LIFE has the same number.
     */
    private final int GET_LIFE = 100;
    private final int GET_CLASS = 101;
    private final int GET_PRODUCT = 102;
    private final int GET_MESSAGE = 103;
    private final int MSG_GET_RECOMMEND_DATA = 104;
    private final int MSG_GET_LIST = 105;
    private final int MSG_GET_ENTERPRISE = 106;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView uses the bound list views, so ButterKnife.bind must run before it, or
        // setAdapter would be called on null fields.
        View view = inflater.inflate(R.layout.fragment_hot_result, null);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Both counters are changed only through these synchronized methods, which lock on the
     * fragment, so each increment is atomic.
     */
    private synchronized void addIndex() {
        mIndex++;
    }

    private synchronized void addZWXIndex() {
        mZWXIndex++;
    }

    /**
     * Reads the keywords, pairs each section's list with its adapter and list view, then sends all
     * seven requests under one loading dialog. Each reply updates only its own section and
     * rechecks the shared counters.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mKeywords = bundle.getString("keywords");
        }
        mLifeData = new ArrayList<>();
        mClassData = new ArrayList<>();
        mProductData = new ArrayList<>();
        mMessageData = new ArrayList<>();
        mIndustryData = new ArrayList<>();
        mEnterpriseData = new ArrayList<>();
        mRecommendData = new ArrayList<>();

        mLifeAdapter = new LifeResultAdapter(getContext(), mLifeData);
        mClassAdapter = new ClassResultAdapter(getContext(), mClassData);
        mProductAdapter = new ProductResultAdapter(getContext(), mProductData);
        mMessageAdapter = new MessageResultAdapter(getContext(), mMessageData);
        mIndustryAdapter = new IndustryResultAdapter(getContext(), mIndustryData);
        mEnterpriseAdapter = new EnterpriseResultAdapter(getContext(), mEnterpriseData);
        mRecommendAdapter = new RecommendResultAdapter(getContext(), mRecommendData);

        lvProduct.setAdapter(mProductAdapter);
        lvRecommend.setAdapter(mRecommendAdapter);
        lvIndustry.setAdapter(mIndustryAdapter);
        lvEnterprise.setAdapter(mEnterpriseAdapter);
        lvText.setAdapter(mLifeAdapter);
        lvClass.setAdapter(mClassAdapter);
        lvMessage.setAdapter(mMessageAdapter);


        // The dialog is shown before any request goes out, so a reply that dismisses it cannot
        // arrive before it has been shown.
        showDialog();
        getLifeResult();
        getClassResult();
        getProductResult();
        getMessageResult();
        getRecommendData();
        getIndustryData();
        getEnterpriseData();
    }

    /**
     * Opens RecommendDetailsActivity with the given id as the int extra "id". It starts the
     * activity through getContext(), so the fragment must be attached.
     */
    private void goDetailsActivity(int id) {
        Intent intent = new Intent(getContext(), RecommendDetailsActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    /**
     * Reruns the whole search with new keywords. The counters are zeroed first so that nullView
     * and ZWXNull count only this round's misses; each list is cleared later, by its own parser
     * when its reply is handled.
     */
    public void doSearch(String key) {
        mKeywords = key;
        mIndex = 0;
        mZWXIndex = 0;
        showDialog();
        getLifeResult();
        getClassResult();
        getProductResult();
        getMessageResult();
        getRecommendData();
        getIndustryData();
        getEnterpriseData();
    }

    /**
     * Creates the dialog only once and shows it on every call, so a dialog dismissed by an earlier
     * round appears again for the next search.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog = new GetReadyDialog(getContext());
            mDialog.show();
        }
        mDialog.show();
    }

    /**
     * Every parser except parseClassResult calls this, so the first of those replies closes the
     * dialog while other requests may still be pending.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    private void getMessageResult() {
        // The member id and token come from shared preferences and default to -1 and "" when
        // nothing is stored.
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", id + "");
        map.put("token", token);
        map.put("type", mType);
        // Only the first page of messages is requested here; MessageActivity gets the keywords
        // when the user wants more.
        map.put("page", "1");
        map.put("title", mKeywords);
        MineApi.getNotification(map, mHandler, GET_MESSAGE);
    }

    /**
     * Dispatches each reply by the what code its request was sent with, and every branch casts
     * msg.obj to BaseEntity. Codes not listed fall through and are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_LIFE:
                    parseLifeResult((BaseEntity) msg.obj);
                    break;
                case GET_CLASS:
                    parseClassResult((BaseEntity) msg.obj);
                    break;
                case GET_PRODUCT:
                    parseProductResult((BaseEntity) msg.obj);
                    break;
                case GET_MESSAGE:
                    parseMessageResult((BaseEntity) msg.obj);
                    break;
                case MSG_GET_RECOMMEND_DATA: {
                    parseRecommendResult((BaseEntity) msg.obj);
                }
                break;
                case MSG_GET_LIST:
                    parseIndustryResult((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ENTERPRISE:
                    parseEnterpriseResult((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    /**
     * Item type 100 is the success case in every parser here. Otherwise getData holds a text
     * message. This section never touches mIndex or mZWXIndex, and its hits keep the empty layout
     * away.
     */
    private void parseMessageResult(BaseEntity entity) {
        dismissDialog();
        try {

            mMessageData.clear();
            if (entity.getItemType() == 100) {
                // On success the data is a map from type to a nested entity. With mType "2" it
                // reads entry 2 and then takes that entity's list. If the key is missing, entity
                // becomes null and the resulting NullPointerException is caught below.
                Map<Integer, BaseEntity> map = (Map<Integer, BaseEntity>) entity.getData();
                entity = map.get(Integer.parseInt((mType)));
                List<NotificationBean> list = (List<NotificationBean>) entity.getData();
                mMessageData.addAll(list);
                // An empty result hides the header and a non-empty one shows it again.
                if (mMessageData.size() == 0) {
                    rlMessage.setVisibility(View.GONE);
                } else {
                    rlMessage.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                }
                mMessageAdapter.setData(mMessageData);
                mMessageAdapter.notifyDataSetChanged();

            } else {
                rlMessage.setVisibility(View.GONE);
                // On failure the data is the server's message text, which is shown as a toast.
                String result = (String) entity.getData();
                Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so it runs after a caught exception too, and the list is
        // rebound with whatever is left after the clear.
        lvMessage.bindLinearLayout();
        nullView();
    }

    /**
     * Products are matched by name_cn, not by title as in the other sections.
     */
    private void getProductResult() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("name_cn", mKeywords);
        BJApi.getProducesList(map, mHandler, GET_PRODUCT);
    }

    /**
     * A reply with no items or a non-100 item type adds to both counters. A hit shows the shared
     * rlProduct header and keeps the first two items: 5 results keep items 0 and 1, and 2 results
     * keep both.
     */
    private void parseProductResult(BaseEntity entity) {
        dismissDialog();
        try {
            mProductData.clear();
            if (entity.getItemType() == 100) {
                List<ProduceBean> list = (List<ProduceBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    addZWXIndex();
                    addIndex();
                } else {
                    rlProduct.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mProductData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mProductData.add(list.get(i));
                        }
                    }
                }

            } else {
                addIndex();
                addZWXIndex();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lvProduct.bindLinearLayout();
            mProductAdapter.setData(mProductData);
            mProductAdapter.notifyDataSetChanged();

            nullView();
            // A worked case: if product is the first reply and is empty, mZWXIndex is 1, so
            // ZWXNull sets rlProduct visible. The header is hidden only after all four
            // product-group sections have missed.
            ZWXNull();
        }
    }

    private void getRecommendData() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("title", mKeywords);
        HomeApi.getRecommendList(map, mHandler, MSG_GET_RECOMMEND_DATA);
    }

    /**
     * Follows the same rules as parseProductResult but fills the recommend list. It shares the
     * rlProduct header and both counters with the product, industry and enterprise sections.
     */
    private void parseRecommendResult(BaseEntity entity) {
        dismissDialog();
        try {
            mRecommendData.clear();
            if (entity.getItemType() == 100) {
                List<RecommendBean> list = (List<RecommendBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    addZWXIndex();
                    addIndex();
                } else {
                    rlProduct.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mRecommendData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mRecommendData.add(list.get(i));
                        }
                    }
                }

            } else {
                addIndex();
                addZWXIndex();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecommendAdapter.setData(mRecommendData);
            lvRecommend.bindLinearLayout();
            mRecommendAdapter.notifyDataSetChanged();

            nullView();
            ZWXNull();
        }
    }

    /**
     * Builds the same query as the recommend and enterprise requests: mid, token, and the keywords
     * as title.
     */
    public void getIndustryData() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("title", mKeywords);


        HomeApi.getIndustryList(map, mHandler, MSG_GET_LIST);
    }

    /**
     * Follows the same rules as parseProductResult for the industry list: a miss adds to both
     * counters, and a hit shows rlProduct and keeps at most two items.
     */
    private void parseIndustryResult(BaseEntity entity) {
        dismissDialog();
        try {
            mIndustryData.clear();
            if (entity.getItemType() == 100) {
                List<IndustryBean> list = (List<IndustryBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    addIndex();
                    addZWXIndex();
                } else {
                    rlProduct.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mIndustryData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mIndustryData.add(list.get(i));
                        }
                    }
                }

            } else {
                addIndex();
                addZWXIndex();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mIndustryAdapter.setData(mIndustryData);
            lvIndustry.bindLinearLayout();
            mIndustryAdapter.notifyDataSetChanged();

            nullView();
            ZWXNull();
        }
    }

    private void getEnterpriseData() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("title", mKeywords);

        HomeApi.getEnterpriseList(map, mHandler, MSG_GET_ENTERPRISE);
    }

    /**
     * Follows the same rules as parseProductResult for the enterprise list, which is the fourth
     * section counted by mZWXIndex.
     */
    private void parseEnterpriseResult(BaseEntity entity) {
        dismissDialog();
        try {
            mEnterpriseData.clear();
            if (entity.getItemType() == 100) {
                List<EnterpriseBean> list = (List<EnterpriseBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    addIndex();
                    addZWXIndex();
                } else {
                    rlProduct.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mEnterpriseData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mEnterpriseData.add(list.get(i));
                        }
                    }
                }

            } else {
                addIndex();
                addZWXIndex();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mEnterpriseAdapter.setData(mEnterpriseData);
            lvEnterprise.bindLinearLayout();
            mEnterpriseAdapter.notifyDataSetChanged();

            nullView();
            ZWXNull();
        }
    }

    private void getLifeResult() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("title", mKeywords);

        LifeApi.getArticleContent(map, mHandler, GET_LIFE);
    }

    /**
     * Changes only rlText and mIndex. mZWXIndex and ZWXNull are never touched, so life results do
     * not affect the product header. A hit keeps at most two items.
     */
    private void parseLifeResult(BaseEntity entity) {
        dismissDialog();
        try {
            mLifeData.clear();
            if (entity.getItemType() == 100) {
                List<ArticleContentBean> list = (List<ArticleContentBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    // An empty result hides the header. A failed reply leaves rlText as it was.
                    rlText.setVisibility(View.GONE);
                    addIndex();
                } else {
                    rlText.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mLifeData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mLifeData.add(list.get(i));
                        }
                    }
                }

            } else {

                // A failed life reply shows the server text and calls addIndex, like an empty one.
                addIndex();
                String result = (String) entity.getData();
                Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lvText.bindLinearLayout();
            mLifeAdapter.setData(mLifeData);
            mLifeAdapter.notifyDataSetChanged();
            nullView();
        }
    }

    /**
     * Sends only the keywords. Unlike the other requests, it adds no mid or token.
     */
    private void getClassResult() {

        Map<String, String> map = new HashMap<>();
        map.put("title", mKeywords);

        BJApi.getCourseContent(map, mHandler, GET_CLASS);
    }

    /**
     * A miss hides rlClass and adds to mIndex once. A hit keeps at most two items, and the finally
     * block rebinds the list and rechecks nullView.
     */
    private void parseClassResult(BaseEntity entity) {
        try {
            mClassData.clear();
            if (entity.getItemType() == 100) {
                List<CourseContentBean> list = (List<CourseContentBean>) entity.getData();
                int size = list.size();
                if (size == 0) {
                    // mClassData was cleared just above, so this check is always true when the
                    // reply is empty.
                    if (mClassData.size() == 0) {
                        rlClass.setVisibility(View.GONE);
                        addIndex();
                    }

                } else {
                    rlClass.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    sv.setVisibility(View.VISIBLE);
                    if (size <= 2) {
                        mClassData.addAll(list);
                    } else {
                        for (int i = 0; i < 2; i++) {
                            mClassData.add(list.get(i));
                        }
                    }
                }

            } else {
                // A failed reply gets no toast here, unlike the life and message sections.
                addIndex();
                rlClass.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lvClass.bindLinearLayout();
            mClassAdapter.setData(mClassData);
            mClassAdapter.notifyDataSetChanged();
            nullView();
        }

    }

    private void nullView() {
        // Six sections can call addIndex: product, recommend, industry, enterprise, class, and
        // life (life only when empty). The empty layout appears only when the count is exactly 6
        // and no message was found. Five empty sections and one with items give 5, which leaves
        // the scroll view in place.
        if (mIndex == 6 && mMessageData.size() == 0) {
            // The two views swap, so only one of the result list and the empty notice is visible
            // at a time.
            sv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the four product-group sections adds to mZWXIndex at most once per round, so 4 means
     * all of them missed. For example, product, recommend and industry empty with enterprise
     * failed gives 4, and the header is hidden; three misses give 3, and it is shown.
     */
    private void ZWXNull() {
        if (mZWXIndex >= 4) {
            rlProduct.setVisibility(View.GONE);
        } else {
            rlProduct.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the four "more" links. Recommend, industry and enterprise have no link of their own.
     */
    @OnClick({R.id.tv_more_commodity, R.id.tv_more_article, R.id.tv_more_class, R.id.tv_more_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_commodity:
                go2Activity(ProductResultActivity.class);
                break;
            case R.id.tv_more_class:
                go2Activity(ClassResultActivity.class);
                break;
            case R.id.tv_more_article:
                go2Activity(LifeResultActivity.class);
                break;
            case R.id.tv_more_message:
                go2Activity(MessageActivity.class);
                break;
        }
    }

    /**
     * Passes mKeywords under "keywords", the same key initView reads from its arguments, so the
     * opened screen receives the current search text.
     */
    private void go2Activity(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtra("keywords", mKeywords);
        startActivity(intent);
    }

    /**
     * Shows the empty layout when the life, class, product and message lists are all empty. The
     * recommend, industry and enterprise lists are not checked.
     */
    private void TrueOfNull() {
        if (mLifeData.size() == 0 && mClassData.size() == 0 && mProductData.size() == 0 && mMessageData.size() == 0) {
            sv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

}
