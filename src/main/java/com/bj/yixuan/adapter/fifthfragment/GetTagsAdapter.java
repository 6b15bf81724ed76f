package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.MaterialTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The material tags to choose from when posting, one title per row.
 */
public class GetTagsAdapter extends ArrayAdapter<MaterialTagBean> {

    /** The screens hand over null until the tags have arrived: the list is then empty. */
    public GetTagsAdapter(Context context, List<MaterialTagBean> data) {
        super(context, R.layout.item_get_tags, data == null ? new ArrayList<MaterialTagBean>() : data);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
