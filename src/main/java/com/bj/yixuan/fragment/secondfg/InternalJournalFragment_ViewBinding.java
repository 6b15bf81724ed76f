/*
 * Sets InternalJournalFragment's list, refresh layout, both spinners and llLayout to the views
 * with the matching ids in the given layout. unbind sets all five back to null. Each instance is
 * tied to one target.
 */
package com.bj.yixuan.fragment.secondfg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InternalJournalFragment_ViewBinding implements Unbinder {
  private InternalJournalFragment target;

  @UiThread
  public InternalJournalFragment_ViewBinding(InternalJournalFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a view with this id is missing or
    // is of the wrong type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.snYear = Utils.findRequiredViewAsType(source, R.id.sn_year, "field 'snYear'", Spinner.class);
    target.snDate = Utils.findRequiredViewAsType(source, R.id.sn_date, "field 'snDate'", Spinner.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalJournalFragment target = this.target;
    // unbind clears target on the first call, so calling it again throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.snYear = null;
    target.snDate = null;
    target.llLayout = null;
  }
}
