/*
 * Pages full-screen through the pictures passed under "image", starting at "index", and saves one
 * to the gallery on request. Each page is a BannerView given the big image URL and its 1-based
 * position out of the total. A page's save callback opens a SaveDialog. The dialog's confirm
 * callback downloads the bitmap with Glide and inserts it through MediaStore.
 */
package com.bj.yixuan.activity.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MyViewPagerAdapter;
import com.bj.yixuan.dialog.SaveDialog;
import com.bj.yixuan.view.mine.BannerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full screen pictures (the "image" list), one page each, opened at "index". A long press offers
 * to save the picture to the phone's gallery.
 */
public class BJImagePreviewActivity extends BaseActivity implements BannerView.OnSavePhotoToLocalListener, SaveDialog.onSaveListener {
    /**
     * Created on first use and then reused; each request rebinds it to the new URL.
     */
    private SaveDialog mSaveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ImmersionBar.with(this).barColor(R.color.black).init();
        List<ImageInfo> images = (List<ImageInfo>) getIntent().getSerializableExtra("image");
        List<View> views = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Positions are 1-based: with three images the pages get 1, 2 and 3, each out of 3.
            BannerView view = new BannerView(this, images.get(i).getBigImageUrl(), i + 1, images.size());
            view.setOnSavePhotoToLocal(this);
            views.add(view);
        }
        ViewPager vp = findViewById(R.id.vp);
        vp.setAdapter(new MyViewPagerAdapter(views));
        // Opens on the first page when no index is passed.
        vp.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onSavePhotoToLocal(String url) {
        if (mSaveDialog == null) {
            mSaveDialog = new SaveDialog(this);
        }
        // The URL is rebound every time because one dialog serves every page.
        mSaveDialog.setListener(this, url);
        mSaveDialog.show();
    }

    @Override
    public void onSave(String url) {
        mSaveDialog.dismiss();
        // Glide loads the image asynchronously; the bitmap is inserted only once it arrives in
        // onResourceReady.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns null when the insert fails, which selects the failure toast.
                // The title is "IMG_" plus the current time in milliseconds.
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), resource, "IMG_" + System.currentTimeMillis(), null);
                Toast.makeText(BJImagePreviewActivity.this, saved == null ? "保存失败" : "保存成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(BJImagePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            // Nothing to release, because the bitmap is used only inside onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
