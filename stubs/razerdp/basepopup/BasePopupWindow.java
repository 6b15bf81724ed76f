// Stand-in for BasePopup's BasePopupWindow (razerdp.basepopup): a PopupWindow whose content the subclass makes in
// onCreateContentView, shown at a screen position over the activity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopup;
    private View mContentView;

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    /** With delayInit the content is made when the window is first shown. */
    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    private BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        mContext = context;
        mPopup = new PopupWindow(width, height);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        // A fully transparent background, so nothing dims the screen behind the window, whereas
        // the real BasePopupWindow by default lays a translucent dark mask behind its content.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!delayInit) createContent();
    }

    private void createContent() {
        mContentView = onCreateContentView();
        mPopup.setContentView(mContentView);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public void setWidth(int width) {
        mPopup.setWidth(width);
    }

    public void setHeight(int height) {
        mPopup.setHeight(height);
    }

    /** The set height, or else the content's height measured at the window's width. */
    public int getHeight() {
        if (mPopup.getHeight() > 0 || mContentView == null) return Math.max(mPopup.getHeight(), 0);
        int width = mPopup.getWidth() > 0 ? mPopup.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return mContentView.getMeasuredHeight();
    }

    public void showPopupWindow(int x, int y) {
        if (mContentView == null) createContent();
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}
