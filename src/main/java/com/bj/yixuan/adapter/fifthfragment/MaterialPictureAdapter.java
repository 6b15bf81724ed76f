/*
 * Drives a picture-picking grid. Each chosen image Uri gets a cell with a delete button, followed
 * by one extra add cell while fewer than nine images are chosen. getCount sizes the grid, and
 * getView binds either an image cell or the add cell. getLocalBitmap decodes an image from its
 * file path, and getView falls back to the Uri when that yields no bitmap. Delete taps pass the
 * position and the list to the registered listener, and the adapter never edits the list itself.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj.yixuan.R;
import com.bj.yixuan.utils.ImageUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class MaterialPictureAdapter extends BaseAdapter {

    private Context mContext;
    private List<Uri> mData;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public MaterialPictureAdapter(Context context, List<Uri> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setData(List<Uri> data) {
        this.mData = data;
    }

    public interface OnRecyclerItemClickListener {
        void onItemDelete(int position, List<Uri> data);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener clickListener) {
        this.mOnItemClickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Counts one cell per image plus the add cell, and drops the add cell once that total
        // passes nine. For example, 8 images give 9 cells, 9 images give 9 cells with no add cell,
        // and a null list gives a single add cell.
        int size = mData == null ? 1 : mData.size() + 1;
        if (size > 9) {
            return mData.size();
        } else {
            return size;
        }
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_material_picture, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Positions below the list size are image cells; the one position past the end is the add
        // cell.
        if (position < mData.size()) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            Uri imageUri = mData.get(position);
            Bitmap b = getLocalBitmap(ImageUtil.getImageAbsolutePath(mContext, imageUri));
            // If decoding from the resolved path yields no bitmap, the ImageView loads the Uri
            // directly instead.
            if (b == null) {
                holder.iv.setImageURI(imageUri);
            } else {
                holder.iv.setImageBitmap(b);
            }
        } else {
            // Both branches set the delete button's visibility and the image, so a recycled cell
            // is fully reset.
            holder.ivDelete.setVisibility(View.GONE);
            holder.iv.setImageResource(R.drawable.add_picture);
        }

        // The listener is attached on every cell, but only image cells show the delete button that
        // can be tapped.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDelete(position, mData);
                }
            }
        });

        return convertView;
    }


    class Holder {
        ImageView iv, ivDelete;
    }

    /**
     * 加载本地图片
     *
     * @param url
     * @return
     */
    public Bitmap getLocalBitmap(String url) {
        // try-with-resources closes the stream even when decoding fails; a path that cannot be
        // read is logged and gives null, which getView answers with the Uri fallback.
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
