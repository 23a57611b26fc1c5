/*
 * Connects a URLViewHolder to its row view by filling its options button field from the view with
 * that id in source, and clears the field again on unbind.
 */
package com.renrevia.sklad.ui.info.loyalty_program.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import binding.ViewBindingUtils;

public class LoyalMoreInfoAdapter$URLViewHolder_ViewBinding implements Unbinder {
  private LoyalMoreInfoAdapter.URLViewHolder target;

  public LoyalMoreInfoAdapter$URLViewHolder_ViewBinding(LoyalMoreInfoAdapter.URLViewHolder target, View source) {
    this.target = target;

    target.optionsLoyaltyButton = ViewBindingUtils.findRequiredViewAsType(source, R.id.optionsLoyaltyButton, "field 'optionsLoyaltyButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyalMoreInfoAdapter.URLViewHolder target = this.target;
    // target is set to null before the field is cleared, so a second unbind finds it empty and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsLoyaltyButton = null;
  }
}
