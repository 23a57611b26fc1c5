/*
 * Shows one product's detail screen: a media carousel, prices, availability, attributes, related
 * and analog product rows, term-price chips and a promo set. The presenter fills the screen
 * through ProductView calls such as setProductInfo, selectTermPrice and showPromoSet, and user
 * clicks go back to presenter methods, several of them with an analytics event as well. The
 * lifecycle order matters: onCreate injects dependencies and builds the related and analog
 * adapters, onCreateView binds the views, onViewCreated attaches adapters and listeners,
 * onActivityCreated sets up the toolbar, and onDestroyView unbinds. The product stored by
 * setProductInfo is shared state that the analytics and availability handlers read, and the
 * shortView flag taken from the arguments suppresses the cart and the menu actions.
 */
package com.renrevia.sklad.ui.product.product;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import app.media.AttributeAdapter;
import app.media.MediaGalleryAdapter;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.april.ui.customView.AprilRatingView;
import com.renrevia.sklad.april.ui.product.ProductFullScreenMediaActivity;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ReplacementsTitle;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;
import com.renrevia.sklad.ui.views.add_to_basket_view.AddToBasketView;
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.model.PromoItem;

import app.product.model.ProductMediaItem;

import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;

import app.dto.BasketSummary;
import app.dto.ItemState;
import app.dto.SectionInfo;

import app.mapper.ProductMapper;



import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.StringUtils;
import app.util.ViewAnimator;
import app.util.ViewUtils;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.analytics.ScreenName;

import snackbar.SnackbarUtilsKt;

import productview.ProductPresenter;
import productview.ProductView;

import di.AppInjector;

import kotlin.Unit;

import moxy.MvpAppCompatFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ProductFragment extends MvpAppCompatFragment
    implements ProductView, BackHandler {

  /**
   * Presenter that receives every user action from this screen; createPresenter builds it from the
   * app repository and configures it from the fragment arguments.
   */
  ProductPresenter presenter;
  @Inject
  TrackingManager screenTracker;

  @BindView(R.id.mediaCarouselVP)
  ViewPager2 mediaCarouselVP;
  @BindView(R.id.mediaCarouselTL)
  TabLayout mediaCarouselTL;
  @BindView(R.id.placeholder)
  ImageView placeholder;
  @BindView(R.id.progressBar)
  FrameLayout progressBar;
  @BindView(R.id.productName)
  TextView productName;
  @BindView(R.id.priceCartWrapper)
  ViewGroup priceCartWrapper;
  @BindView(R.id.priceInfoWrapper)
  ViewGroup priceInfoWrapper;
  @BindView(R.id.actionPrice)
  TextView actionPriceTv;
  @BindView(R.id.clubPrice)
  TextView clubPriceTv;
  @BindView(R.id.priceDivider)
  View priceDivider;
  @BindView(R.id.specialPriceTitle)
  TextView specialPriceTitleTv;
  @BindView(R.id.regularPrice)
  TextView regularPriceTv;
  @BindView(R.id.regularPriceTitle)
  TextView regularPriceTitleTv;
  @BindView(R.id.accessible)
  TextView accessible;
  @BindView(R.id.accessibleCount)
  TextView accessibleCount;
  @BindView(R.id.allow_delivery)
  ImageView allowDelivery;
  @BindView(R.id.free_delivery)
  ImageView freeDelivery;
  @BindView(R.id.analogProductsRecycler)
  RecyclerView analogProductsRecycler;
  @BindView(R.id.relatedProductsRecycler)
  RecyclerView relatedProductsRecycler;
  @BindView(R.id.attButton)
  Button attButton;
  @BindView(R.id.relatedProductsRemark)
  TextView relatedProductsRemark;
  @BindView(R.id.productRating)
  AprilRatingView productRating;

    /* Promo Set */

  @BindView(R.id.promoSetContainer)
  View promoSetContainer;
  @BindView(R.id.promoSetDivider)
  View promoSetDivider;
  @BindView(R.id.promoSetTitle)
  TextView promoSetTitle;
  @BindView(R.id.promoSetRv)
  RecyclerView promoSetRv;
  @BindView(R.id.promoSetName)
  TextView promoSetName;
  @BindView(R.id.promoSetCount)
  TextView promoSetCount;
  @BindView(R.id.promoSetCountArrow)
  ImageView promoSetCountArrow;
  @BindView(R.id.promoLabel)
  TextView promoLabel;
  @BindView(R.id.promoSetAvailableIv)
  ImageView promoSetAvailableIv;
  @BindView(R.id.promoSetAvailableText)
  TextView promoSetAvailableText;
  @BindView(R.id.promoSetAvailableCount)
  TextView promoSetAvailableCount;
  @BindView(R.id.promoSetActionPrice)
  TextView promoSetActionPrice;
  @BindView(R.id.promoSetNormalPrice)
  TextView promoSetNormalPrice;
  @BindView(R.id.promoSetProfit)
  TextView promoSetProfit;
  @BindView(R.id.promoSetBasketBtn)
  Button promoSetBasketBtn;
  @BindView(R.id.promoSetBasketProgress)
  ProgressBar promoSetBasketProgress;
  @BindView(R.id.promoSetMoreBtn)
  Button promoSetMoreBtn;

  @BindView(R.id.relatedProductsLabel)
  TextView relatedProductsLabel;
  @BindView(R.id.relatedProductsView)
  RelativeLayout relatedProductsView;
  @BindView(R.id.analogProductsLabel)
  TextView analogProductsLabel;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rateWidget)
  RatingBar rateWidget;
  @BindView(R.id.ratingTitle)
  TextView ratingTitle;
  @BindView(R.id.ratingValue)
  TextView ratingValue;
  @BindView(R.id.mainContent)
  NestedScrollView mainContent;
  @BindView(R.id.chevronDescription)
  ImageView chevronDescription;
  @BindView(R.id.descriptionContainer)
  RelativeLayout descriptionContainer;
  @BindView(R.id.feedbackContainer)
  RelativeLayout feedbackContainer;
  @BindView(R.id.chevronFeedback)
  ImageView chevronFeedback;
  @BindView(R.id.countContainer)
  LinearLayout countContainer;
  @BindView(R.id.countContainerRoot)
  RelativeLayout countContainerRoot;
  @BindView(R.id.chevronCount)
  ImageView chevronCount;
  @BindView(R.id.recipeBlock)
  RelativeLayout recipeBlock;
  @BindView(R.id.addToCart)
  AddToBasketView addToCart;
  @BindView(R.id.notAvailableForOrder)
  TextView notAvailableForOrder;

  @BindView(R.id.termPriceScrollWrapper)
  HorizontalScrollView termPriceScrollWrapper;
  @BindView(R.id.termPriceGroup)
  ChipGroup termPriceGroup;
  @BindView(R.id.termPriceDivider)
  View termPriceDivider;
  @BindView(R.id.termPriceTitle)
  TextView termPriceTitle;

  @BindView(R.id.orderNow)
  Button orderNowBtn;
  @BindView(R.id.favoriteView)
  FavoriteView favoriteView;
  @BindView(R.id.rootView)
  CoordinatorLayout rootView;
  @BindView(R.id.selectInCategoryBtn)
  Button selectInCategoryBtn;

  /**
   * Holds the ButterKnife binding created in onCreateView so onDestroyView can release the view
   * references.
   */
  Unbinder unbinder;
  /**
   * Set from the "isShortView" argument in createPresenter; when true, updateAvailability skips
   * the add-to-cart setup and onCreateOptionsMenu inflates no menu.
   */
  boolean shortView = false;

  private ProductAdapter relatedAdapter;
  private ProductAdapter analogAdapter;
  private app.ui.adapters.ProductAdapter promoSetAdapter;

  private AttributeAdapter attributesAdapter;
  private MediaGalleryAdapter mediaAdapter;
  /**
   * Most recent attributes sheet; kept so the attribute click callback can dismiss it before
   * forwarding the selection.
   */
  private BottomSheetDialog attributesDialog;
  /**
   * Set by setProductInfo and read by the analytics handlers and updateAvailability, so those
   * paths expect setProductInfo to have run first.
   */
  private ProductFullInfo product;

  /**
   * Builds a new sheet on every click and keeps it in attributesDialog so an attribute click can
   * close it. Nothing happens when getContext() is null.
   */
  private void showAttributesSheet(View view) {
    if (getContext() == null) return;
    attributesDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
    attributesDialog.setContentView(R.layout.dialog_att_info);

    final RecyclerView recyclerView = attributesDialog.findViewById(R.id.attributes_recycler);
    if (recyclerView != null) {
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(attributesAdapter);
    }

    final ImageButton closeDialog = attributesDialog.findViewById(R.id.close_dialog);
    if (closeDialog != null) {
      closeDialog.setOnClickListener(this::dismissAttributesSheet);
    }
    attributesDialog.show();
  }

  private void dismissAttributesSheet(View v) {
    attributesDialog.dismiss();
  }

  /**
   * Tapping the rating widget leads to the same presenter call as tapping the feedback container.
   */
  private void onRatingClick(View view) {
    presenter.onRatingsClick();
  }

  private void selectInCategory(View view) {
    // Sends a category-selection event tagged with the current product id and the product screen
    // as its source, then hands the product to the presenter.
    AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
    event.addParam(EventParam.PRODUCT.getParamName(), product.getId());
    event.addParam(EventParam.SOURCE.getParamName(), ScreenName.PRODUCT.getScreenName());
    AnalyticsTracker.instance.get().track(event);
    presenter.onProductSelected(product);
  }

  /**
   * initViews attaches relatedAdapter and analogAdapter, which onCreate creates. setupPromoSetListeners
   * creates promoSetAdapter, which showPromoSet relies on.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    setupPromoSetListeners();
    setupActionListeners(savedInstanceState);
  }

  @Override
  public boolean handleBack() {
    // Consumes the back press (returns true) and lets the presenter decide what happens, the same
    // call the toolbar navigation icon makes.
    presenter.onRefresh();
    return true;
  }

  /**
   * Item clicks in the media carousel pass the whole media list and the tapped index to the
   * presenter, which can then open the full-screen viewer through startMediaFullScreen.
   */
  private Unit onCarouselChanged(List<ProductMediaItem> drawable, Integer position) {
    presenter.onMediaClick(drawable, position);
    return Unit.INSTANCE;
  }

  /**
   * The one-click order button leads to the same presenter call as adding to the cart.
   */
  private void onOrderNowClick(View view) {
    presenter.onAddToCart();
  }

  private void initViews() {
    // Configures a five-star bar in whole-star steps, so a rating of 3.6 from setProductInfo shows
    // with whole-star granularity.
    rateWidget.setMax(5);
    rateWidget.setStepSize(1);
    rateWidget.setNumStars(5);

    relatedProductsRecycler.setHasFixedSize(true);
    relatedProductsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    relatedProductsRecycler.setAdapter(relatedAdapter);

    // Attribute clicks first close the open attributes sheet, then pass the chosen attribute type
    // to the presenter as a filter; the manufacturer and country callbacks each open a separate
    // info sheet with its own close button.
    attributesAdapter = new AttributeAdapter(new AttributeAdapter.AttributeListener() {
      @Override
      public void onAttributeClick(FilterAttributeType item) {
        if (attributesDialog != null) {
          attributesDialog.dismiss();
        }
        presenter.onFilterAttributeSelected(item);
      }

      @Override
      public void onManufacturerInfoClick() {
        // No sheet is shown when the fragment is detached and has no context.
        if (getContext() == null) return;
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_product_manufacturer_info);
        final ImageButton closeDialog = dialog.findViewById(R.id.close_dialog);
        if (closeDialog != null) closeDialog.setOnClickListener(v -> dismissManufacturerInfo(dialog, v));
        dialog.show();
      }

      private void dismissManufacturerInfo(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
      }

      @Override
      public void onCountryInfoClick() {
        if (getContext() == null) return;
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_country_info);
        final ImageButton closeDialog = dialog.findViewById(R.id.close_dialog);
        if (closeDialog != null) closeDialog.setOnClickListener(v -> dismissCountryInfo(dialog, v));
        dialog.show();
      }

      private void dismissCountryInfo(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
      }
    });

    // The attributes button is always enabled here; its sheet uses attributesAdapter, which
    // setProductInfo fills later.
    attButton.setEnabled(true);
    attButton.setTextColor(ContextCompat.getColor(attButton.getContext(), R.color.colorAccent));
    attButton.setOnClickListener(this::showAttributesSheet);

    // Binds the related list a second time with a horizontal layout taken from the RecyclerView's
    // own context; the adapter is the one created in onCreate.
    relatedProductsRecycler.setLayoutManager(new LinearLayoutManager(relatedProductsRecycler.getContext(), RecyclerView.HORIZONTAL, false));
    relatedProductsRecycler.setHasFixedSize(true);
    relatedProductsRecycler.setAdapter(relatedAdapter);

    analogProductsRecycler.setLayoutManager(new LinearLayoutManager(analogProductsRecycler.getContext(), RecyclerView.HORIZONTAL, false));
    analogProductsRecycler.setHasFixedSize(true);
    analogProductsRecycler.setAdapter(analogAdapter);

    productRating.setOnClickListener(this::onRatingClick);
    selectInCategoryBtn.setOnClickListener(this::selectInCategory);

    // Carousel pages come from mediaAdapter, and the TabLayoutMediator keeps one indicator tab per
    // page in sync with the ViewPager2 swipes.
    mediaAdapter = new MediaGalleryAdapter();
    mediaAdapter.setOnItemClickListener(this::onCarouselChanged);

    mediaCarouselVP.setAdapter(mediaAdapter);
    new TabLayoutMediator(mediaCarouselTL, mediaCarouselVP, (tab, position) -> configureMediaTab(tab, position)).attach();
    // ChipGroup reports View.NO_ID when no chip is checked; that becomes an empty list so
    // onTermPriceSelected can skip it.
    termPriceGroup.setOnCheckedChangeListener((group, checkedId) -> onTermPriceSelected(group, checkedId == View.NO_ID ? new ArrayList<Integer>() : CollectionUtils.listOf(checkedId)));
    orderNowBtn.setOnClickListener(this::onOrderNowClick);
    countContainerRoot.setOnClickListener(this::onCountContainerClick);
  }

  /**
   * Passes only the first checked chip id, which is the term's hash code assigned in
   * showTermPrices; an empty list does nothing.
   */
  private void onTermPriceSelected(ChipGroup group, List<Integer> ids) {
    if (CollectionUtils.isEmpty(ids)) return;
    this.presenter.onTermSelected(CollectionUtils.firstOrNull(ids));
  }

  /**
   * Tabs act only as page indicators, so they get no text or icon.
   */
  private static void configureMediaTab(TabLayout.Tab tab, int i) {
  }

  private void onDescriptionClick(View view) {
    presenter.loadDescription();
  }

  private void onFeedbackClick(View view) {
    presenter.onRatingsClick();
  }

  private void onCountContainerClick(View view) {
    presenter.onAvailabilityClick();
  }

  private void setupActionListeners(Bundle savedInstanceState) {
    // The screen-open event is sent only on a fresh creation, so a fragment recreated with saved
    // state does not count a second open.
    if (savedInstanceState == null) {
      AnalyticsEvent event = AnalyticsEvent.SCREEN_OPEN;
      event.addParam(EventParam.NAME.getParamName(), ScreenName.PRODUCT.getScreenName());
      AnalyticsTracker.instance.get().track(event);
    }

    this.favoriteView.setOnChangeFavoriteListener(this::onFavoriteChanged);
    this.addToCart.setAddToBasketListener(this::trackAddToCart);
  }

  private void onFavoriteChanged(long productId, boolean isChecked) {
    // The checked flag picks between the add and remove favorite events; both carry the id of the
    // stored product rather than the productId argument.
    AnalyticsEvent event = isChecked ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
    event.addParam(EventParam.PRODUCT.getParamName(), product.getId());
    event.addParam(EventParam.SOURCE.getParamName(), ScreenName.PRODUCT.getScreenName());
    AnalyticsTracker.instance.get().track(event);
  }

  /**
   * Runs when the add-to-basket view reports an add, and only records the analytics event; the add
   * itself happens inside that view.
   */
  private void trackAddToCart() {
    AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
    event.addParam(EventParam.PRODUCT.getParamName(), product.getId());
    event.addParam(EventParam.SOURCE.getParamName(), ScreenName.PRODUCT.getScreenName());
    AnalyticsTracker.instance.get().track(event);
  }

  @Override
  public void showLoading(boolean loading) {
    ViewUtils.setVisibleIf(progressBar, loading);
  }

  @Override
  public void setProductInfo(ProductFullInfo product) {
    // Stores the product first because updateAvailability and the analytics handlers read this
    // field.
    this.product = product;
    ViewUtils.setVisibleIf(productRating, !product.isRecipe());

    // Ratings stay hidden for recipes, but the values are still set.
    productRating.setRating(product.getReviewsTotal().getAverageRating(), product.getReviewsTotal().getReviewsNumber());

    ViewAnimator.setVisibleAnimated(mainContent, true);
    List<ProductMediaItem> drawables = product.getMedia();

    // With media the carousel replaces the placeholder; one item hides the tab indicator, since a
    // single dot says nothing, and two or more items show it.
    if (CollectionUtils.isNotEmpty(drawables)) {
      mediaAdapter.setItems(drawables);
      ViewUtils.setGone(placeholder);
      ViewUtils.setVisible(mediaCarouselVP);

      if (drawables.size() == 1) {
        ViewUtils.setGone(mediaCarouselTL);
      } else {
        ViewUtils.setVisible(mediaCarouselTL);
      }
    } else {
      ViewUtils.setGone(mediaCarouselVP);
      ViewUtils.setVisible(placeholder);
    }

    productName.setText(product.getName());

    // showPrices hides addToCart, and updateAvailability runs afterwards to show it again when the
    // product can be ordered, so this order must stay.
    showPrices(product.getPrice());
    updateAvailability();

    // The vendor code is shown as the first attribute
    FilterAttributeType vendorAttributeType = new FilterAttributeType();
    List<FilterAttributeValue> attachments = new ArrayList<>();
    FilterAttributeValue vendorAttributeValue = new FilterAttributeValue();

    vendorAttributeValue.setName(Long.toString(product.getId()));
    attachments.add(vendorAttributeValue);

    vendorAttributeType.setName(getString(R.string.vendor_code_attribute_name));
    vendorAttributeType.setFilterAttributeValues(attachments);

    // The vendor code goes in front of the product's own attributes, so [A, B] becomes [vendor
    // code, A, B]; when the product has no attributes, the adapter is not updated and the vendor
    // code is not shown either.
    if (CollectionUtils.isNotEmpty(product.getAttributes())) {
      List<FilterAttributeType> attributes = new ArrayList<>(product.getAttributes());
      attributes.add(0, vendorAttributeType);
      attributesAdapter.setAttributes(attributes);
    }

    rateWidget.setRating(product.getRating());
    ratingValue.setText(String.valueOf(product.getReviewsNumber()));

    descriptionContainer.setOnClickListener(this::onDescriptionClick);
    feedbackContainer.setOnClickListener(this::onFeedbackClick);

    // The sticker text is shown on one line with line breaks removed; setSelected(true) lets a
    // label set up for marquee scrolling start moving.
    String stickerDescription = product.getStickerDescription();
    ViewUtils.setVisibleIf(promoLabel, StringUtils.hasText(stickerDescription));
    promoLabel.setText(FormatUtils.stripLineBreaks(stickerDescription));
    promoLabel.setSelected(true);

    // A free-delivery icon takes precedence; the plain delivery icon is shown only when delivery
    // is allowed but not free, and neither is hidden here.
    if (product.isDeliveryFree()) {
      ViewUtils.setVisible(freeDelivery);
    } else if (product.isAllowDelivery()) {
      ViewUtils.setVisible(allowDelivery);
    }

    // Recipes show the recipe block instead of the feedback section.
    ViewUtils.setVisibleIf(recipeBlock, product.isRecipe());
    ViewUtils.setVisibleIf(feedbackContainer, !product.isRecipe());
    favoriteView.setFavoriteId(product.getId());
  }

  private void updateAvailability() {
    // Available products show the pharmacy count row; unavailable ones show the not-available
    // notice and make addToCart invisible, which keeps its layout space, rather than gone.
    if (product.isAvailable()) {
      ViewUtils.setVisible(countContainer);
      ViewUtils.setVisibleIf(notAvailableForOrder, false);

      // In short view the cart control stays as showPrices left it, so no add-to-cart action is
      // offered.
      if (!shortView) {
        ViewUtils.setVisible(addToCart);
        // Reattaches the cart view's own presenter before giving it the product, so the view can
        // handle repeated setProductInfo calls.
        addToCart.reattachMvp();
        addToCart.setProduct(product);
      }

      int count = product.getCountInPharmacies();

      // A positive count gives text built from the pluralized count (for 3 the plural_pharmacies
      // form for 3) and a chevron that opens the availability details; zero or less shows an
      // on-request message without a chevron.
      if (count > 0) {
        accessible.setText(getString(R.string.product_accessible));
        accessibleCount.setText(getString(R.string.product_accessible_count_mask, getResources().getQuantityString(R.plurals.plural_pharmacies, count, count)));
        ViewUtils.setVisible(chevronCount);

      } else {
        accessible.setText(getString(R.string.product_not_accessible));
        accessibleCount.setText(getString(R.string.product_available_on_request));
        ViewUtils.setVisibleIf(chevronCount, false);
      }

    } else {
      ViewUtils.setInvisible(addToCart);
      ViewUtils.setVisibleIf(countContainer, false);
      ViewUtils.setVisible(notAvailableForOrder);
      ViewUtils.setVisibleIf(chevronCount, false);
    }
  }

  private void showPrices(Price price) {
    // Every price view and the cart control is hidden first, so each call starts from a blank
    // state and a null or empty price leaves the whole price block hidden.
    ViewUtils.setGone(priceCartWrapper);
    ViewUtils.setGone(specialPriceTitleTv);
    ViewUtils.setGone(regularPriceTitleTv);
    ViewUtils.setGone(actionPriceTv);
    ViewUtils.setGone(clubPriceTv);
    ViewUtils.setGone(regularPriceTv);
    ViewUtils.setGone(priceDivider);
    ViewUtils.setGone(addToCart);

    if (price == null || price.isEmpty()) return;

    ViewUtils.setVisible(priceCartWrapper);

    // The card (loyalty) price takes precedence over the period (club) price; only one special
    // price is shown, and the regular price below is always shown once a price exists.
    if (price.isLoyalPriceExists()) {
      specialPriceTitleTv.setText(getString(R.string.product_promo_price));
      actionPriceTv.setText(FormatUtils.formatRubles(price.getWithCard()));
      ViewUtils.setVisible(specialPriceTitleTv);
      ViewUtils.setVisible(actionPriceTv);
      ViewUtils.setVisible(priceDivider);
    } else if (price.isRankPriceExists()) {
      specialPriceTitleTv.setText(getString(R.string.product_clab_price));
      clubPriceTv.setText(FormatUtils.formatRubles(price.getWithPeriod()));
      ViewUtils.setVisible(specialPriceTitleTv);
      ViewUtils.setVisible(clubPriceTv);
      ViewUtils.setVisible(priceDivider);
    }

    regularPriceTv.setText(FormatUtils.formatRubles(price.getWithoutCard()));
    ViewUtils.setVisible(regularPriceTv);
    ViewUtils.setVisible(regularPriceTitleTv);
  }

  @Override
  public void goToAuth() {
    // Does nothing when getActivity() is null.
    if (getActivity() != null) {
      // Opens the global activity flagged to require authentication and to start an order, then
      // finishes the current activity, so this screen is not returned to.
      Intent myIntent = new Intent(getActivity(), GlobalActivity.class);
      myIntent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
      myIntent.putExtra("NEED_AUTH", true);
      myIntent.putExtra("NEED_PLAY_ANIMATION", false);
      myIntent.putExtra("NEED_START_ORDER", true);
      startActivity(myIntent);
      getActivity().finish();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resume and pause send separate tracker calls for the same product screen.
    screenTracker.trackScreenOpen(AnalyticsScreen.PRODUCT);
  }

  @Override
  public void onPause() {
    super.onPause();
    screenTracker.trackScreenView(AnalyticsScreen.PRODUCT);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must happen before anything uses screenTracker, which onResume does.
    AppInjector.getComponent().inject(this);
    setHasOptionsMenu(true);
    // Both adapters are built here, before onViewCreated attaches them; a product tap selects it
    // as a variant by id, and the cart action hands the whole product to the presenter.
    relatedAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onRelatedProductClick, this::onRelatedProductCart);
    analogAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onAnalogProductClick, this::onAnalogProductCart);
  }

  private Unit onRelatedProductClick(ProductInfo product) {
    presenter.onVariantSelected(product.getId());
    return Unit.INSTANCE;
  }

  private Unit onRelatedProductCart(ProductInfo product) {
    presenter.onProductSelected(product);
    return Unit.INSTANCE;
  }

  private Unit onAnalogProductClick(ProductInfo product) {
    presenter.onVariantSelected(product.getId());
    return Unit.INSTANCE;
  }

  private Unit onAnalogProductCart(ProductInfo product) {
    presenter.onProductSelected(product);
    return Unit.INSTANCE;
  }

  /**
   * Creates an empty fragment; the productId and isShortView arguments read by createPresenter
   * must be set by the caller.
   */
  public static ProductFragment newInstance() {
    return new ProductFragment();
  }

  public ProductPresenter createPresenter() {
    // A missing productId argument loads id 0; a parent fragment that provides a router gives its
    // router to the presenter, otherwise none is set here.
    ProductPresenter presenter = AprilApp.getInstance().getRepository().getProductPresenter();

    if (getArguments() != null) {
      presenter.onProductIdLoaded(getArguments().getLong("productId", 0));
      this.shortView = getArguments().getBoolean("isShortView", false);
      if (this.shortView) {
        presenter.setShortView();
      }
    }

    if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
      presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
    }
    return presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The toolbar is attached to the host here, and its back arrow leads to the same presenter
    // call as handleBack.
    toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
    FragmentUtils.attachToolbar(this, toolbar);
    toolbar.setNavigationOnClickListener(this::onBackClick);
  }

  private void onBackClick(View view) {
    presenter.onRefresh();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Short view shows no search or share actions; both menu handlers return true to consume the
    // click.
    if (!shortView) {
      inflater.inflate(R.menu.product_menu, menu);
      menu.findItem(R.id.action_search)
          .setOnMenuItemClickListener(this::onSearchClick);
      menu.findItem(R.id.action_share)
          .setOnMenuItemClickListener(this::onShareClick);
    }
  }

  private boolean onSearchClick(MenuItem menuItem) {
    presenter.onSearchClick();
    return true;
  }

  private boolean onShareClick(MenuItem menuItem) {
    presenter.onShareClick();
    return true;
  }

  @Override
  public void scrollToTop() {
    mainContent.smoothScrollTo(0, 0);
  }

  @Override
  public void startMediaFullScreen(Bundle data) {
    // requireActivity throws when the fragment is detached, unlike the other screen-launch methods
    // here, which check for null.
    Intent intent = new Intent(requireActivity(), ProductFullScreenMediaActivity.class);
    intent.putExtras(data);
    requireActivity().startActivity(intent);
  }

  @Override
  public void showAnalogProducts(List<ProductInfo> list) {
    // Both the list and its label are shown only when the list has items; an empty or null list
    // hides the whole analog section.
    analogAdapter.setItems(list);
    ViewUtils.setVisibleIf(analogProductsRecycler, CollectionUtils.isNotEmpty(list));
    ViewUtils.setVisibleIf(analogProductsLabel, CollectionUtils.isNotEmpty(list));
  }

  @Override
  public void showRelatedProducts(List<ProductInfo> products, ReplacementsTitle replacementsTitle) {
    relatedAdapter.setItems(products);
    // A null title keeps whatever label and remark texts were shown before; otherwise the remark
    // is underlined and opens a sheet with the hint text.
    if (replacementsTitle != null) {
      relatedProductsLabel.setText(replacementsTitle.getTitle());
      relatedProductsRemark.setText(replacementsTitle.getRemarks());
      relatedProductsRemark.setPaintFlags(relatedProductsRemark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      relatedProductsRemark.setOnClickListener(v -> showRemarksInfo(replacementsTitle, v));
    }
    ViewUtils.setVisibleIf(relatedProductsRecycler, CollectionUtils.isNotEmpty(products));
    ViewUtils.setVisibleIf(relatedProductsView, CollectionUtils.isNotEmpty(products));
  }

  private void showRemarksInfo(ReplacementsTitle replacementsTitle, View v) {
    if (getContext() == null) return;

    // Builds a new sheet on each tap; the close button dismisses only that instance.
    final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
    dialog.setContentView(R.layout.dialog_remark_info);

    TextView textView = dialog.findViewById(R.id.text_info_dialog);
    if (textView != null) {
      textView.setText(replacementsTitle.getRemarksHint());
    }

    final ImageButton closeDialog = dialog.findViewById(R.id.close_dialog);
    if (closeDialog != null) {
      closeDialog.setOnClickListener(v1 -> dismissBottomSheet(dialog, v1));
    }

    dialog.show();
  }

  private static void dismissBottomSheet(BottomSheetDialog dialog, View v1) {
    dialog.dismiss();
  }

  @Override
  public void showBlockPriceInformation(boolean block) {
    // A false flag is ignored; true shows an indefinite snackbar anchored above the price block,
    // then calls presenter.onStart.
    if (!block) return;
    SnackbarUtilsKt.showAnchoredInfoSnackbar(rootView, getString(R.string.info_block_prices_text), priceInfoWrapper, Snackbar.LENGTH_INDEFINITE);
    presenter.onStart();
  }

  @Override
  public void setPromoButtonState(ItemState state) {
    // ADDED swaps the basket button for the enabled "more" button, PROGRESS shows the spinner and
    // disables both buttons, and DISABLED hides the spinner and disables both; any other state
    // leaves the views as they are.
    switch (state) {
      case ADDED:
        ViewUtils.setInvisible(promoSetBasketProgress);
        ViewUtils.setInvisible(promoSetBasketBtn);
        ViewUtils.setVisible(promoSetMoreBtn);
        promoSetMoreBtn.setEnabled(true);
        break;
      case PROGRESS:
        ViewUtils.setVisible(promoSetBasketProgress);
        promoSetBasketBtn.setEnabled(false);
        promoSetMoreBtn.setEnabled(false);
        break;
      case DISABLED:
        ViewUtils.setInvisible(promoSetBasketProgress);
        promoSetBasketBtn.setEnabled(false);
        promoSetMoreBtn.setEnabled(false);
        break;
    }
  }

  @Override
  public void selectTermPrice(ProductTermPriceDto price) {
    // Term chips use the term's hash code as their view id
    termPriceGroup.check(price.hashCode());

    // The pharmacy count text is updated for every term, even when ordering is not allowed and the
    // count row is hidden.
    int count = price.getPharmaciesCount();
    accessibleCount.setText(getString(R.string.product_accessible_count_mask, getResources().getQuantityString(R.plurals.plural_pharmacies, count, count)));

    // showPrices hides addToCart, and the one-click check below picks either addToCart or the
    // order-now button, so exactly one of them ends up visible.
    showPrices(ProductMapper.toPrice(price.getPrice()));

    if (price.isOrderAllow()) {
      ViewUtils.setVisible(countContainer);
      ViewUtils.setGone(notAvailableForOrder);
      accessible.setText(getString(R.string.product_accessible));
    } else {
      ViewUtils.setGone(countContainer);
      ViewUtils.setVisible(notAvailableForOrder);
      accessible.setText(getString(R.string.product_not_accessible));
    }

    if (price.isOrderOneClick()) {
      ViewUtils.setInvisible(addToCart);
      ViewUtils.setVisible(orderNowBtn);
      // For one-click terms, the order-now button is tinted and labelled with the color and text
      // the term provides.
      orderNowBtn.getBackground().setTint(price.getButtonIntColor());
      orderNowBtn.setText(price.getButtonText());
    } else {
      ViewUtils.setInvisible(orderNowBtn);
      ViewUtils.setVisible(addToCart);
    }
  }

  @Override
  public void showPromoSet(SectionInfo sectionInfo) {
    // Expects a non-null kit list with at least one entry; only the first kit is shown, and
    // setupPromoSetListeners must already have created promoSetAdapter.
    List<BasketSummary> sets = sectionInfo.getKits();
    Objects.requireNonNull(sets);
    BasketSummary summary = sets.get(0);
    ViewUtils.setVisible(promoSetContainer);
    ViewUtils.setVisible(promoSetDivider);

    promoSetAdapter.setProducts(summary.toPromoItems());

    // Title, name and count are shown only when their has- check passes, but their text is always
    // set.
    ViewUtils.setVisibleIf(promoSetTitle, sectionInfo.hasHeader());
    promoSetTitle.setText(sectionInfo.getHeader());

    Integer color = sectionInfo.getHeaderColor();
    if (color != null) {
      promoSetTitle.setTextColor(color);
    }

    ViewUtils.setVisibleIf(promoSetName, sectionInfo.hasName());
    promoSetName.setText(sectionInfo.getName());

    ViewUtils.setVisibleIf(promoSetCount, sectionInfo.hasCount());
    ViewUtils.setVisibleIf(promoSetCountArrow, sectionInfo.hasCount());
    promoSetCount.setText(sectionInfo.getCount());

    // Pharmacy count, discounted sum, standard sum and benefit come from the first kit; the profit
    // line is hidden when the kit reports no benefit.
    promoSetAvailableCount.setText(getString(R.string.promo_available_count, summary.getPharmaciesCount()));
    promoSetActionPrice.setText(getString(R.string.promo_set_price, summary.getSumDiscount()));
    promoSetNormalPrice.setText(getString(R.string.promo_set_price, summary.getSumStandart()));

    ViewUtils.setVisibleIf(promoSetProfit, !summary.isBenefitEmpty());
    promoSetProfit.setText(getString(R.string.promo_set_profit, summary.getSumBenefit()));
  }

  private void onPromoBasketClick(View view) {
    presenter.onPromoSetBasketClick();
  }

  private void onPromoMoreClick(View view) {
    // The "more" button shown after a kit is added uses the same presenter call as the basket
    // button.
    presenter.onPromoSetBasketClick();
  }

  private void setupPromoSetListeners() {
    // Created in onViewCreated; a product change inside the promo set passes that product's id to
    // the presenter as an analog selection.
    promoSetAdapter = new app.ui.adapters.ProductAdapter(this::onPromoSetProductChanged);
    promoSetRv.setAdapter(promoSetAdapter);
    promoSetBasketBtn.setOnClickListener(this::onPromoBasketClick);
    promoSetMoreBtn.setOnClickListener(this::onPromoMoreClick);
    promoSetCount.setOnClickListener(this::onPromoCountClick);
    // The availability icon, text and count all open the same promo-set availability view.
    promoSetAvailableIv.setOnClickListener(this::onPromoAvailableIconClick);
    promoSetAvailableText.setOnClickListener(this::onPromoAvailableTextClick);
    promoSetAvailableCount.setOnClickListener(this::onPromoAvailableCountClick);
  }

  private void onPromoCountClick(View view) {
    presenter.onAllPromoSetsClick();
  }

  private void onPromoAvailableIconClick(View view) {
    presenter.onPromoSetAvailabilityClick();
  }

  private void onPromoAvailableCountClick(View view) {
    presenter.onPromoSetAvailabilityClick();
  }

  private void onPromoAvailableTextClick(View view) {
    presenter.onPromoSetAvailabilityClick();
  }

  private Unit onPromoSetProductChanged(PromoItem d) {
    presenter.onAnalogSelected(d.getProductId());
    return Unit.INSTANCE;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binds the views before onViewCreated runs initViews.
    View view = inflater.inflate(R.layout.fragment_product, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the bound views are cleared, so no view method should run until the next
    // onCreateView.
    unbinder.unbind();
  }

  @Override
  public void showTermPrices(List<ProductTermPriceDto> terms) {
    ViewUtils.setVisible(termPriceDivider);
    ViewUtils.setVisible(termPriceTitle);
    ViewUtils.setVisible(termPriceScrollWrapper);

    // Clears the chips from a previous call so terms are not duplicated; each new chip's id is the
    // term's hash code, which selectTermPrice and the checked listener rely on.
    termPriceGroup.removeAllViewsInLayout();

    for (ProductTermPriceDto term : terms) {
      Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_product_term, termPriceGroup, false);
      chip.setId(term.hashCode());
      chip.setText(term.getSwitcherText());
      chip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      termPriceGroup.addView(chip);
    }
  }

  @Override
  public void shareProduct(String text) {
    // Does nothing when getActivity() is null.
    if (getActivity() != null) {
      // Opens the system share chooser for plain text under the share_product title.
      new ShareCompat.IntentBuilder(getActivity())
          .setType("text/plain")
          .setChooserTitle(getString(R.string.share_product))
          .setText(text).startChooser();
    }
  }
}
