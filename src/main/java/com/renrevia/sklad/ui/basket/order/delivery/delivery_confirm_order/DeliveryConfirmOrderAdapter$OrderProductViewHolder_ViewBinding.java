/*
 * Binds the product row holder's four text views by id from the item view and clears them on
 * unbind. Each lookup is required and typed as TextView, so a missing id or another view class
 * fails at construction. unbind works only once; a second call throws IllegalStateException.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class DeliveryConfirmOrderAdapter$OrderProductViewHolder_ViewBinding implements Unbinder {
    private DeliveryConfirmOrderAdapter.OrderProductViewHolder holder;

    public DeliveryConfirmOrderAdapter$OrderProductViewHolder_ViewBinding(
            DeliveryConfirmOrderAdapter.OrderProductViewHolder holder, View source) {
        this.holder = holder;

        holder.orderTitle = Utils.findRequiredViewAsType(source, R.id.orderTitle, "field 'orderTitle'", TextView.class);
        // The field nameProduct is bound to R.id.name; field name and id differ here.
        holder.nameProduct = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameProduct'", TextView.class);
        holder.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        DeliveryConfirmOrderAdapter.OrderProductViewHolder holder = this.holder;

        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping the holder first is what makes a repeated unbind hit the check above.
        this.holder = null;

        holder.orderTitle = null;
        holder.nameProduct = null;
        holder.count = null;
        holder.price = null;
    }
}
