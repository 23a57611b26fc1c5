/*
 * Fills and clears the three view fields of LoyalMoreInfoAdapter.MoreInfoViewHolder. The
 * constructor looks up each required view in the item layout by id and casts it, and unbind sets
 * the fields back to null. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class LoyalMoreInfoAdapter$MoreInfoViewHolder_ViewBinding implements Unbinder {
  private LoyalMoreInfoAdapter.MoreInfoViewHolder target;

  public LoyalMoreInfoAdapter$MoreInfoViewHolder_ViewBinding(
      LoyalMoreInfoAdapter.MoreInfoViewHolder target, View source) {
    this.target = target;

    target.iconBlock = Utils.findRequiredViewAsType(source, R.id.blockIcon, "field 'iconBlock'", ImageView.class);
    target.titleBlock = Utils.findRequiredViewAsType(source, R.id.titleBlock, "field 'titleBlock'", TextView.class);
    target.descriptionBlock = Utils.findRequiredViewAsType(source, R.id.descriptionBlock, "field 'descriptionBlock'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyalMoreInfoAdapter.MoreInfoViewHolder target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBlock = null;
    target.titleBlock = null;
    target.descriptionBlock = null;
  }
}
