/*
 * Fills the three view fields of an FAQ row holder from its inflated row and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor builds this object, so the fields are set
 * before any bind code reads them.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SellerInfoAdapter$DistanceSaleViewHolder_ViewBinding implements Unbinder {
  private SellerInfoAdapter.DistanceSaleViewHolder target;

  public SellerInfoAdapter$DistanceSaleViewHolder_ViewBinding(
      SellerInfoAdapter.DistanceSaleViewHolder target, View view) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the quoted field name
    // goes into that error message.
    target.title = Utils.findRequiredViewAsType(view, R.id.title_1, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(view, R.id.expandable_section, "field 'expandableLayout'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    SellerInfoAdapter.DistanceSaleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.title = null;
    target.text = null;
    target.expandableLayout = null;
  }
}
