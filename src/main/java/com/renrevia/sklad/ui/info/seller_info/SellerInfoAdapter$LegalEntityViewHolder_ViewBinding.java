/*
 * Looks up the nine views of a company row by id and stores them in the holder's fields. The
 * adapter's bind code then writes company details into them and wires the licences list and the
 * permit link. The constructor must run before those fields are read. unbind nulls every field and
 * detaches this binder from the holder.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SellerInfoAdapter$LegalEntityViewHolder_ViewBinding implements Unbinder {
  private SellerInfoAdapter.LegalEntityViewHolder target;

  public SellerInfoAdapter$LegalEntityViewHolder_ViewBinding(
      SellerInfoAdapter.LegalEntityViewHolder target, View view) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view class there, and
    // the quoted string names the field in that error.
    target.fullName = Utils.findRequiredViewAsType(view, R.id.seller_information_full_name, "field 'fullName'", TextView.class);
    target.ogrn = Utils.findRequiredViewAsType(view, R.id.seller_information_ogrn, "field 'ogrn'", TextView.class);
    target.inn = Utils.findRequiredViewAsType(view, R.id.seller_information_inn, "field 'inn'", TextView.class);
    target.legalAddress = Utils.findRequiredViewAsType(view, R.id.seller_information_legal_address, "field 'legalAddress'", TextView.class);
    target.licensesBlock = Utils.findRequiredViewAsType(view, R.id.licenses_block, "field 'licensesBlock'", RelativeLayout.class);
    target.licensesList = Utils.findRequiredViewAsType(view, R.id.list_licenses, "field 'licensesList'", RecyclerView.class);
    target.expandableSection = Utils.findRequiredViewAsType(view, R.id.licenses_expandable_section, "field 'expandableSection'", ExpandableLayout.class);
    target.licensesTitle = Utils.findRequiredViewAsType(view, R.id.licenses_title, "field 'licensesTitle'", TextView.class);
    target.permitTitle = Utils.findRequiredViewAsType(view, R.id.permit_title, "field 'permitTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerInfoAdapter.LegalEntityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first means a second unbind call hits the null check above and throws
    // instead of running twice.
    this.target = null;

    target.fullName = null;
    target.ogrn = null;
    target.inn = null;
    target.legalAddress = null;
    target.licensesBlock = null;
    target.licensesList = null;
    target.expandableSection = null;
    target.licensesTitle = null;
    target.permitTitle = null;
  }
}
