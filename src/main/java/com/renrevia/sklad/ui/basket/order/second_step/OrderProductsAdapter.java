/*
 * Feeds a RecyclerView that lists pre-order products under one header row, and in two-order mode
 * puts a title row before each order's products. The caller loads data through setSingleOrderData
 * or setTwoOrderData, which rebuild the flat items list, and updates the header with
 * setPreOrderState; adapter position p maps to items index p - 1, with 0 reserved for the header.
 * Product rows show name, quantity, loyalty price and a stock line taken from the optional legend
 * map or from built-in fallbacks. Header buttons report the chosen receipt option back through
 * ReceiptOptionListener.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.product.model.AvailabilityState;
import app.product.model.ItemLegend;
import app.ui.OrderStatusUtils;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.StatePreOrderEnum;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.ui.views.VariantObtainingView;
import model.OrderTitleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; only their
     * being distinct matters.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_PRODUCT = 3;
    private static final int TYPE_TITLE = 2;
    /**
     * Mixed list of OrderTitleItem and ProductInfoForPreOrder entries, without the header; it is
     * the only source for row count and row content.
     */
    private final List<Object> items = new ArrayList<>();
    private final PreOrderState preOrderState = new PreOrderState();
    private final ReceiptOptionListener listener;
    /**
     * Legend entries keyed by AvailabilityState.getSlack(); null until setStockStatuses is called,
     * and while null every row uses the built-in fallback look.
     */
    private Map<String, ItemLegend> stockStatuses;
    private OrderReceiptOptionEnum receiptOption;
    private LoyalInfoModel loyalInfo;

    public OrderProductsAdapter(ReceiptOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the map; no notify call is made, so rows already on screen keep their current
     * look until they are bound again.
     */
    public void setStockStatuses(Map<String, ItemLegend> stockStatuses) {
        this.stockStatuses = stockStatuses;
    }


    /**
     * Returns true only when the map holds an entry for the state's key and that entry has a
     * bitmap; it then sets icon, text and text color from the entry, passing R.color.black as the
     * default to parseColorOrDefault. On false the view is untouched and the caller applies its
     * own text, color and icon.
     */
    private boolean applyStockStatus(TextView view, AvailabilityState state) {
        Map<String, ItemLegend> statuses = this.stockStatuses;
        if (statuses == null) return false;
        ItemLegend status = statuses.get(state.getSlack());
        if (status != null && status.getBitmap() != null) {
            BitmapDrawable bitmap = new BitmapDrawable(view.getResources(), status.getSmallBitmap());
            view.setCompoundDrawablesWithIntrinsicBounds(bitmap, null, null, null);
            view.setText(status.getText());
            view.setTextColor(OrderStatusUtils.parseColorOrDefault(status.getColorText(), R.color.black));
            return true;
        }
        return false;
    }

    /**
     * The three click handlers ignore the clicked view and pass a fixed option to the listener;
     * with a null listener a click does nothing.
     */
    private void onOnlyGoodsClick(View view) {
        if (listener != null)
            listener.onOptionSelected(OrderReceiptOptionEnum.ONLY_GOODS_IN_STOCK);
    }

    private void onAllProductsClick(View view) {
        if (listener != null)
            listener.onOptionSelected(OrderReceiptOptionEnum.ALL_PRODUCTS_IN_ONE_ORDER);
    }

    private void onTwoOrdersClick(View view) {
        if (listener != null)
            listener.onOptionSelected(OrderReceiptOptionEnum.TWO_ORDERS);
    }

    /**
     * The header exists only while items is non-empty, since getItemCount is 0 otherwise, so
     * position 0 is refreshed only in that case.
     */
    private void notifyHeaderChanged() {
        if (hasItems()) {
            notifyItemChanged(0);
        }
    }

    /**
     * Shows only the first pre-order's products, with no title rows; any further entries in
     * preOrderInfo are ignored. An empty list, or a first entry without products, leaves items
     * empty and so hides the header as well.
     */
    void setSingleOrderData(List<PreOrderInfo> preOrderInfo,
                            OrderReceiptOptionEnum receiptOption,
                            LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
        this.receiptOption = receiptOption;
        items.clear();
        if (CollectionUtils.isNotEmpty(preOrderInfo)
                && CollectionUtils.isNotEmpty(CollectionUtils.firstOrNull(preOrderInfo).getProductInPharmacies())) {
            items.addAll(CollectionUtils.firstOrNull(preOrderInfo).getProductInPharmacies());
        }
        notifyDataSetChanged();
    }

    /**
     * Fills items only when exactly two pre-orders are given, each non-empty group prefixed by its
     * own title. Example: a first order with 2 products and a second with 1 give [title one, p, p,
     * title two, p], so getItemCount returns 6. A list of any other size yields no rows at all.
     */
    void setTwoOrderData(List<PreOrderInfo> preOrderInfo,
                         OrderReceiptOptionEnum receiptOption,
                         LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
        this.receiptOption = receiptOption;
        items.clear();
        if (CollectionUtils.isNotEmpty(preOrderInfo) && preOrderInfo.size() == 2) {
            if (CollectionUtils.isNotEmpty(CollectionUtils.firstOrNull(preOrderInfo).getProductInPharmacies())) {
                items.add(new OrderTitleItem(R.string.order_one_title));
                items.addAll(CollectionUtils.firstOrNull(preOrderInfo).getProductInPharmacies());
            }
            if (CollectionUtils.isNotEmpty(CollectionUtils.lastOrNull(preOrderInfo).getProductInPharmacies())) {
                items.add(new OrderTitleItem(R.string.order_two_title));
                items.addAll(CollectionUtils.lastOrNull(preOrderInfo).getProductInPharmacies());
            }
        }
        notifyDataSetChanged();
    }

    public interface ReceiptOptionListener {
        void onOptionSelected(OrderReceiptOptionEnum option);
    }

    /**
     * Only the header depends on this state, so just position 0 is rebound rather than the whole
     * list.
     */
    void setPreOrderState(StatePreOrderEnum state) {
        preOrderState.setState(state);
        notifyHeaderChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; for the others the entry at position - 1 decides, e.g.
        // position 4 in the setTwoOrderData example reads items[3], a title.
        if (isHeaderPosition(position)) return TYPE_HEADER;
        if (items.get(position - 1) instanceof OrderTitleItem) return TYPE_TITLE;
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(
                    inflater.inflate(
                            R.layout.item_product_in_stock_header_layout,
                            parent,
                            false)
            );
        } else if (viewType == TYPE_TITLE) {
            return new OrderTitleViewHolder(
                    inflater.inflate(
                            R.layout.item_product_in_stock_header_order_layout,
                            parent,
                            false)
            );
        }

        return new ProductViewHolder(
                inflater.inflate(
                        R.layout.item_product_in_stock_layout,
                        parent,
                        false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Product and title rows re-derive the items index as position - 1 and return early if the
        // context is missing, the index is out of range or the entry has an unexpected type,
        // leaving the recycled row as it was.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            if (context == null) return;
            final int holderPosition = position - 1;
            if (holderPosition < 0 || holderPosition >= items.size()) return;
            if (!(items.get(holderPosition) instanceof ProductInfoForPreOrder)) return;
            ProductInfoForPreOrder product = (ProductInfoForPreOrder) items.get(holderPosition);

            viewHolder.nameView.setText(product.getName());
            // A missing loyalty sum is shown as 0 rather than failing.
            double loyalSum = product.getSumLoyal() != null
                    ? product.getSumLoyal().doubleValue() : 0;

            viewHolder.countView.setText(context.getString(R.string.count_items,
                    String.valueOf(product.getTotalCountInOrder())));
            viewHolder.priceView.setText(context.getString(R.string.price_amount_mask,
                    FormatUtils.formatRubles(loyalSum)));
            // Stock line rules: zero in stock means unavailable when isNotForOrderInPharmacy() is
            // true and on order otherwise; a basket count within stock means fully available;
            // anything else is partial. Example: 2 in stock and 5 in basket fall to the last
            // branch.
            if (product.getCountInStock() == 0) {
                if (product.isNotForOrderInPharmacy()) {
                    if (!applyStockStatus(viewHolder.accessibilityView, AvailabilityState.UNAVAILABLE)) {
                        viewHolder.accessibilityView.setText(context.getString(R.string.not_available_for_order));
                        viewHolder.accessibilityView.setTextColor(
                                ContextCompat.getColor(viewHolder.accessibilityView.getContext(),
                                        R.color.colorPrimary));
                        viewHolder.accessibilityView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_baseline_cancel_red, 0, 0, 0);
                    }
                } else {
                    if (!applyStockStatus(viewHolder.accessibilityView, AvailabilityState.FOR_ORDER)) {
                        viewHolder.accessibilityView.setText(context.getString(R.string.under_the_order));
                        viewHolder.accessibilityView.setTextColor(
                                ContextCompat.getColor(viewHolder.accessibilityView.getContext(),
                                        R.color.orange_avail));
                        viewHolder.accessibilityView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_baseline_under_the_order, 0, 0, 0);
                    }
                }
            } else if (product.getCountInBasket() <= product.getCountInStock()) {
                if (!applyStockStatus(viewHolder.accessibilityView, AvailabilityState.FULL_STOCK)) {
                    viewHolder.accessibilityView.setText(context.getString(R.string.product_accessible));
                    viewHolder.accessibilityView.setTextColor(
                            ContextCompat.getColor(viewHolder.accessibilityView.getContext(),
                                    R.color.green_avail));
                    viewHolder.accessibilityView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_baseline_check_circle_green, 0, 0, 0);
                }
            } else {
                if (!applyStockStatus(viewHolder.accessibilityView, AvailabilityState.FOR_ORDER)) {
                    viewHolder.accessibilityView.setTextColor(
                            ContextCompat.getColor(viewHolder.accessibilityView.getContext(),
                                    R.color.orange_avail));
                    viewHolder.accessibilityView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_baseline_under_the_order, 0, 0, 0);
                }
                // In the partial case the text is always overwritten with the stock and basket
                // counts, even when the legend supplied its own text, while icon and color may
                // still come from the legend.
                viewHolder.accessibilityView.setText(context.getString(R.string.product_accessible_mask,
                        String.valueOf(product.getCountInStock()),
                        String.valueOf(product.getCountInBasket())));
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // FULL_STOCK and PART_ORDER hide both sections, PART_STOCK_WITH_ORDER shows only the
            // receipt choice, and every other state shows only the not-full-stock notice.
            switch (preOrderState.state) {
                case FULL_STOCK:
                case PART_ORDER:
                    ViewUtils.setVisibleIf(viewHolder.notFullStockSection, false);
                    ViewUtils.setVisibleIf(viewHolder.receiptOptionSection, false);
                    break;
                case PART_STOCK_WITH_ORDER:
                    ViewUtils.setVisibleIf(viewHolder.notFullStockSection, false);
                    ViewUtils.setVisible(viewHolder.receiptOptionSection);
                    break;
                default:
                    ViewUtils.setVisible(viewHolder.notFullStockSection);
                    ViewUtils.setVisibleIf(viewHolder.receiptOptionSection, false);
                    break;
            }
            // At most one button is marked selected, the one matching receiptOption; a null option
            // leaves all three unselected. Listeners are set again on each bind because holders
            // are reused.
            viewHolder.onlyGoodsButton.setSelected(receiptOption == OrderReceiptOptionEnum.ONLY_GOODS_IN_STOCK);
            viewHolder.allProductsButton.setSelected(receiptOption == OrderReceiptOptionEnum.ALL_PRODUCTS_IN_ONE_ORDER);
            viewHolder.twoOrdersButton.setSelected(receiptOption == OrderReceiptOptionEnum.TWO_ORDERS);
            viewHolder.onlyGoodsButton.setOnClickListener(this::onOnlyGoodsClick);
            viewHolder.allProductsButton.setOnClickListener(this::onAllProductsClick);
            viewHolder.twoOrdersButton.setOnClickListener(this::onTwoOrdersClick);
        } else if (holder instanceof OrderTitleViewHolder) {
            OrderTitleViewHolder viewHolder = (OrderTitleViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            if (context == null) return;
            final int holderPosition = position - 1;
            if (holderPosition < 0 || holderPosition >= items.size()) return;
            if (!(items.get(holderPosition) instanceof OrderTitleItem)) return;
            OrderTitleItem product = (OrderTitleItem) items.get(holderPosition);

            viewHolder.titleView.setText(
                    viewHolder.titleView.getContext()
                            .getString(product.getTitleResId()));
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, but none at all when items is empty, e.g. 3 products give
        // 4 rows and no products give 0.
        return hasItems() ? items.size() + 1 : 0;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private boolean hasItems() {
        return CollectionUtils.isNotEmpty(items);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView priceView;
        private final TextView countView;
        private final TextView accessibilityView;

        ProductViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            priceView = view.findViewById(R.id.price);
            countView = view.findViewById(R.id.count);
            accessibilityView = view.findViewById(R.id.accessibility);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View notFullStockSection;
        private final View receiptOptionSection;
        private final VariantObtainingView onlyGoodsButton;
        private final VariantObtainingView allProductsButton;
        private final VariantObtainingView twoOrdersButton;

        HeaderViewHolder(View view) {
            super(view);
            notFullStockSection = view.findViewById(R.id.not_full_in_stock_section);
            receiptOptionSection = view.findViewById(R.id.choice_of_order_receipt_option_section);
            onlyGoodsButton = view.findViewById(R.id.only_goods_in_stock_btn);
            allProductsButton = view.findViewById(R.id.all_products_in_one_order_btn);
            twoOrdersButton = view.findViewById(R.id.two_orders_btn);
        }
    }

    static class OrderTitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        OrderTitleViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.order_title);
        }
    }


    /**
     * Mutable holder for the current pre-order state; state stays null until setPreOrderState is
     * first called.
     */
    private static class PreOrderState {
        private StatePreOrderEnum state;

        public void setState(StatePreOrderEnum state) {
            this.state = state;
        }
    }
}
