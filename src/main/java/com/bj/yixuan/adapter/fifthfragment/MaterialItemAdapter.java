/*
 * Lists material tags as labels in a RecyclerView. Checked tags are drawn white on a green
 * background, unchecked ones black on gray. Each tap hands the tag's title to the
 * OnBJItemClickLiListener set through setListener. The adapter never changes the checked flag
 * itself, so the caller must update the beans and refresh the list to change the styling.
 */
package com.bj.yixuan.adapter.fifthfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.bean.MaterialTagBean;

import java.util.List;

public class MaterialItemAdapter extends RecyclerView.Adapter<MaterialItemAdapter.ViewHolder> {

    private List<MaterialTagBean> mData;
    private Context mContext;
    private OnBJItemClickLiListener mListener;

    /**
     * Reports only the tag title, not its position or bean.
     */
    public interface OnBJItemClickLiListener{
        void onTagClick(String tag);
    }

    public void setListener(OnBJItemClickLiListener listener){
        mListener = listener;
    }

    public MaterialItemAdapter(List<MaterialTagBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Swaps the list reference without notifying; a notify call must follow before the rows
     * update.
     */
    public void setData(List<MaterialTagBean> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getTitle());
        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous tag's styling.
        if (mData.get(position).isChecked()) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvName.setBackground(mContext.getDrawable(R.drawable.add_green_bg25));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tvName.setBackground(mContext.getDrawable(R.drawable.add_gray_bg25));
        }
        // The position is fixed at bind time, but the title is read from mData when the tap
        // happens.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onTagClick(mData.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);

        }
    }
}
