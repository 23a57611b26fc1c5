/*
 * Connects the fragment's six view fields to views in an inflated layout and later releases them.
 * The constructor looks up each id under the source view and assigns the result to the target's
 * field. unbind sets those fields back to null. Each binding can be unbound only once.
 */
package com.renrevia.sklad.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class CouponDetailsFragment_ViewBinding implements Unbinder {
  private CouponDetailsFragment target;

  public CouponDetailsFragment_ViewBinding(CouponDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", ProgressBar.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // contentBlock is declared as a plain View, so no type check is needed.
    target.contentBlock = Utils.findRequiredView(source, R.id.content_block, "field 'contentBlock'");
    target.couponDescription = Utils.findRequiredViewAsType(source, R.id.coupon_description, "field 'couponDescription'", TextView.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcode'", ImageView.class);
    target.barcodeDigit = Utils.findRequiredViewAsType(source, R.id.barcode_digit, "field 'barcodeDigit'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponDetailsFragment target = this.target;
    // A second unbind throws, because the first unbind has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.errorText = null;
    target.contentBlock = null;
    target.couponDescription = null;
    target.barcode = null;
    target.barcodeDigit = null;
  }
}
