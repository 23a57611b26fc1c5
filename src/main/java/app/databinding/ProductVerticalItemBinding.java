/*
 * Binds the item_product_vertical layout, a RelativeLayout root containing sixteen required
 * descendants that mix platform widgets with app-specific views such as AddToBasketView, PriceView
 * and AprilCategoryButton. inflate builds the tree and passes it to bind, which resolves each
 * child by id in a fixed order. Any missing id ends the lookup and produces an exception naming
 * it. The root is stored in two fields, so code holding either reference changes the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.renrevia.sklad.ui.views.partner_card.PartnerCardView;
import com.renrevia.sklad.ui.views.price.PriceView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrero.android.buttons.AprilCategoryButton;

/**
 * Holds typed references to the views of item_product_vertical. rootLayoutAlias, like getRoot(), refers
 * to the root RelativeLayout itself.
 */
public final class ProductVerticalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddToBasketView addToBasketView;

  @NonNull
  public final ImageView allowDeliveryIcon;

  /**
   * contentLayout and photoSectionLayout are RelativeLayouts found by id, distinct from the root
   * RelativeLayout even though they share its type.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout contentSectionLayout;

  /**
   * Typed as a plain View, so bind accepts any widget under the divider id without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FavoriteView favoriteView;

  @NonNull
  public final ImageView freeDeliveryIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PartnerCardView partnerCardView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final RelativeLayout photoSectionLayout;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final AprilRatingView productRatingView;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final AprilCategoryButton selectInCategoryButton;

  @NonNull
  public final TextView stickerText;

  /**
   * Parameters are stored as given with no checks. bind is the only caller and has already
   * verified that each one is non-null.
   */
  private ProductVerticalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AddToBasketView addToBasketView, @NonNull ImageView allowDeliveryIcon,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout contentSectionLayout,
      @NonNull View divider, @NonNull FavoriteView favoriteView,
      @NonNull ImageView freeDeliveryIcon, @NonNull TextView nameText,
      @NonNull PartnerCardView partnerCardView, @NonNull ImageView photoImage,
      @NonNull RelativeLayout photoSectionLayout, @NonNull PriceView priceView,
      @NonNull AprilRatingView productRatingView, @NonNull ImageView recipeImage,
      @NonNull RelativeLayout rootLayoutAlias,
      @NonNull AprilCategoryButton selectInCategoryButton, @NonNull TextView stickerText) {
    this.rootView = rootView;
    this.addToBasketView = addToBasketView;
    this.allowDeliveryIcon = allowDeliveryIcon;
    this.contentLayout = contentLayout;
    this.contentSectionLayout = contentSectionLayout;
    this.divider = divider;
    this.favoriteView = favoriteView;
    this.freeDeliveryIcon = freeDeliveryIcon;
    this.nameText = nameText;
    this.partnerCardView = partnerCardView;
    this.photoImage = photoImage;
    this.photoSectionLayout = photoSectionLayout;
    this.priceView = priceView;
    this.productRatingView = productRatingView;
    this.recipeImage = recipeImage;
    this.rootLayoutAlias = rootLayoutAlias;
    this.selectInCategoryButton = selectInCategoryButton;
    this.stickerText = stickerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-derived layout params
    // without adding it. The explicit addView then attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_product_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductVerticalItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves id at the value that just failed, so after the block the message names
    // exactly that view. For example, if all ids through price resolve but product_rating does
    // not, the message names product_rating and recipe_image onward are never searched.
    missingId: {
      id = R.id.add_to_basket;
      // The cast to AddToBasketView throws ClassCastException if the layout puts another view type
      // under add_to_basket. That is a separate failure from the null check below.
      AddToBasketView addToBasketView = (AddToBasketView) ViewBindings.findChildViewById(rootView, id);
      if (addToBasketView == null) {
        break missingId;
      }

      id = R.id.allowDelivery;
      ImageView allowDeliveryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allowDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_section;
      LinearLayout contentSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentSectionLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here: the field is a plain View, so only absence can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.favoriteView;
      FavoriteView favoriteView = (FavoriteView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteView == null) {
        break missingId;
      }

      id = R.id.free_delivery;
      ImageView freeDeliveryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (freeDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.partnerCard;
      PartnerCardView partnerCardView = (PartnerCardView) ViewBindings.findChildViewById(rootView, id);
      if (partnerCardView == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.photo_section;
      RelativeLayout photoSectionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoSectionLayout == null) {
        break missingId;
      }

      id = R.id.price;
      PriceView priceView = (PriceView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.product_rating;
      AprilRatingView productRatingView = (AprilRatingView) ViewBindings.findChildViewById(rootView, id);
      if (productRatingView == null) {
        break missingId;
      }

      id = R.id.recipe_image;
      ImageView recipeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recipeImage == null) {
        break missingId;
      }

      // The alias comes from the root itself, not from a lookup, so it can never be the reported
      // missing view and id is left unchanged.
      RelativeLayout rootLayoutAlias = (RelativeLayout) rootView;

      id = R.id.select_in_category_btn;
      // select_in_category_btn is resolved after the alias assignment. Had recipe_image failed,
      // this lookup and the sticker lookup would be skipped.
      AprilCategoryButton selectInCategoryButton = (AprilCategoryButton) ViewBindings.findChildViewById(rootView, id);
      if (selectInCategoryButton == null) {
        break missingId;
      }

      id = R.id.sticker;
      TextView stickerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickerText == null) {
        break missingId;
      }

      // The root is cast again here for rootView, giving the same object as rootLayoutAlias.
      return new ProductVerticalItemBinding((RelativeLayout) rootView, addToBasketView,
          allowDeliveryIcon, contentLayout, contentSectionLayout, divider, favoriteView,
          freeDeliveryIcon, nameText, partnerCardView, photoImage, photoSectionLayout, priceView,
          productRatingView, recipeImage, rootLayoutAlias, selectInCategoryButton, stickerText);
    }
    // getResourceName converts the id still held in id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
