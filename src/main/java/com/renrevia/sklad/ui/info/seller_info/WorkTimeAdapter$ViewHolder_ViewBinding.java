/*
 * Binds the single title text of a work-time entry row and clears it on unbind. A missing title
 * view makes construction throw, with the field name in the message.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class WorkTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkTimeAdapter.ViewHolder target;

  public WorkTimeAdapter$ViewHolder_ViewBinding(WorkTimeAdapter.ViewHolder target, View view) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;

    target.title = null;
  }
}
