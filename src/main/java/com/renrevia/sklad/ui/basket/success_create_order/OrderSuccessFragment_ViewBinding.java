/*
 * Binds the fragment's eleven view fields, from the success message to the ad container, to views
 * found by id in the inflated layout, and clears them on unbind. The constructor does each lookup
 * once, and any missing or mistyped view fails the bind at that point. unbind nulls the fields and
 * its own target, so a second call throws instead of clearing again. The creative view and its
 * container come from the advertising SDK and the constraint layout library, and they are bound
 * like the platform views.
 */
package com.renrevia.sklad.ui.basket.success_create_order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

public class OrderSuccessFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderSuccessFragment target;

  public OrderSuccessFragment_ViewBinding(OrderSuccessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.successCreateOrderMessage = Utils.findRequiredViewAsType(source, R.id.successCreateOrderMessage, "field 'successCreateOrderMessage'", TextView.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
    target.basketNotEmptySection = Utils.findRequiredViewAsType(source, R.id.basket_not_empty_section, "field 'basketNotEmptySection'", LinearLayout.class);
    target.orderCanceledSection = Utils.findRequiredViewAsType(source, R.id.order_canceled_section, "field 'orderCanceledSection'", LinearLayout.class);
    target.successContent = Utils.findRequiredViewAsType(source, R.id.success_content, "field 'successContent'", NestedScrollView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.orderCanceledLabel = Utils.findRequiredViewAsType(source, R.id.order_canceled_label, "field 'orderCanceledLabel'", TextView.class);
    target.helpCreateOrderMessage = Utils.findRequiredViewAsType(source, R.id.helpCreateOrderMessage, "field 'helpCreateOrderMessage'", TextView.class);
    // The ad view is bound here so that showAds can pass it to the ad manager.
    target.creativeView = Utils.findRequiredViewAsType(source, R.id.creativeView, "field 'creativeView'", CreativeView.class);
    // The container is bound separately because the creative listener hides and fades it in, not
    // the creative view itself.
    target.rootCreativeView = Utils.findRequiredViewAsType(source, R.id.rootCreativeView, "field 'rootCreativeView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderSuccessFragment target = this.target;
    // Guards against a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binder keeps no link to the fragment.
    this.target = null;

    target.successCreateOrderMessage = null;
    target.finishButton = null;
    target.basketNotEmptySection = null;
    target.orderCanceledSection = null;
    target.successContent = null;
    target.cancelButton = null;
    target.progressBar = null;
    target.orderCanceledLabel = null;
    target.helpCreateOrderMessage = null;
    target.creativeView = null;
    target.rootCreativeView = null;
  }
}
