/*
 * Inflates a course page with a horizontal tag list and a vertical course list inside a
 * pull-to-refresh layout, and fills them from BJApi. Tags come either from the CourseBean given to
 * the constructor or from setChoose, which loads all course types and picks one by index. Picking
 * a tag sets the category and reloads page 1 of the course content; clicking a course fetches its
 * list and opens the first entry via Utils.go2ClassActivity. All three requests reply through
 * mHandler, told apart by the MSG_ codes, and mData is the list the ClassRoomAdapter shows.
 */
package com.bj.yixuan.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.thirdfragment.ClassRoomAdapter;
import com.bj.yixuan.adapter.thirdfragment.CourseTagAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.course.CourseBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassRoomView extends LinearLayout {

    private Context mContext;
    private List<CourseContentBean> mData = new ArrayList<>();
    private List<CourseBean> mTypeData = new ArrayList<>();
    private List<CourseBean.SubBean> mTagData = new ArrayList<>();
    private ClassRoomAdapter mAdapter;
    private CourseTagAdapter mTagsAdapter;
    private MyLinearLayoutManager mLayoutManager, mTagsLayoutManager;
    private RecyclerView mRv, mRlTag;
    /**
     * The three request codes share mHandler and decide which parse method handles a reply.
     */
    private static final int MSG_LIST = 1000;
    private static final int MSG_TAGS = 1001;
    private static final int MSG_COURSE = 1002;
    private SmartRefreshLayout mSrl;
    /**
     * mPosition is the chosen tag index, mSecondId the category id to load (0 means take it from
     * mTag's sub list at mPosition), and mFirstType the index into the loaded course types.
     */
    private int mPosition = 0, mSecondId = 0, mFirstType = 0;
    /**
     * Only ever set to 1 in this view; load-more is disabled, so later pages are never requested.
     */
    private int mPage = 1;
    private CourseBean mTag;

    /**
     * The ids only take effect once the tag reply arrives: parseTags uses firstId as an index into
     * mTypeData, and an out-of-range value is caught there, so nothing is loaded.
     */
    public void setChoose(int secondId, int firstId) {
        mSecondId = secondId;
        mFirstType = firstId;
        getTags();
    }

    /**
     * Resets to page 1 and clears the shown list before asking for it again.
     */
    public void updateGetData() {
        mPage = 1;
        mData.clear();
        getData();
    }

    public ClassRoomView(Context context, CourseBean tag) {
        super(context);
        mContext = context;
        mTag = tag;
        initView();
    }

    public ClassRoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * This constructor and the next one skip initView, so the view has no children and mContext
     * stays null.
     */
    public ClassRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflated with no parent and attached by addView at the end of initView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_class_page, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mRlTag = view.findViewById(R.id.rl_tag);
        mAdapter = new ClassRoomAdapter(mData, mContext);
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mTagsLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // The tag adapter gets a copy of mTag's sub list, refilled when the tags are reloaded. A
        // view inflated from a layout has no mTag until setChoose loads the tags.
        if (mTag != null) {
            mTagData.addAll(mTag.getSub());
        }
        mTagsAdapter = new CourseTagAdapter(mTagData, mContext);
        mRlTag.setLayoutManager(mTagsLayoutManager);
        mRlTag.setAdapter(mTagsAdapter);
        mTagsAdapter.setRecyclerItemClickListener(new CourseTagAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<CourseBean.SubBean> data) {
                mPosition = position;
                mTagsAdapter.setPosition(mPosition);
                mTagsAdapter.notifyDataSetChanged();
                // The category id is read from mTag's sub list rather than the adapter's data
                // argument, so mSecondId is nonzero afterwards and getData uses it directly.
                mSecondId = mTag.getSub().get(mPosition).getId();
                mData.clear();
                mPage = 1;
                getData();
            }
        });
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        mAdapter.setRecyclerItemClickListener(new ClassRoomAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<CourseContentBean> data) {
                getCourseData(data.get(position).getId());
            }
        });

        // Only the CourseBean constructor loads data at once; a layout-inflated view waits for
        // setChoose.
        if (mTag != null) {
            getData();
        }
        initRefresh(mSrl, mContext);
        addView(view);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The member id comes from shared preferences under "id", falling back to -1.
        params.put("mid", "" + BJSharePreference.getInstance().get("id", -1));
        // With mSecondId 0 and mPosition 2, cate_id is the id of the third entry in mTag's sub
        // list; after a tag click or setChoose the stored id is used instead.
        if (mSecondId == 0) {
            params.put("cate_id", "" + mTag.getSub().get(mPosition).getId());
        } else {
            params.put("cate_id", "" + mSecondId);
        }
        params.put("page", "" + mPage);
        BJApi.getCourseContent(params, mHandler, MSG_LIST);
    }

    /**
     * A page 1 reply replaces mData and later pages are appended to it. The finally block
     * refreshes the adapter even if the cast or addAll throws.
     */
    private void parseListData(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) entity.getData();
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getTags() {
        BJApi.getCourse(mHandler, MSG_TAGS);
    }

    private void parseTags(BaseEntity entity) {
        try {
            // On success the type list is replaced, mTag becomes the type at mFirstType, its sub
            // list refills the tag adapter, the adapter is told which id to mark, and page 1 of
            // content is requested.
            if (entity.getItemType() == 100) {
                List<CourseBean> data = (List<CourseBean>) entity.getData();
                mTypeData.clear();
                mTypeData.addAll(data);
                mTag = mTypeData.get(mFirstType);
                mTagData.clear();
                mTagData.addAll(mTag.getSub());
                mTagsAdapter.setId(mSecondId);
                mTagsAdapter.notifyDataSetChanged();
                mData.clear();
                mPage = 1;
                getData();
            } else {
                // For other item types the payload is expected to be a message string and is shown
                // as a toast.
                Toast.makeText(getContext(), (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // A bad index or cast lands here and is only logged, leaving the previous tags and
            // list in place.
            e.printStackTrace();
        }
    }

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIST:
                    // The refresh header is stopped before parsing, so it closes even when the
                    // reply cannot be parsed.
                    mSrl.finishRefresh();
                    parseListData((BaseEntity) msg.obj);
                    break;
                case MSG_TAGS:
                    parseTags((BaseEntity) msg.obj);
                    break;
                case MSG_COURSE:
                    parseCourseData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    private void getCourseData(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + id);
        BJApi.getCourseList(params, mHandler, MSG_COURSE);
    }


    private void parseCourseData(BaseEntity entity) {
        try {
            // Type 100 opens the first course in the reply, type 0 shows Utils.NULL_TEXT, and any
            // other type is ignored.
            if (entity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) entity.getData();
                if (data != null && data.size() > 0) {
                    Utils.go2ClassActivity(data.get(0), mContext);
                }

            } else if (entity.getItemType() == 0) {
                Toast.makeText(getContext(), Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up pull-to-refresh only: drag rate 0.3, header and footer height 60, load-more off. A
     * pull clears the list and reloads page 1.
     */
    public void initRefresh(SmartRefreshLayout refreshLayout, Context context) {
        refreshLayout.setDragRate(0.3f);
        refreshLayout.setHeaderHeight(60);
        refreshLayout.setFooterHeight(60);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                mData.clear();
                getData();
            }
        });
    }
}
