/*
 * Backs a ListView of course search results and reuses row views through a Holder kept in each
 * view's tag. A tap on a row's text area does not open the course directly. It sends a request by
 * id through BJApi.getCourseList, tagged with MSG_COURSE and answered to mHandler. When a message
 * with that code arrives, parseCourseData opens the first returned course with
 * Utils.go2ClassActivity, or shows a toast when the result is empty. A tap on the share area logs
 * an event and calls Utils.shareWeixin_Url.
 */
package com.bj.yixuan.adapter.firstfragment;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mobstat.StatService;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 义选课程 搜索结果 适配器
 */
public class ClassResultAdapter extends BaseAdapter {

    /**
     * Message code sent with the request in getCourseData and checked in mHandler, so only replies
     * to that request get parsed.
     */
    private static final int MSG_COURSE = 100;

    /**
     * May be null; getCount then returns zero and getItem returns null.
     */
    private List<CourseContentBean> mData;
    private Context mContext;
    private GlideImageLoader mImageLoader;
    private OnOperationListener mListener;

    public ClassResultAdapter(Context context, List<CourseContentBean> list) {
        mContext = context;
        mData = list;
        mImageLoader = new GlideImageLoader();
    }

    public interface OnOperationListener {
        void onItemView(int position, List<CourseContentBean> list);
    }

    public void setListener(OnOperationListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<CourseContentBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (mData == null) {
            return null;
        } else {
            // An index outside the list throws from List.get.
            return mData.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder mHolder = null;
        // A fresh row is inflated and its views are looked up once; recycled rows take the Holder
        // back from the tag and skip the lookups.
        if (view == null) {
            mHolder = new Holder();
            // With a null root, the layout's own root layout params are dropped and the ListView
            // applies its defaults.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_class_home, null);
            mHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            mHolder.tvPraise = (TextView) view.findViewById(R.id.tv_praise);
            mHolder.llText = (LinearLayout) view.findViewById(R.id.ll_text);
            mHolder.llShare = (LinearLayout) view.findViewById(R.id.ll_share);
            mHolder.tvRead = (TextView) view.findViewById(R.id.tv_read);
            view.setTag(mHolder);
        } else {
            mHolder = (Holder) view.getTag();
        }

        mHolder.tvTitle.setText(mData.get(i).getTitle());
        mHolder.tvPraise.setText("" + mData.get(i).getNumber_likes());
        mHolder.tvRead.setText("" + mData.get(i).getNumber_reads());
        // Both listeners are reassigned on every call, so a recycled row acts on its new position
        // i and not on the old one.
        mHolder.llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the bean's id as the "cid" request parameter, while the share tag below
                // uses getCid.
                getCourseData(mData.get(i).getId());
            }
        });
        mHolder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //百度统计用户点击分享功能
                StatService.onEvent(mContext, Utils.COURSE_SHARE, mData.get(i).getTitle(), 1);
                Utils.shareWeixin_Url(mContext, mData.get(i).getTitle(), mData.get(i).getContent(),
                        true,mData.get(i).getLogo(), "YXKC-"+mData.get(i).getCid());
            }
        });

        return view;
    }

    /**
     * Receives the reply to getCourseData's request; messages with any other code are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COURSE) {
                BaseEntity entityCourse = (BaseEntity) msg.obj;
                parseCourseData(entityCourse);
            }
        }
    };

    /**
     * 请求 课程数据
     */
    private void getCourseData(int cid) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + cid);
        BJApi.getCourseList(params, mHandler, MSG_COURSE);
    }

    /**
     * 解析 课程数据
     */
    private void parseCourseData(BaseEntity entity) {
        // A null entity or data of the wrong type throws inside this block; the exception is only
        // printed, so the user sees no change and no message.
        try {
            // Only item type 100 leads to navigation and 0 shows a toast; any other type does
            // nothing.
            if (entity.getItemType() == 100) {
                // Unchecked cast; data that is not a list throws and lands in the catch below.
                List<CourseContentBean> list = (List<CourseContentBean>) entity.getData();
                if (list != null && list.size() > 0) {
                    // Only the first course is opened, even when the reply holds several.
                    Utils.go2ClassActivity(list.get(0), mContext);
                }

            } else if (entity.getItemType() == 0) {//空数据
                String text = Utils.NULL_TEXT;
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class Holder {
        TextView tvTitle;
        TextView tvPraise;
        TextView tvRead;
        LinearLayout llText;
        LinearLayout llShare;
    }
}
