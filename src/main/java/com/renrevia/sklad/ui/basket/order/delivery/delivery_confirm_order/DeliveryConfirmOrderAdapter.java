/*
 * RecyclerView adapter listing the products of one PreOrderInfo, followed by a single footer with
 * delivery cost, delivery address and a seller-details link. Positions below the product count are
 * product rows of view type 1, and the position equal to the count is the footer, type 2. With no
 * pre-order or no products the list is empty, footer included. setPreOrder swaps the whole data
 * set, and footer clicks on seller details reach the SellerDetailsListener passed to the
 * constructor.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;

import java.util.List;

import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public class DeliveryConfirmOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setPreOrder is called; every method reading it treats null as zero products.
     */
    private PreOrderInfo preOrder;
    private SellerDetailsListener listener;

    DeliveryConfirmOrderAdapter(SellerDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * isFooterPosition returns false only when preOrder and its product list are present and
     * non-empty, which guards the list access below; positions past the list end also yield null.
     */
    private ProductInfoForPreOrder getProductAt(int position) {
        if (isFooterPosition(position)) {
            return null;
        }

        List<ProductInfoForPreOrder> products = preOrder.getProductInPharmacies();

        return products.size() > position ? products.get(position) : null;
    }

    private boolean isFooterPosition(int position) {
        // With 3 products, positions 0 to 2 give false and position 3 gives true; when preOrder is
        // null or CollectionUtils.isNotEmpty rejects its list, the count is 0 and every position
        // counts as footer.
        int productCount =
                preOrder == null || !CollectionUtils.isNotEmpty(preOrder.getProductInPharmacies()) ? 0
                        : preOrder.getProductInPharmacies().size();
        return productCount <= position;
    }

    private void onSellerDetailsClicked(View v) {
        if (listener != null) {
            listener.onSellerDetailsClick();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match onCreateViewHolder, which treats 2 as the footer and anything
        // else as a product row.
        return isFooterPosition(position) ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 2) {
            return new FooterViewHolder(layoutInflater
                    .inflate(R.layout.item_confirm_delivery_footer_layout, parent, false));
        }

        return new OrderProductViewHolder(layoutInflater
                .inflate(R.layout.item_confirm_delivery_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderProductViewHolder) {
            OrderProductViewHolder target = (OrderProductViewHolder) holder;

            // A null product skips binding and leaves the recycled row's previous text in place.
            ProductInfoForPreOrder product = getProductAt(position);

            if (product != null) {
                Context context = target.itemView.getContext();

                target.nameProduct.setText(product.getName());


                // A missing loyalty sum is shown as zero rubles instead of hiding the price.
                double priceLoyal = product.getSumLoyal() != null ? product.getSumLoyal().doubleValue() : 0;

                target.count.setText(context.getString(R.string.count_items,
                        String.valueOf(product.getTotalCountInOrder())));

                target.price.setText(context.getString(R.string.price_amount_mask,
                        FormatUtils.formatRubles(priceLoyal)));

                // The condition holds only at position 0, so just the first product row shows the
                // order title.
                ViewUtils.setVisibleIf(target.orderTitle, position <= 0);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder target = (FooterViewHolder) holder;

            if (preOrder != null) {
                double deliveryCost = preOrder.getDeliveryCost();
                // A delivery cost of zero or less hides the cost block and its divider; each
                // branch sets both views, so a recycled footer gets no stale visibility.
                if (deliveryCost > 0) {
                    ViewUtils.setVisible(target.deliveryCostBlock);
                    ViewUtils.setVisible(target.deliveryCostDivider);
                    target.deliveryCost.setText(FormatUtils.formatRubles(preOrder.getDeliveryCost()));
                } else {
                    ViewUtils.setGone(target.deliveryCostBlock);
                    ViewUtils.setGone(target.deliveryCostDivider);
                }

                // A null delivery info gives an empty address string, which then goes through the
                // same hasText check as a blank one.
                String address = preOrder.getDeliveryInfo() != null ?
                        preOrder.getDeliveryInfo().getAddress() : "";

                if (StringUtils.hasText(address)) {
                    ViewUtils.setVisible(target.addressDivider);
                    ViewUtils.setVisible(target.addressBlock);
                    target.address.setText(address);
                } else {
                    ViewUtils.setGone(target.addressDivider);
                    ViewUtils.setGone(target.addressBlock);
                }

                // Seller details are shown and clickable only when pharmacy info exists; the click
                // goes through onSellerDetailsClicked to the constructor's listener.
                if (preOrder.getPharmacyInfo() != null) {
                    target.sellerDetails.setOnClickListener(this::onSellerDetailsClicked);
                    ViewUtils.setVisible(target.sellerDetails);
                } else {
                    ViewUtils.setGone(target.sellerDetails);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Product count plus one footer, for example 3 products give 4 items; a null pre-order or
        // an empty product list gives 0, so no footer either.
        return preOrder != null && CollectionUtils.isNotEmpty(
                preOrder.getProductInPharmacies()) ? preOrder.getProductInPharmacies().size() + 1 : 0;
    }

    void setPreOrder(@Nullable PreOrderInfo preOrder) {
        this.preOrder = preOrder;
        // Both the product rows and the footer depend on the pre-order, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class.
     */
    static class OrderProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView nameProduct;

        @BindView(R.id.count)
        TextView count;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.orderTitle)
        TextView orderTitle;

        OrderProductViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer views are bound the same way; onBindViewHolder toggles their visibility on every
     * bind.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deliveryCostBlock)
        View deliveryCostBlock;

        @BindView(R.id.deliveryCost)
        TextView deliveryCost;

        @BindView(R.id.deliveryCostDivider)
        View deliveryCostDivider;

        @BindView(R.id.addressBlock)
        View addressBlock;

        @BindView(R.id.address)
        TextView address;

        @BindView(R.id.addressDivider)
        View addressDivider;

        @BindView(R.id.sellerDetails)
        View sellerDetails;

        FooterViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    interface SellerDetailsListener {

        /**
         * Нажатие на детали о торговой точке
         */
        void onSellerDetailsClick();

    }

}
