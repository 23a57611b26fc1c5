/*
 * Binds OffersFragment's toolbar, photo, title and description fields to views in the given tree
 * by id and type, and unbind sets them back to null. A missing id or a wrong view class throws
 * during construction and names the field. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.renrevia.sklad.ui.main.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.offerTitle = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'offerTitle'", TextView.class);
    target.offerDescription = Utils.findRequiredViewAsType(source, R.id.offer_description, "field 'offerDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the stored reference is dropped.
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.photo = null;
    target.offerTitle = null;
    target.offerDescription = null;
  }
}
