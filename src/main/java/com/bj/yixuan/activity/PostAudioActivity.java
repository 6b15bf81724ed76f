/*
 * Lets the user publish an audio post. onCreate requests tags, the upload config and a remark
 * text; each reply comes back on mHandler with its own what code and goes to a parse method that
 * stores the result in a field. Picking a cover image (request 100) or an audio file (request 101)
 * uploads the file through the Qiniu UploadManager, using the token from mConfigBean. Each
 * completion handler stores the returned url in mImagePath or mAudioPath. doPost checks the text,
 * the tag, the picture list and both urls before submitting them, and a reply of item type 100
 * opens PushSuccessActivity.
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PostAudioActivity extends BaseActivity {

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
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Created lazily in doPost; parseData dismisses it after every submit reply, in its finally
     * block.
     */
    private GetReadyDialog mDialog;
    /**
     * Null until a MSG_TAG reply of item type 100 arrives; the tag popup's adapter and its item
     * click both read this list.
     */
    private List<MaterialTagBean> mTagList;
    private String mTag = "";
    private UploadManager mUploadManager;
    private UploadOptions mUploadOptions;
    private GetTagsAdapter mAdapter;
    /**
     * Files of the picked cover images; doPost requires at least one, and onActivityResult stops
     * adding once the list holds 3.
     */
    private List<File> mPictures = new ArrayList<>();
    /**
     * Both stay empty until an upload completes OK with a response, and doPost refuses to submit
     * while either is empty; a later successful upload overwrites the earlier url.
     */
    private String mImagePath = "", mAudioPath = "";
    private File actualImage;
    /**
     * Formats upload progress with at most two decimals, e.g. a fraction of 0.4567 times 100
     * becomes "45.67".
     */
    private DecimalFormat df = new DecimalFormat( "######0.00");
    private ConfigBean mConfigBean;
    /**
     * what codes passed with each request so mHandler can route each reply to its parse method.
     */
    private final int MSG_SUBMIT = 1000;
    private final int MSG_CONFIG = 1002;
    private final int MSG_TAG = 1003;
    private final int GET_REMARK = 1004;
    private RemarkBean mBean;
    /**
     * initView and the listeners touch the bound views, so they must run after setContentView and
     * ButterKnife.bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        getTags();
        initView();
        getUploadConfig();
        initUploadManager();
    }

    /**
     * Builds the manager only once, but mUploadOptions is rebuilt on every call.
     */
    private void initUploadManager() {
        // Connect timeout of 10 s and response timeout of 60 s.
        Configuration config = UploadConfig.builder()
                .connectTimeout(10)//10 秒超时
                .responseTimeout(60)// 60 秒超时
                .build();

        if (mUploadManager == null){
            mUploadManager = new UploadManager(config, 3);
        }

        // Image and audio uploads share these options, so both report progress into the same
        // tvProgress label.
        mUploadOptions = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // percent is a fraction, e.g. 0.5 becomes "50.00%".
                        tvProgress.setText(df.format(percent * 100) + "%");
                    }
                }, null);
    }

    /**
     * Reuses the video-post layout and switches its label, icon and title to audio; the title
     * bar's right button submits.
     */
    private void initView() {
        tvMusic.setText("上传音频");
        ivVideo.setImageDrawable(getDrawable(R.drawable.audio_file_icon));
        tb.setTitle("发布音频");
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                doPost();
            }
        });
        tvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagsPopWindow(v);
            }
        });
        // The remark request is started last; its reply fills tvRemark.
        getRemark();
    }

    /**
     * The popup is as wide as llTag's measured width and 300 px tall, and it builds a new adapter
     * from mTagList on each opening. The chosen title is written only into tvTags, which doPost
     * later reads back as the tag.
     */
    private void getTagsPopWindow(View v) {
        View view = View.inflate(this, R.layout.item_tags, null);
        int measuredWidth = llTag.getMeasuredWidth();
        PopupWindow popupWindow = new PopupWindow(view, measuredWidth, 300);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        mAdapter = new GetTagsAdapter(this, mTagList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvTags.setText(mTagList.get(position).getTitle());
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(v, 0, 0);
    }

    private void getTags() {
        // Member id defaults to -1 and token to empty when preferences lack them; the reply
        // arrives as MSG_TAG.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("mid",id+"");
        map.put("token",token);
        MineApi.getMaterialTagData(map,mHandler,MSG_TAG);
    }
    private void parseTag(BaseEntity data){
        // Any item type other than 100 leaves the previous list unchanged.
        if (data.getItemType() == 100){

            mTagList = (List<MaterialTagBean>) data.getData();
        }
    }
    /**
     * Same credentials as getTags; the MSG_CONFIG reply supplies the upload token that
     * onActivityResult needs.
     */
    private void getUploadConfig() {
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String,String> map = new HashMap<>();
        map.put("mid",id+"");
        map.put("token",token);
        BJApi.getUploadConfig(map,mHandler,MSG_CONFIG);
    }
    private void parseConfigData(BaseEntity data){
        // mConfigBean stays null until this succeeds, and onActivityResult refuses any upload
        // while it is null.
        if (data.getItemType() == 100){
            mConfigBean = (ConfigBean) data.getData();
        }

    }
    /**
     * Checks run in order: content, tag, at least one picture, both uploaded urls. The first
     * failing check shows a toast and returns before the dialog or the request.
     */
    private void doPost() {
        mTag = tvTags.getText().toString();
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rejects an empty tag and one that still equals the prompt text shown before any
        // selection.
        if (TextUtils.isEmpty(mTag) || mTag.equals("请选择标签内容，如朋友圈素材")) {
            Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPictures.size() == 0) {
            Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uploads are asynchronous and a picked image joins mPictures before its url arrives, so
        // this check covers uploads still in flight.
        if (TextUtils.isEmpty(mImagePath) || TextUtils.isEmpty(mAudioPath)) {
            Toast.makeText(this, "请等待图片和音频上传完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mDialog == null){
            mDialog = new GetReadyDialog(this);
        }
        mDialog.show();
        if (mDialog == null){
            mDialog = new GetReadyDialog(this);
        }
        mDialog.show();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            String token = (String) BJSharePreference.getInstance().get("token", "");
            // Submits a fixed type "audio" and amount "0", the cover url as logo, the audio url as
            // source and the typed content as remark.
            Map<String, String> map = new HashMap<>();
            map.put("mid", id + "");
            map.put("token", token);
            map.put("type", "audio");
            map.put("tags", mTag);
            map.put("logo", mImagePath);
            map.put("source", mAudioPath);
            map.put("amount", "0");
            map.put("remark", etContent.getText().toString());
            BJApi.postUploadMaterial(map, mHandler, MSG_SUBMIT);
    }

    /**
     * Item type 100 carries an int passed as the "number" extra to PushSuccessActivity, and this
     * screen then closes. Any other type carries a String shown as a toast. A failed cast is
     * caught, and finally always dismisses the dialog.
     */
    private void parseData(BaseEntity data) {
        try {
            if (data.getItemType() == 100) {
                int fansNumber = (int) data.getData();
                Intent intent = new Intent(this, PushSuccessActivity.class);
                intent.putExtra("number", fansNumber);
                startActivity(intent);
                finish();
            } else {
                String message = (String) data.getData();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dismissDialog();
        }


    }
    private void getRemark(){
        BJApi.getRemark("https://api.example/data/api.data/getMediaRemark",mHandler,GET_REMARK);
    }
    /**
     * Type 100 shows the bean's audio text; types 0 and -2 toast the message; any other type is
     * ignored.
     */
    private void parseGetRemark(BaseEntity data){
        if (data.getItemType() == 100){
            mBean = (RemarkBean) data.getData();
            BJLog.d(mBean.getImage());
            tvRemark.setText(mBean.getAudio());
        }else if (data.getItemType() == 0 || data.getItemType() == -2){
            String message = (String) data.getData();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

    }

    private void dismissDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Drops pending replies so no parse method touches views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * iv_add_coverImg opens the image picker and iv_add_picture opens the audio picker.
     */
    @OnClick({R.id.iv_add_coverImg, R.id.iv_add_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_coverImg:
                takePicture();
                break;
            case R.id.iv_add_picture:
                takeAudio();
                break;
        }
    }

    private void takePicture() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setAction(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Request code 100 selects the image branch of onActivityResult.
        startActivityForResult(photoPickerIntent, 100);
    }
    private void takeAudio() {
        Intent audioIntent = new Intent();
        audioIntent.setAction(Intent.ACTION_GET_CONTENT);
        audioIntent.setType("audio/*");
        // Request code 101 selects the audio branch of onActivityResult.
        startActivityForResult(audioIntent, 101);

    }

    /**
     * Returns null if the file cannot be opened or read, or if BitmapFactory cannot decode it; the
     * caller then falls back to the URI.
     */
    public Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice delivers no data, and nothing happens.
        if (data == null) return;
        if (mConfigBean == null) {
            Toast.makeText(this, "上传配置未就绪，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == 100) {
            Uri uri = data.getData();
            String fileAbsolutePath = ImageUtil.getImageAbsolutePath(this, uri);
            // A fourth or later pick is ignored silently.
            if (mPictures.size() >= 3) return;

            Bitmap bitmap = getLocalBitmap(fileAbsolutePath);
            // Tries FileUtil.from first and, on IOException, falls back to createFileFromUri.
            try {
                actualImage = FileUtil.from(this, uri);
            } catch (IOException e) {
                e.printStackTrace();
                actualImage = FileUtil.createFileFromUri(this, uri);
            }

            mUploadManager.put(actualImage, null, mConfigBean.getUpload_token(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    BJLog.i("upload complete info:" + info + " response:" + response);
                    // A failed upload keeps the earlier mImagePath, which may still be empty.
                    if (info.isOK() && response != null) mImagePath = response.optString("url");
                }
            }, mUploadOptions);
            // The preview uses the decoded bitmap when there is one, otherwise the URI.
            if (bitmap == null)ivAddCoverImg.setImageURI(uri);
            else {
                ivAddCoverImg.setImageBitmap(bitmap);
            }

            // Added right away whatever the upload outcome, so doPost's picture count can pass
            // before mImagePath is set.
            mPictures.add(actualImage);
        } else if (requestCode == 101) {
            Uri uri = data.getData();
            File file = null;
            try {
                file = FileUtil.from(this, uri);
            }catch (IOException e) {
                e.printStackTrace();
                file = FileUtil.createFileFromUri(this, uri);
            }
            if (file != null){
                BJLog.i(file.getName());
                mUploadManager.put(file, null, mConfigBean.getUpload_token(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        BJLog.i("upload complete info:" + info + " response:" + response);
                        // On success the audio icon appears; on failure the add button returns so
                        // the user can pick again. Either way the progress label is hidden.
                        if (info.isOK() && response != null) {
                            mAudioPath = response.optString("url");

                            ivVideo.setVisibility(View.VISIBLE);
                        } else {
                            ivAddPicture.setVisibility(View.VISIBLE);
                        }
                        tvProgress.setVisibility(View.INVISIBLE);
                    }
                }, mUploadOptions);
                // Hides the add button and shows progress while the audio upload is running.
                ivAddPicture.setVisibility(View.GONE);
                tvProgress.setVisibility(View.VISIBLE);
            }else BJLog.i("file is null");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also clears pending replies when leaving with the back key.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Routes each reply by msg.what and treats msg.obj as a BaseEntity; unknown codes fall through
     * and are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_SUBMIT:
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_CONFIG:
                    parseConfigData((BaseEntity) msg.obj);
                    break;
                case MSG_TAG:
                    parseTag((BaseEntity) msg.obj);
                    break;
                case GET_REMARK:
                    parseGetRemark((BaseEntity) msg.obj);
                    break;
            }

        }
    };

}
