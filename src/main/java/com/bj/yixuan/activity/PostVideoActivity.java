/*
 * Publishes a video post: the user picks a tag, writes text, chooses a cover image and a video,
 * and both files go to Qiniu storage before the post itself is sent to the server. The requests
 * for tags, upload configuration, remark text and the final submit all reply through mHandler,
 * which routes each reply by its message code to a parse method that stores the result in a field.
 * Uploads in onActivityResult need the upload token in mConfigBean and the UploadManager built in
 * onCreate. Their completion callbacks fill mImagePath and mVideoPath with the returned URLs, and
 * doPost submits only once every required field is set.
 */
package com.bj.yixuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.PushSuccessActivity;
import com.bj.yixuan.adapter.fifthfragment.GetTagsAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.ConfigBean;
import com.bj.yixuan.bean.MaterialTagBean;
import com.bj.yixuan.bean.mine.RemarkBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.network.UploadConfig;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.FileUtil;
import com.bj.yixuan.utils.ImageUtil;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布视频
 */
public class PostVideoActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.iv_add_coverImg)
    ImageView ivAddCoverImg;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rb_horizontal)
    RadioButton rbHorizontal;
    @BindView(R.id.rb_vertical)
    RadioButton rbVertical;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Rebuilt each time the tag popup opens, from whatever mTagList holds at that moment.
     */
    private GetTagsAdapter mAdapter;

    /**
     * Filled from tvTags only when doPost runs, so it reflects the tag text at submit time.
     */
    private String mTag = "";
    /**
     * The manager and mUploadOptions serve both cover and video uploads, so both kinds of upload
     * report progress into the same tvProgress label.
     */
    private UploadManager mUploadManager;
    private UploadOptions mUploadOptions;
    /**
     * The most recently picked cover file, replaced on every image pick.
     */
    private File actualImage;
    /**
     * Stays null until a config reply with item type 100 arrives; its upload token is required for
     * every upload.
     */
    private ConfigBean mConfigBean;
    /**
     * Cover files picked so far; onActivityResult stops adding once it holds three, and doPost
     * refuses to submit while it is empty.
     */
    private List<File> mPictures = new ArrayList<>();
    private GetReadyDialog mDialog;
    /**
     * Null until the tag reply arrives with item type 100.
     */
    private List<MaterialTagBean> mTagList;
    private RemarkBean mBean;
    /**
     * Remote URLs taken from upload responses; both stay empty until their upload completes, and
     * doPost rejects either one while it is empty.
     */
    private String mImagePath = "",mVideoPath = "";

    /**
     * Formats upload progress as a percentage, for example a progress fraction of 0.4567 becomes
     * 45.67 and shows as "45.67%".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Sent as the "size" field; the default matches the horizontal radio button, and the radio
     * group listener switches it between "16:9" and "9:16".
     */
    private String mVideoType = "16:9";

    /**
     * Each API call passes one of these codes, so its reply comes back to the matching case in
     * mHandler.
     */
    private final int MSG_SUBMIT = 1000;
    private final int MSG_CONFIG = 1002;
    private final int MSG_TAG = 1003;
    private final int GET_REMARK = 1004;
    /**
     * Every reply carries a BaseEntity in msg.obj; a message code not listed here is ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BaseEntity baseEntity;
            switch (msg.what) {
                case MSG_SUBMIT:
                    baseEntity = (BaseEntity) msg.obj;
                    parseData(baseEntity);
                    break;
                case MSG_CONFIG:
                    baseEntity = (BaseEntity) msg.obj;
                    parseConfigData(baseEntity);
                    break;
                case MSG_TAG:
                    baseEntity = (BaseEntity) msg.obj;
                    parseTag(baseEntity);
                    break;
                case GET_REMARK:
                    baseEntity = (BaseEntity) msg.obj;
                    parseGetRemark(baseEntity);
                    break;
            }
        }
    };

    /**
     * Views must be bound before initView attaches listeners, and initUploadManager must run
     * before any picker result arrives, because onActivityResult calls mUploadManager directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video);
        ButterKnife.bind(this);
        mImmersionBar.with(this)
                .barColor(R.color.white)   //设置状态栏颜色
                .statusBarDarkFont(true)
                .init();

        // Tags, remark and upload config are requested asynchronously, and their replies arrive
        // later through mHandler.
        getTags();
        initView();
        getUploadConfig();
        initUploadManager();
    }


    /**
     * Wires the title bar, the tag selector and the orientation radio group, then requests the
     * remark text.
     */
    private void initView() {
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // The right-hand title button is the submit action.
                doPost();
            }
        });
        tvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagsPopWindow(v);
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching orientation also swaps the selected and normal icons between the two
                // buttons, so only the checked one looks selected.
                if (checkedId == rbHorizontal.getId()) {
                    mVideoType = "16:9";
                    rbHorizontal.setButtonDrawable(R.drawable.icon_video_select);
                    rbVertical.setButtonDrawable(R.drawable.icon_video_normal);
                } else {
                    mVideoType = "9:16";
                    rbHorizontal.setButtonDrawable(R.drawable.icon_video_normal);
                    rbVertical.setButtonDrawable(R.drawable.icon_video_select);
                }
            }
        });
        getRemark();
    }


    /**
     * Shows the tag list as a drop-down below the clicked view, sized to llTag's measured width
     * with a fixed height of 300.
     */
    private void getTagsPopWindow(View view) {
        View contentView = View.inflate(this, R.layout.item_tags, null);
        int width = llTag.getMeasuredWidth();
        final PopupWindow popupWindow = new PopupWindow(contentView, width, 300);
        // A focusable popup that is touchable outside closes when the user taps outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        ListView lv = contentView.findViewById(R.id.lv);
        mAdapter = new GetTagsAdapter(this, mTagList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen title is written into tvTags, which is where doPost reads the tag
                // from.
                tvTags.setText(mTagList.get(position).getTitle());
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Builds the manager only once, but creates a new UploadOptions on every call.
     */
    private void initUploadManager() {
        Configuration config = UploadConfig.builder().connectTimeout(10).responseTimeout(60).build();
        if (mUploadManager == null) {
            mUploadManager = new UploadManager(config, 3);
        }
        // The progress callback turns the fraction into a percent string in tvProgress; for
        // example 1.0 is shown as "100.00%".
        mUploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                BJLog.i("percent:" + percent);
                tvProgress.setText(df.format(percent * 100) + "%");
            }
        }, null);
    }

    private void getTags() {
        // The member id defaults to -1 and the token defaults to an empty string when they are
        // missing from preferences.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", "" + mid);
        map.put("token", token);
        MineApi.getMaterialTagData(map, mHandler, MSG_TAG);
    }

    /**
     * Only item type 100 replaces mTagList; any other reply leaves it as it was.
     */
    private void parseTag(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            mTagList = (List<MaterialTagBean>) baseEntity.getData();
        }
    }


    /**
     * Also called again from onActivityResult when a pick arrives before the config has loaded.
     */
    private void getUploadConfig() {
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", "" + mid);
        map.put("token", token);
        BJApi.getUploadConfig(map, mHandler, MSG_CONFIG);
    }

    private void parseConfigData(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            mConfigBean = (ConfigBean) baseEntity.getData();
        }

    }

    /**
     * Runs the checks in order and stops at the first one that fails, showing a toast: tag, text,
     * at least one cover, video URL, cover URL.
     */
    private void doPost() {
        mTag = tvTags.getText().toString();
        // The placeholder prompt in tvTags counts as no tag selected.
        if (TextUtils.isEmpty(mTag) || mTag.equals("请选择标签内容，如朋友圈素材")) {
            Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPictures.size() == 0) {
            Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(mVideoPath)){
            Toast.makeText(this, "请添加视频或等待视频上传完成", Toast.LENGTH_SHORT).show();
            return;
        }
        // mImagePath is set once a cover upload completes.
        if (TextUtils.isEmpty(mImagePath)) {
            Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is created once, reused on later submits, and closed in parseData.
        if (mDialog == null) {
            mDialog = new GetReadyDialog(this);
        }
        mDialog.show();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", "" + mid);
        map.put("token", token);
        map.put("type", "video");
        map.put("tags",mTag);
        // logo is the URL of the last finished cover upload.
        map.put("logo",mImagePath);
        map.put("source",mVideoPath);
        // The amount is always sent as "0".
        map.put("amount","0");
        map.put("remark",etContent.getText().toString());
        map.put("size",mVideoType);
        BJApi.postUploadMaterial(map, mHandler, MSG_SUBMIT);
    }

    /**
     * With item type 100 the data is the new material id, which is passed to PushSuccessActivity
     * before this screen closes; any other type carries a message string to show.
     */
    private void parseData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                // If the data is not an Integer, the cast throws, the error is logged and the
                // dialog is still dismissed in finally.
                int material_id = (int) baseEntity.getData();
                Intent intent = new Intent(this, PushSuccessActivity.class);
                intent.putExtra("number", material_id);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether the reply succeeded, failed or threw, so the waiting dialog never stays
            // open.
            dismissDialog();
        }
    }
    private void getRemark() {
        BJApi.getRemark("https://api.example/data/api.data/getMediaRemark", mHandler, GET_REMARK);
    }

    /**
     * Item type 100 shows the video remark text, types 0 and -2 show the data as a message, and
     * any other type is ignored.
     */
    private void parseGetRemark(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == 100) {
            mBean = (RemarkBean) baseEntity.getData();
            BJLog.d(mBean.getImage());
            tvRemark.setText(mBean.getVideo());
        } else if (baseEntity.getItemType() == 0 || baseEntity.getItemType() == -2) {
            Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_add_coverImg, R.id.iv_add_picture})
    public void onViewClicked(View view) {
        // The cover button opens the image picker, and the other button opens the video picker.
        switch (view.getId()) {
            case R.id.iv_add_coverImg:
                takePicture();
                break;
            case R.id.iv_add_picture:
                takeVideo();
                break;
        }
    }

    private void takePicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 100 marks an image pick in onActivityResult.
        startActivityForResult(intent, 100);
    }

    private void takeVideo() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("video/*");
        // Request code 102 marks a video pick in onActivityResult.
        startActivityForResult(intent, 102);
    }

    /**
     * Returns null when the file cannot be opened, and also when BitmapFactory cannot decode the
     * stream.
     */
    public Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no data Intent, so nothing happens.
        if (data == null) {
            return;
        }
        // Without the config there is no upload token, so the config is fetched again and the user
        // has to pick again.
        if (mConfigBean == null) {
            getUploadConfig();
            Toast.makeText(this, "上传配置获取中，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == 100) { //图片
            Uri uri = data.getData();
            String path = ImageUtil.getImageAbsolutePath(this, uri);
            //最多添加三张图片
            if (mPictures.size() >= 3) {
                return;
            }
            Bitmap bm = getLocalBitmap(path);
            try {
                // If copying the picked content fails, a second way of creating a file from the
                // URI is tried.
                actualImage = FileUtil.from(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
                actualImage = FileUtil.createFileFromUri(this, uri);
            }
            // The upload runs asynchronously; if it fails the response is null and mImagePath
            // keeps its previous value.
            mUploadManager.put(actualImage, null, mConfigBean.getUpload_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    BJLog.i("upload complete info:" + info + " response:" + response);
                    if (response == null) {
                        Toast.makeText(PostVideoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // optString returns an empty string when there is no "url" key, and doPost
                    // still rejects that.
                    mImagePath = response.optString("url");

                }
            }, mUploadOptions);

            ImageView iv = new ImageView(this);
            // Falls back to loading the preview straight from the URI when the local file could
            // not be decoded.
            if (bm == null) {
                ivAddCoverImg.setImageURI(uri);
            } else {
                ivAddCoverImg.setImageBitmap(bm);
            }
            // Added right after upload starts; the picture check also waits for mImagePath.
            mPictures.add(actualImage);

        } else if (requestCode == 102) {    //视频
            Uri uri = data.getData();
            BJLog.d("uri:" + uri.toString());
            File file = null;
            try {
                // Same two-step file creation as for the cover; if both attempts give null, no
                // upload starts.
                file = FileUtil.from(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
                file = FileUtil.createFileFromUri(this, uri);
            }
            if (file != null) {
                BJLog.i(file.getName());
                mUploadManager.put(file, null, mConfigBean.getUpload_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        BJLog.i("upload complete info:" + info + " response:" + response);
                        // On failure the add-video button comes back, so the user can pick again.
                        if (response == null) {
                            Toast.makeText(PostVideoActivity.this, "视频上传失败", Toast.LENGTH_SHORT).show();
                            tvProgress.setVisibility(View.INVISIBLE);
                            ivAddPicture.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Stays empty when the response has no "url" key, which keeps doPost
                        // rejecting the post.
                        mVideoPath = response.optString("url");
                        ivVideo.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.INVISIBLE);
                    }
                }, mUploadOptions);
                // The add button is hidden and the progress label shown while the upload runs.
                ivAddPicture.setVisibility(View.GONE);
                tvProgress.setVisibility(View.VISIBLE);

            }

        }
    }
}
