/*
 * Runs the product search screen: a search box with hints, a results list, empty-state panels, a
 * barcode-scan entry and a pager of ad creatives, all driven by a SearchPresenter through the
 * SearchView2 callbacks. onCreate injects adsLoader and analytics. onViewCreated binds the views,
 * wires listeners in setupViews and restores the last query and results from the presenter;
 * opening a product or properties writes them back. Voice search runs through
 * VoiceSearchPermissionHelper and startSpeechRecognition, and the recognized text comes back in
 * onActivityResult. createPresenter hands the presenter the filter that newInstance stored in the
 * arguments, and the router from getRouter.
 */
package com.renrevia.sklad.ui.main.search_product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.adapter.BannerAdsAdapter;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.renrevia.sklad.data.remote.dto.search.SearchEvent;
import com.renrevia.sklad.data.remote.dto.search.SearchEventType;
import com.renrevia.sklad.ui.views.search.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import di.AppInjector;

import app.search.SearchParams;

import app.search2.SearchPresenter;
import app.search2.SearchView2;

import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;

import app.util.ActivityUtils;
import app.util.CollectionUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import moxy.MvpAppCompatFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import kotlin.Unit;

public class SearchProductsFragment extends MvpAppCompatFragment implements SearchView2, RouterProvider, BackHandler {

    @BindView(R.id.toolbar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBar;

    @BindView(R.id.search_recycler)
    @SuppressLint("NonConstantResourceId")
    RecyclerView productsRecycler;
    @BindView(R.id.search_view)
    @SuppressLint("NonConstantResourceId")
    SearchView searchView;
    @BindView(R.id.search_help_container)
    @SuppressLint("NonConstantResourceId")
    View searchHelpSection;

    @BindView(R.id.search_by_barcode_button)
    @SuppressLint("NonConstantResourceId")
    View searchByBarcodeButton;

    @BindView(R.id.nothing_found_barcode)
    @SuppressLint("NonConstantResourceId")
    View nothingFoundBarcode;
    @BindView(R.id.nothing_found)
    @SuppressLint("NonConstantResourceId")
    View nothingFound;
    @BindView(R.id.barcode_icon)
    @SuppressLint("NonConstantResourceId")
    ImageView barcodeMenu;

    @BindView(R.id.root_hints)
    @SuppressLint("NonConstantResourceId")
    RelativeLayout rootHints;
    @BindView(R.id.viewPager)
    @SuppressLint("NonConstantResourceId")
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    @SuppressLint("NonConstantResourceId")
    TabLayout tabLayout;
    @BindView(R.id.view_ads)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout viewAds;

    private Unbinder unbinder;

    SearchPresenter presenter;

    /**
     * Created in setupViews; setCreatives and showAd dereference it, so they need the view to be
     * set up first.
     */
    private BannerAdsAdapter adsAdapter;
    /**
     * Kept so that setCreatives can detach the previous mediator before it attaches a new one.
     */
    private TabLayoutMediator adsTabMediator;
    /**
     * Built once in the constructor, so the same adapter instance is attached again each time
     * setupViews runs for a recreated view.
     */
    private final ProductAdapter productsAdapter;

    /**
     * Package-private so SearchProductsDependencies can set them. onResume, onPause and setupViews use them,
     * so they must be set first; injection happens in onCreate.
     */
    AdsManager adsLoader;
    TrackingManager analytics;

    public SearchProductsFragment() {
        // A product click opens that product; the second callback opens the product's category
        // instead.
        productsAdapter = new ProductAdapter(LayoutStyle.VERTICAL,
                this::onProductSelected, this::onProductDetailsRequested);
    }

    public static SearchProductsFragment newInstance(SearchParams searchParams) {
        SearchProductsFragment fragment = new SearchProductsFragment();
        Bundle args = new Bundle();
        // With null params the arguments bundle stays empty, and createPresenter then sets no
        // filter.
        if (searchParams != null) {
            args.putSerializable("arg_search_settings", searchParams);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        FragmentUtils.attachToolbar(this, toolbar);

        barcodeMenu.setOnClickListener(this::onBarcodeIconClicked);
        searchView.setOnMicClickListener(this::requestVoiceSearch);
        searchByBarcodeButton.setOnClickListener(this::onBarcodeButtonClicked);
        productsRecycler.setNestedScrollingEnabled(false);
        productsRecycler.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        productsRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(productsRecycler.getContext(),
                DividerItemDecoration.VERTICAL);
        // The check keeps the divider from being added a second time to a recycler that already
        // has a decoration.
        if (productsRecycler.getItemDecorationCount() == 0) {
            productsRecycler.addItemDecoration(dividerDecoration);
        }

        productsRecycler.setAdapter(productsAdapter);

        SearchView.SearchListener searchListener = new SearchView.SearchListener() {
            @Override
            public void onSearchSubmitted(String query) {
                ActivityUtils.hideKeyboard(getActivity());
                // The presenter is updated first, then a SEARCH event with the same query is
                // posted on the default EventBus.
                presenter.updateQuery(query);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SearchEvent(SearchEventType.SEARCH, query));
            }

            @Override
            public void onProductDetails(ProductInfo product) {
                // Details from a hint open the same category, just as the list adapter's details
                // callback does.
                presenter.openSameCategory(product);
            }

            @Override
            public void onProductSelected(ProductInfo product) {
                ActivityUtils.hideKeyboard(getActivity());
                // Copies the search view's current results and query into the presenter before
                // navigating away, so that restoreCachedSearch can put them back when the view is
                // recreated.
                saveCachedSearch();
                presenter.openProduct(product);
            }

            @Override
            public void onProductAction(ProductInfo product) {
            }

            @Override
            public void onProductChecked(ProductInfo product, Boolean checked) {
            }

            @Override
            public void onPropertiesSelected(PropertiesInfo properties) {
                ActivityUtils.hideKeyboard(getActivity());
                // Saved before the presenter navigates, for the same reason as when a product is
                // selected.
                saveCachedSearch();
                presenter.onPropertiesSelected(properties);
            }

            @Override
            public void onHintListScrolled() {
                ActivityUtils.hideKeyboard(getActivity());
            }
        };
        searchView.setSearchListener(searchListener);
        searchView.setRootViewHints(rootHints);

        // Focus goes to the query field; onStart then shows or hides the keyboard depending on
        // whether the field has text.
        searchView.requestQueryFocus();

        rootHints.setOnTouchListener(this::onRootHintsTouched);

        // The adapter follows the fragment's lifecycle and loads creatives through adsLoader,
        // which onCreate must already have injected.
        adsAdapter = new BannerAdsAdapter(getLifecycle(), adsLoader, this::onAdClicked);
        viewPager.setAdapter(adsAdapter);
        // Keeps up to two pages on each side of the current ad page created.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Returns Unit because the mic listener expects a Kotlin function; the permission helper
     * either starts recognition or asks for the microphone.
     */
    private Unit requestVoiceSearch() {
        VoiceSearchPermissionHelper.requestAudioPermission(this);
        return Unit.INSTANCE;
    }

    private Unit onProductSelected(ProductInfo product) {
        presenter.openProduct(product);
        return Unit.INSTANCE;
    }

    private Unit onProductDetailsRequested(ProductInfo product) {
        presenter.openSameCategory(product);
        return Unit.INSTANCE;
    }

    /**
     * Removes the creative at the given position; the whole ad area is hidden only when the caller
     * reports that none are left.
     */
    private void showAd(CreativeQuery query, int position, boolean isNowEmpty) {
        adsAdapter.removeQuery(query, position);
        if (isNowEmpty) {
            ViewUtils.setGone(viewAds);
        }
    }

    private void restoreCachedSearch() {
        List<Search> searchResults = presenter.getSearchHistory();
        String lastQuery = presenter.getQuery();
        // Restores only when there is a query and at least one result; otherwise the search view
        // keeps its own state.
        if (lastQuery != null && CollectionUtils.isNotEmpty(searchResults)) {
            searchView.setCachedSearchResults(searchResults);
            searchView.setLastSearchQuery(lastQuery);
        }
    }

    private void saveCachedSearch() {
        List<Search> searchResults = searchView.getCachedSearchResults();
        String query = searchView.getLastSearchQuery();
        // Same rule as the restore: without a query or without results, the presenter's stored
        // history is left unchanged.
        if (query != null && CollectionUtils.isNotEmpty(searchResults)) {
            presenter.setSearchHistory(searchResults);
            presenter.setSearchText(query);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets a microphone grant start speech recognition.
        VoiceSearchPermissionHelper.handleAudioPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen as opened each time it resumes, so analytics must be injected before
        // the first onResume.
        analytics.trackScreenOpen(AnalyticsScreen.SEARCH);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the box already has text, the keyboard is hidden so the results stay visible; an
        // empty box shows the keyboard for typing.
        if (searchView.getQuery().length() > 0) {
            ActivityUtils.hideKeyboard(getActivity());
        } else {
            ActivityUtils.showKeyboard(getActivity());
        }
    }

    @Override
    public void onStop() {
        // The keyboard is hidden before the fragment stops, so it does not stay open over the next
        // screen.
        ActivityUtils.hideKeyboard(getActivity());
        super.onStop();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Views must be bound before setupViews, which uses every bound field, and
        // restoreCachedSearch runs last, once the search view is wired.
        unbinder = ButterKnife.bind(this, v);
        setupViews();

        restoreCachedSearch();
    }

    @Override
    public void setProducts(List<ProductInfo> products) {
        // Results, nothing found, nothing found by barcode and the help section are shown one at a
        // time; a new list shows the recycler and hides the other three.
        productsRecycler.setVisibility(View.VISIBLE);
        nothingFound.setVisibility(View.GONE);
        nothingFoundBarcode.setVisibility(View.GONE);
        searchHelpSection.setVisibility(View.GONE);

        productsAdapter.setItems(products);
    }

    @Override
    public boolean handleBack() {
        // Back first closes the hints if they are shown; only the next back reaches
        // presenter.goBack. Either way the event is reported as handled.
        if (rootHints.isShown()) {
            ViewUtils.setVisibleIf(rootHints, false);
        } else {
            presenter.goBack();
        }
        return true;
    }

    public SearchPresenter createPresenter() {
        SearchPresenter presenter = AprilApp.getInstance().getAppComponent().searchPresenter();

        if (getArguments() != null) {
            Serializable searchParams = getArguments().getSerializable("arg_search_settings");
            // A value under the key that is not a SearchParams is ignored, and the presenter keeps
            // its default filter.
            if (searchParams instanceof SearchParams) {
                presenter.setFilter((SearchParams) searchParams);
            }
        }
        // getRouter resolves the navigator through FragmentUtils each time, and the presenter
        // receives it here.
        presenter.setRouter(getRouter());
        return presenter;
    }

    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        // The ad area is made visible again before loading, because showAd may have hidden it when
        // the earlier list ran out.
        ViewUtils.setVisible(viewAds);

        adsAdapter.setQueries(creatives);
        // New creatives start from the first page. A fresh TabLayoutMediator is attached on every
        // call, after the previous one is detached.
        viewPager.setCurrentItem(0);

        if (adsTabMediator != null) {
            adsTabMediator.detach();
        }
        // The mediator rebuilds one tab per adapter page; configureAdTab leaves each tab
        // unchanged.
        adsTabMediator = new TabLayoutMediator(
                tabLayout, viewPager,
                SearchProductsFragment::configureAdTab
        );
        adsTabMediator.attach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 50 is the request code that startSpeechRecognition uses, and only a successful result
        // counts. The first entry of the results, the recognizer's best match, becomes the query;
        // an empty or missing list is ignored.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK){
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                // The text is put into the search box before the presenter is asked for results.
                searchView.setQueryText(results.get(0), true);
                presenter.updateQuery(results.get(0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startSpeechRecognition(){
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.name_the_medicine));
        try {
            // The same request code 50 is what onActivityResult checks.
            startActivityForResult(speechIntent, 50);
        } catch (ActivityNotFoundException e) {
            // Devices without a speech recognizer get a simple screen showing the unsupported
            // message.
            getRouter().openSimpleScreen(getString(R.string.unsupported));
        }
    }

    @Override
    public void showNothingFound() {
        // Only the nothing-found panel is left visible.
        nothingFound.setVisibility(View.VISIBLE);
        searchHelpSection.setVisibility(View.GONE);
        productsRecycler.setVisibility(View.GONE);
        nothingFoundBarcode.setVisibility(View.GONE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Sets adsLoader and analytics, which onResume, onPause and setupViews need later.
        AppInjector.getComponent().inject(this);
    }

    @Override
    public void showNothingFoundBarcode() {
        nothingFound.setVisibility(View.GONE);
        searchHelpSection.setVisibility(View.GONE);
        productsRecycler.setVisibility(View.GONE);
        nothingFoundBarcode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setQuery(String query) {
        // The presenter can call this while the views are unbound, for example after
        // onDestroyView, so a null searchView is skipped.
        if (searchView != null) {
            searchView.setQueryText(query, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's home button goes back through the presenter, as the back key does when no
        // hints are shown.
        if (id == android.R.id.home) {
            presenter.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_products, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Records a screen view on every pause, paired with the screen-open event sent in
        // onResume.
        analytics.trackScreenView(AnalyticsScreen.SEARCH);
    }

    @Override
    public void showSearchHelpSection() {
        ViewUtils.setVisible(searchHelpSection);
    }

    @Override
    public void configScreenFromOffer() {
        // When the screen is opened from an offer, the barcode icon is hidden.
        ViewUtils.setGone(barcodeMenu);
    }

    @Override
    public void configScreenFromGroupProducts() {
    }

    @Override
    public Router getRouter() {
        return FragmentUtils.getNavigator(this);
    }

    private void onBarcodeIconClicked(View view) {
        presenter.openScanner();
    }

    private void onBarcodeButtonClicked(View v) {
        presenter.openScanner();
    }

    @Override
    public void showLoading(boolean isLoading) {
        // The progress bar is removed from the layout when not loading, not just made invisible.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeCreative(CreativeQuery creative, int position, boolean isNowEmpty) {
        // Posting through the pager defers the adapter change to a later pass of the main thread
        // instead of making it during the current call.
        viewPager.post(() -> {
            showAd(creative, position, isNowEmpty);
        });
    }

    private boolean onRootHintsTouched(View v, MotionEvent event) {
        // Any touch on the hint area closes it and is consumed, so nothing underneath receives it.
        ViewUtils.setVisibleIf(rootHints, false);
        return true;
    }

    private void onAdClicked(CreativeQuery query) {
        // A clicked creative is passed to the presenter to handle.
        presenter.queryCreative(query);
    }

    /**
     * Tabs are left as the mediator creates them: one per ad page, with no text or icon.
     */
    private static void configureAdTab(TabLayout.Tab tab, int position) {
    }
}
