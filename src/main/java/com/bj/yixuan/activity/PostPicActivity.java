/*
 * Lets the user write text, pick a tag from a fetched list and attach up to nine gallery images,
 * then publishes them as one image material. Every network call posts its reply back through a
 * single handler, which routes it by message code to a parse method. Publishing runs in sequence:
 * doPost uploads the first picture, and each image reply starts the next upload until every
 * picture has a returned path. The joined paths, tag and text are then submitted, and a success
 * screen opens. mImageData (URIs shown in the grid) and mPictures (files to upload) are kept
 * aligned by index.
 */
package com.bj.yixuan.activity;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.PushSuccessActivity;
import com.bj.yixuan.adapter.fifthfragment.GetTagsAdapter;
import com.bj.yixuan.adapter.fifthfragment.MaterialPictureAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialTagBean;
import com.bj.yixuan.bean.mine.RemarkBean;
import com.bj.yixuan.customview.MyGridView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.FileUtil;
import com.bj.yixuan.utils.ImageUtil;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPicActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    /**
     * Read from tvTags when publishing and sent as the tags field of the final submission.
     */
    private String mTag = "";
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.gridView)
    MyGridView gridView;

    /**
     * Picked image URIs shown by the grid adapter; index i matches index i of mPictures.
     */
    private List<Uri> mImageData;
    private MaterialPictureAdapter mPictureAdapter;

    private GetTagsAdapter mAdapter;
    private List<MaterialTagBean> mTagList;
    private RemarkBean mBean;

    /**
     * Files uploaded in list order; its size decides when the upload chain stops and the material
     * is submitted.
     */
    private List<File> mPictures = new ArrayList<>();

    /**
     * Server paths returned so far, joined with '|'; the number of segments is the index of the
     * next picture to upload.
     */
    private String mImagePath = "";
    /**
     * Created on first publish, and dismissed on a failed read, an error reply or after the submit
     * reply.
     */
    private GetReadyDialog mDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_pic);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(com.bj.yixuan.R.color.white).statusBarDarkFont(true).init();
        initView();
        // The tag list arrives later through MSG_TAG; until then the popup shows the empty list
        // set in initView.
        getTags();
        tvTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTagsPopWindow(v);
            }
        });
    }

    private void getTagsPopWindow(View v) {
        final View contentView = View.inflate(this, R.layout.item_tags, null);
        // Width is the tag row's measured width, so the popup lines up with the row once it is
        // laid out; height is fixed at 300 pixels.
        int width = llTag.getMeasuredWidth();
        int height = 300;
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // Focusable plus outside-touchable lets a tap outside the popup, or back, dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ListView lv = contentView.findViewById(R.id.lv);
        mAdapter = new GetTagsAdapter(this,mTagList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mTagList directly because the adapter was built from that
                // same list.
                tvTags.setText(mTagList.get(position).getTitle());
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(v,0, 0);
    }

    private void getTags() {
        // Stored member id, defaulting to -1, and token, defaulting to empty, are sent with each
        // request in this class.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> maps = new HashMap<>();
        maps.put("mid", mid + "");
        maps.put("token", token);
        MineApi.getMaterialTagData(maps, mHandler, MSG_TAG);
    }
    private void parseTag(BaseEntity entity) {
        // Only item type 100 replaces the list; any other reply keeps the previous one.
        if (entity.getItemType() == 100) {
            mTagList = (List<MaterialTagBean>) entity.getData();

        }
    }
    private void initView(){
        mTagList = new ArrayList<>();
        mImageData = new ArrayList<>();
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
                doPost();
            }
        });

        getRemark();

        initGridView();
    }

    private void initGridView(){
        mPictureAdapter = new MaterialPictureAdapter(this,mImageData);
        gridView.setAdapter(mPictureAdapter);
        mPictureAdapter.setOnRecyclerItemClickListener(new MaterialPictureAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemDelete(int position, List<Uri> data) {
                deleteImage(position);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the last grid cell opens the gallery, and only while the URI count
                // is not nine.
                if (position == parent.getChildCount() - 1) {
                    if (mImageData.size() != 9) {
                        takePicture();
                    }
                }
            }
        });
    }

    /**
     * Removes the same index from both lists so they stay aligned; the adapter is refreshed
     * whether or not removal succeeds.
     */
    private void deleteImage(int position){
        try {
            mImageData.remove(position);
            mPictures.remove(position);
        }catch (IndexOutOfBoundsException e){
            mPictures.remove(position);
        }finally {
            mPictureAdapter.setData(mImageData);
            mPictureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传文章
     */
    private void doPost(){
        // Checks run in order (content, tag, pictures); the first one that fails shows a toast and
        // stops.
        mTag = tvTags.getText().toString();
        if (TextUtils.isEmpty(etContent.getText().toString())){
            Toast.makeText(this, "请填写内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty text or the fixed prompt string both count as no tag chosen.
        if (TextUtils.isEmpty(mTag) || mTag.equals("请选择标签内容，如朋友圈素材")){
            Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mPictures.size() == 0){
            Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mDialog == null) mDialog = new GetReadyDialog(this);
        mDialog.show();

        // Cleared so the segment count restarts at zero; a leftover path from an earlier attempt
        // would shift which picture is sent next.
        mImagePath = "";
        // Only the first picture is sent here; parseImageData sends each later one after the
        // previous reply.
        uploadImage(mPictures.get(0));
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file){
        //将图片转换为字节数组
        byte[] buffer = null;
        ByteArrayOutputStream bos = null;
        FileInputStream fis =null;
        try {
            bos = new ByteArrayOutputStream();
            fis = new FileInputStream(file);
            // Reads the whole file into memory in 1024-byte chunks.
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b))!= -1)
            {
                bos.write(b, 0 , n);
                bos.flush();
            }
            buffer = bos.toByteArray();
        }catch (Exception e){
            e.printStackTrace();
            // On a read failure the dialog closes and buffer stays null, so no request is sent and
            // the chain ends.
            dismissDialog();
        } finally {
            try {
                bos.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (buffer == null) return;
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String,String> maps = new HashMap<>();
        maps.put("mid", mid + "");
        maps.put("token", token);
        // The bytes are always sent as a png data URI string, whatever the file's format.
        maps.put("base64", "data:image/png;base64," + Base64.encodeToString(buffer, Base64.DEFAULT));
        MineApi.uploadImage(maps,mHandler,MSG_IMAGE);
    }

    private void dismissDialog(){
        if (mDialog != null) mDialog.dismiss();
    }
    private void parseImageData(Object object){
        BaseEntity entity = (BaseEntity) object;
        String msg = (String) entity.getData();
        if (entity.getItemType() == 100){
            // The first path is stored without a separator; later ones are appended after '|'.
            mImagePath = mImagePath.equals("") ? mImagePath + msg : mImagePath + "|" + msg;
            String[] pictures = mImagePath.split("\\|");
            // With three pictures: reply "a" gives 1 segment, so index 1 is uploaded; "a|b" gives
            // 2, so index 2; "a|b|c" gives 3, which is not below 3, so the material is submitted.
            if (pictures.length < mPictures.size()){
                uploadImage(mPictures.get(pictures.length));
            }else {
                int mid = (int) BJSharePreference.getInstance().get("id", -1);
                String token = (String) BJSharePreference.getInstance().get("token", "");
                Map<String,String> map = new HashMap<>();
                map.put("mid", mid + "");
                map.put("token", token);
                map.put("tags", mTag);
                map.put("type", "image");
                // The same joined path string fills both logo and source; amount is fixed at 0.
                map.put("logo", mImagePath);
                map.put("source", mImagePath);
                map.put("amount", "0");
                map.put("remark", etContent.getText().toString());
                BJApi.postUploadMaterial(map,mHandler,MSG_SUBMIT);
            }
        }else {
            // Any other item type shows the reply data as a toast and ends the chain without
            // submitting.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            dismissDialog();
        }

    }

    /**
     * For item type 100 the data is the new material id, passed as "number" to PushSuccessActivity
     * before this screen closes; the dialog is dismissed on every path.
     */
    private void parseData(BaseEntity entity){
        try {
            if (entity.getItemType() == 100){
                int materialId = (int) entity.getData();
                Intent intent = new Intent(this, PushSuccessActivity.class);
                intent.putExtra("number", materialId);
                startActivity(intent);
                finish();
            }else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            dismissDialog();
        }
    }

    /**
     * 获取文章注意事项
     */
    private void getRemark(){
        // The reply comes back under GET_REMARK.
        BJApi.getRemark("https://api.example/data/api.data/getMediaRemark",mHandler,GET_REMARK);
    }

    private void parseGetRemark(BaseEntity entity){
        // Type 100 shows the bean's image notice in tvRemark; types 0 and -2 toast the data; other
        // types are ignored.
        if (entity.getItemType() == 100){
            mBean  = (RemarkBean) entity.getData();
            BJLog.d(mBean.getImage());
            tvRemark.setText(mBean.getImage());
        } else if (entity.getItemType() == 0 || entity.getItemType() == -2){
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private File actualImage;
    private void takePicture(){
        //打开手机中的相册
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*"); //查看类型
        // Request code 100 is the one matched in onActivityResult.
        startActivityForResult(innerIntent, 100);
    }

    /**
     * Decodes a bitmap from a file path, or returns null on an I/O error.
     */
    public Bitmap getLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored.
        if (data == null) return;
        if (requestCode == 100 ) {
            Uri selectedImage =  data.getData();
            String imagePath = ImageUtil.getImageAbsolutePath(this, selectedImage);
            // The count check comes before adding, so a pick made while nine files are held is
            // dropped.
            if (mPictures.size() >= 9) return;
            mImageData.add(selectedImage);

            getLocalBitmap(imagePath);
            try {
                // Copies the picked content into a File; on IOException it falls back to
                // createFileFromUri.
                actualImage = FileUtil.from(this, selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                actualImage = FileUtil.createFileFromUri(this,selectedImage);
            }
            mPictureAdapter.setData(mImageData);
            mPictureAdapter.notifyDataSetChanged();
            // Added after the URI so both lists gain an entry at the same index.
            mPictures.add(actualImage);
        }
    }


    /**
     * Each network call passes one of these codes, and the handler's switch routes the reply by
     * it.
     */
    private final int MSG_SUBMIT = 1000;
    private final int MSG_IMAGE = 1001;
    private final int MSG_TAG = 1002;

    private final int GET_REMARK = 1003;

    @SuppressLint("HandlerLeak")
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes not listed are ignored.
            switch (msg.what) {
                case MSG_TAG:
                    parseTag((BaseEntity) msg.obj);
                    break;
                case MSG_SUBMIT:
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_IMAGE:
                    parseImageData(msg.obj);
                    break;
                case GET_REMARK:
                    parseGetRemark((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so no parse method runs after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }
}
