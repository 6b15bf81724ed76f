/*
 * Fills MapActivity's title bar, map view and list view from its layout. unbind nulls them, and a
 * second unbind throws.
 */
package com.bj.yixuan.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, so a layout change
    // shows up at bind time.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MapView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail.
    this.target = null;

    target.tb = null;
    target.mv = null;
    target.lv = null;
  }
}
