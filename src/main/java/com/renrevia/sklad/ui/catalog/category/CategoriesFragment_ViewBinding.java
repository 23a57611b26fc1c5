/*
 * Each findRequiredViewAsType call looks up one id in the inflated root and casts the result to
 * the field's type, so binding fails during construction if a view is missing or has another type.
 * The fragment reference is held until unbind clears it.
 */
package com.renrevia.sklad.ui.catalog.category;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

/**
 * Binds the five views of fragment_categories by id and sets them back to null in unbind().
 */
public class CategoriesFragment_ViewBinding implements Unbinder {
  /**
   * While this is non-null the bindings are live; null marks them as already cleared.
   */
  private CategoriesFragment fragment;

  /**
   * Runs from ButterKnife.bind in the fragment's onCreateView, and source is the root view
   * inflated there.
   */
  public CategoriesFragment_ViewBinding(CategoriesFragment fragment, View source) {
    this.fragment = fragment;

    fragment.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.categories_recycler, "field 'categoriesRecycler'", RecyclerView.class);
    fragment.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    fragment.viewAds = Utils.findRequiredViewAsType(source, R.id.view_ads, "field 'viewAds'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesFragment fragment = this.fragment;
    // Bindings clear only once; a second unbind() throws IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails the check above.
    this.fragment = null;

    // Setting the fields to null drops the fragment's references to the old view tree once its
    // view is destroyed.
    fragment.categoriesRecycler = null;
    fragment.progressBar = null;
    fragment.viewPager = null;
    fragment.tabLayout = null;
    fragment.viewAds = null;
  }
}
