/*
 * Connects a MoreInfoViewHolder to its row view. The constructor fills the holder's icon, title
 * and description fields from views found in source by their ids, and unbind clears them again.
 * The binding holds the holder only until unbind, which may run once; a second call throws
 * IllegalStateException.
 */
package com.renrevia.sklad.ui.info.loyalty_program.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import binding.ViewBindingUtils;

public class LoyalMoreInfoAdapter$MoreInfoViewHolder_ViewBinding implements Unbinder {
  private LoyalMoreInfoAdapter.MoreInfoViewHolder target;

  public LoyalMoreInfoAdapter$MoreInfoViewHolder_ViewBinding(LoyalMoreInfoAdapter.MoreInfoViewHolder target,
      View source) {
    this.target = target;

    target.iconBlock = ViewBindingUtils.findRequiredViewAsType(source, R.id.blockIcon, "field 'iconBlock'", ImageView.class);
    target.titleBlock = ViewBindingUtils.findRequiredViewAsType(source, R.id.titleBlock, "field 'titleBlock'", TextView.class);
    target.descriptionBlock = ViewBindingUtils.findRequiredViewAsType(source, R.id.descriptionBlock, "field 'descriptionBlock'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyalMoreInfoAdapter.MoreInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.iconBlock = null;
    target.titleBlock = null;
    target.descriptionBlock = null;
  }
}
