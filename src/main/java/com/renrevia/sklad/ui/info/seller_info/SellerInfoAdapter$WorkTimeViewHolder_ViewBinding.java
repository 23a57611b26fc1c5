/*
 * Binds the title, collapsible section, nested list and wrapping block of a work-time row to the
 * holder's fields and releases them on unbind, following the same construct-then-unbind pattern as
 * the other row binders.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SellerInfoAdapter$WorkTimeViewHolder_ViewBinding implements Unbinder {
  private SellerInfoAdapter.WorkTimeViewHolder target;

  public SellerInfoAdapter$WorkTimeViewHolder_ViewBinding(
      SellerInfoAdapter.WorkTimeViewHolder target, View view) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(view, R.id.work_time_title, "field 'title'", TextView.class);
    // The id expandable_section is also used by the FAQ row layout. Each lookup searches only the
    // row view passed in, so the two row kinds do not clash.
    target.expandableSection = Utils.findRequiredViewAsType(view, R.id.expandable_section, "field 'expandableSection'", ExpandableLayout.class);
    target.listWorkTime = Utils.findRequiredViewAsType(view, R.id.list_work_time, "field 'listWorkTime'", RecyclerView.class);
    target.workTimeBlock = Utils.findRequiredViewAsType(view, R.id.work_time_block, "field 'workTimeBlock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SellerInfoAdapter.WorkTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.title = null;
    target.expandableSection = null;
    target.listWorkTime = null;
    target.workTimeBlock = null;
  }
}
