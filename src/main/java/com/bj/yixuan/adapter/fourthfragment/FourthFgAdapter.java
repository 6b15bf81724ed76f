/*
 * Serves one LifePageView per ArticleTypeBean as the pages of a ViewPager. instantiateItem builds
 * the page, adds it to the container and returns the view itself as the page key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 * Pages are not cached here and are rebuilt whenever the pager asks for them again.
 */
package com.bj.yixuan.adapter.fourthfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.view.fourthfg.LifePageView;

import java.util.List;

public class FourthFgAdapter extends PagerAdapter {
    private List<ArticleTypeBean> mData;
    private Context mContext;

    public FourthFgAdapter(List<ArticleTypeBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData == null?0:mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LifePageView view = new LifePageView(mContext,mData.get(position));
        // Each page fills the pager in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // FourthFragment finds its start page by this position.
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
