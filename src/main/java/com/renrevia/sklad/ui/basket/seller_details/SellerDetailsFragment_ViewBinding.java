/*
 * Binds the fragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor does every lookup once. unbind nulls both the fields and
 * its own target, so it can run only once per binding.
 */
package com.renrevia.sklad.ui.basket.seller_details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class SellerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SellerDetailsFragment target;

  public SellerDetailsFragment_ViewBinding(SellerDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fullNameLegalEntity = Utils.findRequiredViewAsType(source, R.id.full_name_legal_entity, "field 'fullNameLegalEntity'", TextView.class);
    target.legalAddress = Utils.findRequiredViewAsType(source, R.id.legal_address, "field 'legalAddress'", TextView.class);
    target.innOgrn = Utils.findRequiredViewAsType(source, R.id.inn_ogrn, "field 'innOgrn'", TextView.class);
    target.pharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacy_address, "field 'pharmacyAddress'", TextView.class);
    target.workingTime = Utils.findRequiredViewAsType(source, R.id.working_time, "field 'workingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerDetailsFragment target = this.target;
    // A second unbind fails here before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer holds the fragment.
    this.target = null;

    target.toolbar = null;
    target.fullNameLegalEntity = null;
    target.legalAddress = null;
    target.innOgrn = null;
    target.pharmacyAddress = null;
    target.workingTime = null;
  }
}
