/*
 * Shows a prize grid. Construction with one or two arguments inflates view_exchange_prize, binds
 * an ExchangePrizeAdapter to the grid and adds the layout as this view's only child.
 */
package com.bj.yixuan.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.ExchangePrizeAdapter;

import java.util.ArrayList;

/**
 * 兑换奖品的view
 */
public class ExchangePrize extends LinearLayout {

    private Context mContext;
    private GridView mGv;
    /**
     * The adapter is created over a fresh empty list in intiView, and nothing in this class adds
     * items, so the grid starts with no cells.
     */
    private ExchangePrizeAdapter mAdapter;

    public ExchangePrize(Context context) {
        super(context);
        mContext = context;
        intiView();
    }

    public ExchangePrize(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        intiView();
    }

    public ExchangePrize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExchangePrize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void intiView() {
        // Inflating with a null parent drops the layout root's own layout attributes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_prize,null);
        mGv = (GridView) view.findViewById(R.id.gv);
        mAdapter = new ExchangePrizeAdapter(new ArrayList<>(), mContext);
        mGv.setAdapter(mAdapter);
        addView(view);
    }
}
