/*
 * Builds the discount screen: a top banner offer, five horizontal product carousels and a list of
 * partner actions, all filled from one OfferContent that the presenter passes to showContent. The
 * presenter drives the screen through the ContentView callbacks showLoading, showContent,
 * showEmptyState, goToMain and goToBasket. User taps flow the other way: carousel items, "all"
 * buttons, the banner and partner actions each call a presenter method such as openProduct,
 * openGroupProduct, openOffer or openPartnerAction. Each carousel has its own adapter and
 * analytics listener, so every product event is tagged with that carousel's fixed group and the
 * DISCOUNT source. Adapters are created only after view binding in onViewCreated, so showContent
 * relies on the view having been created first.
 */
package com.renrevia.sklad.ui.discount;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.analytics.ProductEventListener;
import app.analytics.ProductGroup;
import app.analytics.ScreenName;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;
import app.model.PartnerAction;
import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;
import app.presenters.ActionsAdapter;
import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;
import app.util.CollectionUtils;
import app.util.FragmentUtils;
import app.util.ViewAspectSizer;
import app.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import content.ContentRouter;
import content.ContentView;

import discount.OfferContent;

import di.AppInjector;

import java.util.List;

import kotlin.Unit;

import moxy.MvpAppCompatFragment;

/**
 * Lifecycle order matters here: onCreate runs the injector, onCreateView inflates
 * fragment_discount, and onViewCreated binds views and creates adapters. onResume and onPause send
 * the PROMO screen events, and onDestroyView dismisses any open ad dialog before unbinding.
 */
public class DiscountFragment extends MvpAppCompatFragment implements ContentView, RouterProvider, BackHandler {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.top_banner_block)
    View topBannerBlock;

    /**
     * Shows the banner offer's image; tapping it opens that offer through the presenter.
     */
    @BindView(R.id.banner_photo)
    ImageView bannerPhoto;

    /**
     * Ad marker on the banner, visible only for an offer with both an advertiser and an erid;
     * tapping it opens the ad info sheet.
     */
    @BindView(R.id.banner_ad_iv)
    ImageView bannerAdIv;

    @BindView(R.id.special_discount_block)
    View specialDiscountBlock;

    @BindView(R.id.discount_by_coupon_block)
    View discountByCouponBlock;

    @BindView(R.id.month_product_block)
    View monthProductBlock;

    @BindView(R.id.all_special_discount_button)
    View allSpecialDiscountButton;

    @BindView(R.id.all_discount_by_coupon_block)
    View allDiscountByCouponBlock;

    @BindView(R.id.all_product_of_month_button)
    View allProductOfMonthButton;

    @BindView(R.id.partner_action_rv)
    RecyclerView partnerActionRv;

    /**
     * Shown only while showLoading(true) is in effect.
     */
    @BindView(R.id.progress_block)
    View progressBlock;

    @BindView(R.id.empty_block)
    View emptyBlock;

    /**
     * Wraps the loaded content; showLoading(true) and showEmptyState hide it, and only a non-null
     * showContent shows it again.
     */
    @BindView(R.id.content_screen)
    View contentScreen;

    @BindView(R.id.partner_discount_block)
    View partnerDiscountBlock;

    @BindView(R.id.full_discount_button)
    View allDiscountButton;

    @BindView(R.id.full_online_discount_button)
    View allOnlineDiscountButton;

    @BindView(R.id.all_discount_block)
    View allDiscountBlock;

    @BindView(R.id.all_discount_rv)
    RecyclerView allDiscountRecycler;

    @BindView(R.id.special_discount_rv)
    RecyclerView specialDiscountRecycler;

    @BindView(R.id.discount_by_coupon_rv)
    RecyclerView discountByCouponRecycler;

    @BindView(R.id.month_product_rv)
    RecyclerView monthProductRecycler;

    @BindView(R.id.online_discount_block)
    View onlineDiscountBlock;

    @BindView(R.id.online_discount_rv)
    RecyclerView onlineDiscountRecycler;

    /**
     * Holds the most recently created ad info sheet so that its close button and onDestroyView can
     * dismiss it; each showAdInfoDialog call replaces it.
     */
    private BottomSheetDialog adInfoDialog;
    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * The five product adapters are created in initAdapters and stay null until onViewCreated has
     * run.
     */
    private ProductAdapter onlineAdapter;
    private ProductAdapter specialAdapter;
    private ProductAdapter couponAdapter;
    private ProductAdapter monthAdapter;
    private ActionsAdapter partnerActionAdapter;
    private ProductAdapter allDiscountAdapter;
    /**
     * Receives every navigation request from this screen: products, groups, offers, partner
     * actions and back presses.
     */
    ContentRouter presenter;

    /**
     * Used in onResume and onPause to send the PROMO screen events.
     */
    TrackingManager screenAnalytics;

    /**
     * Analytics listener for the online carousel. Each of its methods sends one event with three
     * params: product id, the ONLINE group name and the DISCOUNT screen as source.
     */
    private final ProductEventListener onlineProductListener = new ProductEventListener() {
        @Override
        public void onProductChangeFavorite(long productId, boolean isFavorite, ProductGroup group) {
            // The isFavorite flag picks the event: true sends PRODUCT_ADD_FAVORITE, false sends
            // PRODUCT_REMOVE_FAVORITE.
            AnalyticsEvent event = isFavorite ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            // The group passed in by the adapter is not read; ONLINE is always sent, since this
            // listener belongs to the online carousel only.
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ONLINE.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductClick(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_OPEN;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ONLINE.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductSelectCategory(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ONLINE.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductAddCart(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ONLINE.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    };

    /**
     * Same events as the online listener, but every event carries the SPECIAL group, matching the
     * carousel this listener is attached to.
     */
    private final ProductEventListener specialProductListener = new ProductEventListener() {
        @Override
        public void onProductChangeFavorite(long productId, boolean isFavorite, ProductGroup group) {
            AnalyticsEvent event = isFavorite ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.SPECIAL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductClick(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_OPEN;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.SPECIAL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductSelectCategory(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.SPECIAL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductAddCart(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.SPECIAL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    };

    /**
     * Same events again, tagged with the COUPON group for the coupon carousel.
     */
    private final ProductEventListener couponProductListener = new ProductEventListener() {
        @Override
        public void onProductChangeFavorite(long productId, boolean isFavorite, ProductGroup group) {
            AnalyticsEvent event = isFavorite ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.COUPON.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductClick(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_OPEN;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.COUPON.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductSelectCategory(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.COUPON.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductAddCart(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.COUPON.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    };

    /**
     * Same events again, tagged with the MONTH group for the month carousel.
     */
    private final ProductEventListener monthProductListener = new ProductEventListener() {
        @Override
        public void onProductChangeFavorite(long productId, boolean isFavorite, ProductGroup group) {
            AnalyticsEvent event = isFavorite ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.MONTH.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductClick(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_OPEN;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.MONTH.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductSelectCategory(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.MONTH.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductAddCart(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.MONTH.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    };

    /**
     * Same events again, tagged with the ALL group for the carousel of all discounts.
     */
    private final ProductEventListener allProductListener = new ProductEventListener() {
        @Override
        public void onProductChangeFavorite(long productId, boolean isFavorite, ProductGroup group) {
            AnalyticsEvent event = isFavorite ? AnalyticsEvent.PRODUCT_ADD_FAVORITE : AnalyticsEvent.PRODUCT_REMOVE_FAVORITE;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ALL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductClick(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_OPEN;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ALL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductSelectCategory(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ALL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }

        @Override
        public void onProductAddCart(long productId, ProductGroup group) {
            AnalyticsEvent event = AnalyticsEvent.PRODUCT_ADD_CART;
            event.addParam(EventParam.PRODUCT.getParamName(), productId);
            event.addParam(EventParam.GROUP.getParamName(), ProductGroup.ALL.getGroupName());
            event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    };

    /**
     * Sent when an "all" button opens a whole group. It reuses PRODUCT_SELECT_CATEGORY but has no
     * product param, only the group and the DISCOUNT source.
     */
    private void trackCategorySelected(ProductGroup group) {
        AnalyticsEvent event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY;
        event.addParam(EventParam.GROUP.getParamName(), group.getGroupName());
        event.addParam(EventParam.SOURCE.getParamName(), ScreenName.DISCOUNT.getScreenName());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    /**
     * Builds a fresh bottom sheet from dialog_ad_info on each call and fills it with the
     * advertiser and erid of the tapped banner.
     */
    private void showAdInfoDialog(String advertiser, String erid) {
        adInfoDialog = new BottomSheetDialog(requireContext(),
                R.style.AppBottomSheetDialogTheme);
        adInfoDialog.setContentView(R.layout.dialog_ad_info);

        ImageButton dialogAdClose = adInfoDialog.findViewById(R.id.dialog_ad_close);
        TextView dialogAdAdvertiser = adInfoDialog.findViewById(R.id.dialog_ad_advertiser);
        TextView dialogAdErid = adInfoDialog.findViewById(R.id.dialog_ad_erid);
        ImageView dialogAdEridCopy = adInfoDialog.findViewById(R.id.dialog_ad_erid_copy);

        // If the layout lacks any of the four views, the method returns before show(). The sheet
        // is then never displayed, though the field still holds it for onDestroyView.
        if (dialogAdAdvertiser == null || dialogAdErid == null || dialogAdEridCopy == null || dialogAdClose == null) {
            return;
        }

        dialogAdAdvertiser.setText(advertiser);
        dialogAdErid.setText(erid);
        dialogAdClose.setOnClickListener(this::onAdDialogCloseClick);
        // The copy icon and the erid text do the same thing: both copy the erid to the clipboard.
        dialogAdEridCopy.setOnClickListener(v -> onEridCopyClick(erid, v));
        dialogAdErid.setOnClickListener(v -> onEridTextClick(erid, v));

        adInfoDialog.show();
    }

    // Shows the block with the given products, or hides it when there is nothing to show.
    private void updateProductBlock(List<ProductInfo> products, View block, ProductAdapter adapter) {
        // Nothing to do when both the block and the adapter are missing.
        if (block == null && (adapter == null)) {
            return;
        }
        if (adapter == null) {
            ViewUtils.setGone(block);
        } else {
            // An empty or null list hides the block without calling setItems, so the adapter keeps
            // its previous items. For example, a carousel of 3 products followed by an empty list
            // is hidden but still holds those 3.
            if (CollectionUtils.isEmpty(products)) {
                ViewUtils.setGone(block);
            } else {
                ViewUtils.setVisible(block);
                adapter.setItems(products);
            }
        }
    }

    /**
     * Puts the erid on the primary clipboard as plain text and confirms with a short toast.
     */
    private void copyErid(String erid) {
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "erid" is only the clip's label; the clip's text is the erid value itself.
        ClipData clip = ClipData.newPlainText("erid", erid);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(requireContext(), R.string.ad_info_erid_message, Toast.LENGTH_SHORT).show();
    }

    private void initAdapters() {
        // Every product block uses the horizontal style. Opening goes to openProduct and a
        // favorite toggle goes to openSameCategory; neither passes a group to the presenter.
        onlineAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onOnlineProductOpened, this::onOnlineFavoriteToggled);
        // Each adapter gets the listener that carries its own group, so the wiring here decides
        // which group name the analytics events report.
        onlineAdapter.setAnalyticsListener(onlineProductListener);
        specialAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onSpecialProductOpened, this::onSpecialFavoriteToggled);
        specialAdapter.setAnalyticsListener(specialProductListener);
        couponAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onCouponProductOpened, this::onCouponFavoriteToggled);
        couponAdapter.setAnalyticsListener(couponProductListener);
        monthAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onMonthProductOpened, this::onMonthFavoriteToggled);
        monthAdapter.setAnalyticsListener(monthProductListener);
        // The partner list is given its adapter here, unlike the product lists, which get theirs
        // in onViewCreated. This is why this method must run after binding.
        partnerActionAdapter = new ActionsAdapter(this::onPartnerActionClicked);
        partnerActionRv.setAdapter(partnerActionAdapter);
        allDiscountAdapter = new ProductAdapter(LayoutStyle.HORIZONTAL, this::onAllProductOpened, this::onAllFavoriteToggled);
        allDiscountAdapter.setAnalyticsListener(allProductListener);
    }

    /**
     * All product callbacks return the same value, Unit.INSTANCE, whatever the presenter does.
     */
    private Unit onSpecialFavoriteToggled(ProductInfo productInfo) {
        presenter.openSameCategory(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onCouponProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onCouponFavoriteToggled(ProductInfo productInfo) {
        presenter.openSameCategory(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onMonthProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onMonthFavoriteToggled(ProductInfo productInfo) {
        presenter.openSameCategory(productInfo);
        return Unit.INSTANCE;
    }

    /**
     * Partner actions go straight to the presenter with no analytics event, unlike the product
     * carousels.
     */
    private Unit onPartnerActionClicked(PartnerAction partnerAction) {
        presenter.openPartnerAction(partnerAction);
        return Unit.INSTANCE;
    }

    private Unit onAllProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onAllFavoriteToggled(ProductInfo productInfo) {
        presenter.openSameCategory(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onOnlineProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onOnlineFavoriteToggled(ProductInfo productInfo) {
        presenter.openSameCategory(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onSpecialProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo);
        return Unit.INSTANCE;
    }

    /**
     * Each open*Offers handler is a click listener for one "all" button; the View argument is not
     * used. The presenter is asked to open the group first, then the category event is sent.
     */
    private void openSpecialOffers(View view) {
        openOffersGroup(GroupProduct.SPECIAL_OFFERS);
        trackCategorySelected(ProductGroup.SPECIAL);
    }

    private void openCouponOffers(View view) {
        openOffersGroup(GroupProduct.COUPON_OFFERS);
        trackCategorySelected(ProductGroup.COUPON);
    }

    private void openMonthOffers(View view) {
        openOffersGroup(GroupProduct.PRODUCT_OF_MONTH);
        trackCategorySelected(ProductGroup.MONTH);
    }

    private void openOnlineOffers(View view) {
        openOffersGroup(GroupProduct.ONLINE_OFFERS);
        trackCategorySelected(ProductGroup.ONLINE);
    }

    private void openAllOffers(View view) {
        openOffersGroup(GroupProduct.ALL_OFFERS);
        trackCategorySelected(ProductGroup.ALL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen-open event is sent here, while the screen-view event for the same screen is
        // sent from onPause.
        screenAnalytics.trackScreenOpen(AnalyticsScreen.PROMO);
    }

    /**
     * Shows the partner block only for a non-empty list, but submits the list to the adapter
     * either way, unlike updateProductBlock, which skips setItems on an empty list. Expects a
     * non-null list, since isEmpty() is called on it.
     */
    void showPartnerActions(List<PartnerAction> actions) {
        ViewUtils.setVisibleIf(partnerDiscountBlock, !actions.isEmpty());
        partnerActionAdapter.submitActions(actions);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is looked up directly because this runs before ButterKnife.bind, which sets
        // the toolbar field further down.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        FragmentUtils.attachToolbar(this, toolbar);
        FragmentUtils.setupBackButton(this, toolbar);
        // Binding must come before everything below, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Resizes the banner block to the default aspect before any image is loaded into it.
        ViewAspectSizer.applyDefaultAspectSize(topBannerBlock);
        // Adapters must exist before they are attached to the recyclers below and before
        // showContent fills them.
        initAdapters();
        allSpecialDiscountButton.setOnClickListener(this::openSpecialOffers);
        allDiscountByCouponBlock.setOnClickListener(this::openCouponOffers);
        allProductOfMonthButton.setOnClickListener(this::openMonthOffers);
        allOnlineDiscountButton.setOnClickListener(this::openOnlineOffers);
        allDiscountButton.setOnClickListener(this::openAllOffers);
        // Each carousel is marked fixed-size and given the adapter made in initAdapters; the
        // pairing here must match the one in showContent so that items and analytics group agree.
        specialDiscountRecycler.setHasFixedSize(true);
        specialDiscountRecycler.setAdapter(specialAdapter);
        discountByCouponRecycler.setHasFixedSize(true);
        discountByCouponRecycler.setAdapter(couponAdapter);
        monthProductRecycler.setHasFixedSize(true);
        monthProductRecycler.setAdapter(monthAdapter);
        onlineDiscountRecycler.setHasFixedSize(true);
        onlineDiscountRecycler.setAdapter(onlineAdapter);
        allDiscountRecycler.setHasFixedSize(true);
        allDiscountRecycler.setAdapter(allDiscountAdapter);
    }

    @Override
    public void showEmptyState() {
        // Leaves progressBlock as it is; the presenter is expected to end loading through
        // showLoading(false).
        ViewUtils.setGone(contentScreen);
        ViewUtils.setVisible(emptyBlock);
    }

    @Override
    public void showLoading(boolean show) {
        // Starting a load hides both the content and the empty state. Ending it hides only the
        // progress; what shows next is decided by showContent or showEmptyState.
        if (show) {
            ViewUtils.setVisible(progressBlock);
            ViewUtils.setGone(contentScreen);
            ViewUtils.setGone(emptyBlock);
        } else {
            ViewUtils.setGone(progressBlock);
        }
    }

    @Override
    public void goToMain() {
        // The result of getActivity() is cast to RouterProvider. A non-null value that does not implement
        // it throws ClassCastException.
        if (getActivity() != null) ((RouterProvider) getActivity()).getRouter().openScreen("screen_main");
    }

    /**
     * The View argument is unused; the click only passes the banner's offer to the presenter.
     */
    private void onBannerClick(BaseOffer baseOffer, View view) {
        presenter.openOffer(baseOffer);
    }

    /**
     * Reads the advertiser and erid from the offer at tap time; the marker is shown only when both
     * are non-null.
     */
    private void onBannerAdClick(BaseOffer baseOffer, View view) {
        showAdInfoDialog(baseOffer.getAdvertiser(), baseOffer.getErid());
    }

    // Creates the screen's presenter from the application component and hands it this screen's router.
    public ContentRouter createPresenter() {
        // Gets the presenter from the app repository, then gives it the router from getRouter so
        // it can navigate.
        ContentRouter presenter = AprilApp.getInstance().getRepository().getDiscountPresenter();
        presenter.setRouter(getRouter());

        return presenter;
    }

    @Override
    public void showContent(OfferContent content) {
        // A null content changes nothing on screen, so whatever loading or empty state was shown
        // stays.
        if (content != null) {
            ViewUtils.setGone(emptyBlock);
            ViewUtils.setVisible(contentScreen);

            BaseOffer baseOffer = content.getOffer();
            if (baseOffer != null) {
                ViewUtils.setVisible(topBannerBlock);
                ViewUtils.loadImage(bannerPhoto, baseOffer.getImageUrl());
                bannerPhoto.setOnClickListener(v -> onBannerClick(baseOffer, v));

                // Both an advertiser and an erid are needed to mark the banner as advertising;
                // either one missing hides the marker.
                boolean isAdvertising = baseOffer.getAdvertiser() != null && baseOffer.getErid() != null;
                ViewUtils.setVisibleIf(bannerAdIv, isAdvertising);
                // The listener is set even when the marker is hidden.
                bannerAdIv.setOnClickListener(v -> onBannerAdClick(baseOffer, v));
            } else {
                ViewUtils.setGone(topBannerBlock);
            }

            // The content lists map to blocks as follows: analog products to the special block,
            // substitutes to the coupon block, recommended to the month block, related to the
            // online block, promo products to the all-discounts block.
            updateProductBlock(content.getAnalogProducts(), specialDiscountBlock, specialAdapter);
            updateProductBlock(content.getSubstitutes(), discountByCouponBlock, couponAdapter);
            updateProductBlock(content.getRecommended(), monthProductBlock, monthAdapter);
            updateProductBlock(content.getRelated(), onlineDiscountBlock, onlineAdapter);
            updateProductBlock(content.getPromoProducts(), allDiscountBlock, allDiscountAdapter);
            // Partner actions are handled separately, with no adapter null check.
            showPartnerActions(content.getPromotions());
        }
    }

    @Override
    public void goToBasket() {
        // Does nothing when the fragment is detached; otherwise it asks the activity's router for
        // the basket screen.
        if (getActivity() != null) ((RouterProvider) getActivity()).getRouter().openScreen("screen_basket");
    }

    /**
     * Handing the group to the presenter is the only work done here; the analytics event is sent
     * by the caller.
     */
    private void openOffersGroup(GroupProduct groupProduct) {
        presenter.openGroupProduct(groupProduct);
    }

    /**
     * Creates the fragment with no argument bundle; all content comes from the presenter.
     */
    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    /**
     * Dismisses the sheet held in adInfoDialog, which is the one this listener was set on, since
     * each call to showAdInfoDialog replaces it.
     */
    private void onAdDialogCloseClick(View v) {
        adInfoDialog.dismiss();
    }

    /**
     * The View argument is not used; only the erid captured when the sheet was built is copied.
     */
    private void onEridCopyClick(String erid, View v) {
        copyErid(erid);
    }

    private void onEridTextClick(String erid, View v) {
        copyErid(erid);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_discount, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs before any view exists and before onResume reads screenAnalytics.
        AppInjector.getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        // The open sheet is dismissed and the reference cleared, so no sheet stays on screen after
        // the fragment's view is gone.
        if (adInfoDialog != null) {
            adInfoDialog.dismiss();
            adInfoDialog = null;
        }
        super.onDestroyView();
        // Unbinding runs after super, once the view is torn down; the bound view fields must not
        // be used after this.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the screen-open event in onResume: every resume and pause sends one event
        // each for the PROMO screen.
        screenAnalytics.trackScreenView(AnalyticsScreen.PROMO);
    }

    @Override
    public Router getRouter() {
        // The router comes from FragmentUtils rather than the activity; createPresenter hands this
        // router to the presenter.
        return FragmentUtils.getNavigator(this);
    }

    @Override
    public boolean handleBack() {
        // Always consumes the back press. The presenter's goBack decides what happens next, and it
        // is never passed back to the caller.
        presenter.goBack();
        return true;
    }

}
