/*
 * Shows the user's favorite products in a RecyclerView that switches between a one-column list
 * with dividers and a two-column grid, plus an ad banner, and passes user actions to a
 * CatalogPresenter. onCreate runs injection, reads the back-button flag and builds the
 * ProductAdapter with its three callbacks. onViewCreated then binds the views in setupViews, which
 * needs that adapter and the presenter's current style. After that, the presenter drives the
 * screen through the CatalogView methods, and the options-menu toggle goes through
 * presenter.toggleStyle to changeStyle. onResume and onPause report the favorites screen to the
 * tracker.
 */
package favorites;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CatalogPresenter;
import app.catalog.CatalogView;

import di.AppInjector;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;
import app.creative.listener.CreativeViewListener;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.product.view.LayoutStyle;
import app.product.view.ProductAdapter;

import app.util.FragmentUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

import kotlin.Unit;

import moxy.MvpAppCompatFragment;

public class FavoritesFragment extends MvpAppCompatFragment implements CatalogView, BackHandler {

    private static final String ARG_NEED_BACK_BUTTON = "arg_need_back_button";

    private ProgressBar progressBar;
    private TextView nothingFoundText;
    private RecyclerView productsRecycler;
    /**
     * Created once in onCreate and set on the recycler again on every style change.
     */
    private ProductAdapter adapter;

    /**
     * Divider created in setupViews. It is added only in list mode and is removed, along with
     * every other decoration, before each style change.
     */
    private DividerItemDecoration itemDecoration;
    private boolean isFirstLoad = true;

    CatalogPresenter presenter;
    TrackingManager screenTracker;

    /**
     * Set from the fragment arguments in onCreate; it stays false when the argument is missing.
     */
    private boolean showBackButton = false;

    /**
     * Kept hidden until the ad listener reports successfully loaded content.
     */
    private ConstraintLayout adsContainer;
    private CreativeView creativeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void showLoading(boolean loading) {
        ViewUtils.setVisibleIf(progressBar, loading);
    }

    @Override
    public void showContent(List<ProductInfo> products) {
        adapter.setItemsWithDiff(products);
    }

    @Override
    public void showNothingFound(boolean isNothingFound) {
        // Shows exactly one of the empty-state text and the list: nothing found hides the
        // recycler, otherwise the recycler shows and the text hides.
        ViewUtils.setVisibleIf(nothingFoundText, isNothingFound);
        ViewUtils.setVisibleIf(productsRecycler, !isNothingFound);
    }

    @Override
    public void showAds() {
        // Binds the banner view to the fixed favorites placement id and ties the returned view to
        // this fragment's lifecycle. Whether adsContainer is visible is decided by the listener
        // set in setupViews.
        CreativeView creativeView = adsPresenter.bindPlacement(this.creativeView, "m_app-andr_favrt_scrl25_img_fix_1-1");
        adsPresenter.attachBanner(getLifecycle(), creativeView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In FavoritesPresenter toggleStyle flips the style and calls back changeStyle.
        if (item.getItemId() == R.id.list_style) {
            presenter.toggleStyle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void changeStyle(boolean isList) {
        // Grid mode pads the recycler by this dimension on the left and right; list mode resets
        // the padding to zero.
        int margin12 = getResources().getDimensionPixelOffset(R.dimen.margin12);

        if (isList) {
            productsRecycler.setLayoutManager(new LinearLayoutManager(productsRecycler.getContext()));
            productsRecycler.setPadding(0, 0, 0, 0);
            // Removing every decoration first keeps repeated toggles from stacking dividers: list
            // mode ends with exactly one divider and grid mode with none.
            clearItemDecorations();
            productsRecycler.addItemDecoration(itemDecoration);
        } else {
            productsRecycler.setLayoutManager(new GridLayoutManager(productsRecycler.getContext(), 2));
            productsRecycler.setPadding(margin12, 0, margin12, 0);
            clearItemDecorations();
        }

        // Makes the menu rebuild through onCreateOptionsMenu, so the toggle's title and icon match the new style.
        refreshOptionsMenu();
        // The adapter is told the new style, then set again with a full change notice, so every
        // visible row is rebound in the new layout.
        adapter.setLayoutStyle(resolveLayoutType());
        productsRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyState() {
        // Only ever turns the empty state on; when items exist, the current visibility is left as
        // it is.
        if (adapter.getItemCount() == 0) {
            showNothingFound(true);
        }
    }

    private LayoutStyle resolveLayoutType() {
        // Maps the presenter's flag to the adapter's style: list gives VERTICAL and grid gives
        // GRID_CAROUSEL.
        return presenter.isListStyle() ? LayoutStyle.VERTICAL : LayoutStyle.GRID_CAROUSEL;
    }

    @Override
    public void onResume() {
        super.onResume();
        screenTracker.trackScreenOpen(AnalyticsScreen.FAVORITES);
    }

    /**
     * The flag goes into the arguments so it survives fragment recreation. It is read back in onCreate.
     */
    public static FavoritesFragment newInstance(boolean needBackButton) {
        FavoritesFragment fragment = new FavoritesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_NEED_BACK_BUTTON, needBackButton);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * setupViews and showAds dereference this field, so it must be set before the view is created;
     * FavoritesInjector.injectAdsPresenter assigns it.
     */
    AdsManager adsPresenter;

    private void setupViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The back arrow is drawn only when the fragment was created with the flag; the navigation
        // click listener is installed either way.
        if (showBackButton) {
            toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(
                            toolbar.getContext(),
                            R.drawable.ic_baseline_arrow_back
                    )
            );
        }
        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        productsRecycler = view.findViewById(R.id.favorites_products_recycler);
        progressBar = view.findViewById(R.id.progress_bar);
        nothingFoundText = view.findViewById(R.id.nothing_found);
        creativeView = (CreativeView) view.findViewById(R.id.creativeView);
        adsContainer = view.findViewById(R.id.view_ads);

        productsRecycler.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        productsRecycler.setNestedScrollingEnabled(false);
        productsRecycler.setHasFixedSize(true);
        // The adapter is built in onCreate and must already exist here.
        productsRecycler.setAdapter(adapter);
        // The first layout manager follows the presenter's current style, but no divider is added
        // here; the divider appears only after changeStyle(true).
        productsRecycler.setLayoutManager(
                presenter.isListStyle()
                        ? new LinearLayoutManager(getContext())
                        : new GridLayoutManager(getContext(), 2)
        );

        itemDecoration = new DividerItemDecoration(productsRecycler.getContext(), RecyclerView.VERTICAL);

        // The banner area starts hidden so that an empty slot is not shown before content arrives.
        ViewUtils.setGone(adsContainer);

        // Both load failures and the no-content case hide the container again. onClose and
        // onLoadDataSuccess leave it unchanged, and only a successful content load fades it in.
        adsPresenter.setListener(new CreativeViewListener() {
            @Override
            public void onLoadDataFail(CreativeView creativeView, Throwable throwable) {
                ViewUtils.setGone(adsContainer);
            }

            @Override
            public void onClose(CreativeView creativeView) {}

            @Override
            public void onNoAdContent(CreativeView creativeView) {
                ViewUtils.setGone(adsContainer);
            }

            @Override
            public void onLoadContentFail(CreativeView creativeView, Throwable throwable) {
                ViewUtils.setGone(adsContainer);
            }

            @Override
            public void onLoadDataSuccess(CreativeView creativeView) {}

            @Override
            public void onLoadContentSuccess(CreativeView creativeView) {
                ViewUtils.fadeIn(adsContainer, null, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking started in onResume.
        screenTracker.trackScreenView(AnalyticsScreen.FAVORITES);
    }

    private void refreshOptionsMenu() {
        Activity activity = getActivity();
        // invalidateOptionsMenu needs an attached activity; while detached, the menu is left as it
        // is.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    private void onNavigationClick(View v) {
        // Goes through the activity's back handling instead of the presenter, and does nothing
        // once the fragment is detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Adapter callback that opens the product through the presenter; it returns Unit because the
     * adapter takes Kotlin function types.
     */
    private Unit onAddFavorite(ProductInfo product) {
        presenter.openProduct(product);
        return Unit.INSTANCE;
    }

    /**
     * Calls presenter.openSameCategory for the product.
     */
    private Unit onRemoveFavorite(ProductInfo product) {
        presenter.openSameCategory(product);
        return Unit.INSTANCE;
    }

    /**
     * Adapter callback that checks again whether the list has become empty.
     */
    private Unit onReloadRequested() {
        updateEmptyState();
        return Unit.INSTANCE;
    }

    private void clearItemDecorations() {
        // Always removes index 0 until the count reaches zero, because the indexes shift after
        // each removal.
        while (productsRecycler.getItemDecorationCount() > 0) {
            productsRecycler.removeItemDecorationAt(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.getComponent().inject(this);

        Bundle args = getArguments();
        // Without arguments, or without the key, showBackButton keeps its false default.
        if (args != null && args.containsKey(ARG_NEED_BACK_BUTTON)) {
            showBackButton = args.getBoolean(ARG_NEED_BACK_BUTTON, false);
        }

        // Without this, onCreateOptionsMenu is not called and the style toggle never appears.
        setHasOptionsMenu(true);

        // Built before any view exists so that setupViews can attach it. resolveLayoutType reads
        // presenter here, so presenter must already be set, and the adapter starts in the style
        // the presenter has at this moment.
        adapter = new ProductAdapter(
                resolveLayoutType(),
                this::onAddFavorite,
                this::onRemoveFavorite,
                this::onReloadRequested
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Always reports back as handled. FavoritesPresenter.goBack navigates back through
     * the router.
     */
    @Override
    public boolean handleBack() {
        presenter.goBack();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.favorite_menu, menu);
        MenuItem listItem = menu.findItem(R.id.list_style);
        // The title and icon name the style the toggle switches to: in list style they offer the
        // table view with the grid icon, and in grid style the list view.
        listItem.setTitle(
                presenter.isListStyle()
                        ? R.string.menu_table_style_title
                        : R.string.menu_list_style_title
        );
        listItem.setIcon(
                presenter.isListStyle()
                        ? R.drawable.ic_grid_view
                        : R.drawable.ic_list_view
        );
    }

    /**
     * Takes the catalog presenter from the app repository. A router is passed in only when getParentFragment() is
     * a RouterProvider, otherwise none is set.
     */
    public CatalogPresenter createPresenter() {
        CatalogPresenter p = AprilApp.getInstance().getRepository().getFavoritesPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            p.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        return p;
    }

}
