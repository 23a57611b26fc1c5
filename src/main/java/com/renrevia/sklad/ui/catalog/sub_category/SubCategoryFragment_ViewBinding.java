/*
 * Gives SubCategoryFragment its view bindings. The constructor looks up each bound view by id in
 * the inflated layout and stores it in the matching fragment field. unbind sets those fields back
 * to null and releases the fragment.
 */
package com.renrevia.sklad.ui.catalog.sub_category;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;
import com.google.android.material.tabs.TabLayout;

public class SubCategoryFragment_ViewBinding implements Unbinder {
    private SubCategoryFragment target;

    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing from the layout or
        // the view has a different type.
        target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.categories_recycler, "field 'categoriesRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.nothingFound = Utils.findRequiredViewAsType(source, R.id.nothing_found, "field 'nothingFound'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewAds = Utils.findRequiredViewAsType(source, R.id.view_ads, "field 'viewAds'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SubCategoryFragment target = this.target;
        // A second unbind throws, because the first one already cleared the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields makes any repeat call fail at the check
        // above.
        this.target = null;

        target.categoriesRecycler = null;
        target.progressBar = null;
        target.nothingFound = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.viewAds = null;
    }
}
