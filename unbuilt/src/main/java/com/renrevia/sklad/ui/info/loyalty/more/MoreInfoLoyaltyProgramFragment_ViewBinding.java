/*
 * Assigns the fragment's toolbar and list fields from its layout by id, failing if either view is
 * not found or has the wrong type, and sets them back to null on unbind. ButterKnife.bind in
 * onViewCreated creates this binding, and the Unbinder kept there calls unbind in onDestroyView.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class MoreInfoLoyaltyProgramFragment_ViewBinding implements Unbinder {
  private MoreInfoLoyaltyProgramFragment target;

  public MoreInfoLoyaltyProgramFragment_ViewBinding(MoreInfoLoyaltyProgramFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreItemList = Utils.findRequiredViewAsType(source, R.id.moreItemList, "field 'moreItemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreInfoLoyaltyProgramFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreItemList = null;
  }
}
