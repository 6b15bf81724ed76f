/*
 * Keeps a RecyclerView's top at the bottom edge of a MapView in the same CoordinatorLayout,
 * computed as the map's height plus its translationY. The list moves only once that edge is at 700
 * pixels or lower.
 */
package com.bj.yixuan.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.MapView;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    public RecyclerViewBehavior() {
        super();
    }

    public RecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        //判断该布局所依赖的子控件，true的时候就表示依赖，false的时候就表示不依赖
        return dependency instanceof MapView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        //当所依赖的子控件发生改变的时候，我们应该做什么样的变化
        //在这里让我们的子控件随着依赖控件的位置和高度改变而改变位置。
        float y = dependency.getHeight() + dependency.getTranslationY();
        if (y < 0) y = 0;
        if (y < 700) {
            return true;
        }
        child.setY(y);
        return true;
    }


}
