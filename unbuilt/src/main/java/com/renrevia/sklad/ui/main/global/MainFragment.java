/*
 * Main store screen: it binds its views, fills each horizontal list when MainPresenter pushes data
 * through the MainView callbacks, and sends every tap, search and refresh back to the presenter.
 * The adapters are built once in the constructor and attached to fresh views in setupViews each
 * time the view is created, so data set on them outlives a view rebuild. A Handler-driven runnable
 * slowly scrolls the top offers carousel until its end is reached, the user touches it, or the
 * screen pauses. Voice search goes through MainFragmentPermissionsDispatcher and returns its text
 * through onActivityResult into the search view.
 */
package com.renrevia.sklad.ui.main.global;

import kotlin.Unit;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.renrevia.sklad.ui.views.search.SearchView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import dl.PermissionRequest;

import f2.Orientation;
import f2.ProductsAdapter;

import i4.BaseFragment;

import p8.DialogUtils;
import p8.ListUtils;
import p8.OffersCallbacks;
import p8.StringUtils;
import p8.ToolbarUtils;
import p8.ViewUtils;
import p8.VoiceSearchUtils;
import p8.ActivityUtils;

import w6.BrandsAdapter;
import w6.IconsAdapter;
import w6.OrdersAdapter;

import x6.MainPresenter;
import x6.MainView;

import z3.Analytics;
import z3.AnalyticsHost;
import z3.PermissionHelper;

/**
 * Главный экран
 */
public class MainFragment extends BaseFragment implements MainView, AnalyticsHost, PermissionHelper, OffersCallbacks {
    @BindView(R.id.toolbarNotificationIcon)
    ImageView toolbarNotificationIcon;
    @BindView(R.id.currentCity)
    TextView currentCity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.offers)
    RecyclerView offersRecycler;
    @BindView(R.id.orders)
    RecyclerView ordersRv;
    @BindView(R.id.icons)
    RecyclerView iconsRv;
    @BindView(R.id.brandsBlock)
    View brandsContainer;
    @BindView(R.id.brands)
    RecyclerView brandsRv;
    @BindView(R.id.bottom_offers)
    RecyclerView bottomOffersRecycler;

    @BindView(R.id.last_buy)
    RecyclerView lastBuyRecycler;
    @BindView(R.id.last_buy_block)
    View lastBuySection;
    @BindView(R.id.attention_block)
    View attentionProductsSection;
    @BindView(R.id.special_offers)
    RecyclerView specialOffersRecycler;
    @BindView(R.id.special_offers_all)
    View specialOffersAllTv;
    @BindView(R.id.special_offers_block)
    View specialOffersSection;
    @BindView(R.id.april)
    RecyclerView aprilOffersRecycler;
    @BindView(R.id.april_offers_block)
    View aprilOffersSection;
    @BindView(R.id.block_price_information)
    LinearLayout blockPriceInformation;
    @BindView(R.id.close)
    ImageButton closePriceInformation;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.rootHints)
    RelativeLayout rootHints;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.vacancy)
    ImageView vacancyButton;
    @BindView(R.id.landlord)
    ImageView landlordButton;
    @BindView(R.id.refreshSrl)
    SwipeRefreshLayout refreshSrl;
    @BindView(R.id.content_screen)
    View contentScreen;
    @BindView(R.id.toolbarBarcodeIcon)
    ImageView toolbarBarcodeIcon;

    @BindView(R.id.attention_products)
    RecyclerView attentionProductsRv;
    @BindView(R.id.attention_all)
    TextView attentionAllTv;

    @BindView(R.id.buying_today_all)
    TextView buyingTodayAllTv;

    /**
     * Every view event and click in this class is forwarded to this presenter; it must be set
     * before the first lifecycle callback or click reaches the fragment.
     */
    MainPresenter presenter;

    /** Диалог "Реклама" снизу */
    private BottomSheetDialog adDialog;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are cleared.
     */
    private Unbinder unbinder;
    private OrdersAdapter ordersAdapter;
    private IconsAdapter iconsAdapter;
    /**
     * Top carousel adapter; its item count and offersLayoutManager decide when the auto-scroll
     * runnable stops.
     */
    private OffersAdapter offersAdapter;
    private BrandsAdapter brandsAdapter;
    private OffersAdapter bottomOffersAdapter;
    private ProductsAdapter lastBuyAdapter;
    private ProductsAdapter specialOffersAdapter;
    private ProductsAdapter aprilOffersAdapter;
    private ProductsAdapter attentionProductsAdapter;

    /** Авто-скролл карусели вверху */
    private boolean autoScrollEnabled = true;
    /**
     * Posts autoScrollRunnable on the thread that created the fragment; stopAutoScroll and
     * scheduleAutoScroll both act only on this handler's queue.
     */
    private final Handler handler = new Handler();
    private LinearLayoutManager offersLayoutManager;
    /**
     * One scroll step: moves the carousel 2 px and reposts itself, so with the 10 ms delay in
     * scheduleAutoScroll the carousel drifts about 200 px per second while frames keep up.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Any missing piece, or a list with 0 or 1 offers, turns auto-scroll off for good
            // until showOffers or an ad dialog re-enables it.
            if (!autoScrollEnabled || getActivity() == null || offersRecycler == null
                    || offersAdapter == null || offersAdapter.getItemCount() <= 1
                    || offersLayoutManager == null) {
                autoScrollEnabled = false;
                stopAutoScroll();
                return;
            }

            final int lastVisibleItem = offersLayoutManager.findLastVisibleItemPosition();
            // Stops once the last item is on screen: with 5 offers, last visible index 4 gives 4 +
            // 1 >= 5, so scrolling ends instead of pushing past the end.
            if (lastVisibleItem + 1 >= offersAdapter.getItemCount()) {
                autoScrollEnabled = false;
                stopAutoScroll();
                return;
            }

            offersRecycler.scrollBy(2, 0);
            scheduleAutoScroll();
        }
    };

    /** Фрагмент главного экрана */
    public MainFragment() {
        super();
        // Adapters are created here rather than in onCreateView so their item lists survive
        // onDestroyView and view recreation.
        initAdapters();
    }

    @Override
    protected void onFragmentShown() {

    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is not restarted here; only showOffers or dismissing the ad dialog
        // reschedules it.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending scroll step so the runnable does not keep firing while the screen is
        // not visible; autoScrollEnabled is left as it was.
        stopAutoScroll();
        presenter.onPause();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshSrl.setRefreshing(isRefreshing);
    }

    @Override
    public void showContentScreen() {
        ViewUtils.show(contentScreen);
    }

    @Override
    public void showInaccessibleWarning() {
        DialogUtils.showMessageDialog(
                getContext(), getString(R.string.warning), getString(R.string.warning_inaccessible_products),
                getString(R.string.close), null
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must happen before setupViews runs in onViewCreated, since setupViews uses every
        // bound field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        // Runs after setupViews so searchView already has its listener and hints view when cached
        // results are put back.
        restoreSearchState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad info dialog and the view bindings are released here. The adapters and the
        // presenter stay with the fragment.
        if (adDialog != null) {
            adDialog.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void showOffers(List<BaseOffer> items) {
        // An empty or null list hides the carousel, but the adapter still receives it so stale
        // offers are cleared.
        ViewUtils.setVisible(offersRecycler, ListUtils.isNotEmpty(items));
        offersAdapter.setItems(items);
        autoScrollEnabled = true;
        // Re-enables scrolling for the new items; scheduleAutoScroll drops any earlier pending
        // step first, so repeated calls never stack two runnables.
        scheduleAutoScroll();
    }

    @Override
    public void showOrders(List<OrderInfo> list) {
        if (ListUtils.isNotEmpty(list)) {
            ViewUtils.setVisible(ordersRv, true);
            // After the adapter takes the new orders, the callback scrolls the list back to the
            // first order.
            ordersAdapter.setItems(list, this::scrollOrdersToStart);
        } else {
            ViewUtils.setVisible(ordersRv, false);
        }
    }

    @Override
    public void showIcons(List<BaseOffer> list) {
        if (ListUtils.isNotEmpty(list)) {
            ViewUtils.setVisible(iconsRv, true);
            iconsAdapter.setItems(list);
        } else {
            ViewUtils.setVisible(iconsRv, false);
        }
    }

    @Override
    public void showBrands(List<BaseOffer> items) {
        // Visibility is toggled on the whole brands block, including its header, not only on the
        // list.
        ViewUtils.setVisible(brandsContainer, ListUtils.isNotEmpty(items));
        brandsAdapter.setItems(items);
    }

    @Override
    public void showBottomOffers(List<BaseOffer> items) {
        ViewUtils.setVisible(bottomOffersRecycler, ListUtils.isNotEmpty(items));
        bottomOffersAdapter.setItems(items);
    }

    @Override
    public void showLastBuyProducts(List<ProductInfo> products) {
        lastBuyAdapter.setItems(products);
        ViewUtils.setVisible(lastBuySection, ListUtils.isNotEmpty(products));
    }

    @Override
    public void showSpecialOffers(List<ProductInfo> products) {
        specialOffersAdapter.setItems(products);
        // Same rule as the other sections: the whole block is GONE for a null or empty list and
        // VISIBLE otherwise.
        specialOffersSection.setVisibility(products == null || products.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAprilProducts(List<ProductInfo> products) {
        aprilOffersAdapter.setItems(products);
        ViewUtils.setVisible(aprilOffersSection, ListUtils.isNotEmpty(products));
    }

    @Override
    public void showAttentionProducts(List<ProductInfo> products) {
        ViewUtils.setVisible(attentionProductsSection, ListUtils.isNotEmpty(products));
        attentionProductsAdapter.setItems(products);
    }

    @Override
    public boolean handleBackPress() {
        // Back first closes the search hints overlay; only when it is not shown does the presenter
        // decide what back does.
        if (rootHints.isShown()) {
            ViewUtils.setVisible(rootHints, false);
        } else {
            presenter.onBackPressed();
        }

        // Always reports the press as handled, so the host never applies its own back behaviour to
        // this screen.
        return true;
    }

    @Override
    public void setCurrentCity(String city) {
        currentCity.setText(city);
    }

    @Override
    public void setPriceInformationVisible(boolean visible) {
        ViewUtils.setVisible(blockPriceInformation, visible);
    }

    @Override
    public void setNotificationsMarker(boolean visible) {
        if (visible) {
            // requireContext throws if the fragment is detached, so the presenter must call this
            // only while attached.
            toolbarNotificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_notifications_marker));
        } else {
            toolbarNotificationIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_notifications));
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Loading hides the content and shows the spinner; finishing hides only the spinner, and
        // content reappears only when showContentScreen is called.
        if (isLoading) {
            ViewUtils.hide(contentScreen);
            ViewUtils.show(progressBar);
        } else {
            ViewUtils.hide(progressBar);
        }
    }

    public void launchVoiceSearch() {
        if (getActivity() == null) {
            return;
        }

        // VoiceSearchUtils builds the intent with this fragment and the host activity.
        final Intent voiceSearchIntent = createVoiceIntent(getActivity());

        try {
            // Request code 50 must match the check in onActivityResult, otherwise the recognised
            // text is ignored.
            startActivityForResult(voiceSearchIntent, 50);
        } catch (ActivityNotFoundException ex) {
            // No installed activity can handle the voice intent, so a message is shown instead of
            // crashing.
            getAnalytics().showMessage(getString(R.string.unsupported));
        }
    }

    public void showVoicePermissionDeniedDialog() {
        if (getContext() == null) {
            return;
        }

        // Shown when voice permission is refused; the positive button leads to openAppSettings so
        // the user can grant it there.
        DialogUtils.showConfirmDialog(
                getContext(), getString(R.string.voice_alert_denied_title), getString(R.string.voice_alert_denied_message),
                getString(R.string.go_to_settings), getString(R.string.cancel),
                this::openAppSettings, null
        );
    }

    public void showVoicePermissionRationale(PermissionRequest request) {
        if (getContext() == null) {
            return;
        }

        // The positive button continues the pending permission request and the negative one
        // cancels it.
        DialogUtils.showConfirmDialog(
                getContext(), getString(R.string.voice_alert_rationale_title), getString(R.string.voice_alert_rationale_message),
                getString(R.string.give_permission), getString(R.string.cancel),
                request::proceed, request::cancel
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher that started the voice search permission
        // request.
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void trackMainScreen() {
        // The host activity must implement AnalyticsHost; the cast fails otherwise.
        if (getActivity() != null) {
            ((AnalyticsHost) getActivity()).getAnalytics().showScreen("screen_main");
        }
    }

    @Override
    public void trackBasketScreen() {
        if (getActivity() != null) {
            ((AnalyticsHost) getActivity()).getAnalytics().showScreen("screen_basket");
        }
    }

    @Override
    public void onStop() {
        // Hides the keyboard before the fragment stops so it is not left open over the next
        // screen.
        ActivityUtils.hideKeyboard(getActivity());
        super.onStop();
    }

    @Override
    public Analytics getAnalytics() {
        return ToolbarUtils.getAnalytics(this);
    }

    public MainPresenter createPresenter() {
        MainPresenter presenter = AprilApp.getInstance().getAppComponent().getMainPresenter();
        // The presenter is taken from the application component and given the same analytics
        // object this fragment reports through.
        presenter.setAnalytics(getAnalytics());
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 50 that VoiceSearchUtils accepts are parsed; other request
        // codes fall through to super unchanged.
        if (requestCode == 50 && isVoiceResultOk(resultCode)) {
            final String result = parseVoiceResult(data);

            if (StringUtils.isNotEmpty(result)) {
                // An empty or null recognition result leaves the search field as it was; otherwise
                // the query is set and submitted.
                searchView.setQuery(result, true);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private Unit onOrderSelected(OrderInfo order) {
        presenter.onOrderClick(order);
        // These handlers return Unit because the adapters take Kotlin function types.
        return Unit.INSTANCE;
    }

    private Unit onIconOfferSelected(BaseOffer icon) {
        presenter.onOfferClick(icon);
        return Unit.INSTANCE;
    }

    private Unit onBrandOfferSelected(BaseOffer brand) {
        presenter.onOfferClick(brand);
        return Unit.INSTANCE;
    }

    private Unit onLastBuyProductSelected(ProductInfo productInfo) {
        presenter.onProductClick(productInfo);
        return Unit.INSTANCE;
    }

    private Unit onLastBuyProductAddToCart(ProductInfo productInfo) {
        presenter.onAddToCartClick(productInfo);
        return Unit.INSTANCE;
    }

    private void onNotificationsClick(View notifactionsIcon) {
        // Notification taps are forwarded only when the host is MainActivity; in any other host
        // they do nothing.
        if (getActivity() instanceof MainActivity) {
            presenter.onNotificationsClick();
        }
    }

    /** Клик по кнопке сканера */
    private void onBarcodeClick(View barcodeIcon) {
        presenter.onBarcodeClick();
    }

    /** Клик по кнопке выбора города */
    private void onCityClick(View cityTv) {
        presenter.onCityClick();
    }

    /** Клик по ключу "Специальные предложения" */
    private void onSpecialOffersAllClick(View specialOffersAllTv) {
        presenter.onSpecialOffersAllClick();
    }

    /** Клик по ключу "Обратите внимание" */
    private void onAttentionAllClick(View attentionAllTv) {
        presenter.onAttentionAllClick();
    }

    /** Клик по ключу "Покупаете сегодня" */
    private void onBuyingTodayAllClick(View buyingTodayAllTv) {
        presenter.onBuyingTodayAllClick();
    }

    /** Касание по подсказкам поиска скрывает их */
    private boolean onRootHintsTouch(View v, MotionEvent event) {
        // Any touch on the overlay hides it, and returning true consumes the event so it does not
        // reach the views underneath.
        ViewUtils.setVisible(rootHints, false);

        return true;
    }

    /** Клик по кнопке закрыть информацию о ценах */
    private void onClosePriceInfoClick(View closePriceInfoBtn) {
        presenter.onClosePriceInformationClick();
    }

    /** Клик по логотипу Арендодателя */
    private void onLandlordClick(View landlordBtn) {
        presenter.onLandlordClick();
    }

    /** Клик по логотипу Вакансии */
    private void onVacancyClick(View vacancyBtn) {
        presenter.onVacancyClick();
    }

    /** Вернуться к перелистыванию */
    private void scheduleAutoScroll() {
        // Clearing first keeps at most one scroll step queued.
        stopAutoScroll();
        handler.postDelayed(autoScrollRunnable, 10);
    }

    /**
     * Инициализация полей для работы с данными
     */
    private void initAdapters() {
        // Each adapter forwards clicks to the presenter; adapters for the same kind of item call
        // the same presenter method.
        ordersAdapter = new OrdersAdapter(this::onOrderSelected);
        iconsAdapter = new IconsAdapter(this::onIconOfferSelected);
        offersAdapter = new OffersAdapter(new OffersAdapter.OffersListener() {
            @Override
            public void onOfferClick(BaseOffer offer) {
                presenter.onOfferClick(offer);
            }

            @Override
            public void onAdInfoClick(BaseOffer offer) {
                // The ad info dialog opens only when both advertiser and erid are non-empty;
                // otherwise the tap does nothing.
                if ((!StringUtils.isEmpty(offer.getAdvertiser())) && (!StringUtils.isEmpty(offer.getErid()))) {
                    showAdInfoDialog(offer.getAdvertiser(), offer.getErid());
                }
            }
        });
        brandsAdapter = new BrandsAdapter(this::onBrandOfferSelected);
        bottomOffersAdapter = new OffersAdapter(new OffersAdapter.OffersListener() {
            @Override
            public void onOfferClick(BaseOffer offer) {
                presenter.onOfferClick(offer);
            }

            @Override
            public void onAdInfoClick(BaseOffer offer) {
                if ((!StringUtils.isEmpty(offer.getAdvertiser())) && (!StringUtils.isEmpty(offer.getErid()))) {
                    showAdInfoDialog(offer.getAdvertiser(), offer.getErid());
                }
            }
        });
        // The four product adapters differ only in their handlers, and all of them route to
        // onProductClick and onAddToCartClick.
        lastBuyAdapter = new ProductsAdapter(Orientation.HORIZONTAL, this::onLastBuyProductSelected, this::onLastBuyProductAddToCart);
        specialOffersAdapter = new ProductsAdapter(Orientation.HORIZONTAL, this::onOffersProductSelected, this::onOffersProductAddToCart);
        aprilOffersAdapter = new ProductsAdapter(Orientation.HORIZONTAL, this::onAprilProductSelected, this::onAprilProductAddToCart);
        attentionProductsAdapter = new ProductsAdapter(Orientation.HORIZONTAL, this::onAttentionProductSelected, this::onAttentionProductAddToCart);

    }

    private Unit onOffersProductSelected(ProductInfo product) {
        presenter.onProductClick(product);
        return Unit.INSTANCE;
    }

    private Unit onOffersProductAddToCart(ProductInfo product) {
        presenter.onAddToCartClick(product);
        return Unit.INSTANCE;
    }

    private Unit onAprilProductSelected(ProductInfo product) {
        presenter.onProductClick(product);
        return Unit.INSTANCE;
    }

    private Unit onAprilProductAddToCart(ProductInfo product) {
        presenter.onAddToCartClick(product);
        return Unit.INSTANCE;
    }

    private Unit onAttentionProductSelected(ProductInfo product) {
        presenter.onProductClick(product);
        return Unit.INSTANCE;
    }

    private Unit onAttentionProductAddToCart(ProductInfo product) {
        presenter.onAddToCartClick(product);
        return Unit.INSTANCE;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        // Called from onViewCreated on every new view, so listeners and adapters are reattached to
        // the freshly bound views.
        ToolbarUtils.setupToolbar(this, toolbar);
        toolbarNotificationIcon.setOnClickListener(this::onNotificationsClick);
        toolbarBarcodeIcon.setOnClickListener(this::onBarcodeClick);
        // The microphone in the search view starts the permission-checked voice search path.
        searchView.setOnMicClickListener(this::onVoiceSearchClick);

        // Оффера (Авто скролл)
        offersLayoutManager = new LinearLayoutManager(offersRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The carousel keeps its own layout manager field because autoScrollRunnable reads the
        // last visible position from it.
        offersRecycler.setLayoutManager(offersLayoutManager);
        offersRecycler.setHasFixedSize(true);
        offersRecycler.setAdapter(offersAdapter);
        // Touch listener that halts auto-scroll on the first touch or drag.
        offersRecycler.setOnTouchListener(this::onOffersTouch);

        // Конфигурация списка заказов
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        ordersRv.setLayoutManager(linearLayoutManager);
        ordersRv.setAdapter(ordersAdapter);

        // Конфигурация списка плашек
        final int screenWidth = requireActivity().getWindowManager().getDefaultDisplay().getWidth();
        final LinearLayoutManager iconsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        iconsRv.setLayoutManager(iconsLayoutManager);
        // The icons and brands adapters get the display width in pixels to size their items.
        iconsAdapter.setScreenWidth(screenWidth);
        iconsRv.setAdapter(iconsAdapter);

        // Конфигурация списка брендов
        final LinearLayoutManager brandsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        brandsRv.setLayoutManager(brandsLayoutManager);
        brandsAdapter.setScreenWidth(screenWidth);
        brandsRv.setAdapter(brandsAdapter);

        // The remaining lists get no layout manager here, so theirs must come from the layout
        // file.
        bottomOffersRecycler.setHasFixedSize(true);
        bottomOffersRecycler.setAdapter(bottomOffersAdapter);

        lastBuyRecycler.setHasFixedSize(true);
        lastBuyRecycler.setAdapter(lastBuyAdapter);

        attentionProductsRv.setHasFixedSize(true);
        attentionProductsRv.setAdapter(attentionProductsAdapter);

        specialOffersRecycler.setHasFixedSize(true);
        specialOffersRecycler.setAdapter(specialOffersAdapter);

        aprilOffersRecycler.setHasFixedSize(true);
        aprilOffersRecycler.setAdapter(aprilOffersAdapter);

        currentCity.setOnClickListener(this::onCityClick);

        specialOffersAllTv.setOnClickListener(this::onSpecialOffersAllClick);
        attentionAllTv.setOnClickListener(this::onAttentionAllClick);
        buyingTodayAllTv.setOnClickListener(this::onBuyingTodayAllClick);

        searchView.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String query) {
                // Each search callback hides the keyboard first; add-to-cart leaves it open so the
                // user can keep working in the results.
                ActivityUtils.hideKeyboard(getActivity());
                presenter.onSearch(query);
            }

            @Override
            public void onProductSelected(ProductInfo product) {
                ActivityUtils.hideKeyboard(getActivity());
                // Search results are stored in the presenter before leaving for a product or
                // property, so restoreSearchState can put them back when the view is rebuilt.
                saveSearchState();
                presenter.onProductClick(product);
            }

            @Override
            public void onPropertiesSelected(PropertiesInfo properties) {
                ActivityUtils.hideKeyboard(getActivity());
                saveSearchState();
                presenter.onPropertiesClick(properties);
            }

            @Override
            public void onSearchClosed() {
                ActivityUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onProductAddToCart(ProductInfo product) {
                presenter.onAddToCartClick(product);
            }
        });
        // The search view controls showing the hints overlay, while this fragment hides it on
        // touch or back.
        searchView.setRootViewHints(rootHints);

        // Touch listeners here do not call performClick, which is why setupViews suppresses the
        // accessibility lint warning.
        rootHints.setOnTouchListener(this::onRootHintsTouch);
        // Setting a null listener still makes the block clickable, so taps on it are consumed
        // instead of reaching views below.
        blockPriceInformation.setOnClickListener(null);
        closePriceInformation.setOnClickListener(this::onClosePriceInfoClick);

        landlordButton.setOnClickListener(this::onLandlordClick);
        vacancyButton.setOnClickListener(this::onVacancyClick);

        // Pull-to-refresh goes through onRefresh, which clears the spinner before asking the
        // presenter to reload.
        refreshSrl.setOnRefreshListener(this::onRefresh);
        // The refresh spinner travels from 0 to 150 px below the top edge.
        refreshSrl.setProgressViewOffset(false, 0, 150);
        refreshSrl.setColorSchemeColors(getResources().getColor(R.color.primary_blue));
    }

    /** Запуск голосового поиска с проверкой разрешения */
    private Unit onVoiceSearchClick() {
        // Voice search is started through the dispatcher rather than by calling launchVoiceSearch
        // directly, so the microphone permission is handled first.
        MainFragmentPermissionsDispatcher.launchVoiceSearchWithPermissionCheck(this);
        return Unit.INSTANCE;
    }

    /** Касание карусели офферов останавливает автоскролл */
    private boolean onOffersTouch(View v, MotionEvent event) {
        // Only press and drag stop scrolling; a lifted finger does not restart it.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            autoScrollEnabled = false;
            stopAutoScroll();
        }

        // Returning false lets the carousel still handle the same touch for manual scrolling and
        // clicks.
        return false;
    }

    /** Диалог описывающий рекламные предложения */
    private void showAdInfoDialog(String advertiser, String erid) {
        // A new dialog replaces the field each time, and onDestroyView dismisses whichever one is
        // current.
        adDialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        adDialog.setContentView(R.layout.dialog_ad_info);
        adDialog.setOnDismissListener(this::onAdInfoDismiss);

        final ImageButton close = adDialog.findViewById(R.id.dialog_ad_close);
        final TextView advertiserTv = adDialog.findViewById(R.id.dialog_ad_advertiser);
        final TextView articleTv = adDialog.findViewById(R.id.dialog_ad_erid);
        final ImageView copyIv = adDialog.findViewById(R.id.dialog_ad_erid_copy);

        // If the dialog layout lacks any of these views, the method returns before showing it and
        // auto-scroll is left untouched.
        if (advertiserTv == null || articleTv == null || copyIv == null || close == null) {
            return;
        }

        advertiserTv.setText(advertiser);
        articleTv.setText(erid);
        close.setOnClickListener(this::onAdInfoCloseClick);
        copyIv.setOnClickListener(v -> onAdInfoCopyErid(erid, v));
        articleTv.setOnClickListener(v -> onAdInfoEridClick(erid, v));
        adDialog.show();
        // Scrolling pauses while the dialog is open; the flag is set to true so onAdInfoDismiss
        // resumes scrolling even if a touch had turned it off.
        stopAutoScroll();
        autoScrollEnabled = true;
    }

    /** Убрать автоскролл карусели */
    private void stopAutoScroll() {
        // Removes only pending steps; the flag decides whether a later scheduled step will
        // actually scroll.
        handler.removeCallbacks(autoScrollRunnable);
    }

    private void onAdInfoDismiss(DialogInterface dialog) {
        // Any dismissal, by close button, outside tap or onDestroyView, restarts the carousel.
        scheduleAutoScroll();
    }

    private void onAdInfoCloseClick(View closeBtn) {
        // Dismissing triggers onAdInfoDismiss, which reschedules auto-scroll.
        adDialog.dismiss();
    }

    private void copyErid(String erid) {
        final ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The erid is copied as plain text with the label "erid", then a short toast confirms the
        // copy.
        final ClipData clip = ClipData.newPlainText("erid", erid);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(requireContext(), R.string.ad_info_erid_message, Toast.LENGTH_SHORT).show();
    }

    private void onAdInfoCopyErid(String erid, View btn) {
        copyErid(erid);
    }

    private void onAdInfoEridClick(String erid, View articleTv) {
        copyErid(erid);
    }

    /** Список заказов - пролистать на первую позицию */
    private void scrollOrdersToStart() {
        // This runs as an adapter callback and may arrive after unbind has cleared the bound list,
        // hence the null check.
        if (ordersRv != null) {
            ordersRv.scrollToPosition(0);
        }
    }

    private void onRefresh() {
        // The spinner is stopped immediately; any further refreshing state comes from the
        // presenter through setRefreshing.
        setRefreshing(false);
        presenter.onRefresh();
    }

    private void openAppSettings() {
        if (getActivity() != null) {
            final Intent intent = new Intent();
            // Opens the system details page for this package; the flags start it in a new task,
            // keep it out of history and out of recents.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }
    }

    /**
     * Voice intent building, result checking and parsing are all delegated to VoiceSearchUtils
     * with this fragment passed in.
     */
    public Boolean isVoiceResultOk(int resultCode) {
        return VoiceSearchUtils.isVoiceResultOk(this, resultCode);
    }

    public Intent createVoiceIntent(Context context) {
        return VoiceSearchUtils.createVoiceIntent(this, context);
    }

    public String parseVoiceResult(Intent data) {
        return VoiceSearchUtils.parseVoiceResult(this, data);
    }

    /** Восстанавливает сохранённые результаты поиска. */
    private void restoreSearchState() {
        // The presenter holds the last results across view rebuilds, since the search view itself
        // is recreated with the view.
        List<Search> lastSearchResults = presenter.getCachedSearchResults();
        String lastSearchQuery = presenter.getLastSearchQuery();

        // Restores only when a query exists and the results are non-empty, so an empty cache never
        // overwrites the search view.
        if (lastSearchQuery != null && ListUtils.isNotEmpty(lastSearchResults)) {
            searchView.setCachedSearchResults(lastSearchResults);
            searchView.setLastSearchQuery(lastSearchQuery);
        }
    }

    /** Сохраняет результаты поиска для последующего восстановления. */
    private void saveSearchState() {
        List<Search> lastSearchResults = searchView.getCachedSearchResults();
        String lastSearchQuery = searchView.getLastSearchQuery();

        // Query and results are saved together, and only when both are present, so the presenter
        // never keeps a query without its results.
        if (lastSearchQuery != null && ListUtils.isNotEmpty(lastSearchResults)) {
            presenter.setCachedSearchResults(lastSearchResults);
            presenter.setLastSearchQuery(lastSearchQuery);
        }
    }
}
