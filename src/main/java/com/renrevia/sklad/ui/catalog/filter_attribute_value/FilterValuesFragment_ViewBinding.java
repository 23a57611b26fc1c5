/*
 * Fills FilterValuesFragment's three view fields from the inflated view and clears them again. In
 * the constructor, each lookup uses ButterKnife's findRequiredViewAsType, which throws if an id is
 * absent or the view has another type. unbind sets the fields and its own target to null, so a
 * second call hits the IllegalStateException guard.
 */
package com.renrevia.sklad.ui.catalog.filter_attribute_value;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

public class FilterValuesFragment_ViewBinding implements Unbinder {
  private FilterValuesFragment target;

  public FilterValuesFragment_ViewBinding(FilterValuesFragment target, View source) {
    this.target = target;

    target.attributesRecycler = Utils.findRequiredViewAsType(source, R.id.attributes_recycler, "field 'attributesRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FilterValuesFragment target = this.target;
    // target is cleared before the fields, so the guard catches every repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attributesRecycler = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
