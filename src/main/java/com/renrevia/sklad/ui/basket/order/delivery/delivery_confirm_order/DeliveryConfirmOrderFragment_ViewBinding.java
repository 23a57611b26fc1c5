/*
 * Wires the confirm-order fragment's annotated fields to views in its inflated layout and clears
 * them again. The constructor finds each view by id and writes it into the matching
 * package-visible field. Every lookup is required, so a missing id or a view of the wrong class
 * fails at construction, and the message names the quoted field. unbind drops the fragment
 * reference first and then nulls the same thirteen fields; a second call throws
 * IllegalStateException.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class DeliveryConfirmOrderFragment_ViewBinding implements Unbinder {

    private DeliveryConfirmOrderFragment fragment;

    public DeliveryConfirmOrderFragment_ViewBinding(DeliveryConfirmOrderFragment fragment, View view) {
        this.fragment = fragment;
        fragment.globalView = Utils.findRequiredView(view, R.id.globalView, "field 'globalView'");
        fragment.countStepTitle = Utils.findRequiredViewAsType(view, R.id.stepCount, "field 'countStepTitle'",
                TextView.class);
        fragment.progressLoadContent = Utils.findRequiredViewAsType(view, R.id.progressLoadContent,
                "field 'progressLoadContent'", ProgressBar.class);
        // Several fields and ids differ in name: errorSetDataStartData is R.id.globalError,
        // errorGetStartData is R.id.errorGetData, countStepTitle is R.id.stepCount and
        // totalCostOrder is R.id.totalSum.
        fragment.errorSetDataStartData = Utils.findRequiredView(view, R.id.globalError, "field 'errorSetDataStartData'");
        fragment.errorBackButton = Utils.findRequiredViewAsType(view, R.id.errorBackButton, "field 'errorBackButton'",
                Button.class);
        fragment.errorGetStartData = Utils.findRequiredView(view, R.id.errorGetData, "field 'errorGetStartData'");
        fragment.errorUpdateButton = Utils.findRequiredViewAsType(view, R.id.errorUpdateButton, "field 'errorUpdateButton'",
                Button.class);
        fragment.contentScreen = Utils.findRequiredView(view, R.id.contentScreen, "field 'contentScreen'");
        fragment.orderItems = Utils.findRequiredViewAsType(view, R.id.orderItems, "field 'orderItems'",
                RecyclerView.class);
        fragment.payButton = Utils.findRequiredViewAsType(view, R.id.payButton, "field 'payButton'", Button.class);
        fragment.personalDataAgreementText = Utils.findRequiredViewAsType(view, R.id.personal_data_agreement_text,
                "field 'personalDataAgreementText'", TextView.class);
        fragment.payProgress = Utils.findRequiredViewAsType(view, R.id.payProgress, "field 'payProgress'",
                ProgressBar.class);
        fragment.totalCostOrder = Utils.findRequiredViewAsType(view, R.id.totalSum, "field 'totalCostOrder'",
                TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryConfirmOrderFragment target = this.fragment;
        // The fragment reference is cleared below on the first call, so any repeat call fails
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // This list must match the constructor's field by field, so that no field keeps a view of
        // the destroyed layout.
        target.globalView = null;
        target.countStepTitle = null;
        target.progressLoadContent = null;
        target.errorSetDataStartData = null;
        target.errorBackButton = null;
        target.errorGetStartData = null;
        target.errorUpdateButton = null;
        target.contentScreen = null;
        target.orderItems = null;
        target.payButton = null;
        target.personalDataAgreementText = null;
        target.payProgress = null;
        target.totalCostOrder = null;
    }

}
