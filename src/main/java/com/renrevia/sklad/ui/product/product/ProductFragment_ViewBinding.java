/*
 * Binds every view field of ProductFragment to a view found by id in the inflated layout, and
 * clears those fields again. The constructor runs each lookup in turn through ButterKnife's Utils
 * helpers. A helper throws at the first id that is missing or whose view has the wrong class, and
 * the fields set before it stay assigned. unbind() nulls the same fields in the same order, so the
 * fragment keeps no views after its view is torn down. A field added to ProductFragment must be
 * added to both methods.
 */
package com.renrevia.sklad.ui.product.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bindings are live. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private ProductFragment target;

  /**
   * Any lookup that fails throws out of the constructor, so the caller never gets a binding object
   * it could later unbind.
   */
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message, so a broken id reports which field
    // it was meant for.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.product_root_view, "field 'rootView'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accessible = Utils.findRequiredViewAsType(source, R.id.accessible, "field 'accessible'", TextView.class);
    target.accessibleCount = Utils.findRequiredViewAsType(source, R.id.accessible_count, "field 'accessibleCount'", TextView.class);
    target.chevronCount = Utils.findRequiredViewAsType(source, R.id.chevron_count, "field 'chevronCount'", ImageView.class);
    target.countContainerRoot = Utils.findRequiredViewAsType(source, R.id.count_container_root, "field 'countContainerRoot'", RelativeLayout.class);
    target.countContainer = Utils.findRequiredViewAsType(source, R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.notAvailableForOrder = Utils.findRequiredViewAsType(source, R.id.not_available_for_order, "field 'notAvailableForOrder'", TextView.class);
    target.chevronDescription = Utils.findRequiredViewAsType(source, R.id.chevron_description, "field 'chevronDescription'", ImageView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", RelativeLayout.class);
    target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitle'", TextView.class);
    target.rateWidget = Utils.findRequiredViewAsType(source, R.id.rate_widget, "field 'rateWidget'", RatingBar.class);
    target.chevronFeedback = Utils.findRequiredViewAsType(source, R.id.chevron_feedback, "field 'chevronFeedback'", ImageView.class);
    target.feedbackContainer = Utils.findRequiredViewAsType(source, R.id.feedback_container, "field 'feedbackContainer'", RelativeLayout.class);
    target.relatedProductsRecycler = Utils.findRequiredViewAsType(source, R.id.related_products_recycler, "field 'relatedProductsRecycler'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", NestedScrollView.class);
    target.attButton = Utils.findRequiredViewAsType(source, R.id.attButton, "field 'attButton'", Button.class);
    // The field named progressBar receives the FrameLayout wrapper, not a ProgressBar, so code
    // using it toggles the wrapper.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_wrapper_fl, "field 'progressBar'", FrameLayout.class);
    target.ratingValue = Utils.findRequiredViewAsType(source, R.id.rating_value, "field 'ratingValue'", TextView.class);
    target.relatedProductsLabel = Utils.findRequiredViewAsType(source, R.id.related_products_label, "field 'relatedProductsLabel'", TextView.class);
    target.relatedProductsRemark = Utils.findRequiredViewAsType(source, R.id.related_products_remark, "field 'relatedProductsRemark'", TextView.class);
    target.relatedProductsView = Utils.findRequiredViewAsType(source, R.id.related_products_view, "field 'relatedProductsView'", RelativeLayout.class);
    target.analogProductsLabel = Utils.findRequiredViewAsType(source, R.id.analog_products_label, "field 'analogProductsLabel'", TextView.class);
    target.analogProductsRecycler = Utils.findRequiredViewAsType(source, R.id.analog_products_recycler, "field 'analogProductsRecycler'", RecyclerView.class);
    target.promoLabel = Utils.findRequiredViewAsType(source, R.id.promo_label, "field 'promoLabel'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.freeDelivery = Utils.findRequiredViewAsType(source, R.id.free_delivery, "field 'freeDelivery'", ImageView.class);
    target.allowDelivery = Utils.findRequiredViewAsType(source, R.id.allowDelivery, "field 'allowDelivery'", ImageView.class);
    target.recipeBlock = Utils.findRequiredViewAsType(source, R.id.recipe_block, "field 'recipeBlock'", RelativeLayout.class);
    // Typed to the custom AprilRatingView, so the layout must declare that exact view class or
    // this cast check fails.
    target.productRating = Utils.findRequiredViewAsType(source, R.id.product_rating, "field 'productRating'", AprilRatingView.class);
    target.selectInCategoryBtn = Utils.findRequiredViewAsType(source, R.id.select_in_category_btn, "field 'selectInCategoryBtn'", Button.class);
    // The ViewPager2 and the TabLayout on the next line are bound separately. Any linking of the
    // two happens outside this class.
    target.mediaCarouselVP = Utils.findRequiredViewAsType(source, R.id.media_carousel, "field 'mediaCarouselVP'", ViewPager2.class);
    target.mediaCarouselTL = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mediaCarouselTL'", TabLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
    target.favoriteView = Utils.findRequiredViewAsType(source, R.id.favoriteView, "field 'favoriteView'", FavoriteView.class);
    // These two wrappers are checked only as ViewGroup, so any layout container in the XML passes.
    target.priceInfoWrapper = Utils.findRequiredViewAsType(source, R.id.product_block_price_wrapper, "field 'priceInfoWrapper'", ViewGroup.class);
    target.priceCartWrapper = Utils.findRequiredViewAsType(source, R.id.product_price_and_cart_wrapper, "field 'priceCartWrapper'", ViewGroup.class);
    target.specialPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.product_special_price_title_tv, "field 'specialPriceTitleTv'", TextView.class);
    target.regularPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.product_regular_price_title_tv, "field 'regularPriceTitleTv'", TextView.class);
    target.actionPriceTv = Utils.findRequiredViewAsType(source, R.id.product_action_price_tv, "field 'actionPriceTv'", TextView.class);
    target.clubPriceTv = Utils.findRequiredViewAsType(source, R.id.product_club_price_tv, "field 'clubPriceTv'", TextView.class);
    target.regularPriceTv = Utils.findRequiredViewAsType(source, R.id.product_regular_price_tv, "field 'regularPriceTv'", TextView.class);
    // findRequiredView performs no class check and stores a plain View. Only visibility-style
    // calls are possible without a cast.
    target.priceDivider = Utils.findRequiredView(source, R.id.product_price_divider, "field 'priceDivider'");
    // AddToBasketView and FavoriteView are app views, so the layout must use those classes for
    // these ids.
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.product_add_to_cart, "field 'addToCart'", AddToBasketView.class);
    // Both promo-set views are stored as plain View, with only their presence checked.
    target.promoSetDivider = Utils.findRequiredView(source, R.id.promo_set_divider, "field 'promoSetDivider'");
    target.promoSetContainer = Utils.findRequiredView(source, R.id.promo_set_container, "field 'promoSetContainer'");
    // The promo-set block runs from here through the basket progress bar. Each view must exist in
    // the layout even when the block is hidden.
    target.promoSetRv = Utils.findRequiredViewAsType(source, R.id.promo_set_rv, "field 'promoSetRv'", RecyclerView.class);
    target.promoSetTitle = Utils.findRequiredViewAsType(source, R.id.promo_set_title, "field 'promoSetTitle'", TextView.class);
    target.promoSetName = Utils.findRequiredViewAsType(source, R.id.promo_set_name, "field 'promoSetName'", TextView.class);
    target.promoSetCount = Utils.findRequiredViewAsType(source, R.id.promo_set_count_tv, "field 'promoSetCount'", TextView.class);
    target.promoSetCountArrow = Utils.findRequiredViewAsType(source, R.id.promo_set_count_arrow_iv, "field 'promoSetCountArrow'", ImageView.class);
    target.promoSetAvailableIv = Utils.findRequiredViewAsType(source, R.id.promo_available_map_iv, "field 'promoSetAvailableIv'", ImageView.class);
    target.promoSetAvailableText = Utils.findRequiredViewAsType(source, R.id.promo_available_tv, "field 'promoSetAvailableText'", TextView.class);
    target.promoSetAvailableCount = Utils.findRequiredViewAsType(source, R.id.promo_available_count_tv, "field 'promoSetAvailableCount'", TextView.class);
    target.promoSetActionPrice = Utils.findRequiredViewAsType(source, R.id.promo_action_price_tv, "field 'promoSetActionPrice'", TextView.class);
    target.promoSetNormalPrice = Utils.findRequiredViewAsType(source, R.id.promo_normal_price_tv, "field 'promoSetNormalPrice'", TextView.class);
    target.promoSetProfit = Utils.findRequiredViewAsType(source, R.id.promo_profit_tv, "field 'promoSetProfit'", TextView.class);
    target.promoSetMoreBtn = Utils.findRequiredViewAsType(source, R.id.promo_basket_more_btn, "field 'promoSetMoreBtn'", Button.class);
    target.promoSetBasketBtn = Utils.findRequiredViewAsType(source, R.id.promo_basket_btn, "field 'promoSetBasketBtn'", Button.class);
    target.promoSetBasketProgress = Utils.findRequiredViewAsType(source, R.id.promo_basket_progress, "field 'promoSetBasketProgress'", ProgressBar.class);
    // The term-price divider is unchecked like the other dividers. The title, the scroll wrapper
    // and the ChipGroup are type-checked.
    target.termPriceDivider = Utils.findRequiredView(source, R.id.product_term_divider, "field 'termPriceDivider'");
    target.termPriceTitle = Utils.findRequiredViewAsType(source, R.id.product_term_title_tv, "field 'termPriceTitle'", TextView.class);
    target.termPriceScrollWrapper = Utils.findRequiredViewAsType(source, R.id.product_term_wrapper_sv, "field 'termPriceScrollWrapper'", HorizontalScrollView.class);
    // ChipGroup comes from the Material components library, so the layout must use that widget for
    // this id.
    target.termPriceGroup = Utils.findRequiredViewAsType(source, R.id.product_terms_group, "field 'termPriceGroup'", ChipGroup.class);
    target.orderNowBtn = Utils.findRequiredViewAsType(source, R.id.product_order_now_btn, "field 'orderNowBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second call lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // Nulls each field the constructor set, in the same order, so the fragment holds no reference
    // to the destroyed view hierarchy.
    target.rootView = null;
    target.toolbar = null;
    target.accessible = null;
    target.accessibleCount = null;
    target.chevronCount = null;
    target.countContainerRoot = null;
    target.countContainer = null;
    target.notAvailableForOrder = null;
    target.chevronDescription = null;
    target.descriptionContainer = null;
    target.ratingTitle = null;
    target.rateWidget = null;
    target.chevronFeedback = null;
    target.feedbackContainer = null;
    target.relatedProductsRecycler = null;
    target.mainContent = null;
    target.attButton = null;
    target.progressBar = null;
    target.ratingValue = null;
    target.relatedProductsLabel = null;
    target.relatedProductsRemark = null;
    target.relatedProductsView = null;
    target.analogProductsLabel = null;
    target.analogProductsRecycler = null;
    target.promoLabel = null;
    target.productName = null;
    target.freeDelivery = null;
    target.allowDelivery = null;
    target.recipeBlock = null;
    target.productRating = null;
    target.selectInCategoryBtn = null;
    target.mediaCarouselVP = null;
    target.mediaCarouselTL = null;
    target.placeholder = null;
    target.favoriteView = null;
    target.priceInfoWrapper = null;
    target.priceCartWrapper = null;
    target.specialPriceTitleTv = null;
    target.regularPriceTitleTv = null;
    target.actionPriceTv = null;
    target.clubPriceTv = null;
    target.regularPriceTv = null;
    target.priceDivider = null;
    target.addToCart = null;
    target.promoSetDivider = null;
    target.promoSetContainer = null;
    target.promoSetRv = null;
    target.promoSetTitle = null;
    target.promoSetName = null;
    target.promoSetCount = null;
    target.promoSetCountArrow = null;
    target.promoSetAvailableIv = null;
    target.promoSetAvailableText = null;
    target.promoSetAvailableCount = null;
    target.promoSetActionPrice = null;
    target.promoSetNormalPrice = null;
    target.promoSetProfit = null;
    target.promoSetMoreBtn = null;
    target.promoSetBasketBtn = null;
    target.promoSetBasketProgress = null;
    target.termPriceDivider = null;
    target.termPriceTitle = null;
    target.termPriceScrollWrapper = null;
    target.termPriceGroup = null;
    target.orderNowBtn = null;
  }
}
