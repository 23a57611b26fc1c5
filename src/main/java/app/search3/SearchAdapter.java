/*
 * RecyclerView adapter for search results that mixes two row kinds in one list: ProductInfo items
 * become product cards, and every other Search item is treated as a PropertiesInfo row. setItems
 * replaces the whole list, getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout and wires the product clicks once per holder, and onBindViewHolder fills the
 * views for the current item. The product click handlers read the product stored on the holder at
 * bind time. Every user action is passed on to the SearchItemListener.
 */
package app.search3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils;
import app.util.GlideHelper;
import app.util.ViewUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.renrevia.sklad.ui.views.partner_card.PartnerCardView;
import com.renrevia.sklad.ui.views.price.PriceView;
import com.bumptech.glide.GenericTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list; setItems clears and refills it instead of keeping the caller's list.
     */
    private final List<Search> items = new ArrayList<>();
    /**
     * May be null, in which case product-open and properties-open clicks are ignored.
     */
    private final SearchItemListener listener;

    public SearchAdapter(SearchItemListener listener) {
        this.listener = listener;
    }

    private void onPropertiesClicked(PropertiesInfo propertiesInfo, View view) {
        if (listener != null) {
            listener.onPropertiesOpened(propertiesInfo);
        }
    }

    /**
     * Ignores the click when no product has been bound to this holder yet.
     */
    private void onProductClicked(ProductViewHolder holder, View view) {
        if (listener != null && holder.product != null) {
            listener.onProductOpened(holder.product);
        }
    }

    /**
     * A null or empty argument leaves the adapter empty. notifyDataSetChanged redraws every row,
     * since no diff is computed.
     */
    public void setItems(List<Search> items) {
        this.items.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than 2 gets a properties row; getItemViewType returns only 1 or 2.
        if (viewType != 2) {
            PropertiesViewHolder holder =
                    new PropertiesViewHolder(
                            inflater.inflate(R.layout.item_properties_layout, parent, false)
                    );
            return holder;
        } else {
            ProductViewHolder holder = new ProductViewHolder(
                    inflater.inflate(R.layout.item_product_vertical, parent, false)
            );

            // These listeners are set once, when the holder is created, and read holder.product
            // only when they fire, so they follow whatever product the recycled holder shows now.
            holder.itemRoot.setOnClickListener(view -> onProductClicked(holder, view));
            holder.selectInCategoryButton.setOnClickListener(view -> onSelectInCategoryClicked(holder, view));
            holder.addToBasket.setAddToBasketListener(() -> onAddToBasketClicked(holder));
            holder.favorite.setOnChangeFavoriteListener((favoriteId, isFavorite) -> onFavoriteChanged(holder, favoriteId, isFavorite));

            return holder;
        }
    }

    private void onSelectInCategoryClicked(ProductViewHolder holder, View view) {
        listener.onSelectInCategoryRequested(holder.product);
    }

    private void onAddToBasketClicked(ProductViewHolder holder) {
        listener.onAddToBasketRequested(holder.product);
    }

    private void onFavoriteChanged(ProductViewHolder holder, long favoriteId, boolean isFavorite) {
        listener.onFavoriteToggled(holder.product, isFavorite);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // The cast holds because a ProductViewHolder is created only for type 2, which
            // getItemViewType returns only for ProductInfo items.
            ProductInfo product = (ProductInfo) items.get(position);
            productViewHolder.product = product;

            // The rating shows only for non-recipe products with at least one review. For example,
            // a recipe with 12 reviews or a product with 0 reviews hides it.
            if (!product.isRecipe() && product.getReviewsNumber() > 0) {
                productViewHolder.rating.setRating(product.getRating(), product.getReviewsNumber());
                ViewUtils.setVisible(productViewHolder.rating);
            } else {
                ViewUtils.setGone(productViewHolder.rating);
            }

            // Only the first photo is used; no_photo shows while the image loads and when loading
            // fails.
            String photoUrl = CollectionUtils.firstOrNull(product.getPhotos());

            GlideHelper.withView(productViewHolder.photo)
                    .load(photoUrl)
                    .centerCrop()
                    .error(R.drawable.no_photo)
                    .placeholder(R.drawable.no_photo)
                    .transition(GenericTransitionOptions.with(R.anim.fade_in))
                    .into(productViewHolder.photo);

            // Both icons are hidden first, so a recycled holder does not keep the previous
            // product's icon. Free delivery takes priority over allowed delivery, so at most one
            // icon is visible.
            ViewUtils.setGone(productViewHolder.allowDeliveryIcon);
            ViewUtils.setGone(productViewHolder.freeDeliveryIcon);
            if (product.isDeliveryFree()) {
                ViewUtils.setVisible(productViewHolder.freeDeliveryIcon);
            } else if (product.isAllowDelivery()) {
                ViewUtils.setVisible(productViewHolder.allowDeliveryIcon);
            }

            // A sticker takes priority over the partner card, which then stays in its loading
            // state. Without a sticker, the card project code is shown if there is one, and the
            // loading state otherwise.
            if (TextUtils.isEmpty(product.getSticker())) {
                ViewUtils.setGone(productViewHolder.stickerText);
                if (TextUtils.isEmpty(product.getCardProject())) {
                    productViewHolder.partnerCard.showLoading();
                } else {
                    productViewHolder.partnerCard.setPartnerCode(product.getCardProject());
                }
            } else {
                productViewHolder.stickerText.setText(product.getSticker());
                productViewHolder.partnerCard.showLoading();
                ViewUtils.setVisible(productViewHolder.stickerText);
            }

            productViewHolder.favorite.refresh();
            productViewHolder.favorite.setFavoriteId(product.getId());

            productViewHolder.name.setText(product.getName());

            // updatePrice is called only if findViewById found a price view in this layout; the
            // second argument is always 0.0f.
            if (productViewHolder.price != null) {
                productViewHolder.price.updatePrice(product.getPrice(), 0.0f);
            }

            ViewUtils.setVisibleIf(productViewHolder.recipeIcon, product.isRecipe());

            // Unavailable products hide the basket control as INVISIBLE, which keeps its space in
            // the layout. Available ones reattach its MVP state before it receives the product.
            if (product.isAvailable()) {
                ViewUtils.setVisible(productViewHolder.addToBasket);
                productViewHolder.addToBasket.reattachMvp();
                productViewHolder.addToBasket.setProduct(product);
            } else {
                ViewUtils.setInvisible(productViewHolder.addToBasket);
            }
        } else if (holder instanceof PropertiesViewHolder) {
            PropertiesViewHolder propertiesViewHolder = ((PropertiesViewHolder) holder);
            PropertiesInfo propertiesInfo = (PropertiesInfo) items.get(position);

            // Both texts are set on every bind, so a recycled row never keeps old text. A type
            // resource of -1 clears the type text.
            if (propertiesInfo.getName() != null) {
                propertiesViewHolder.nameText.setText(propertiesInfo.getName());
            } else {
                propertiesViewHolder.nameText.setText(null);
            }

            if (propertiesInfo.getTypeRes() != -1) {
                propertiesViewHolder.typeText.setText(
                        propertiesViewHolder.typeText.getContext().getString(propertiesInfo.getTypeRes())
                );
            } else {
                propertiesViewHolder.typeText.setText(null);
            }

            // This listener is set again on each bind because it captures this item's
            // PropertiesInfo, unlike the product listeners.
            propertiesViewHolder.root.setOnClickListener(view -> onPropertiesClicked(propertiesInfo, view));
            // The divider is hidden when the next item is also a properties row and shown
            // otherwise, including on the last row. For example, items [P, P, Product] hide the
            // divider on row 0 and show it on row 1.
            if (items.size() > position + 1
                    && items.get(position + 1) instanceof PropertiesInfo) {
                ViewUtils.setVisibleIf(propertiesViewHolder.divider, false);
            } else {
                ViewUtils.setVisible(propertiesViewHolder.divider);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 2 is a product row, 1 is a properties row
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof ProductInfo) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Holds the views of one product card plus the product last bound to it, which the click
     * lambdas read.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {

        private ProductInfo product;
        ImageView photo;
        TextView name;
        PriceView price;
        AddToBasketView addToBasket;
        ImageView allowDeliveryIcon;
        ImageView freeDeliveryIcon;
        TextView stickerText;
        PartnerCardView partnerCard;
        FavoriteView favorite;
        RelativeLayout itemRoot;
        View divider;
        ImageView recipeIcon;
        AprilRatingView rating;
        View selectInCategoryButton;

        ProductViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            addToBasket = itemView.findViewById(R.id.add_to_basket);
            allowDeliveryIcon = itemView.findViewById(R.id.allowDelivery);
            freeDeliveryIcon = itemView.findViewById(R.id.free_delivery);
            stickerText = itemView.findViewById(R.id.sticker);
            partnerCard = itemView.findViewById(R.id.partnerCard);
            favorite = itemView.findViewById(R.id.favoriteView);
            itemRoot = itemView.findViewById(R.id.root_product);
            divider = itemView.findViewById(R.id.divider);
            recipeIcon = itemView.findViewById(R.id.recipe_image);
            rating = itemView.findViewById(R.id.product_rating);
            selectInCategoryButton = itemView.findViewById(R.id.select_in_category_btn);
            // The divider is made visible once, at creation; binding never changes it for product
            // rows.
            ViewUtils.setVisible(divider);
        }
    }

    static class PropertiesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        TextView nameText;
        TextView typeText;
        View divider;

        PropertiesViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root_properties);
            nameText = itemView.findViewById(R.id.name_properties);
            typeText = itemView.findViewById(R.id.type_properties);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Callbacks for user actions on rows. Product callbacks receive the ProductInfo bound to the
     * clicked holder. onFavoriteToggled gets the new favorite state, and the favorite id reported
     * by the view is not passed on.
     */
    public interface SearchItemListener {
        void onProductOpened(ProductInfo info);

        void onPropertiesOpened(PropertiesInfo info);

        void onAddToBasketRequested(ProductInfo info);

        void onFavoriteToggled(ProductInfo info, Boolean isFavorite);

        void onSelectInCategoryRequested(ProductInfo product);
    }
}
