/*
 * Shows notification covers as an auto-playing, round-cornered banner in a dialog that takes 70%
 * of the screen height and closes only through its close icon. A click on a slide either opens
 * MessageDetail with that bean or, for targets starting with "Q#", asks MineApi for a question
 * and, when mHandler gets the reply, opens LinkActivity with the question's source URL. The click
 * handler stores the bean id in msgId, and the later reply reads it when building the LinkActivity
 * intent.
 */
package com.bj.yixuan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.MessageDetail;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.bean.mine.QuestionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisingDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView ivClose;
    private Banner mBanner;
    private GlideImageLoader mLoader;
    private List<NotificationBean> mData;
    private OnAdvertisingListener mListener;
    /**
     * Request code passed to MineApi.getQuestion and matched in mHandler to route the reply to
     * parseQuestionData.
     */
    private static final int GET_QUESTION = 100;
    /**
     * Stays -1 until a "Q#" slide is clicked; the request is asynchronous, so the id sent as the
     * "msgId" extra is the one from the most recent click.
     */
    private int msgId = -1;

    public interface OnAdvertisingListener {

    }

    public AdvertisingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only this constructor sets mData and mLoader; with the other constructors mData is null, so
     * onCreate skips all banner and window setup.
     */
    public AdvertisingDialog(@NonNull Context context, List<NotificationBean> data) {
        super(context, R.style.dialog_bottom_full);
        mContext = context;
        mData = data;
        mLoader = new GlideImageLoader();
    }

    protected AdvertisingDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(OnAdvertisingListener l) {
        mListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertising);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        mBanner = findViewById(R.id.banner);
        final List images = new ArrayList();
        // beans actually shown in the banner, index-aligned with images
        final List<NotificationBean> shownBeans = new ArrayList<>();
        // Beans with status 2 are left out of the banner, so images and shownBeans can be shorter
        // than mData.
        if (mData != null && mData.size() > 0) {
            for (NotificationBean bean : mData) {
                if(bean.getStatus() != 2){
                    BJLog.d("cover:" + bean.getCover());
                    images.add(bean.getCover());
                    shownBeans.add(bean);
                }
            }

            mBanner.setBannerStyle(1);
            mBanner.setImageLoader(mLoader);
            mBanner.setBannerAnimation(Transformer.Default);
            // Slides advance every 3000 ms.
            mBanner.setDelayTime(3000);
            mBanner.isAutoPlay(true);
            mBanner.setIndicatorGravity(6);

            // Rounds the banner corners with a radius of 20 px; setClipToOutline below is what
            // makes the slide content follow that outline.
            mBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            mBanner.setClipToOutline(true);
            mBanner.setImages(images).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position indexes images, which matches shownBeans and not mData: with
                    // statuses [1, 2, 1], position 1 is mData's third bean.
                    String target = shownBeans.get(position).getTarget();
                    if (target.startsWith("Q#")) {
                        // For a target "Q#57", split gives ["Q", "57"], so quId "57" is sent as
                        // the question id.
                        String[] targetSplit = target.split("#");
                        String questionId = targetSplit[0];
                        String quId = targetSplit[1];
                        msgId = shownBeans.get(position).getId();
                        getQuestion(quId);
                    } else {
                        go2MessageDetailActivity(shownBeans.get(position));

                    }
                }
            }).start();
            // The window height is 70% of the display height, e.g. 1920 px gives 1344 px.
            WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            int h = d.getHeight();
            android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = (int) (h * 0.7);
            getWindow().setAttributes(lp);
            // A touch outside does not dismiss, leaving onClick as the way to close.
            setCanceledOnTouchOutside(false);
        }

    }

    private void go2MessageDetailActivity(NotificationBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.setClass(mContext, MessageDetail.class);
        mContext.startActivity(intent);
    }

    private void go2QuestionActivity(QuestionBean questionBean) {
        // An empty source shows a toast and no activity is started.
        if (TextUtils.isEmpty(questionBean.getSource())) {
            Toast.makeText(getContext(), "调查问卷地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent1 = new Intent();
        intent1.setClass(getContext(), LinkActivity.class);
        intent1.putExtra("url", questionBean.getSource());
        intent1.putExtra("title", questionBean.getName());
        intent1.putExtra("id", questionBean.getId());
        intent1.putExtra("msgId", msgId);
        getContext().startActivity(intent1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    private void getQuestion(String quId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", quId);
        MineApi.getQuestion(params, mHandler, GET_QUESTION);
    }

    /**
     * Receives the MineApi reply on this dialog's handler; msg.obj is cast to BaseEntity.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_QUESTION:
                    BaseEntity entity = (BaseEntity) msg.obj;
                    parseQuestionData(entity);
                    break;
            }
        }
    };

    private void parseQuestionData(BaseEntity entity) {
        // Item type 100 is treated as a successful reply; other types are dropped without a
        // message, and only the first QuestionBean of the list is opened.
        if (entity.getItemType() == 100) {
            List<QuestionBean> questionBeans = (List<QuestionBean>) entity.getData();
            if (questionBeans != null && questionBeans.size() > 0) {
                go2QuestionActivity(questionBeans.get(0));
            } else {
                Toast.makeText(mContext, "抱歉，该内容暂时没有数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
