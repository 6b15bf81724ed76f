// Stand-in for TitleBar (com.hjq.bar): a bar with a left view (back icon unless app:leftIcon says otherwise),
// a centred title and a right view, each click handed to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        setMinimumHeight((int) (56 * density));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mLeftView = addText(a.getString(R.styleable.TitleBar_leftTitle), 15, Gravity.START, pad);
        Drawable back = a.hasValueOrEmpty(R.styleable.TitleBar_leftIcon)
                ? a.getDrawable(R.styleable.TitleBar_leftIcon) : context.getDrawable(R.drawable.bar_icon_back);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(back, null, null, null);
        mTitleView = addText(a.getString(R.styleable.TitleBar_title), 18, Gravity.CENTER, 0);
        mRightView = addText(a.getString(R.styleable.TitleBar_rightTitle), 15, Gravity.END, pad);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, a.getDrawable(R.styleable.TitleBar_rightIcon), null);
        a.recycle();
    }

    private TextView addText(CharSequence text, int sizeSp, int gravity, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(0xFF222222);
        view.setSingleLine();
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) mListener.onLeftClick(v);
        else if (v == mTitleView) mListener.onTitleClick(v);
        else if (v == mRightView) mListener.onRightClick(v);
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setTitleColor(int color) {
        mTitleView.setTextColor(color);
        return this;
    }

    public View getRightView() {
        return mRightView;
    }
}
