/*
 * Shows a row of three tappable sort columns and tracks which column and direction is active as
 * one int code. Each column owns two of the six codes, an _AES variant and a _DES variant. onClick
 * picks the new code for the tapped column, updateSortView repaints the three arrow icons and
 * three marker views from that code, and the listener then receives the code. getSortType returns
 * the same value, so callers can read the current choice without waiting for a click.
 */
package com.bj.yixuan.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bj.yixuan.R;

/**
 * 排序筛选指标view
 */
public class BjIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * Each code is a distinct single bit, so the mask tests in onClick can tell the six codes
     * apart.
     */
    public static final int DOWNLOAD_DES = 0x1;
    public static final int DOWNLOAD_AES = 0x2;
    public static final int LIKE_DES = 0x4;
    public static final int LIKE_AES = 0x8;
    public static final int NEW_DES = 0x10;
    public static final int NEW_AES = 0x20;

    private Context mContext;
    private LinearLayout mLlOne;
    private LinearLayout mLlThird;
    private LinearLayout mLlFouth;
    private ImageView mIvOne;
    private ImageView mIvThird;
    private ImageView mIvFouth;
    /**
     * Holds exactly one of the six codes at a time; it starts at NEW_AES and only onClick changes
     * it.
     */
    private int mSortType = NEW_AES;
    private View mViewOne;
    private View mViewTwo;
    private View mViewThird;
    private OnBJIndicatorLickListener mListener;

    /**
     * onClick calls the listener without a null check, so set it before the row can be tapped.
     */
    public void setListener(OnBJIndicatorLickListener listener) {
        mListener = listener;
    }

    public interface OnBJIndicatorLickListener{
        void sortType(int type);
    }

    public BjIndicator(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BjIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public int getSortType(){
        return mSortType;
    }
    /**
     * Wires up the three columns: ll_one goes with ivOne and view_one for the NEW codes, ll_third
     * with ivThird and view_two for the LIKE codes, and ll_four with ivFouth and view_third for
     * the DOWNLOAD codes. The layout is inflated with no parent, so its root's layout attributes
     * are not applied.
     */
    public void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_indicator_item,null);
        this.mLlOne = (LinearLayout) view.findViewById(R.id.ll_one);
        mLlOne.setOnClickListener(this);
        this.mIvOne = (ImageView) view.findViewById(R.id.ivOne);

        this.mLlThird = (LinearLayout) view.findViewById(R.id.ll_third);
        mLlThird.setOnClickListener(this);
        this.mIvThird = (ImageView) view.findViewById(R.id.ivThird);

        this.mLlFouth = (LinearLayout) view.findViewById(R.id.ll_four);
        mLlFouth.setOnClickListener(this);
        this.mIvFouth = (ImageView) view.findViewById(R.id.ivFouth);

        mViewOne = (View) view.findViewById(R.id.view_one);
        mViewTwo = (View) view.findViewById(R.id.view_two);
        mViewThird = (View) view.findViewById(R.id.view_third);
        addView(view);
    }

    /**
     * Gives the active column sort_aes or sort_des, sets the other two columns to sort_no, and
     * shows only the active column's marker. INVISIBLE rather than GONE keeps the hidden markers'
     * space, so the row does not shift. A code outside the six leaves every view as it is.
     */
    private void updateSortView(){
        if(mSortType == NEW_AES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_aes));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mViewOne.setVisibility(VISIBLE);
            mViewTwo.setVisibility(INVISIBLE);
            mViewThird.setVisibility(INVISIBLE);
        }else if(mSortType == NEW_DES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_des));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mViewOne.setVisibility(VISIBLE);
            mViewTwo.setVisibility(INVISIBLE);
            mViewThird.setVisibility(INVISIBLE);
        }else if(mSortType == LIKE_AES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_aes));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mViewOne.setVisibility(INVISIBLE);
            mViewTwo.setVisibility(VISIBLE);
            mViewThird.setVisibility(INVISIBLE);
        }else if(mSortType == LIKE_DES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_des));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mViewOne.setVisibility(INVISIBLE);
            mViewTwo.setVisibility(VISIBLE);
            mViewThird.setVisibility(INVISIBLE);
        }else if(mSortType == DOWNLOAD_AES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_aes));
            mViewOne.setVisibility(INVISIBLE);
            mViewTwo.setVisibility(INVISIBLE);
            mViewThird.setVisibility(VISIBLE);
        }else if(mSortType == DOWNLOAD_DES){
            mIvOne.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvThird.setImageDrawable(mContext.getDrawable(R.drawable.sort_no));
            mIvFouth.setImageDrawable(mContext.getDrawable(R.drawable.sort_des));
            mViewOne.setVisibility(INVISIBLE);
            mViewTwo.setVisibility(INVISIBLE);
            mViewThird.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the active column flips its direction, while tapping another column always
        // starts at that column's _AES code. For example, from NEW_AES (0x20) a tap on ll_one
        // tests 0x20 & 0x20 == 0x20 and moves to NEW_DES (0x10). A second tap tests 0x10 & 0x20 ==
        // 0 and returns to NEW_AES. A tap on ll_third from either state tests against 0x8, gets 0,
        // and picks LIKE_AES.
        if(v.getId() == R.id.ll_one){
            if((mSortType & NEW_AES) == NEW_AES){
                mSortType = NEW_DES;
            }else{
                mSortType = NEW_AES;
            }
            updateSortView();
        }else if(v.getId() == R.id.ll_third){
            if((mSortType & LIKE_AES) == LIKE_AES){
                mSortType = LIKE_DES;
            }else{
                mSortType = LIKE_AES;
            }
            updateSortView();
        }else if(v.getId() == R.id.ll_four){
            if((mSortType & DOWNLOAD_AES) == DOWNLOAD_AES){
                mSortType = DOWNLOAD_DES;
            }else{
                mSortType = DOWNLOAD_AES;
            }
            updateSortView();
        }
        // This runs after every click, so the listener gets the new code even when only the
        // direction changed.
        mListener.sortType(mSortType);
    }
}
