/*
 * Popup offering picture, audio and video choices plus a close icon, each mapped to one of the
 * POST_TYPE constants. The two-argument constructor hooks every option to onClick, which passes
 * the matching constant to IPostListener.postVideo. The popup never dismisses itself, so even the
 * close icon relies on the listener.
 */
package com.bj.yixuan.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bj.yixuan.R;

import razerdp.basepopup.BasePopupWindow;

public class PostPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    /**
     * The listener receives values 1 to 4; POST_TYPE_CLOSE means the close icon was tapped, not a
     * posting choice.
     */
    public static final int POST_TYPE_PIC = 1;
    public static final int POST_TYPE_AUDIO = 2;
    public static final int POST_TYPE_VIDEO = 3;
    public static final int POST_TYPE_CLOSE = 4;
    private LinearLayout mPic;
    private LinearLayout mAudio;
    private LinearLayout mVideo;
    private ImageView mClose;
    private IPostListener mListener;

    public PostPopupWindow(Context context, IPostListener listener) {
        super(context);
        mContext = context;
        mListener = listener;

        // These lookups run right after super, relying on the content view from
        // onCreateContentView already existing.
        mPic = (LinearLayout) findViewById(R.id.ll_pic);
        mPic.setOnClickListener(this);
        mAudio = (LinearLayout) findViewById(R.id.ll_audio);
        mAudio.setOnClickListener(this);
        mVideo = (LinearLayout) findViewById(R.id.ll_video);
        mVideo.setOnClickListener(this);
        mClose = (ImageView) findViewById(R.id.iv_close);
        mClose.setOnClickListener(this);
    }

    /**
     * Sets no listener and no click handlers, so tapping the options does nothing on popups built
     * this way.
     */
    public PostPopupWindow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_post_content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pic:
                mListener.postVideo(POST_TYPE_PIC);
                break;
            case R.id.ll_audio:
                mListener.postVideo(POST_TYPE_AUDIO);
                break;
            case R.id.ll_video:
                mListener.postVideo(POST_TYPE_VIDEO);
                break;
            case R.id.iv_close:
                mListener.postVideo(POST_TYPE_CLOSE);
                break;
        }

    }


    public interface IPostListener {
        void postVideo(int type);
    }
}
