/*
 * Resizes the view it is attached to while a nested RecyclerView target in the same
 * CoordinatorLayout scrolls vertically. Only vertical nested scrolls are accepted. On each
 * pre-scroll step, if the list's first item is fully visible and canScroll allows it, the
 * behaviour changes the child's layout height and consumes the whole vertical delta, so the list
 * itself does not move in that step. The flags upReach and downReach are reset on every touch-down
 * in onInterceptTouchEvent and are read by canScroll, so their values last for a single gesture.
 */
package com.bj.yixuan.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MapBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * 直接创建行为(当控件中使用)
     */
    public MapBehavior() {
    }

    private int lastPosition = -1;
    // 滞留在上方
    private boolean upReach;
    // 滞留在下方
    private boolean downReach;

    /**
     * 在xml布局中，需要添加行为的控件，可以指定Behavior路径（app:layout_behavior属性）。
     *
     * @param context
     * @param attrs
     */
    public MapBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // 重置滞留
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downReach = false;
            upReach = false;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0; // 只响应竖直方向的嵌套滑动
    }


    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (target instanceof RecyclerView) {//被滑动view是RecyclerView的时候
            RecyclerView recyclerView = (RecyclerView) target;
            // The cast requires the list to use a LinearLayoutManager or a subclass of it.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstPosition = manager.findFirstCompletelyVisibleItemPosition();

            // Resizing happens only while item 0 is completely visible.
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
            // which also fails this test.
            if (canScroll(child, dy) && firstPosition == 0) {
                // The offset is translationY minus dy, clamped to no less than minus the height,
                // and is then added to the layout height. Example: with translationY 0, dy 20
                // gives an offset of -20, so a layout height of 1000 becomes 980; dy -20 makes it
                // 1020.
                float offset = child.getTranslationY() - dy;
                if (offset < - child.getHeight()) {
                    offset = - child.getHeight();
                    upReach = true;
                }
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.height = (int) (params.height + offset);
                child.setLayoutParams(params);
                // Consuming all of dy keeps the RecyclerView from also scrolling by that amount.
                consumed[1] = dy;// 消耗滑动距离
            }
            lastPosition = firstPosition;
        }
    }

    /**
     * 判断游览是否可以继续滑动
     *
     * @param child
     * @param dy
     * @return
     */
    private boolean canScroll(View child, float dy) {
        // Returns true only when the current height is above 700, the new height (height minus dy)
        // stays above 700 and at or below 1500, and downReach is false. The first test blocks a
        // positive dy when the child is translated fully up and upReach is not set. Example:
        // height 1000 with dy 400 gives 600, so false; dy -600 gives 1600, so false; dy 100 gives
        // 900, which is allowed.
        if (dy > 0 && child.getTranslationY() == - child.getHeight() && !upReach) {
            return false;
        }

        if (child.getHeight() > 700 && !((child.getHeight() - dy) <= 700)) {
            if (child.getHeight() - dy > 1500) {
                return false;
            }
            return !downReach;
        }
        return false;
    }

}
