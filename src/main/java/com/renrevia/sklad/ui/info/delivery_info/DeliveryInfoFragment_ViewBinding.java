/*
 * Binds the delivery fragment's toolbar and description fields by looking up required views of the
 * expected types, and clears them again in unbind.
 */
package com.renrevia.sklad.ui.info.delivery_info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class DeliveryInfoFragment_ViewBinding implements Unbinder {
  private DeliveryInfoFragment target;

  @UiThread
  public DeliveryInfoFragment_ViewBinding(DeliveryInfoFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type; the quoted field name is
    // used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.descriptionDelivery = Utils.findRequiredViewAsType(source, R.id.descriptionDelivery, "field 'descriptionDelivery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryInfoFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.descriptionDelivery = null;
  }
}
