/*
 * Binds the footer holder's views from the item view and clears them again. The constructor looks
 * up each view by id with Utils.findRequiredView or findRequiredViewAsType, which fail at once if
 * an id is missing or a view has the wrong class. unbind nulls the same seven fields and can
 * succeed only once per binding.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class DeliveryConfirmOrderAdapter$FooterViewHolder_ViewBinding implements Unbinder {

    private DeliveryConfirmOrderAdapter.FooterViewHolder holder;

    public DeliveryConfirmOrderAdapter$FooterViewHolder_ViewBinding(
            DeliveryConfirmOrderAdapter.FooterViewHolder holder, View source) {
        this.holder = holder;

        // The quoted string names the field in the error raised when the view cannot be found or
        // cast.
        holder.deliveryCostBlock = Utils.findRequiredView(source, R.id.deliveryCostBlock, "field 'deliveryCostBlock'");
        holder.deliveryCost = Utils.findRequiredViewAsType(source, R.id.deliveryCost, "field 'deliveryCost'", TextView.class);
        holder.deliveryCostDivider = Utils.findRequiredView(source, R.id.deliveryCostDivider, "field 'deliveryCostDivider'");
        holder.addressBlock = Utils.findRequiredView(source, R.id.addressBlock, "field 'addressBlock'");
        holder.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        holder.addressDivider = Utils.findRequiredView(source, R.id.addressDivider, "field 'addressDivider'");
        holder.sellerDetails = Utils.findRequiredView(source, R.id.sellerDetails, "field 'sellerDetails'");
    }

    @Override
    public void unbind() {
        DeliveryConfirmOrderAdapter.FooterViewHolder holder = this.holder;

        // this.holder is cleared on the first unbind, so any second call lands here and throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is dropped before the fields are nulled, so the binding stops holding on
        // to the holder.
        this.holder = null;

        holder.deliveryCostBlock = null;
        holder.deliveryCost = null;
        holder.deliveryCostDivider = null;
        holder.addressBlock = null;
        holder.address = null;
        holder.addressDivider = null;
        holder.sellerDetails = null;
    }

}
