/*
 * Fills the title text view of one license row from its item view and releases it on unbind;
 * ButterKnife.bind on a LicensesAdapter.ViewHolder uses this class.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class LicensesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LicensesAdapter.ViewHolder target;

  public LicensesAdapter$ViewHolder_ViewBinding(LicensesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LicensesAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
