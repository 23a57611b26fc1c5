/*
 * Binds the options button of LoyalMoreInfoAdapter.URLViewHolder from the link-row layout, failing
 * with the quoted field description if the id is not found, and clears the field again on unbind.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class LoyalMoreInfoAdapter$URLViewHolder_ViewBinding implements Unbinder {
  private LoyalMoreInfoAdapter.URLViewHolder target;

  public LoyalMoreInfoAdapter$URLViewHolder_ViewBinding(LoyalMoreInfoAdapter.URLViewHolder target,
      View source) {
    this.target = target;

    target.optionsLoyaltyButton = Utils.findRequiredViewAsType(source, R.id.optionsLoyaltyButton, "field 'optionsLoyaltyButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyalMoreInfoAdapter.URLViewHolder target = this.target;
    // target is set to null so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsLoyaltyButton = null;
  }
}
