/*
 * Binds a question row's title, body text and expandable section, and clears them on unbind, which
 * may run only once per binding.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DistanceSaleAdapter$DistanceSaleViewHolder_ViewBinding implements Unbinder {
  private DistanceSaleAdapter.DistanceSaleViewHolder target;

  @UiThread
  public DistanceSaleAdapter$DistanceSaleViewHolder_ViewBinding(
      DistanceSaleAdapter.DistanceSaleViewHolder target, View source) {
    this.target = target;

    // The title comes from id title_1 and the expandable layout from expandable_section. Each
    // required lookup fails when the layout lacks the id or holds a different view type, and the
    // quoted field is named in the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_section, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceSaleAdapter.DistanceSaleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.expandableLayout = null;
  }
}
