/*
 * Shows the products of a catalog screen, with a banner carousel above them and menu actions for
 * search, filter and list style. newInstance stores CatalogScreenSettings in the arguments, and
 * createPresenter hands it, together with the router, to CatalogPresenter. The presenter then
 * drives the screen through the CatalogView callbacks. The verticalLayout field selects both the
 * RecyclerView layout manager and the ProductAdapter style; changeStyle rebuilds both and
 * invalidates the menu so the style item follows. configScreen derives menu visibility and the
 * header from the settings. Menu taps, back and the category header all report to the presenter,
 * and views bound in onViewCreated are released in onDestroyView.
 */
package com.renrevia.sklad.ui.catalog.list_product_by_category;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import app.adapter.BannerAdsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.catalog3.CatalogPresenter;
import app.catalog3.CatalogView;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import di.AppInjector;

import java.io.Serializable;
import java.util.List;

import moxy.MvpAppCompatFragment;

import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;

import app.catalog.CatalogScreenSettings;

import snackbar.SnackbarUtilsKt;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import app.util.FragmentUtils;
import app.util.ViewUtils;

import kotlin.Unit;

public class ListProductByCategoryFragment extends MvpAppCompatFragment implements CatalogView, RouterProvider, BackHandler {
  /**
   * Read by onCreateOptionsMenu and written only by configScreen. Both start true, so search and
   * filter show until settings say otherwise.
   */
  private boolean showSearch = true;
  private boolean showFilter = true;
  private boolean verticalLayout = false;
  /**
   * Used only by configScreen to detect a change of the active-filter state and trigger a
   * relayout.
   */
  private boolean hasActiveFilter = false;
  /**
   * Must agree with the layout manager. false gives GRID_CAROUSEL, which pairs with the two-column
   * GridLayoutManager in setupViews and changeStyle.
   */
  private LayoutStyle currentLayoutType() {
    if (verticalLayout) {
      return LayoutStyle.VERTICAL;
    } else {
      return LayoutStyle.GRID_CAROUSEL;
    }
  }
  /**
   * Passed to BannerAdsAdapter in setupViews, which runs after the inject call in onCreate.
   */
  AdsManager adsLoader;
  private BannerAdsAdapter bannerAdapter;
  /**
   * Kept so setCreatives can detach the previous mediator before attaching a new one to the same
   * TabLayout and ViewPager2.
   */
  private TabLayoutMediator tabLayoutMediator;
  @BindView(com.renrevia.sklad.R.id.category_name) @SuppressLint("NonConstantResourceId") TextView categoryName;
  CatalogPresenter presenter;
  @BindView(com.renrevia.sklad.R.id.categories_container) @SuppressLint("NonConstantResourceId") View categoriesContainer;
  @BindView(com.renrevia.sklad.R.id.popular_products_recycler) @SuppressLint("NonConstantResourceId") RecyclerView productsRecycler;
  private ProductAdapter productAdapter;
  @BindView(com.renrevia.sklad.R.id.progress_bar) @SuppressLint("NonConstantResourceId") ProgressBar progressBar;
  @BindView(com.renrevia.sklad.R.id.toolbar) @SuppressLint("NonConstantResourceId") Toolbar toolbar;
  @BindView(com.renrevia.sklad.R.id.nothing_found) @SuppressLint("NonConstantResourceId") View nothingFound;
  TrackingManager tracker;
  private Unbinder unbinder;
  @BindView(com.renrevia.sklad.R.id.root_view) @SuppressLint("NonConstantResourceId") RelativeLayout rootView;
  /**
   * The most recently shown alert. dismissAlert acts only on this one.
   */
  private Snackbar snackbar;


  @BindView(com.renrevia.sklad.R.id.tabLayout) @SuppressLint("NonConstantResourceId") TabLayout tabLayout;
  @BindView(com.renrevia.sklad.R.id.viewPager) @SuppressLint("NonConstantResourceId") ViewPager2 viewPager;
  @BindView(com.renrevia.sklad.R.id.view_ads) @SuppressLint("NonConstantResourceId") ConstraintLayout viewAds;
  /**
   * A single instance is reused so changeStyle can remove it and add it again without stacking
   * duplicate dividers.
   */
  private DividerItemDecoration itemDecoration;

  /**
   * With null settings the arguments stay empty, and createPresenter then skips setScreenSettings.
   */
  public static ListProductByCategoryFragment newInstance(final CatalogScreenSettings settings) {
    final ListProductByCategoryFragment fragment = new ListProductByCategoryFragment();
    final Bundle args = new Bundle();
    if (settings != null) {
      args.putSerializable("arg_settings_for_screen", settings);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onCreateView only inflates, so views are bound here before setupViews uses them.
    unbinder = ButterKnife.bind(this, view);
    setupViews();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.renrevia.sklad.R.layout.fragment_catalog, container, false);
  }

  private void setupViews() {
    FragmentUtils.attachToolbar(this, toolbar);

    // Example: verticalLayout starts false, so the adapter gets GRID_CAROUSEL and the recycler
    // gets a GridLayoutManager with 2 spans.
    productAdapter = new ProductAdapter(currentLayoutType(), this::onProductClick, this::onProductLongClick);
    productsRecycler.setNestedScrollingEnabled(false);
    productsRecycler.setHasFixedSize(true);
    productsRecycler.setAdapter(productAdapter);
    productsRecycler.setLayoutManager(verticalLayout ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
    itemDecoration = new DividerItemDecoration(productsRecycler.getContext(), LinearLayoutManager.VERTICAL);
    // The divider is added only in list mode. A grid starts without decorations.
    if (verticalLayout) {
      productsRecycler.addItemDecoration(itemDecoration);
    }
    categoriesContainer.setOnClickListener(this::onCategoriesClick);


    // A banner click passes its CreativeQuery to presenter.onCreativeClick.
    bannerAdapter = new BannerAdsAdapter(getLifecycle(), adsLoader, this::onQueryClick);
    viewPager.setAdapter(bannerAdapter);
    // Keeps up to two pages on each side of the visible banner attached.
    viewPager.setOffscreenPageLimit(2);


  }

  /**
   * If the argument is missing or not a CatalogScreenSettings, setScreenSettings is not called.
   * The router always comes from getRouter, which asks FragmentUtils for the navigator.
   */
  public CatalogPresenter createPresenter() {
    final CatalogPresenter presenter = AprilApp.getInstance().getRepository().getCatalogPresenter();
    if (getArguments() != null) {
      final Serializable serSettings = getArguments().getSerializable("arg_settings_for_screen");
      if (serSettings instanceof CatalogScreenSettings) {
        presenter.setScreenSettings((CatalogScreenSettings) serSettings);
      }
    }
    presenter.setRouter(getRouter());
    return presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
    // Injection happens here, before onViewCreated, so the injected objects exist when setupViews
    // needs them.
    AppInjector.getComponent().inject(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(com.renrevia.sklad.R.menu.catalog_search_menu, menu);
    final MenuItem searchItem = menu.findItem(com.renrevia.sklad.R.id.action_search);
    final MenuItem styleItem = menu.findItem(com.renrevia.sklad.R.id.list_style);
    final MenuItem filterItem = menu.findItem(com.renrevia.sklad.R.id.filter);
    // configScreen changes these flags and then calls refreshOptionsMenu, which makes this method
    // run again with the new values.
    searchItem.setVisible(showSearch);
    filterItem.setVisible(showFilter);
    // Title and icon are chosen from verticalLayout, so the refresh in changeStyle swaps them
    // whenever the style changes.
    styleItem.setTitle(verticalLayout ? com.renrevia.sklad.R.string.menu_table_style_title : com.renrevia.sklad.R.string.menu_list_style_title);
    styleItem.setIcon(verticalLayout ? com.renrevia.sklad.R.drawable.ic_grid_view : com.renrevia.sklad.R.drawable.ic_list_view);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home button is treated the same as back.
      case android.R.id.home:
        presenter.onBackPressed();
        return true;
      case com.renrevia.sklad.R.id.action_search:
        presenter.onSearchClick();
        return true;

      case com.renrevia.sklad.R.id.filter:
        presenter.onFilterClick();
        return true;
      case com.renrevia.sklad.R.id.list_style:
        presenter.onListStyleClick();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void refreshOptionsMenu() {
    final Activity activity = getActivity();
    if (activity != null) {
      activity.invalidateOptionsMenu();
    }
  }

  /**
   * ProductAdapter takes Kotlin function callbacks, so this method returns Unit.INSTANCE.
   */
  private Unit onProductClick(final ProductInfo productInfo) {
    presenter.onProductClick(productInfo);
    return Unit.INSTANCE;
  }

  /**
   * Always removes index 0 until none remain. This clears every decoration, including
   * itemDecoration.
   */
  private void clearItemDecorations() {
    while (productsRecycler.getItemDecorationCount() > 0) {
      productsRecycler.removeItemDecorationAt(0);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void showAllProducts(List<ProductInfo> list) {
    productAdapter.setItems(list);
  }

  @Override
  public void changeStyle(boolean isVertical) {
    // Example: false sets a 2-span grid, margin12 padding on left, top and right, margin16 at the
    // bottom, and no decorations. true sets a linear list with exactly one divider and only
    // margin16 bottom padding.
    verticalLayout = isVertical;
    final int screenPaddingTopBottom = getResources().getDimensionPixelOffset(com.renrevia.sklad.R.dimen.margin12);
    final int paddingBottomVertical = getResources().getDimensionPixelOffset(com.renrevia.sklad.R.dimen.margin16);
    final int paddingRightGrid = getResources().getDimensionPixelOffset(com.renrevia.sklad.R.dimen.margin12);
    final int paddingLeftGrid = getResources().getDimensionPixelOffset(com.renrevia.sklad.R.dimen.margin12);

    productsRecycler.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    if (!isVertical) {
      productsRecycler.setLayoutManager(new GridLayoutManager(productsRecycler.getContext(), 2));
      productsRecycler.setPadding(paddingLeftGrid, screenPaddingTopBottom, paddingRightGrid, paddingBottomVertical);
      clearItemDecorations();
    } else {
      productsRecycler.setLayoutManager(new LinearLayoutManager(productsRecycler.getContext()));
      // The decoration is removed before it is added, so calling this again while already vertical
      // still leaves one divider.
      productsRecycler.removeItemDecoration(itemDecoration);
      productsRecycler.addItemDecoration(itemDecoration);
      productsRecycler.setPadding(0, 0, 0, paddingBottomVertical);
    }

    refreshOptionsMenu();
    // The adapter style is updated before the adapter is reattached and refreshed, so rows bind
    // with the new style.
    productAdapter.setLayoutStyle(currentLayoutType());
    productsRecycler.setAdapter(productAdapter);
    productAdapter.notifyDataSetChanged();
  }

  @Override
  public void configTitleScreen(String name) {
    // Skipped when getContext() is null, since the colour lookup needs it.
    if (getContext() != null) {
      toolbar.setTitle(name);
      toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), com.renrevia.sklad.R.color.blue_background_category_product));
    }
  }

  @Override
  public void configTitleScreen(int resIdTitle, int colorId) {
    if (getContext() != null) {
      toolbar.setTitle(getString(resIdTitle));
      toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }
  }

  @Override
  public void showAlert(final String message) {
    // LENGTH_INDEFINITE keeps the alert on screen until dismissAlert is called.
    this.snackbar = SnackbarUtilsKt.makeInfoSnackbar(rootView, message, Snackbar.LENGTH_INDEFINITE);
    snackbar.show();
  }

  @Override
  public void dismissAlert() {
    // snackbar is null until the first showAlert, so an early dismiss does nothing.
    if (snackbar == null) {
      return;
    }
    snackbar.dismiss();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Screen open is reported on every resume, and a view event is reported on every pause.
    tracker.trackScreenOpen(AnalyticsScreen.SUBCATEGORY);
  }

  @Override
  public void onPause() {
    super.onPause();
    tracker.trackScreenView(AnalyticsScreen.SUBCATEGORY);
  }

  private Unit onProductLongClick(ProductInfo productInfo) {
    // A long press sends the product to onCategoryClick, not onProductClick.
    presenter.onCategoryClick(productInfo);
    return Unit.INSTANCE;
  }

  @Override
  public void configScreen(final CatalogScreenSettings screenSettings) {
    // These locals shadow the fields and start from defaults on every call, so flags from earlier
    // settings never carry over.
    boolean showSearch = true, showFilter = true, hasActiveFilter = false;
    String titleScreen = "";
    if (screenSettings != null) {
      if (screenSettings.getCategory() != null) {
        titleScreen = screenSettings.getCategory().getName();
      }
      // Example: a group of ALL_OFFERS with no product list and no preset gives showSearch true,
      // showFilter false and hasActiveFilter true. A product list hides both search and filter.
      if (screenSettings.getProducts() != null) {
        showSearch = false;
        showFilter = false;
      } else if (screenSettings.getGroupProduct() != null) {
        hasActiveFilter = true;
      }
      // A filter preset overrides the group case. It hides the filter and clears the active-filter
      // state.
      if (screenSettings.getFilterPreset() != null) {
        showFilter = false;
        hasActiveFilter = false;
      }
      if (screenSettings.getGroupProduct() == GroupProduct.ALL_OFFERS) {
        showFilter = false;
      }
    }
    // changeStyle runs only when the active-filter state flips. It keeps the current
    // verticalLayout and only rebuilds the layout.
    if (hasActiveFilter != this.hasActiveFilter) {
      this.hasActiveFilter = hasActiveFilter;
      changeStyle(verticalLayout);
    }
    this.showSearch = showSearch;
    this.showFilter = showFilter;
    // An empty title hides the category header completely.
    setCategoryName(titleScreen);
    refreshOptionsMenu();
  }

  private void onCategoriesClick(View view) {
    // Tapping the category header does the same as back.
    presenter.onBackPressed();
  }

  @Override
  public Router getRouter() {
    return FragmentUtils.getNavigator(this);
  }

  @Override
  public void showLoading(boolean isVisible) {
    ViewUtils.setVisibleIf(progressBar, isVisible);
  }

  @Override
  public void showNothingFound(boolean isVisible) {
    ViewUtils.setVisibleIf(nothingFound, isVisible);
    ViewUtils.setVisibleIf(productsRecycler, !isVisible);
  }

  @Override
  public boolean handleBack() {
    presenter.onBackPressed();
    return true;
  }

  @Override
  public void setCategoryName(final String name) {
    if (!TextUtils.isEmpty(name)) {
      ViewUtils.setVisible(categoriesContainer);
      categoryName.setText(name);
    } else {
      ViewUtils.setGone(categoriesContainer);
    }
  }

  @Override
  public void setCreatives(List<CreativeQuery> queries) {
    // Shows the ad block and returns to the first page. The mediator is rebuilt because the page
    // set has changed.
    ViewUtils.setVisible(viewAds);
    bannerAdapter.setQueries(queries);
    viewPager.setCurrentItem(0);

    if (tabLayoutMediator != null) {
      tabLayoutMediator.detach();
    }
    tabLayoutMediator = new TabLayoutMediator(tabLayout,
        viewPager,
        ListProductByCategoryFragment::onTabSelected);
    tabLayoutMediator.attach();
  }

  @Override
  public void removeCreative(final CreativeQuery query, final int position, boolean removeAll) {
    // post delays the removal until the view's message queue runs it, after the current call
    // returns.
    viewPager.post(() -> applyAdQuery(query, position, removeAll));
  }

  private void applyAdQuery(final CreativeQuery query, final int position, boolean removeAll) {
    bannerAdapter.removeQuery(query, position);
    // removeAll hides the whole ad block, not just one banner.
    if (removeAll) {
      ViewUtils.setGone(viewAds);
    }
  }

  private static void onTabSelected(TabLayout.Tab tab, int position) {
    // Tabs only serve as page indicators and need no setup.
  }

  /**
   * The clicked creative goes to the presenter unchanged.
   */
  private void onQueryClick(CreativeQuery creativeQuery) {
    presenter.onCreativeClick(creativeQuery);
  }
}
