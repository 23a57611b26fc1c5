/*
 * Binds the distance-sale fragment's toolbar, recycler and progress bar from the inflated view and
 * clears them in unbind. The fragment keeps this object as its Unbinder and calls unbind from
 * onDestroyView.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class DistanceSaleFragment_ViewBinding implements Unbinder {
  private DistanceSaleFragment target;

  @UiThread
  public DistanceSaleFragment_ViewBinding(DistanceSaleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // field name appears in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.distanceSaleRecycler = Utils.findRequiredViewAsType(source, R.id.distance_sale_recycler, "field 'distanceSaleRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceSaleFragment target = this.target;
    // Clearing the target before nulling the fields makes a repeated unbind throw instead of
    // silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.distanceSaleRecycler = null;
    target.progressBar = null;
  }
}
