/*
 * Shows basket products in a RecyclerView from its own list of BasketInfo entries, which setItems
 * merges new data into rather than replacing. Suggested "might be needed" entries are moved to sit
 * right after the product whose id matches their source id. mightBeNeededItems remembers which
 * suggestions the latest input held. Count changes reported by each row's EditCountView edit that
 * same list directly, either removing rows or flagging them deleted. Binding, setItems and those
 * callbacks therefore all share one mutable list and its positions.
 */
package app.basket3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.ui.views.edit_count_view.EditCountView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.renrevia.sklad.ui.views.partner_card.PartnerCardView;
import com.renrevia.sklad.ui.views.price.PriceView;
import com.bumptech.glide.GenericTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.GlideHelper;
import app.util.ViewUtils;

public class BasketProductsAdapter extends RecyclerView.Adapter<BasketProductsAdapter.BasketProductViewHolder> {
    private final BasketProductClickListener listener;
    private final List<BasketInfo> items = new ArrayList<>();
    /**
     * Suggestions found in the most recent non-empty setItems input; a later count change above
     * zero drops every suggestion row not found here (matched through equals).
     */
    private final List<BasketInfo> mightBeNeededItems = new ArrayList<>();
    /**
     * Handed to every row's EditCountView on bind and replaced on each setItems call.
     */
    private LoyalInfoModel loyalInfo = null;
    /**
     * Forwarded to PriceView.updatePriceForCard whenever a row's price is refreshed from the count
     * callback.
     */
    private boolean summaryMode = false;

    public BasketProductsAdapter(BasketProductClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BasketProductsAdapter.BasketProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BasketProductsAdapter.BasketProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_basket_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BasketProductViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }
        // The row is looked up by the holder's current binding position, the same index the click
        // handlers use.
        BasketInfo item = items.get(holder.getBindingAdapterPosition());

        // Suggestion rows get the title, a pink add button and a tinted background; every other
        // row resets these to hidden, blue and white, because a recycled holder may last have
        // shown a suggestion.
        if (item.isMightBeNeededProduct()) {
            ViewUtils.setVisible(holder.mightBeNeededTitle);
            holder.editCountView.setAddToBasketButtonColor(ContextCompat.getColor(context, R.color.primary_pink));
            holder.holderContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.might_be_needed_background));
        } else {
            ViewUtils.setGone(holder.mightBeNeededTitle);
            holder.editCountView.setAddToBasketButtonColor(ContextCompat.getColor(context, R.color.primary_blue));
            holder.holderContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        holder.nameView.setText(item.getName());
        holder.vendorCodeView.setText(context.getString(R.string.vendor_code, item.getProductId()));
        // Both delivery icons are hidden first so a reused holder loses its old icon; then at most
        // one is shown, and free delivery wins when both flags are set.
        ViewUtils.setGone(holder.allowDeliveryIcon);
        ViewUtils.setGone(holder.freeDeliveryIcon);
        if (item.isDeliveryFree()) {
            ViewUtils.setVisible(holder.freeDeliveryIcon);
        } else if (item.isAllowDelivery()) {
            ViewUtils.setVisible(holder.allowDeliveryIcon);
        }
        ViewUtils.setVisibleIf(holder.recipeImage, item.isRecipe());
        holder.editCountView.refresh();
        // The listener captures this item and holder, so its callbacks act on the entry that was
        // bound and find it again by indexOf when they run, not by the bound position.
        holder.editCountView.setData(item, loyalInfo, new EditCountView.EditCountListener() {
            @Override
            public void onCountChanged(int count) {
                // At zero or below, a suggestion keeps showing its sum price, while a regular
                // product gets a zero price and hidden price views; an offered product is then
                // taken out of the list, and any other product is only flagged deleted and stays
                // as a row.
                if (count <= 0) {
                    if (item.isMightBeNeededProduct()) {
                        holder.priceView.updatePriceForCard(item.getSumPrice(), item.isPersonalRuleId(), summaryMode);
                        ViewUtils.setVisible(holder.priceView);
                        ViewUtils.setVisible(holder.summaryAmountTitle);
                    } else {
                        holder.priceView.updatePriceForCard(new Price(0.0, 0.0, 0.0), item.isPersonalRuleId(), summaryMode);
                        ViewUtils.setGone(holder.priceView);
                        ViewUtils.setGone(holder.summaryAmountTitle);

                        if (item.isOfferedProduct()) {
                            // indexOf relies on BasketInfo.equals; -1 means the entry is no longer
                            // in the list, and then nothing is removed or notified.
                            int index = items.indexOf(item);
                            if (index != -1) {
                                items.remove(index);
                                notifyItemRemoved(index);
                            }
                        } else {
                            item.setDeleted(true);
                        }
                    }

                    // Drop the first "might be needed" product attached to this one
                    for (BasketInfo temp : items) {
                        // Only the first matching suggestion goes. Breaking right after the
                        // removal stops the for-each from advancing its iterator over the changed
                        // list, which would throw. Example: clearing product 17 with suggestion S
                        // (source 17) at index 3 removes S and calls notifyItemRemoved(3).
                        if (temp.isMightBeNeededProduct() && temp.getSourceId() == item.getProductId()) {
                            int tempIndex = items.indexOf(temp);
                            if (tempIndex != -1) {
                                items.remove(temp);
                                notifyItemRemoved(tempIndex);
                            }
                            break;
                        }
                    }
                } else {
                    // A positive count clears an earlier deleted flag and shows the item's sum
                    // price again.
                    item.setDeleted(false);
                    holder.priceView.updatePriceForCard(item.getSumPrice(), item.isPersonalRuleId(), summaryMode);
                    ViewUtils.setVisible(holder.priceView);
                    ViewUtils.setVisible(holder.summaryAmountTitle);

                    // Suggestions that the last input no longer holds are dropped. The loop walks a
                    // copy, as removing from the list it walks would throw.
                    for (BasketInfo temp : new ArrayList<>(items)) {
                        if (temp.isMightBeNeededProduct() && !mightBeNeededItems.contains(temp)) {
                            int tempIndex = items.indexOf(temp);
                            if (tempIndex != -1) {
                                items.remove(temp);
                                notifyItemRemoved(tempIndex);
                            }
                        }
                    }
                }
            }

            @Override
            public void onBasketUpdated(boolean isInBasket, int maxCount) {
                // The limit text appears only while isInBasket is true, with maxCount filled into
                // the string resource.
                ViewUtils.setVisibleIf(holder.countOverflowText, isInBasket);
                holder.countOverflowText.setText(context.getString(R.string.product_count_limit_title_auth, String.valueOf(maxCount)));
            }
        });
        GlideHelper.withView(holder.photoView)
                .load(item.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.no_photo)
                .error(R.drawable.no_photo)
                .transition(GenericTransitionOptions
                        .with(R.anim.fade_in))
                .into(holder.photoView);
        holder.favoriteView.refresh();
        holder.favoriteView.setFavoriteId(item.getProductId());
        // The under-order label is shown only when the item is neither in stock nor marked
        // not-for-order.
        if (item.isInStock() || item.isNotForOrder()) {
            ViewUtils.setVisibleIf(holder.underOrderText, false);
        } else {
            ViewUtils.setVisible(holder.underOrderText);
        }
        // With no sticker text, the partner card gets the card project code, or an empty code plus
        // its loading state when there is none. With a sticker, the sticker is shown and the
        // partner card is put in its loading state.
        if (TextUtils.isEmpty(item.getStickerText())) {
            ViewUtils.setGone(holder.stickerView);
            if (!TextUtils.isEmpty(item.getCardProject())) {
                holder.partnerCardView.setPartnerCode(item.getCardProject());
            } else {
                holder.partnerCardView.setPartnerCode("");
                holder.partnerCardView.showLoading();
            }
        } else {
            holder.stickerView.setText(item.getStickerText());
            holder.partnerCardView.showLoading();
            ViewUtils.setVisible(holder.stickerView);
        }
        // Shows the unit price, not the row sum, formatted by FormatUtils.formatRubles and placed
        // into the price_mask string.
        holder.priceAmountView.setText(context.getString(R.string.price_mask, FormatUtils.formatRubles(item.getUnitPrice())));
    }

    /**
     * Entries not yet in the list (by indexOf) are appended, and known ones get count, sum price,
     * personal rule flag and source id copied onto them. Entries absent from the input stay. Null
     * or empty input changes only the summary mode and loyalty info, yet still triggers a full
     * refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<BasketInfo> items, LoyalInfoModel loyalInfo, boolean summaryMode) {
        this.summaryMode = summaryMode;
        setLoyalInfo(loyalInfo);

        if (CollectionUtils.isNotEmpty(items)) {
            boolean isMightBeNeeded = false;
            // Rebuilt only for non-empty input, so an empty call keeps the previous set of
            // suggestions.
            mightBeNeededItems.clear();

            for (BasketInfo item : items) {
                if (item.isMightBeNeededProduct()) {
                    isMightBeNeeded = true;
                    mightBeNeededItems.add(item);
                }

                int index = this.items.indexOf(item);

                if (index == -1) {
                    this.items.add(item);
                } else {
                    this.items.get(index).setCount(item.getCount());
                    this.items.get(index).setSumPrice(item.getSumPrice());
                    this.items.get(index).setPersonalRuleId(item.isPersonalRuleId());
                    this.items.get(index).setSourceId(item.getSourceId());

                    // The suggestion flag is copied only onto entries not flagged deleted, so a
                    // product the user cleared keeps its current flag.
                    if (!this.items.get(index).isDeleted()) {
                        this.items.get(index).setMightBeNeededProduct(item.isMightBeNeededProduct());
                    }
                }
            }
            // Place each "might be needed" product right after the product it belongs to
            if (isMightBeNeeded) {
                // Each suggestion is mapped by its source id, and a later one with the same source
                // id replaces an earlier one. Non-suggestions are then walked in their current
                // order, each followed by its mapped suggestion, which is removed from the map so
                // it is placed once. Suggestions whose source product is not in the list never
                // reach tempList and drop out. Example: [A(id 1), B(id 2), S(source 1)] becomes
                // [A, S, B].
                List<BasketInfo> tempList = new ArrayList<>();
                Map<Long, BasketInfo> basketMap = new HashMap<>();

                for (BasketInfo item : this.items) {
                    if (item.isMightBeNeededProduct()) {
                        basketMap.put(item.getSourceId(), item);
                    }
                }

                for (BasketInfo item : this.items) {
                    if (!item.isMightBeNeededProduct()) {
                        tempList.add(item);

                        BasketInfo temp = basketMap.get(item.getProductId());
                        if (temp != null) {
                            tempList.add(temp);
                            basketMap.remove(item.getProductId());
                        }
                    }
                }
                this.items.clear();
                this.items.addAll(tempList);
            }
        }
        // A single full refresh covers appended, updated and reordered rows together.
        notifyDataSetChanged();
    }

    private void setLoyalInfo(LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its product id.
        return items.get(position).getProductId();
    }

    /**
     * Empties the list without notifying observers and leaves mightBeNeededItems as it is.
     */
    public void clear() {
        items.clear();
    }

    /**
     * Looks its views up once per holder; taps on the photo or the name both report the row's
     * product id.
     */
    class BasketProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        PriceView priceView;
        TextView vendorCodeView;
        TextView priceAmountView;
        View holderContainer;
        ImageView photoView;
        ImageView allowDeliveryIcon;
        ImageView freeDeliveryIcon;
        FavoriteView favoriteView;
        TextView underOrderText;
        TextView stickerView;
        PartnerCardView partnerCardView;
        EditCountView editCountView;
        ImageView recipeImage;
        TextView countOverflowText;
        Context context;
        TextView summaryAmountTitle;
        TextView mightBeNeededTitle;

        BasketProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            priceView = itemView.findViewById(R.id.price);
            vendorCodeView = itemView.findViewById(R.id.vendor_code);
            priceAmountView = itemView.findViewById(R.id.price_amount);
            holderContainer = itemView.findViewById(R.id.holder_container);
            photoView = itemView.findViewById(R.id.product_photo);
            allowDeliveryIcon = itemView.findViewById(R.id.allowDelivery);
            freeDeliveryIcon = itemView.findViewById(R.id.free_delivery);
            favoriteView = itemView.findViewById(R.id.favoriteView);
            underOrderText = itemView.findViewById(R.id.under_the_order);
            stickerView = itemView.findViewById(R.id.sticker);
            partnerCardView = itemView.findViewById(R.id.partnerCard);
            editCountView = itemView.findViewById(R.id.edit_count);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            countOverflowText = itemView.findViewById(R.id.count_overflow);
            context = itemView.getContext();
            summaryAmountTitle = itemView.findViewById(R.id.summary_amount_title);
            mightBeNeededTitle = itemView.findViewById(R.id.mightBeNeededTitle);

            photoView.setOnClickListener(this::onPhotoClick);
            nameView.setOnClickListener(this::onNameClick);
        }

        private void onPhotoClick(View view) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has
            // no adapter position, and the click is then ignored.
            if (getBindingAdapterPosition() >= 0 && items != null && listener != null) {
                listener.onItemClick(items.get(getBindingAdapterPosition()).getProductId());
            }
        }

        private void onNameClick(View view) {
            if (getBindingAdapterPosition() >= 0 && items != null && listener != null) {
                listener.onItemClick(items.get(getBindingAdapterPosition()).getProductId());
            }
        }
    }

    /**
     * Receives the product id of the tapped row.
     */
    public interface BasketProductClickListener {
        void onItemClick(long productId);
    }
}
