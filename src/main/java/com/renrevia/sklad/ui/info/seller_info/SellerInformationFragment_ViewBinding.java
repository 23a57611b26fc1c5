/*
 * Binds the fragment's toolbar, progress bar and seller list to its fields when ButterKnife.bind
 * runs in onCreateView, and nulls them when onDestroyView calls unbind.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class SellerInformationFragment_ViewBinding implements Unbinder {
  private SellerInformationFragment target;

  public SellerInformationFragment_ViewBinding(SellerInformationFragment target, View view) {
    this.target = target;

    // Each lookup throws if the fragment layout lacks the id or holds a different view class
    // there.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.sellerInformationRecycler = Utils.findRequiredViewAsType(view, R.id.seller_information_recycler, "field 'sellerInformationRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SellerInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); 
    // Dropping target before nulling the fields means a repeated unbind throws on the check above.
    // onDestroyView must therefore call it once per onCreateView.
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.sellerInformationRecycler = null;
  }
}
