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

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the fragment whose view fields were assigned so that unbind can clear those same fields.
 * The binding is single-use, because a second unbind throws.
 */
public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  /**
   * Assigns every bound view field of target from source by id. Each id must exist in the inflated
   * layout with a type compatible with the class passed. The quoted label names the field it
   * fills.
   */
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.rootView = j3.a_2.d(source, R.id.product_root_view, "field 'rootView'", CoordinatorLayout.class);
    target.toolbar = j3.a_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accessible = j3.a_2.d(source, R.id.accessible, "field 'accessible'", TextView.class);
    target.accessibleCount = j3.a_2.d(source, R.id.accessible_count, "field 'accessibleCount'", TextView.class);
    target.chevronCount = j3.a_2.d(source, R.id.chevron_count, "field 'chevronCount'", ImageView.class);
    target.countContainerRoot = j3.a_2.d(source, R.id.count_container_root, "field 'countContainerRoot'", RelativeLayout.class);
    target.countContainer = j3.a_2.d(source, R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.notAvailableForOrder = j3.a_2.d(source, R.id.not_available_for_order, "field 'notAvailableForOrder'", TextView.class);
    target.chevronDescription = j3.a_2.d(source, R.id.chevron_description, "field 'chevronDescription'", ImageView.class);
    target.descriptionContainer = j3.a_2.d(source, R.id.description_container, "field 'descriptionContainer'", RelativeLayout.class);
    target.ratingTitle = j3.a_2.d(source, R.id.rating_title, "field 'ratingTitle'", TextView.class);
    target.rateWidget = j3.a_2.d(source, R.id.rate_widget, "field 'rateWidget'", RatingBar.class);
    target.chevronFeedback = j3.a_2.d(source, R.id.chevron_feedback, "field 'chevronFeedback'", ImageView.class);
    target.feedbackContainer = j3.a_2.d(source, R.id.feedback_container, "field 'feedbackContainer'", RelativeLayout.class);
    target.relatedProductsRecycler = j3.a_2.d(source, R.id.related_products_recycler, "field 'relatedProductsRecycler'", RecyclerView.class);
    target.mainContent = j3.a_2.d(source, R.id.main_content, "field 'mainContent'", NestedScrollView.class);
    target.attButton = j3.a_2.d(source, R.id.attButton, "field 'attButton'", Button.class);
    // The field is called progressBar, but it is bound to the FrameLayout wrapper
    // progress_bar_wrapper_fl, not to a ProgressBar. Changing its visibility affects the whole
    // wrapper.
    target.progressBar = j3.a_2.d(source, R.id.progress_bar_wrapper_fl, "field 'progressBar'", FrameLayout.class);
    target.ratingValue = j3.a_2.d(source, R.id.rating_value, "field 'ratingValue'", TextView.class);
    target.relatedProductsLabel = j3.a_2.d(source, R.id.related_products_label, "field 'relatedProductsLabel'", TextView.class);
    target.relatedProductsRemark = j3.a_2.d(source, R.id.related_products_remark, "field 'relatedProductsRemark'", TextView.class);
    target.relatedProductsView = j3.a_2.d(source, R.id.related_products_view, "field 'relatedProductsView'", RelativeLayout.class);
    target.analogProductsLabel = j3.a_2.d(source, R.id.analog_products_label, "field 'analogProductsLabel'", TextView.class);
    target.analogProductsRecycler = j3.a_2.d(source, R.id.analog_products_recycler, "field 'analogProductsRecycler'", RecyclerView.class);
    target.promoLabel = j3.a_2.d(source, R.id.promo_label, "field 'promoLabel'", TextView.class);
    target.productName = j3.a_2.d(source, R.id.product_name, "field 'productName'", TextView.class);
    target.freeDelivery = j3.a_2.d(source, R.id.free_delivery, "field 'freeDelivery'", ImageView.class);
    target.allowDelivery = j3.a_2.d(source, R.id.allowDelivery, "field 'allowDelivery'", ImageView.class);
    target.recipeBlock = j3.a_2.d(source, R.id.recipe_block, "field 'recipeBlock'", RelativeLayout.class);
    target.productRating = j3.a_2.d(source, R.id.product_rating, "field 'productRating'", AprilRatingView.class);
    target.selectInCategoryBtn = j3.a_2.d(source, R.id.select_in_category_btn, "field 'selectInCategoryBtn'", Button.class);
    target.mediaCarouselVP = j3.a_2.d(source, R.id.media_carousel, "field 'mediaCarouselVP'", ViewPager2.class);
    target.mediaCarouselTL = j3.a_2.d(source, R.id.tab_layout, "field 'mediaCarouselTL'", TabLayout.class);
    target.placeholder = j3.a_2.d(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
    target.favoriteView = j3.a_2.d(source, R.id.favoriteView, "field 'favoriteView'", FavoriteView.class);
    // Typed only as ViewGroup, so the layout may use any container class for the price wrappers.
    target.priceInfoWrapper = j3.a_2.d(source, R.id.product_block_price_wrapper, "field 'priceInfoWrapper'", ViewGroup.class);
    target.priceCartWrapper = j3.a_2.d(source, R.id.product_price_and_cart_wrapper, "field 'priceCartWrapper'", ViewGroup.class);
    target.specialPriceTitleTv = j3.a_2.d(source, R.id.product_special_price_title_tv, "field 'specialPriceTitleTv'", TextView.class);
    target.regularPriceTitleTv = j3.a_2.d(source, R.id.product_regular_price_title_tv, "field 'regularPriceTitleTv'", TextView.class);
    target.actionPriceTv = j3.a_2.d(source, R.id.product_action_price_tv, "field 'actionPriceTv'", TextView.class);
    target.clubPriceTv = j3.a_2.d(source, R.id.product_club_price_tv, "field 'clubPriceTv'", TextView.class);
    target.regularPriceTv = j3.a_2.d(source, R.id.product_regular_price_tv, "field 'regularPriceTv'", TextView.class);
    // Unlike the lookups around it, this one passes no class argument. promoSetContainer and
    // termPriceDivider are bound the same way.
    target.priceDivider = j3.a_2.c(source, R.id.product_price_divider, "field 'priceDivider'");
    target.addToCart = j3.a_2.d(source, R.id.product_add_to_cart, "field 'addToCart'", AddToBasketView.class);
    target.promoSetDivider = j3.a_2.c(source, R.id.promo_set_divider, "field 'promoSetDivider'");
    target.promoSetContainer = j3.a_2.c(source, R.id.promo_set_container, "field 'promoSetContainer'");
    target.promoSetRv = j3.a_2.d(source, R.id.promo_set_rv, "field 'promoSetRv'", RecyclerView.class);
    target.promoSetTitle = j3.a_2.d(source, R.id.promo_set_title, "field 'promoSetTitle'", TextView.class);
    target.promoSetName = j3.a_2.d(source, R.id.promo_set_name, "field 'promoSetName'", TextView.class);
    target.promoSetCount = j3.a_2.d(source, R.id.promo_set_count_tv, "field 'promoSetCount'", TextView.class);
    target.promoSetCountArrow = j3.a_2.d(source, R.id.promo_set_count_arrow_iv, "field 'promoSetCountArrow'", ImageView.class);
    target.promoSetAvailableIv = j3.a_2.d(source, R.id.promo_available_map_iv, "field 'promoSetAvailableIv'", ImageView.class);
    target.promoSetAvailableText = j3.a_2.d(source, R.id.promo_available_tv, "field 'promoSetAvailableText'", TextView.class);
    target.promoSetAvailableCount = j3.a_2.d(source, R.id.promo_available_count_tv, "field 'promoSetAvailableCount'", TextView.class);
    target.promoSetActionPrice = j3.a_2.d(source, R.id.promo_action_price_tv, "field 'promoSetActionPrice'", TextView.class);
    target.promoSetNormalPrice = j3.a_2.d(source, R.id.promo_normal_price_tv, "field 'promoSetNormalPrice'", TextView.class);
    target.promoSetProfit = j3.a_2.d(source, R.id.promo_profit_tv, "field 'promoSetProfit'", TextView.class);
    target.promoSetMoreBtn = j3.a_2.d(source, R.id.promo_basket_more_btn, "field 'promoSetMoreBtn'", Button.class);
    target.promoSetBasketBtn = j3.a_2.d(source, R.id.promo_basket_btn, "field 'promoSetBasketBtn'", Button.class);
    // The basket progress here is a real ProgressBar, unlike the FrameLayout bound to progressBar
    // above.
    target.promoSetBasketProgress = j3.a_2.d(source, R.id.promo_basket_progress, "field 'promoSetBasketProgress'", ProgressBar.class);
    target.termPriceDivider = j3.a_2.c(source, R.id.product_term_divider, "field 'termPriceDivider'");
    target.termPriceTitle = j3.a_2.d(source, R.id.product_term_title_tv, "field 'termPriceTitle'", TextView.class);
    target.termPriceScrollWrapper = j3.a_2.d(source, R.id.product_term_wrapper_sv, "field 'termPriceScrollWrapper'", HorizontalScrollView.class);
    target.termPriceGroup = j3.a_2.d(source, R.id.product_terms_group, "field 'termPriceGroup'", ChipGroup.class);
    target.orderNowBtn = j3.a_2.d(source, R.id.product_order_now_btn, "field 'orderNowBtn'", Button.class);
  }

  /**
   * Clears every field the constructor assigned. A field added to the constructor but not here
   * stays referenced after unbind and keeps its view reachable.
   */
  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so a repeated call fails at the null
    // check above instead of resetting fields a second time.
    this.target = null;

    // This list mirrors the assignments in the constructor field for field. Keep the two lists in
    // sync when adding or removing a view.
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
