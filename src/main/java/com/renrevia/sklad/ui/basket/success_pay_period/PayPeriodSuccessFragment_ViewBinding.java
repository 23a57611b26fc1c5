package com.renrevia.sklad.ui.basket.success_pay_period;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

/**
 * Fills finishButton from the inflated view and sets it back to null in unbind().
 */
public class PayPeriodSuccessFragment_ViewBinding implements Unbinder {
  private PayPeriodSuccessFragment fragment;

  public PayPeriodSuccessFragment_ViewBinding(PayPeriodSuccessFragment fragment, View source) {
    this.fragment = fragment;

    fragment.finishButton = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'finishButton'", Button.class);
  }

  @Override
  public void unbind() {
    PayPeriodSuccessFragment fragment = this.fragment;
    // Bindings clear only once; a second unbind() throws instead of touching a released fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.finishButton = null;
  }
}
