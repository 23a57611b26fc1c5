/*
 * Binds the twenty child views of the item_product_horizontal_carousel layout under a
 * ConstraintLayout root. It matches ItemProductHorizontalBinding except that a TabLayout and a
 * ViewPager2 take the place of the photoIv ImageView; both are looked up between loyal_price_tv
 * and price_divider. inflate builds the tree and passes the root to bind, which checks each child
 * in a fixed order and either returns a complete binding or throws naming the first absent ID. The
 * fields are final and set once, so the binding reflects the views found at bind time.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.google.android.material.tabs.TabLayout;

import ru.belrero.android.buttons.AprilCategoryButton;

public final class ItemProductHorizontalCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Bound as a TabLayout only; bind does not connect it to the ViewPager2 below, so linking the
   * two is left to the caller.
   */
  @NonNull
  public final TabLayout mediaCarouselDotsTl;

  /**
   * bind sets no adapter on this ViewPager2, so it shows no pages until the caller supplies one.
   */
  @NonNull
  public final ViewPager2 mediaCarouselVp;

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
   * A container within the tree rather than the root; views nested inside it are still reachable
   * by the same lookups, because the search covers each root child's subtree.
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
   * Private; reached only through bind, which passes the root and twenty children in lookup order
   * after confirming none is null.
   */
  private ItemProductHorizontalCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddToBasketView addToBasket, @NonNull ImageView deliveryFreeIv,
      @NonNull ImageView deliveryIv, @NonNull FavoriteView favorite,
      @NonNull TextView loyalPriceTv, @NonNull TabLayout mediaCarouselDotsTl,
      @NonNull ViewPager2 mediaCarouselVp, @NonNull View priceDivider,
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
    this.mediaCarouselDotsTl = mediaCarouselDotsTl;
    this.mediaCarouselVp = mediaCarouselVp;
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
  public static ItemProductHorizontalCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the root unattached while still using parent for layout
    // parameters; the addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_horizontal_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the optional addView, so when a child is missing the exception is thrown
    // with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemProductHorizontalCarouselBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set to each ID before its lookup, so a break leaves the missing one for the message.
      // Example: if media_carousel_vp is absent, the six earlier lookups including
      // media_carousel_dots_tl succeed, id stays R.id.media_carousel_vp, and the thirteen later
      // IDs are never tried.
      id = R.id.add_to_basket;
      // findChildViewById looks inside the root's children, never at the root itself, and returns
      // null when the root is not a ViewGroup, so such a root is reported as missing
      // add_to_basket.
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

      id = R.id.media_carousel_dots_tl;
      // The generic lookup result is cast here, so a view under media_carousel_dots_tl that is not
      // a TabLayout throws ClassCastException instead of counting as missing.
      TabLayout mediaCarouselDotsTl = ViewBindings.findChildViewById(rootView, id);
      if (mediaCarouselDotsTl == null) {
        break missingId;
      }

      id = R.id.media_carousel_vp;
      ViewPager2 mediaCarouselVp = ViewBindings.findChildViewById(rootView, id);
      if (mediaCarouselVp == null) {
        break missingId;
      }

      id = R.id.price_divider;
      // Declared as View, so this lookup fails only when price_divider is absent, whatever widget
      // it is.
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

      // The root is cast after all twenty children were found, so a root that is not a
      // ConstraintLayout is caught last, with ClassCastException.
      return new ItemProductHorizontalCarouselBinding((ConstraintLayout) rootView, addToBasket,
          deliveryFreeIv, deliveryIv, favorite, loyalPriceTv, mediaCarouselDotsTl, mediaCarouselVp,
          priceDivider, productNameTv, productRating, recipeIv, regularPriceLabelTv, regularPriceTv,
          selectCategoryBtn, specialPriceLabelTv, specialPriceTv, specialPriceWrapper,
          stickerInclineTv, stickerIv, stickerTv);
    }
    // getResourceName yields a package:type/name string, so the exception text names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
