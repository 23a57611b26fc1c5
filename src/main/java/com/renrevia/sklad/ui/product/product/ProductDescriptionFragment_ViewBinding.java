/*
 * Assigns ProductDescriptionFragment's description and noDescription fields from the inflated
 * layout and clears them on unbind. A missing or wrongly typed view makes the constructor throw,
 * and a second unbind throws because target is already null.
 */
package com.renrevia.sklad.ui.product.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class ProductDescriptionFragment_ViewBinding implements Unbinder {
  private ProductDescriptionFragment target;

  public ProductDescriptionFragment_ViewBinding(ProductDescriptionFragment target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.noDescription = Utils.findRequiredViewAsType(source, R.id.no_description, "field 'noDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.noDescription = null;
  }
}
