/*
 * Connects MoreInfoLoyaltyProgramFragment to its inflated layout. The constructor assigns the
 * toolbar and list fields from views found by id in source, and unbind nulls them again. The
 * fragment gets it from ButterKnife.bind and calls unbind in onDestroyView; calling unbind twice
 * throws IllegalStateException.
 */
package com.renrevia.sklad.ui.info.loyalty_program.more;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import binding.ViewBindingUtils;

public class MoreInfoLoyaltyProgramFragment_ViewBinding implements Unbinder {
  private MoreInfoLoyaltyProgramFragment target;

  public MoreInfoLoyaltyProgramFragment_ViewBinding(MoreInfoLoyaltyProgramFragment target, View source) {
    this.target = target;

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreItemList = ViewBindingUtils.findRequiredViewAsType(source, R.id.moreItemList, "field 'moreItemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreInfoLoyaltyProgramFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreItemList = null;
  }
}
