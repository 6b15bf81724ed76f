package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * The pictures of a material's grid; the lists say what a tap on one does.
 */
public class BJNineGridViewAdapter extends NineGridViewAdapter {
    public BJNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
