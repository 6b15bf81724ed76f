/*
 * Collects a feedback report (a category, a description, a contact string and one to nine
 * pictures) and sends it in two stages. Each picked image is kept twice at the same index: as a
 * Uri for the grid adapter and as a File for upload. Submitting uploads the Files one at a time
 * through MineApi. Each reply comes back on mHandler, its returned path is appended to mImagePath,
 * and the next picture is sent only after that reply. When every picture has a path, the form
 * fields and the joined paths are posted, and a successful reply closes the screen.
 */
package com.bj.yixuan.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MaterialPictureAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.customview.MyGridView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.FileUtil;
import com.bj.yixuan.utils.ImageUtil;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：意见反馈</p>
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tv_proposal)
    TextView tvProposal;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.gridView)
    MyGridView gridView;
    //类型   1-意见建议 2-功能反馈 3-其他
    private int mType = 3;
    /**
     * Picked image Uris shown by the grid. Index i here matches index i in mPictures, and
     * deleteImage relies on that pairing.
     */
    private List<Uri> mImageData;
    private MaterialPictureAdapter mPictureAdapter;
    /**
     * Holds the File made from the latest picked Uri only until onActivityResult appends it to
     * mPictures.
     */
    private File actualImage;
    /**
     * Files uploaded in list order. Their count decides when the upload chain ends and enforces
     * the nine-picture cap in onActivityResult.
     */
    private List<File> mPictures = new ArrayList<>();
    /**
     * Progress dialog created on the first submit and then reused. It is dismissed on a read
     * failure, on a rejected upload, or on any submit reply.
     */
    private GetReadyDialog mDialog;

    //图片链接  多个用|分隔
    private String mImagePath = "";

    /**
     * The what codes handed to MineApi, which mHandler uses to route each reply. The two values
     * must stay distinct.
     */
    private final int MSG_SUBMIT = 1000;
    private final int MSG_IMAGE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mImmersionBar.barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    private void initView() {
        Utils.changeBackgroundOfTheme(tvSubmit);
        // tvOther gets the theme background at start because mType begins as 3, the category that
        // tvOther selects.
        Utils.changeBackgroundOfTheme(tvOther);
        // Must be created before initGridView, which hands this same list instance to the adapter.
        mImageData = new ArrayList<>();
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

            }
        });

        initGridView();
    }

    private void initGridView(){
        mPictureAdapter = new MaterialPictureAdapter(this, mImageData);
        gridView.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnRecyclerItemClickListener(new MaterialPictureAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemDelete(int itemPos, List<Uri> data) {
                deleteImage(itemPos);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last grid child opens the picker, and only while fewer than
                // nine Uris are held. With 9 Uris the tap does nothing.
                if (position == parent.getChildCount() - 1) {
                    if (mImageData.size() != 9){
                        takePicture();
                    }
                }
            }
        });
    }

    /**
     * Removes the same index from both lists so they stay aligned. If the Uri removal throws, the
     * File at that index is still removed, and finally refreshes the adapter in every case.
     */
    private void deleteImage(int position){
        try {
            mImageData.remove(position);
            mPictures.remove(position);
        } catch (IndexOutOfBoundsException e){
            mPictures.remove(position);
        } finally {
            mPictureAdapter.setData(mImageData);
            mPictureAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The chosen category button gets the green background and white text, then the theme call
     * last so its styling wins. The other two buttons reset to gray with black text, and mType
     * records the choice.
     */
    @OnClick({R.id.tv_proposal, R.id.tv_feedback, R.id.tv_other, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_proposal:
                tvProposal.setBackground(getDrawable(R.drawable.add_green_bg25));
                tvProposal.setTextColor(getResources().getColor(R.color.white));
                Utils.changeBackgroundOfTheme(tvProposal);
                tvFeedback.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvFeedback.setTextColor(getResources().getColor(R.color.black));
                tvOther.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvOther.setTextColor(getResources().getColor(R.color.black));
                mType = 1;
                break;
            case R.id.tv_feedback:
                tvProposal.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvProposal.setTextColor(getResources().getColor(R.color.black));
                tvFeedback.setBackground(getDrawable(R.drawable.add_green_bg25));
                tvFeedback.setTextColor(getResources().getColor(R.color.white));
                Utils.changeBackgroundOfTheme(tvFeedback);
                tvOther.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvOther.setTextColor(getResources().getColor(R.color.black));
                mType = 2;
                break;
            case R.id.tv_other:
                tvProposal.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvProposal.setTextColor(getResources().getColor(R.color.black));
                tvFeedback.setBackground(getDrawable(R.drawable.add_gray_bg20));
                tvFeedback.setTextColor(getResources().getColor(R.color.black));
                tvOther.setBackground(getDrawable(R.drawable.add_green_bg25));
                tvOther.setTextColor(getResources().getColor(R.color.white));
                Utils.changeBackgroundOfTheme(tvOther);
                mType = 3;
                break;
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    /**
     * Checks run in a fixed order (category, description, contact, pictures) and the first failure
     * is toasted. On success the dialog shows and mImagePath is cleared so a retry starts a fresh
     * path list. Only the first picture is uploaded here; parseImageData chains the rest.
     */
    private void doSubmit(){
        if (mType != -1){
            if (!TextUtils.isEmpty(etMessage.getText().toString())){
                if (!TextUtils.isEmpty(etTitle.getText().toString())){
                    if (mPictures.size() != 0){
                        if (mDialog == null) {
                            mDialog = new GetReadyDialog(this);
                        }
                        mDialog.show();
                        mImagePath = "";
                        uploadImage(mPictures.get(0));
                    } else {
                        Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请描述您的问题", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请选择问题类别", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and Base64-encodes it with
     * Base64.DEFAULT, which wraps lines. It adds a PNG data-URI prefix and posts the result with
     * the stored member id and token. The reply arrives on mHandler as MSG_IMAGE.
     */
    private void uploadImage(File file) {
        ByteArrayOutputStream out = null;
        FileInputStream in = null;
        byte[] imageBytes = null;
        try {
            out = new ByteArrayOutputStream();
            in = new FileInputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                out.flush();
            }
            imageBytes = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure ends the chain: the dialog is dismissed, and because imageBytes stays
            // null nothing is sent.
            dismissDialog();
        } finally {
            try {
                out.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // reading the image failed, nothing to upload
        if (imageBytes == null) {
            return;
        }
        // Missing login values fall back to the defaults -1 and empty and are sent unchanged.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", id + "");
        map.put("token", token);
        map.put("base64", "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT));
        MineApi.uploadImage(map, mHandler, MSG_IMAGE);

    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    /**
     * Handles one upload reply. Item type 100 appends the returned path, putting '|' only between
     * entries, then counts the parts to find the next picture index. For example, with 3 pictures
     * the replies a and b leave a|b, which is 2 parts, so mPictures.get(2) is uploaded next. After
     * c there are 3 parts, which equals the list size, so the feedback is posted. Any other item
     * type toasts the returned text and stops the chain.
     */
    private void parseImageData(Object obj) {
        BaseEntity entity = (BaseEntity) obj;
        String data = (String) entity.getData();
        if (entity.getItemType() == 100) {
            mImagePath = mImagePath.equals("") ? mImagePath + data : mImagePath + "|" + data;
            // The part count equals the number of uploaded pictures only while no returned path
            // itself contains '|'.
            String[] imagePaths = mImagePath.split("\\|");
            if (imagePaths.length < mPictures.size()){
                uploadImage(mPictures.get(imagePaths.length));
            } else {
                //图片上传完，提交反馈内容
                String content = etMessage.getText().toString();
                String contact = etTitle.getText().toString();
                int id = (int) BJSharePreference.getInstance().get("id", -1);
                String token = (String) BJSharePreference.getInstance().get("token", "");
                Map<String, String> map = new HashMap<>();
                map.put("mid", id + "");
                map.put("token", token);
                // type is the 1–3 category, and images holds the paths in the same order as
                // mPictures.
                map.put("type", mType + "");
                map.put("content", content);
                map.put("contact", contact);
                map.put("images", mImagePath);   //多张图片以|隔开
                MineApi.submitFeedbackInfo(map, mHandler, MSG_SUBMIT);
            }
        } else {
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    /**
     * The success toast shows and the screen closes only on item type 100.
     */
    private void parseData(Object obj) {
        // Runs before the type check, so a rejected submit also clears the dialog and leaves the
        // form open for another try.
        dismissDialog();
        BaseEntity entity = (BaseEntity) obj;
        if (entity.getItemType() == 100) {
            Toast.makeText(this, "意见反馈提交成功!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Request code 100 links this picker launch to the branch in onActivityResult.
     */
    private void takePicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there is no Uri to read, so the result is ignored.
        if (data == null) {
            return;
        }

        if (requestCode == 100){
            Uri fileUri = data.getData();
            String path = ImageUtil.getImageAbsolutePath(this, fileUri);
            // Caps the selection at nine pictures. A pick beyond that is dropped and never reaches
            // either list.
            if (mPictures.size() < 9) {
                mImageData.add(fileUri);
                getLocalBitmap(path);
                try {
                    // FileUtil.from is tried first. If it throws IOException,
                    // FileUtil.createFileFromUri supplies the File instead.
                    actualImage = FileUtil.from(this, fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    actualImage = FileUtil.createFileFromUri(this, fileUri);
                }
                mPictureAdapter.setData(mImageData);
                mPictureAdapter.notifyDataSetChanged();
                // The Uri and the File are appended at the same index, which both deleteImage and
                // the upload chain rely on.
                mPictures.add(actualImage);
            }
        }
    }

    /**
     * Decodes the file at the given path with try-with-resources closing the stream. Any
     * IOException, including a missing file, yields null.
     */
    public Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Routes server replies by the what code that was passed to MineApi. The parse methods cast
     * each reply's obj to BaseEntity.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SUBMIT:
                    parseData(msg.obj);
                    break;
                
                case MSG_IMAGE:
                    parseImageData(msg.obj);
                    break;
                    
                default:
                    break;
            }
        }
    };
}
