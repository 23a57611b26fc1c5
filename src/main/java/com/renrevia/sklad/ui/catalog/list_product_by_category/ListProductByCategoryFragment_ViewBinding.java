/*
 * Fills the ten view fields of ListProductByCategoryFragment from the view it receives and clears
 * them again. Typed lookups throw through findRequiredViewAsType when an id is absent or the view
 * has another type. categoriesContainer and nothingFound are fetched untyped as plain View. unbind
 * sets every field and its own target to null, so a second call throws IllegalStateException.
 */
package com.renrevia.sklad.ui.catalog.list_product_by_category;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.google.android.material.tabs.TabLayout;

public class ListProductByCategoryFragment_ViewBinding implements Unbinder {
  private ListProductByCategoryFragment target;

  public ListProductByCategoryFragment_ViewBinding(final ListProductByCategoryFragment target, final View source) {
    this.target = target;

    // A temporary holder used only for categoriesContainer.
    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.categories_container, "field 'categoriesContainer'");
    target.categoriesContainer = view;
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.popular_products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.nothingFound = Utils.findRequiredView(source, R.id.nothing_found, "field 'nothingFound'");

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewAds = Utils.findRequiredViewAsType(source, R.id.view_ads, "field 'viewAds'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ListProductByCategoryFragment target = this.target;
    // The guard fires on a repeated unbind, because target is cleared on the line after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.progressBar = null;
    target.categoriesContainer = null;
    target.categoryName = null;
    target.productsRecycler = null;
    target.nothingFound = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.viewAds = null;
  }
}
