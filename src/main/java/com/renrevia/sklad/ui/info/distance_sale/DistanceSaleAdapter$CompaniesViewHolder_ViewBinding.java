/*
 * Binds a companies section row: its title text view, the nested RecyclerView of companies and the
 * expandable section, then clears all three on unbind. Unbind may be called once; the nulled
 * target makes a second call throw IllegalStateException.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DistanceSaleAdapter$CompaniesViewHolder_ViewBinding implements Unbinder {
  private DistanceSaleAdapter.CompaniesViewHolder target;

  @UiThread
  public DistanceSaleAdapter$CompaniesViewHolder_ViewBinding(
      DistanceSaleAdapter.CompaniesViewHolder target, View source) {
    this.target = target;

    // The title field is read from the view with id title_1, not title. Each lookup fails if its
    // id is missing or holds a view of the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title'", TextView.class);
    target.listCompanies = Utils.findRequiredViewAsType(source, R.id.list_companies, "field 'listCompanies'", RecyclerView.class);
    target.expandableSection = Utils.findRequiredViewAsType(source, R.id.expandable_section, "field 'expandableSection'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceSaleAdapter.CompaniesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listCompanies = null;
    target.expandableSection = null;
  }
}
