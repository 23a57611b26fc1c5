/*
 * Looks up the thirteen view fields of the search fragment in an inflated layout and clears them
 * again on unbind. Each lookup fails with the given field description if the id is missing. The
 * typed lookups also fail when the view has a different class, while the fields declared as plain
 * View accept any view. unbind drops the target first, so a second call throws, then nulls every
 * field; after that the fragment must not touch its views until it is bound again.
 */
package com.renrevia.sklad.ui.main.search_product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.views.search.SearchView;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class SearchProductsFragment_ViewBinding implements Unbinder {
  private SearchProductsFragment target;

  public SearchProductsFragment_ViewBinding(SearchProductsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // These four are looked up without a type check, since the fragment only toggles their
    // visibility or sets a click listener.
    target.searchHelpSection = Utils.findRequiredView(source, R.id.search_help_container, "field 'searchHelpSection'");
    target.searchByBarcodeButton = Utils.findRequiredView(source, R.id.search_by_barcode_button, "field 'searchByBarcodeButton'");
    target.nothingFoundBarcode = Utils.findRequiredView(source, R.id.nothing_found_barcode, "field 'nothingFoundBarcode'");
    target.nothingFound = Utils.findRequiredView(source, R.id.nothing_found, "field 'nothingFound'");
    target.barcodeMenu = Utils.findRequiredViewAsType(source, R.id.barcode_icon, "field 'barcodeMenu'", ImageView.class);
    target.rootHints = Utils.findRequiredViewAsType(source, R.id.root_hints, "field 'rootHints'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.view_ads, "field 'viewAds'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchProductsFragment target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Once these are null, view calls that arrive late reach only the fragment methods that check
    // for null, such as setQuery.
    target.toolbar = null;
    target.progressBar = null;
    target.productsRecycler = null;
    target.searchView = null;
    target.searchHelpSection = null;
    target.searchByBarcodeButton = null;
    target.nothingFoundBarcode = null;
    target.nothingFound = null;
    target.barcodeMenu = null;
    target.rootHints = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.viewAds = null;
  }
}
