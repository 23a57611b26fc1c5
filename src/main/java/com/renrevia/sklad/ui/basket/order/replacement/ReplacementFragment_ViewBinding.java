/*
 * Connects the replacement screen's fields to views in its layout and releases them again. The
 * constructor looks up nine views by id in the given root and stores each one in the matching
 * field of the fragment. The optional lookup leaves a field null when the layout has no view with
 * that id, so the fragment must cope with null fields. unbind() nulls the same fields and drops
 * the fragment reference, and may run only once per binding.
 */
package com.renrevia.sklad.ui.basket.order.replacement;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renrevia.sklad.R;

import butterknife.internal.Utils;

public final class ReplacementFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind(), which then sets this to null and uses that null to detect
     * a second call.
     */
    private ReplacementFragment target;

    public ReplacementFragment_ViewBinding(ReplacementFragment target, View source) {
        this.target = target;

        target.backBtn = Utils.findOptionalViewAsType(source, R.id.exchange_back_btn, "field 'backBtn'", ImageView.class);
        target.orderBtn = Utils.findOptionalViewAsType(source, R.id.exchange_order_btn, "field 'orderBtn'", ConstraintLayout.class);
        target.replaceAllBtn = Utils.findOptionalViewAsType(source, R.id.exchange_all_btn, "field 'replaceAllBtn'", ConstraintLayout.class);
        target.replaceAllSumTv = Utils.findOptionalViewAsType(source, R.id.exchange_all_sum, "field 'replaceAllSumTv'", TextView.class);
        target.orderSumTv = Utils.findOptionalViewAsType(source, R.id.exchange_order_sum, "field 'orderSumTv'", TextView.class);
        target.tetleTv = Utils.findOptionalViewAsType(source, R.id.exchange_title_tv, "field 'tetleTv'", TextView.class);
        target.replacementsList = Utils.findOptionalViewAsType(source, R.id.order_exchanges_rv, "field 'replacementsList'", RecyclerView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.exchange_order_progress, "field 'progressBar'", ProgressBar.class);
        target.hintIb = Utils.findOptionalViewAsType(source, R.id.exchange_hint_ib, "field 'hintIb'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ReplacementFragment target = this.target;
        // A second unbind() fails here instead of clearing the fragment's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.orderBtn = null;
        target.replaceAllBtn = null;
        target.replaceAllSumTv = null;
        target.orderSumTv = null;
        target.tetleTv = null;
        target.replacementsList = null;
        target.progressBar = null;
        target.hintIb = null;
    }
}
