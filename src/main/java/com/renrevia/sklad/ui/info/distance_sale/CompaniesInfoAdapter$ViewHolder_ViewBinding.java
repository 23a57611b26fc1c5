/*
 * Binds the one title text view of a company row holder and nulls it on unbind. Unbind may run
 * only once, since a second call finds the target cleared and throws IllegalStateException.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class CompaniesInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompaniesInfoAdapter.ViewHolder target;

  @UiThread
  public CompaniesInfoAdapter$ViewHolder_ViewBinding(CompaniesInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Requires a TextView with id title in the row view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompaniesInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
