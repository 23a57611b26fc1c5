/*
 * Binds the product card layout item_main_screen_product. It covers a photo, name, rating,
 * favorite and add-to-basket controls, a category button, regular, special and loyalty price
 * texts, delivery and recipe icons, and sticker views. inflate builds the layout and hands its
 * root to bind. bind looks up all nineteen child ids one after another and returns a binding only
 * when every one was found, otherwise it throws. All fields are final, so a binding keeps pointing
 * at the same view objects for its whole life.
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

public final class ProductItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AddToBasketView addToBasket;

  public final ImageView deliveryFreeIv;

  public final ImageView deliveryIv;

  public final FavoriteView favorite;

  public final TextView loyalPriceTv;

  public final ImageView photoIv;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  public final View priceDivider;

  public final TextView productNameTv;

  public final AprilRatingView productRating;

  public final ImageView recipeIv;

  public final TextView regularPriceLabelTv;

  public final TextView regularPriceTv;

  public final AprilCategoryButton selectCategoryBtn;

  public final TextView specialPriceLabelTv;

  public final TextView specialPriceTv;

  /**
   * A ConstraintLayout nested inside the card, separate from the private root.
   */
  public final ConstraintLayout specialPriceWrapper;

  public final TextView stickerInclineTv;

  public final ImageView stickerIv;

  public final TextView stickerTv;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull AddToBasketView addToBasket,
      @NonNull ImageView deliveryFreeIv, @NonNull ImageView deliveryIv,
      @NonNull FavoriteView favorite, @NonNull TextView loyalPriceTv, @NonNull ImageView photoIv,
      @NonNull View priceDivider, @NonNull TextView productNameTv,
      @NonNull AprilRatingView productRating, @NonNull ImageView recipeIv,
      @NonNull TextView regularPriceLabelTv, @NonNull TextView regularPriceTv,
      @NonNull AprilCategoryButton selectCategoryBtn, @NonNull TextView specialPriceLabelTv,
      @NonNull TextView specialPriceTv, @NonNull ConstraintLayout specialPriceWrapper,
      @NonNull TextView stickerInclineTv, @NonNull ImageView stickerIv,
      @NonNull TextView stickerTv) {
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
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left unattached unless
    // attachToParent is true. In that case a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_main_screen_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it names the first of the nineteen views
    // that was not found. No later ids are checked.
    missingId: {
      id = R.id.add_to_basket;
      // For the typed lookups, a view of another class under the same id fails with
      // ClassCastException at the assignment instead of reaching the null check.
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
      // Assigned to View, so any view class under this id passes the lookup. Only its absence
      // fails.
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
      // Found among the root's children, so this is a different object from the root passed to the
      // constructor.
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

      // Argument order must match the constructor's parameter order. Swapping two views of the
      // same type, such as two TextViews, would compile but bind the wrong views. The root cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ProductItemBinding((ConstraintLayout) rootView, addToBasket, deliveryFreeIv,
          deliveryIv, favorite, loyalPriceTv, photoIv, priceDivider, productNameTv, productRating,
          recipeIv, regularPriceLabelTv, regularPriceTv, selectCategoryBtn, specialPriceLabelTv,
          specialPriceTv, specialPriceWrapper, stickerInclineTv, stickerIv, stickerTv);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
