/*
 * Holds references to the nineteen child views of the item_product_horizontal layout under a
 * ConstraintLayout root: TextViews, ImageViews, a plain View, a nested ConstraintLayout, and an
 * AddToBasketView, FavoriteView, AprilRatingView and AprilCategoryButton. inflate creates the tree
 * from the resource and hands its root to bind. bind resolves each child in turn and builds the
 * binding only when every lookup succeeds; otherwise it throws. After construction the fields
 * never change, so one instance stays valid for as long as its inflated views are used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;

import ru.belrero.android.buttons.AprilCategoryButton;

public final class ItemProductHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view class; the lookup accepts only that class or a subclass at add_to_basket, and
   * anything else throws ClassCastException in bind.
   */
  @NonNull
  public final AddToBasketView addToBasket;

  @NonNull
  public final ImageView deliveryFreeIv;

  @NonNull
  public final ImageView deliveryIv;

  @NonNull
  public final FavoriteView favorite;

  @NonNull
  public final TextView loyalPriceTv;

  @NonNull
  public final ImageView photoIv;

  /**
   * Typed as View, so only an absent ID, never the widget class, can make its lookup fail.
   */
  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final AprilRatingView productRating;

  @NonNull
  public final ImageView recipeIv;

  @NonNull
  public final TextView regularPriceLabelTv;

  @NonNull
  public final TextView regularPriceTv;

  @NonNull
  public final AprilCategoryButton selectCategoryBtn;

  @NonNull
  public final TextView specialPriceLabelTv;

  @NonNull
  public final TextView specialPriceTv;

  /**
   * A container within the tree, not the root; since lookups search the whole subtree of each root
   * child, views nested inside it are found by the same bind call.
   */
  @NonNull
  public final ConstraintLayout specialPriceWrapper;

  @NonNull
  public final TextView stickerInclineTv;

  @NonNull
  public final ImageView stickerIv;

  @NonNull
  public final TextView stickerTv;

  /**
   * Takes the root plus nineteen children in lookup order; being private, it is reached only
   * through bind, which guarantees none of them is null.
   */
  private ItemProductHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddToBasketView addToBasket, @NonNull ImageView deliveryFreeIv,
      @NonNull ImageView deliveryIv, @NonNull FavoriteView favorite,
      @NonNull TextView loyalPriceTv, @NonNull ImageView photoIv, @NonNull View priceDivider,
      @NonNull TextView productNameTv, @NonNull AprilRatingView productRating,
      @NonNull ImageView recipeIv, @NonNull TextView regularPriceLabelTv,
      @NonNull TextView regularPriceTv, @NonNull AprilCategoryButton selectCategoryBtn,
      @NonNull TextView specialPriceLabelTv, @NonNull TextView specialPriceTv,
      @NonNull ConstraintLayout specialPriceWrapper, @NonNull TextView stickerInclineTv,
      @NonNull ImageView stickerIv, @NonNull TextView stickerTv) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.deliveryFreeIv = deliveryFreeIv;
    this.deliveryIv = deliveryIv;
    this.favorite = favorite;
    this.loyalPriceTv = loyalPriceTv;
    this.photoIv = photoIv;
    this.priceDivider = priceDivider;
    this.productNameTv = productNameTv;
    this.productRating = productRating;
    this.recipeIv = recipeIv;
    this.regularPriceLabelTv = regularPriceLabelTv;
    this.regularPriceTv = regularPriceTv;
    this.selectCategoryBtn = selectCategoryBtn;
    this.specialPriceLabelTv = specialPriceLabelTv;
    this.specialPriceTv = specialPriceTv;
    this.specialPriceWrapper = specialPriceWrapper;
    this.stickerInclineTv = stickerInclineTv;
    this.stickerIv = stickerIv;
    this.stickerTv = stickerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while parent still supplies layout
    // parameters; the manual addView below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemProductHorizontalBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup first stores its ID, so a break leaves the failing one in id. Example: if
      // delivery_iv is absent, add_to_basket and delivery_free_iv are found, id stays
      // R.id.delivery_iv, the message names it, and the sixteen later lookups are skipped.
      id = R.id.add_to_basket;
      // findChildViewById searches the root's children, not the root, and returns null for a root
      // that is not a ViewGroup, which makes this first ID the one reported.
      AddToBasketView addToBasket = ViewBindings.findChildViewById(rootView, id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.delivery_free_iv;
      ImageView deliveryFreeIv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFreeIv == null) {
        break missingId;
      }

      id = R.id.delivery_iv;
      ImageView deliveryIv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIv == null) {
        break missingId;
      }

      id = R.id.favorite;
      FavoriteView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.loyal_price_tv;
      TextView loyalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (loyalPriceTv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.price_divider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_rating;
      // productRating must be an AprilRatingView; a different class under product_rating throws
      // ClassCastException at this assignment rather than returning null.
      AprilRatingView productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }

      id = R.id.recipe_iv;
      ImageView recipeIv = ViewBindings.findChildViewById(rootView, id);
      if (recipeIv == null) {
        break missingId;
      }

      id = R.id.regular_price_label_tv;
      TextView regularPriceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceLabelTv == null) {
        break missingId;
      }

      id = R.id.regular_price_tv;
      TextView regularPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceTv == null) {
        break missingId;
      }

      id = R.id.select_category_btn;
      AprilCategoryButton selectCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryBtn == null) {
        break missingId;
      }

      id = R.id.special_price_label_tv;
      TextView specialPriceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceLabelTv == null) {
        break missingId;
      }

      id = R.id.special_price_tv;
      TextView specialPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceTv == null) {
        break missingId;
      }

      id = R.id.special_price_wrapper;
      ConstraintLayout specialPriceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceWrapper == null) {
        break missingId;
      }

      id = R.id.sticker_incline_tv;
      TextView stickerInclineTv = ViewBindings.findChildViewById(rootView, id);
      if (stickerInclineTv == null) {
        break missingId;
      }

      id = R.id.sticker_iv;
      ImageView stickerIv = ViewBindings.findChildViewById(rootView, id);
      if (stickerIv == null) {
        break missingId;
      }

      id = R.id.sticker_tv;
      TextView stickerTv = ViewBindings.findChildViewById(rootView, id);
      if (stickerTv == null) {
        break missingId;
      }

      // The root cast comes after all nineteen lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new ItemProductHorizontalBinding((ConstraintLayout) rootView, addToBasket,
          deliveryFreeIv, deliveryIv, favorite, loyalPriceTv, photoIv, priceDivider, productNameTv,
          productRating, recipeIv, regularPriceLabelTv, regularPriceTv, selectCategoryBtn,
          specialPriceLabelTv, specialPriceTv, specialPriceWrapper, stickerInclineTv, stickerIv,
          stickerTv);
    }
    // The resource name turns the failing numeric ID into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
