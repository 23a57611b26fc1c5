/*
 * Fills CreateProductReviewFragment's view fields from an inflated layout and clears them again.
 * The constructor runs once per binding and looks up each id in the source view. unbind nulls the
 * same fields and can run only once, because it clears target first and a second call then finds
 * it null.
 */
package com.renrevia.sklad.ui.product.create_review_product;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputLayout;

public class CreateProductReviewFragment_ViewBinding implements Unbinder {
  private CreateProductReviewFragment target;

  public CreateProductReviewFragment_ViewBinding(CreateProductReviewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; the quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.rateWidget = Utils.findRequiredViewAsType(source, R.id.rate_widget, "field 'rateWidget'", AppCompatRatingBar.class);
    target.meritsEt = Utils.findRequiredViewAsType(source, R.id.product_merits_input, "field 'meritsEt'", AppCompatEditText.class);
    target.flawsEt = Utils.findRequiredViewAsType(source, R.id.product_flaws_input, "field 'flawsEt'", AppCompatEditText.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'messageInput'", AppCompatEditText.class);
    target.messageInputLayout = Utils.findRequiredViewAsType(source, R.id.message_input_layout, "field 'messageInputLayout'", TextInputLayout.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CreateProductReviewFragment target = this.target;
    // Checked before anything is cleared, so a second unbind fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.toolbar = null;
    target.productName = null;
    target.rateWidget = null;
    target.meritsEt = null;
    target.flawsEt = null;
    target.messageInput = null;
    target.messageInputLayout = null;
    target.sendButton = null;
    target.progressBar = null;
  }
}
