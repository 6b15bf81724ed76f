// Stand-in for SmartRefreshLayout's InternalClassics (com.scwang.smartrefresh.layout.internal): the text of the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A plain TextView here, whereas the library's InternalClassics is a RelativeLayout with title,
 * arrow and progress views.
 */
public class InternalClassics extends TextView {
    private final String[] mTexts;

    public InternalClassics(Context context, String... texts) {
        super(context);
        mTexts = texts;
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
        setTextSize(14);
        setText(texts[0]);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(int state) {
        setText(mTexts[state]);
    }
}
