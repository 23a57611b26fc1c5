/*
 * Shows the shopping basket as an MVP view: it draws basket rows, offered items, additional sales,
 * price totals, promo-code state, a message banner and an ad slot, and forwards most user actions
 * to BasketPresenter. Views are bound in onCreateView, then onViewCreated builds the adapters and
 * listeners, so the view fields can be used only after that order has run. The presenter pushes
 * state back through the BasketView methods, which switch between the main content, the empty
 * card, the error block and the progress bar. Promo, authorization, clear-basket and error flows
 * go through dialogs whose callbacks return to the presenter. A BasketChangedEvent, received only
 * between onStart and onStop, schedules a refresh.
 */
package app.basket3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import moxy.MvpAppCompatFragment;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.basket.TotalInfoBasket;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.ui.basket.electronic_check.ElectronicCheckDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.creative.listener.CreativeViewListener;

import di.AppInjector;

import events.BasketChangedEvent;

import java.util.List;

import kotlin.Unit;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.basket.view.BasketPresenter;
import app.basket.view.BasketView;

import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

import app.util.ActivityUtils;
import app.util.CollectionUtils;
import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

public class BasketFragment extends MvpAppCompatFragment implements BasketView, BackHandler, ElectronicCheckDialogFragment.ElectronicCheckListener {

    private EditText                             promoCodeInput;
    private TextView                             applyPromoButton;
    private RecyclerView                         salesRecycler;
    private ProductAdapter                       salesAdapter;
    private LinearLayout                         basketMessageBlock;
    private TextView                             basketMessageText;
    private ImageButton                          basketMessageCloseButton;
    private RecyclerView                         offeredRecycler;
    private OfferedProductsAdapter               offeredAdapter;
    private TextView                             standardPriceText;
    private TextView                             rankPriceText;
    private TextView                             savingsValueText;
    private TextView                             totalPayableText;
    private TextView                             addToOrderTitle;
    private CreativeView                         creativeView;
    private ConstraintLayout creativeRoot;
    private LinearLayout                         priceInfoRoot;
    private LinearLayout                         youMayNeedSection;
    private ImageButton                          closePriceInfoButton;
    private View                                 rankPriceBlock;
    private View                                 standardPriceBlock;
    private View                                 savingsBlock;
    private View                                 promoCodeBlock;
    private View                                 promoProgress;
    private TextView                             promoCodeInfoText;
    private TextView                             rankPricesTitle;
    private BasketProductsAdapter        productsAdapter;
    private RecyclerView                 productsRecycler;
    private RelativeLayout               bookButtonBlock;
    private CardView                     emptyBasketCard;
    private NestedScrollView             mainContent;
    private RelativeLayout               errorBlock;
    private Button                       repeatButton;
    private ProgressBar progressBar;
    /**
     * Every user action, dialog callback and bus event in this class is passed to this presenter.
     */
    BasketPresenter presenter;
    /**
     * Null until onCreateOptionsMenu runs, which is why setEmptyState checks it before use.
     */
    private MenuItem                     deleteMenuItem;
    /**
     * The flag stored here is read back in createPresenter and passed to setExcludedAlertPending. It
     * defaults to false when absent.
     */
    private static final    String IS_BASKET_SHOW_CHANGE_PRODUCT_COUNT_ALERT                = "arg_is_basket_show_change_product_count_alert";

    /**
     * Package-private so BasketInjectors can assign it; setupListeners calls it, so it must be set
     * before onViewCreated runs.
     */
    AdsManager adsController;
    /**
     * Assigned the same way; onResume and onPause call it on every cycle.
     */
    TrackingManager analyticsTracker;


    /**
     * Last value given to setEmptyState; onCreateOptionsMenu reads it because the menu can be
     * built after the basket state is already known.
     */
    private boolean emptyState = false;

    /**
     * Fragment arguments are restored when the system recreates the fragment, so the flag still
     * reaches createPresenter afterwards.
     */
    public static BasketFragment newInstance(boolean showAlertChangeProductCount) {
        BasketFragment basketFragment = new BasketFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_BASKET_SHOW_CHANGE_PRODUCT_COUNT_ALERT, showAlertChangeProductCount);
        basketFragment.setArguments(bundle);

        return basketFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without getContext() nothing is set up and the adapters stay null.
        if(getContext() == null){
            return;
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        FragmentUtils.attachToolbar(this, toolbar);

        // ads
        ViewUtils.setGone(this.creativeRoot);

        // products
        this.productsAdapter = new BasketProductsAdapter(this::onProductSelected);
        // setHasStableIds must come before setAdapter, since RecyclerView refuses the change once
        // the adapter has observers.
        this.productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.productsAdapter.setHasStableIds(true);
        this.productsRecycler.setAdapter(this.productsAdapter);
        RecyclerView.ItemAnimator itemAnimator = this.productsRecycler.getItemAnimator();

        // Turning off change animations stops the cross-fade when a row is rebound in place, such
        // as a count update; add and remove animations still run.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // listeners
        setupListeners();

        // setupListeners needs the views from bindViews and the injected adsController; the sales
        // and offered recyclers are built after it.
        setupSalesRecycler();
        setupOfferedRecycler();
    }

    /**
     * The router is attached only when getParentFragment() is a RouterProvider. Without arguments
     * setExcludedAlertPending is not called at all, not even with false.
     */
    public BasketPresenter createPresenter() {
        BasketPresenter basketPresenter = AprilApp.getInstance().getRepository().getBasketPresenter();

        if (getParentFragment() != null) {
            if (getParentFragment() instanceof RouterProvider) {
                RouterProvider routerProvider = (RouterProvider) getParentFragment();
                basketPresenter.setRouter(routerProvider.getRouter());
            }
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            basketPresenter.setExcludedAlertPending(arguments.getBoolean(IS_BASKET_SHOW_CHANGE_PRODUCT_COUNT_ALERT, false));
        }

        return basketPresenter;
    }

    @Override
    public void showSendingPromo(boolean isVisible) {
        // The keyboard is hidden both when sending starts and when it ends; while sending, input
        // and button are disabled so the code cannot be edited or sent again.
        ActivityUtils.hideKeyboard(getActivity());
        this.applyPromoButton.setEnabled(!isVisible);
        this.promoCodeInput.setEnabled(!isVisible);
        ViewUtils.setVisibleIf(this.promoProgress, isVisible);
    }

    @Override
    public void updatePromocodeViewState(String promocode) {
        // promocode must not be null, since isEmpty is called on it. A non-empty code locks the
        // input, shows the info text and turns the button into delete; an empty one reopens entry
        // and restores apply.
        this.promoCodeInput.setText(promocode);
        this.promoCodeInput.setEnabled(promocode.isEmpty());

        ViewUtils.setVisibleIf(this.promoCodeInfoText, !promocode.isEmpty());

        if (!promocode.isEmpty()) {
            this.applyPromoButton.setText(R.string.delete);
        } else {
            this.applyPromoButton.setText(R.string.common_apply_button);
        }
    }

    /**
     * Dismissing this error also calls reloadBasket, the same as the apply-promo error.
     */
    @Override
    public void showDeletePromoErrorMessage(String errorMessage) {
        DialogHelper.showSingleButtonDialog(
                getContext(),
                getString(R.string.error),
                errorMessage,
                getString(R.string.ok),
                this::onBasketErrorDismissed
        );
    }

    /**
     * Dismissing the dialog calls reloadBasket.
     */
    @Override
    public void showApplyPromoErrorMessage(String promoErrorMessage) {
        final Context activity = getContext();
        String title = getString(R.string.error);
        String btnTitle = getString(R.string.ok);
        DialogHelper.showSingleButtonDialog(
                activity,
                title,
                promoErrorMessage,
                btnTitle,
                this::onPromoErrorDismissed
        );
    }

    /**
     * Dismissing the success dialog calls reloadBasket as well.
     */
    @Override
    public void showSuccessPromoMessage(String message) {
        DialogHelper.showSingleButtonDialog(
                getContext(),
                getString(R.string.success),
                message,
                getString(R.string.ok),
                this::onSuccessDismissed
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen open is reported on every resume, so coming back from another screen counts
        // again; the matching view event is sent from onPause.
        analyticsTracker.trackScreenOpen(AnalyticsScreen.CART);
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsTracker.trackScreenView(AnalyticsScreen.CART);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop. EventBus throws when the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop keeps events from reaching the fragment once it is no
        // longer started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu is required for onCreateOptionsMenu to be called. Injection runs here,
        // before any view is built.
        setHasOptionsMenu(true);
        AppInjector.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after inflation, so onViewCreated and presenter calls can use the
        // fields.
        View view = inflater.inflate(R.layout.fragment_basket, container, false);

        bindViews(view);

        return view;
    }

    /**
     * Each id must be present in fragment_basket, because setupListeners and the view methods use
     * these fields directly.
     */
    private void bindViews(View view) {
        productsRecycler = view.findViewById(R.id.products_recycler);
        offeredRecycler = view.findViewById(R.id.offered_products_recycler);
        standardPriceText = view.findViewById(R.id.price_standard);
        standardPriceBlock = view.findViewById(R.id.standard_price_block);
        rankPriceText = view.findViewById(R.id.price_rank);
        savingsBlock = view.findViewById(R.id.savings_on_your_card_block);
        savingsValueText = view.findViewById(R.id.savings_on_your_card_value);
        totalPayableText = view.findViewById(R.id.total_payable_value);
        rankPriceBlock = view.findViewById(R.id.rank_price_block);
        mainContent = view.findViewById(R.id.main_content);
        bookButtonBlock = view.findViewById(R.id.book_button);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyBasketCard = view.findViewById(R.id.empty_basket);
        promoCodeBlock = view.findViewById(R.id.promoCodeBlock);
        promoCodeInput = view.findViewById(R.id.promoCodeValue);
        applyPromoButton = view.findViewById(R.id.applyButton);
        promoCodeInfoText = view.findViewById(R.id.promoCodeInfoText);
        promoProgress = view.findViewById(R.id.promoProgress);
        errorBlock = view.findViewById(R.id.block_error);
        repeatButton = view.findViewById(R.id.repeat_button);
        rankPricesTitle = view.findViewById(R.id.rank_prices_title);
        salesRecycler = view.findViewById(R.id.additional_sales_recycler);
        youMayNeedSection = view.findViewById(R.id.you_may_need_section);
        closePriceInfoButton = view.findViewById(R.id.close_price_information);
        priceInfoRoot = view.findViewById(R.id.root_block_price_information);
        basketMessageBlock = view.findViewById(R.id.basket_message_block);
        basketMessageText = view.findViewById(R.id.basket_message_tv);
        basketMessageCloseButton = view.findViewById(R.id.basket_message_close_ib);
        addToOrderTitle = view.findViewById(R.id.addToOrderTitle);
        creativeView = view.findViewById(R.id.creativeView);
        creativeRoot = view.findViewById(R.id.rootCreativeView);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is kept so setEmptyState can toggle it later; its first visibility follows
        // emptyState.
        inflater.inflate(R.menu.basket_menu, menu);

        this.deleteMenuItem = menu.findItem(R.id.menu_delete);
        deleteMenuItem.setVisible(!emptyState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete only opens a confirmation; the basket is cleared later through onClearConfirmed.
        // The super result is returned for every item, delete included.
        if (item.getItemId() == R.id.menu_delete) {
            confirmClearBasket();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always hides the error block, then shows either the main content with the book button or the
     * empty card. Example: true hides content and book button, shows the empty card and hides the
     * delete item.
     */
    private void setEmptyState(boolean emptyBasket) {
        ViewUtils.setGone(this.errorBlock);
        ViewUtils.setVisibleIf(this.mainContent, !emptyBasket);
        ViewUtils.setVisibleIf(this.emptyBasketCard, emptyBasket);
        ViewUtils.setVisibleIf(bookButtonBlock, !emptyBasket);

        emptyState = emptyBasket;

        if (this.deleteMenuItem != null) {
            deleteMenuItem.setVisible(!emptyState);
        }
    }

    private void setupListeners() {

        this.basketMessageCloseButton.setOnClickListener(this::onBasketMessageClosed);

        this.bookButtonBlock.setOnClickListener(this::onBookClicked);

        this.promoCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The apply button follows the input: typing a code enables it and clearing it
                // disables it, as judged by StringUtils.hasEditableText.
                BasketFragment.this.applyPromoButton.setEnabled(StringUtils.hasEditableText(BasketFragment.this.promoCodeInput.getText()));
            }
        });

        this.applyPromoButton.setOnClickListener(this::onApplyPromoClicked);

        // Android makes a view clickable when a click listener is set, even a null one, so taps on
        // the price block are consumed and do not reach views behind it.
        this.priceInfoRoot.setOnClickListener(null);

        this.closePriceInfoButton.setOnClickListener(this::onPriceInfoClosed);

        // getTotalPaddingRight includes any right compound drawable, so the hit test in
        // onPriceInfoTouched covers an icon at the end of the title.
        this.rankPricesTitle.setOnTouchListener(this::onPriceInfoTouched);

        // No ad content and the error callbacks keep the ad root hidden. Only loaded content marks ads
        // visible and fades the root in.
        this.adsController.setListener(new CreativeViewListener() {
            @Override
            public void onLoadContentSuccess(CreativeView creativeView) {
                BasketFragment.this.presenter.setAdsVisible(true);
                ViewUtils.fadeIn(BasketFragment.this.creativeRoot, null, 500);
            }

            @Override
            public void onClose(CreativeView creativeView) {
            }

            @Override
            public void onLoadDataFail(CreativeView creativeView, Throwable throwable) {
                ViewUtils.setGone(BasketFragment.this.creativeRoot);
            }

            @Override
            public void onNoAdContent(CreativeView creativeView) {
                ViewUtils.setGone(BasketFragment.this.creativeRoot);
            }

            @Override
            public void onLoadContentFail(CreativeView creativeView, Throwable throwable) {
                ViewUtils.setGone(BasketFragment.this.creativeRoot);
            }

            @Override
            public void onLoadDataSuccess(CreativeView creativeView) {
            }
        });
    }

    private void setupOfferedRecycler() {
        // Same setup as the basket rows: stable ids before attaching, and no change animation.
        this.offeredAdapter = new OfferedProductsAdapter(this::onOfferedProductSelected);
        this.offeredRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.offeredAdapter.setHasStableIds(true);
        this.offeredRecycler.setAdapter(this.offeredAdapter);
        RecyclerView.ItemAnimator itemAnimator = this.offeredRecycler.getItemAnimator();

        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void setupSalesRecycler() {
        // ProductAdapter takes Kotlin function types, which is why both callbacks return Unit.
        this.salesAdapter = new ProductAdapter(
                LayoutStyle.HORIZONTAL,
                this::onSalesProductOpened,
                this::onSalesProductAdded
        );
        this.salesRecycler.setAdapter(this.salesAdapter);
    }

    @Override
    public void showMessage(boolean show, String message) {
        // A null message hides the block even when show is true; an empty string still shows it.
        if (!show || message == null) {
            ViewUtils.setGone(this.basketMessageBlock);
        } else {
            this.basketMessageText.setText(message);
            ViewUtils.setVisible(this.basketMessageBlock);
        }
    }

    @Override
    public void clearBasket() {
        // Rows are cleared first so a later updateProductsList sees an empty adapter and can keep
        // the empty state.
        this.productsAdapter.clear();
        this.setEmptyState(true);
    }

    @Override
    public void updateProductsList(final FullBasketInfo info) {
        // The current adapter contents count too: the empty card appears only when both the
        // adapter and the new info have no products. Example: the adapter holds 2 rows and info
        // has none, so content stays visible, the rows are replaced by an empty list and the book
        // button is hidden. With 3 new products the empty state is cleared and the button is
        // shown.
        boolean isBasketEmpty = this.productsAdapter == null || this.productsAdapter.getItemCount() == 0;
        boolean isBasketWithoutProducts = info == null || CollectionUtils.isEmpty(info.getProducts());

        if (isBasketEmpty && isBasketWithoutProducts) {
            this.setEmptyState(true);
        } else {
            this.setEmptyState(false);

            if (info != null) {
                this.productsAdapter.setItems(info.getProducts(), info.getLoyalInfoModel(), StringUtils.hasText(info.getMessage()));
                // When info is present, getBasketOfferedProductsIDsWithTitle must not be null;
                // both the offered list and the title are read from it.
                List<BasketInfo> offeredProducts = info.getBasketOfferedProductsIDsWithTitle().getOfferedBasketProducts();
                this.offeredAdapter.setItems(offeredProducts, info.getLoyalInfoModel());
                // The title is shown only when there is at least one offered product, but its text
                // is set either way.
                ViewUtils.setVisibleIf(this.addToOrderTitle, CollectionUtils.isNotEmpty(offeredProducts));
                this.addToOrderTitle.setText(info.getBasketOfferedProductsIDsWithTitle().getTitle());
                this.bindTotals(info);
            }

            // setEmptyState(false) has just shown the book button; this call hides it again when
            // the new info has no products.
            this.showBookButton(!isBasketWithoutProducts);
        }
    }


    //============ EVENTS ===========================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketChanged(BasketChangedEvent event) {
        // Any basket change, delivered on the main thread, schedules a basket refresh.
        presenter.scheduleBasketRefresh();
    }

    @Override
    public void showBookButton(boolean show) {
        ViewUtils.setVisibleIf(this.bookButtonBlock, show);
    }

    @Override
    public void setAdditionalSalesProductList(List<ProductInfo> products) {
        this.salesAdapter.setItems(products);
    }

    @Override
    public void showElectronicCheckReminder() {
        // A new dialog is created on each call and shown in the child fragment manager without a
        // tag; this fragment implements its listener through onCloseRequested and
        // onApplyRequested.
        new ElectronicCheckDialogFragment().show(getChildFragmentManager(), null);
    }

    // ==== OPEN AUTHORIZATION SCREEN =====

    @Override
    public void showNeedAuthorized() {
        // Only the positive choice has a callback, and it leads to openAuthorization.
        final Context activity = getContext();
        String title = getString(R.string.warning);
        String msg = getString(R.string.auth_required_for_order);
        String positiveTitle = getString(R.string.authorize_title);
        String negativeTitle = getString(R.string.cancel);
        DialogHelper.showDialog(activity, title, msg, positiveTitle, negativeTitle, this::openAuthorization, null);
    }

    /**
     * Does nothing when getActivity() is null. Otherwise it starts GlobalActivity with the auth flags and
     * then finishes the current activity.
     */
    private void openAuthorization() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), GlobalActivity.class);
            intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            intent.putExtra("NEED_AUTH", true);
            intent.putExtra("NEED_PLAY_ANIMATION", false);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Showing progress hides the empty card, book button, error and price blocks. Hiding it
        // touches only the progress bar, so those blocks stay hidden until setEmptyState,
        // showBookButton, setErrorUpdateBasket or showBlockPriceInformation shows them again.
        ViewUtils.setVisibleIf(this.progressBar, show);

        if (show) {
            ViewUtils.setGoneAll(this.emptyBasketCard, this.bookButtonBlock, this.errorBlock, this.priceInfoRoot);
        }
    }

    /**
     * Missing totals hide all three price rows and show a zero total. Otherwise, with no message
     * and no loyalty period, take withoutCard 1200, withPeriod 1100 and totalForUser 1000: the
     * standard row shows 1200, the rank row shows 1100, savings appear because 1200 differs from
     * 1000, and the payable total is 1000.
     */
    private void bindTotals(final FullBasketInfo info) {
        if (info == null || info.getTotalInfoBasketNew() == null
                || info.getTotalInfoBasketNew().getTotalPriceByCategories() == null) {
            ViewUtils.setGone(this.standardPriceBlock);
            ViewUtils.setGone(this.rankPriceBlock);
            ViewUtils.setGone(this.savingsBlock);
            this.totalPayableText.setText(FormatUtils.formatRubles(0));
            return;
        }

        final TotalInfoBasket total = info.getTotalInfoBasketNew();
        // A zero no-card price hides the standard row, but its text is still set.
        ViewUtils.setVisibleIf(this.standardPriceBlock, total.getTotalPriceByCategories().getWithoutCard() != 0);
        this.standardPriceText.setText(FormatUtils.formatRubles(total.getTotalPriceByCategories().getWithoutCard()));

        if (StringUtils.hasText(info.getMessage())) {
            // при наличии сообщения не отображаются цены по рангам
            ViewUtils.setGone(this.rankPriceBlock);
            ViewUtils.setGone(this.savingsBlock);
        } else {
            if (info.getLoyalInfoModel() != null && StringUtils.hasText(info.getLoyalInfoModel().getPeriodId())) {
                // если есть Период - цены по рангам не показываем
                ViewUtils.setGone(this.rankPriceBlock);
            } else {
                ViewUtils.setVisibleIf(this.rankPriceBlock, total.getTotalPriceByCategories().getWithPeriod() != 0);
                this.rankPriceText.setText(FormatUtils.formatRubles(total.getTotalPriceByCategories().getWithPeriod()));
            }

            // Savings appear only when the no-card price differs from what the user pays; the
            // amount shown comes from getSavingsOnYourCard, not from that difference.
            if (total.getTotalPriceByCategories().getWithoutCard() == total.getTotalForUser()) {
                ViewUtils.setGone(this.savingsBlock);
            } else {
                ViewUtils.setVisible(this.savingsBlock);
                this.savingsValueText.setText(FormatUtils.formatRubles(total.getSavingsOnYourCard()));
            }
        }

        // The payable total is set in every branch that has totals, including when a message hides
        // the rank and savings rows.
        this.totalPayableText.setText(FormatUtils.formatRubles(total.getTotalForUser()));
    }

    /**
     * Диалоговое окно для подтверждения удаления всех товаров из корзины.
     */
    public void confirmClearBasket() {
        // Only the positive choice has a callback, onClearConfirmed, which asks the presenter to
        // clear the basket.
        final Context activity = getActivity();
        String title = getString(R.string.attention);
        String msg = getString(R.string.basket_clear_note);
        String positiveTitle = getString(R.string.ok);
        String negativeTitle = getString(R.string.cancel);
        DialogHelper.showDialog(activity, title, msg, positiveTitle, negativeTitle, this::onClearConfirmed, null);
    }

    @Override
    public void showApplyPromoError() {
        // Unlike showApplyPromoErrorMessage, this fixed-text dialog has no dismiss callback, so no
        // reload follows.
        DialogHelper.showSingleButtonDialog(
                getContext(),
                getString(R.string.error),
                getString(R.string.loyal_card_error_apply_promo),
                getString(R.string.ok),
                null
        );
    }

    @Override
    public void showDeletePromoError() {
        // Same for delete: dismissing does not reload the basket.
        DialogHelper.showSingleButtonDialog(
                getContext(),
                getString(R.string.error),
                getString(R.string.loyal_card_error_delete_promo),
                getString(R.string.ok),
                null
        );
    }

    /**
     * The retry listener is attached again on every error. A repeat tap calls retrySync.
     */
    @Override
    public void setErrorUpdateBasket() {
        // The error block takes the place of the content, the empty card, the book button, the
        // progress bar and the price info.
        ViewUtils.setVisible(this.errorBlock);
        ViewUtils.setGoneAll(this.mainContent, this.emptyBasketCard, this.bookButtonBlock, this.progressBar, this.priceInfoRoot);
        this.repeatButton.setOnClickListener(this::onRepeatClicked);
    }

    /**
     * Always consumes back; the presenter goes back.
     */
    @Override
    public boolean handleBack() {
        this.presenter.goBack();
        return true;
    }

    @Override
    public void showAds(boolean visible) {
        if(!visible) {
            // Runs only for false; true leaves the slot as it is. The banner is bound to this
            // fragment's lifecycle, and the listener from setupListeners decides whether the root
            // fades in.
            final CreativeView adsView = this.adsController.bindPlacement(this.creativeView, "m_app-andr_cart_scrl50_img_fix_1-1");
            this.adsController.attachBanner(getLifecycle(), adsView);
        }
    }

    @Override
    public void showPromoBlock(boolean show) {
        ViewUtils.setVisibleIf(this.promoCodeBlock, show);
    }

    @Override
    public void showYouMayNeedSection(boolean show) {
        ViewUtils.setVisibleIf(this.youMayNeedSection, show);
    }

    @Override
    public void onCloseRequested() {
        // Closing the electronic-check dialog moves on to the payment method screen.
        presenter.openPaymentMethodScreen();
    }

    @Override
    public void showBlockPriceInformation(boolean isShow) {
        ViewUtils.setVisibleIf(this.priceInfoRoot, isShow);
    }

    @Override
    public void onApplyRequested() {
        // Apply in the electronic-check dialog sends the user to profile editing.
        this.presenter.openProfileEdit();
    }


    /**
     * Opening a sales item passes only its id; adding one goes to the catalog with the whole
     * product.
     */
    private Unit onSalesProductOpened(ProductInfo productInfo) {
        presenter.openProduct(productInfo.getId());

        return Unit.INSTANCE;
    }

    private Unit onSalesProductAdded(ProductInfo productInfo) {
        presenter.openCatalogForProduct(productInfo);

        return Unit.INSTANCE;
    }

    private void onBasketMessageClosed(View view) {
        presenter.hideMessage();
    }

    private void onBookClicked(View view) {
        // Booking goes through the presenter's authorization check.
        presenter.checkAuthorization();
    }

    private void onClearConfirmed() {
        // Clears through the presenter; the view's own clearBasket only resets the list and is not
        // called from here.
        presenter.clearBasket();
    }

    /**
     * Dismissing an apply-promo error, a delete-promo error or a success dialog reloads the
     * basket.
     */
    private void onPromoErrorDismissed() {
        this.presenter.reloadBasket();
    }
    
    /**
     * Offered items and basket rows both open the product by id.
     */
    private void onOfferedProductSelected(long id) {
        presenter.openProduct(id);
    }

    private void onProductSelected(long id) {
        presenter.openProduct(id);
    }

    private void onRepeatClicked(View view) {
        // The retry listener is set in setErrorUpdateBasket.
        presenter.retrySync();
    }

    private void onBasketErrorDismissed() {
        this.presenter.reloadBasket();
    }

    private void onApplyPromoClicked(View view) {
        // The raw text is sent without trimming; a null Editable sends nothing.
        Editable promoCode = promoCodeInput.getText();

        if(promoCode != null) {
            presenter.applyPromocode(promoCode.toString());
        }
    }

    /**
     * Close only dismisses the sheet; details first opens the loyalty program page, then
     * dismisses.
     */
    private static void dismissSheet(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    private void onDetailsClicked(BottomSheetDialog bottomSheetDialog, View v) {
        presenter.openLoyaltyProgramMore();
        bottomSheetDialog.dismiss();
    }

    private void onSuccessDismissed() {
        this.presenter.reloadBasket();
    }

    private void onPriceInfoClosed(View view) {
        presenter.closePriceInformation();
    }

    /**
     * Opens the sheet only on ACTION_UP when the view-relative X is at or right of where the right
     * padding begins. Example: width 400 and total right padding 48 accept taps at X 352 or more. It
     * always returns true, so the title consumes every touch.
     */
    private boolean onPriceInfoTouched(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP &&
                (event.getX() >=
                        (this.rankPricesTitle.getWidth() -
                                this.rankPricesTitle.getTotalPaddingRight())
                )
        )
        {
            showPriceInfoSheet();
        }

        return true;
    }

    /**
     * No sheet is shown when getContext() is null. Close and details are wired only if the layout contains
     * them.
     */
    private void showPriceInfoSheet() {
        if (getContext() == null) {
            return;
        }
        // A new sheet is built for every tap that qualifies, using the app's bottom sheet theme.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_club_price_info);
        ImageButton closeDialog = bottomSheetDialog.findViewById(R.id.close_dialog);
        Button detailsDialog = bottomSheetDialog.findViewById(R.id.details_dialog);
        if(closeDialog != null) {
            closeDialog.setOnClickListener(view -> dismissSheet(bottomSheetDialog, view));
        }
        if(detailsDialog != null) {
            detailsDialog.setOnClickListener(view -> onDetailsClicked(bottomSheetDialog, view));
        }
        bottomSheetDialog.show();
    }
}
