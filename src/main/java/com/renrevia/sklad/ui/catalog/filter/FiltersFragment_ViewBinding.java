/*
 * Binds FiltersFragment's view fields: the constructor looks up seven views by id in the inflated
 * layout and assigns them, and unbind later nulls them. findRequiredViewAsType fails with an
 * exception when a view is missing or has the wrong type, so the layout must contain each id with
 * a matching class.
 */
package com.renrevia.sklad.ui.catalog.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public class FiltersFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private FiltersFragment target;

    public FiltersFragment_ViewBinding(FiltersFragment target, View source) {
        this.target = target;

        target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.sortContainer = Utils.findRequiredViewAsType(source, R.id.sort_container, "field 'sortContainer'", LinearLayout.class);
        target.attributesRecycler = Utils.findRequiredViewAsType(source, R.id.attributes_recycler, "field 'attributesRecycler'", RecyclerView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
        target.sortTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sort_type_spinner, "field 'sortTypeSpinner'", AppCompatSpinner.class);
    }

    @Override
    public void unbind() {
        FiltersFragment target = this.target;
        // A second unbind call fails here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.priceValue = null;
        target.priceContainer = null;
        target.progressBar = null;
        target.sortContainer = null;
        target.attributesRecycler = null;
        target.mainContent = null;
        target.sortTypeSpinner = null;
    }
}
