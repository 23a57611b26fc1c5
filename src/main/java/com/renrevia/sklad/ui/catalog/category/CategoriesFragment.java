/*
 * Shows a list of catalog categories and a swipeable pager of ad creatives with a tab strip, and
 * sends user actions to the presenter. Setup follows lifecycle order: onCreate injects adConfig
 * and screenTracker, onCreateView inflates the layout, binds the views and sets up the toolbar,
 * and onViewCreated builds the two adapters from those views and adConfig. The CreativeView2
 * callbacks then fill the list and the pager, toggle the progress bar and remove single creatives.
 * Category taps, creative selection and back presses all call the presenter, and onDestroyView
 * releases the bound views.
 */
package com.renrevia.sklad.ui.catalog.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;
import app.adapter.BannerAdsAdapter;
import app.ads.CreativePresenter;
import app.ads.CreativeView2;
import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.CategoryInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import di.AppInjector;

import moxy.MvpAppCompatFragment;

import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public class CategoriesFragment extends MvpAppCompatFragment implements CreativeView2, BackHandler {

    @BindView(R.id.categories_recycler)
    @SuppressLint("NonConstantResourceId")
    RecyclerView categoriesRecycler;

    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBar;

    @BindView(R.id.viewPager)
    @SuppressLint("NonConstantResourceId")
    ViewPager2 viewPager;

    @BindView(R.id.tabLayout)
    @SuppressLint("NonConstantResourceId")
    TabLayout tabLayout;

    @BindView(R.id.view_ads)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout viewAds;

    /**
     * Both adapters are created in onViewCreated, so they are null until then.
     */
    private CategoryAdapter categoryAdapter;
    private BannerAdsAdapter pagerAdapter;
    private Unbinder unbinder;
    /**
     * Null until the first setCreatives call; each later call replaces it.
     */
    private TabLayoutMediator tabMediator;

    CreativePresenter presenter;
    /**
     * These two fields are package-private so that CategoriesFragmentInjector, in the same
     * package, can assign them.
     */
    AdsManager adConfig;
    TrackingManager screenTracker;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills adConfig and screenTracker; onViewCreated passes adConfig to BannerAdsAdapter, so this must
        // already have run by then.
        AppInjector.get().inject(this);
    }

    // Provides the presenter to the binder and hands it the host's router when there is one.
    public CreativePresenter createPresenter() {
        CreativePresenter presenter = AprilApp.getInstance().getRepository().getCreativePresenter();

        // The router is attached only when the host returned by getParentFragment() implements RouterProvider.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachRouter(((RouterProvider) getParentFragment()).getRouter());
        }

        return presenter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // Fills the five @BindView fields that onViewCreated and the view callbacks rely on.
        unbinder = ButterKnife.bind(this, view);

        // The toolbar is not a bound field, so it is looked up directly here.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        FragmentUtils.attachToolbar(this, toolbar);
        FragmentUtils.setupBackButton(this, toolbar);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryAdapter = new CategoryAdapter();
        categoriesRecycler.setHasFixedSize(false);
        categoriesRecycler.setAdapter(categoryAdapter);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter receives the fragment lifecycle, the injected adConfig, and onAdSelected as
        // its selection callback.
        pagerAdapter = new BannerAdsAdapter(getLifecycle(), adConfig, this::onAdSelected);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager2 keeps two pages on each side of the current one created, so neighbouring
        // creatives are ready before the user swipes to them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void showLoading(final boolean isLoading) {
        // GONE, rather than INVISIBLE, also frees the space the bar takes in the layout.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a CATALOG screen event each time the fragment comes back to the foreground.
        screenTracker.trackScreenView(AnalyticsScreen.CATALOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        screenTracker.trackScreenOpen(AnalyticsScreen.CATALOG);
    }

    private void onAdSelected(CreativeQuery query) {
        presenter.closeCreative(query);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound views are null, so callbacks that touch them only work while
        // the view exists.
        unbinder.unbind();
    }

    /**
     * Leaves each tab as created, so the mediator adds one tab per page but gives it no text.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    @Override
    public void removeCreative(CreativeQuery query, int position, boolean isLastItem) {
        // The work is posted to the pager's message queue, so it runs later on the UI thread
        // rather than inside the caller's current call.
        viewPager.post(() -> loadAdInAdapter(query, position, isLastItem));
    }

    private void loadAdInAdapter(CreativeQuery query, int position, boolean isLastItem) {
        pagerAdapter.removeQuery(query, position);
        // For example, with one creative left, removeCreative(q, 0, true) empties the adapter and
        // then hides the whole ad container.
        if (isLastItem) {
            ViewUtils.setGone(viewAds);
        }
    }

    @Override
    public boolean handleBack() {
        presenter.retry();
        // Returning true consumes the back press, so the host does not handle it as well.
        return true;
    }

    @Override
    public void showCategories(List<CategoryInfo> categories) {
        categoriesRecycler.setVisibility(View.VISIBLE);
        categoryAdapter.setCategories(categories);
    }

    @Override
    public void setCreatives(List<CreativeQuery> queries) {
        // The container is shown again here, because loadAdInAdapter may have hidden it earlier.
        ViewUtils.setVisible(viewAds);
        pagerAdapter.setQueries(queries);
        // Every new set of creatives starts on the first page.
        viewPager.setCurrentItem(0);

        if (tabMediator != null) {
            // The old mediator is detached before a new one is attached, so its listeners stop
            // driving the same tab layout and pager.
            tabMediator.detach();
        }
        tabMediator = new TabLayoutMediator(
            tabLayout,
            viewPager,
            CategoriesFragment::configureTab
        );
        tabMediator.attach();
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        /**
         * The adapter owns this list and it is never reassigned, so setCategories copies the
         * caller's items into it.
         */
        private List<CategoryInfo> categories = new ArrayList<>();

        public void setCategories(List<CategoryInfo> categories) {
            this.categories.clear();
            // Null input leaves the list empty, so setCategories(null) shows zero rows.
            if (categories != null) {
                this.categories.addAll(categories);
            }
            // The whole list is redrawn because the contents are replaced in full.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            holder.categoryName.setText(categories.get(holder.getBindingAdapterPosition()).getName());
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_category, parent, false)
            );
        }

        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView categoryName;
            View chevron;

            CategoryViewHolder(View itemView) {
                super(itemView);
                categoryName = itemView.findViewById(R.id.category_name);
                chevron = itemView.findViewById(R.id.chevron);

                // The listener is set once per holder, so the position is read at click time
                // instead of at bind time.
                itemView.setOnClickListener(this::onItemClicked);
            }

            private void onItemClicked(View view) {
                int position = getBindingAdapterPosition();
                // NO_POSITION means the holder no longer matches an adapter item, for example
                // while a data change is still pending, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CategoryInfo category = categories.get(position);
                presenter.selectCategory(category);
            }
        }
    }
}
