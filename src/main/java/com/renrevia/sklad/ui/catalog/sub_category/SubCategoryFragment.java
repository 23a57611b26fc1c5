/*
 * Shows a list of categories, each with a nested list of subcategories, plus a banner-ad pager
 * with tab indicators. Work runs in lifecycle order: dependencies are requested in onCreate, views
 * are bound in onCreateView, and adapters are built in onViewCreated. The CreativesView callbacks
 * therefore need onViewCreated to have run before they touch the adapters. Taps on a category or
 * subcategory go to presenter.onCategorySelected, and both the toolbar arrow and the back key call
 * presenter.onRefresh. Ad removal goes from a banner tap through the presenter and back into
 * removeCreative. onDestroyView detaches the tab mediator and then clears the bound views.
 */
package com.renrevia.sklad.ui.catalog.sub_category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.BannerAdsAdapter;
import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;
import di.AppInjector;
import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import advertising.CreativesPresenter;
import advertising.CreativesView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.CategoryInfo;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpAppCompatFragment;

public class SubCategoryFragment extends MvpAppCompatFragment implements CreativesView, BackHandler {

    @BindView(R.id.categories_recycler)
    @SuppressLint("NonConstantResourceId")
    RecyclerView categoriesRecycler;
    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBar;
    @BindView(R.id.nothing_found)
    @SuppressLint("NonConstantResourceId")
    TextView nothingFound;

    @BindView(R.id.viewPager)
    @SuppressLint("NonConstantResourceId")
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    @SuppressLint("NonConstantResourceId")
    TabLayout tabLayout;
    @BindView(R.id.view_ads)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout viewAds;

    private BannerAdsAdapter adsPagerAdapter;
    private CategoryAdapter categoryAdapter;
    private TabLayoutMediator tabMediator;

    /**
     * Kept from onCreateView so onDestroyView can clear the bound view fields.
     */
    Unbinder unbinder;
    CreativesPresenter presenter;
    AdsManager adManager;
    TrackingManager analyticsTracker;

    public static SubCategoryFragment newInstance() {
        return new SubCategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing in this class assigns adManager or analyticsTracker, and this call precedes
        // every lifecycle step that reads them.
        AppInjector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // Fills categoriesRecycler, viewPager and the other bound fields that onViewCreated reads
        // next; the layout is inflated with attachToRoot false because the returned view is added
        // by the fragment machinery.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        FragmentUtils.attachToolbar(this, toolbar);
        // The arrow does not pop anything itself; goBack only asks the presenter to refresh.
        toolbar.setNavigationOnClickListener(this::goBack);

        categoryAdapter = new CategoryAdapter();
        categoriesRecycler.setAdapter(categoryAdapter);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // False tells the list that its own size may change when the adapter contents change.
        categoriesRecycler.setHasFixedSize(false);

        // The banner adapter follows this fragment's lifecycle; tapping a creative reaches
        // openCreative, which asks the presenter to remove that creative.
        adsPagerAdapter = new BannerAdsAdapter(getLifecycle(), adManager, this::openCreative);
        viewPager.setAdapter(adsPagerAdapter);
        // Keeps up to two pages on each side of the current page created, so swiping between
        // nearby banners does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each visible period gives a pair of events for the same screen: an open event on resume
        // and a view event on pause.
        analyticsTracker.trackScreenOpen(AnalyticsScreen.CATEGORY);
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsTracker.trackScreenView(AnalyticsScreen.CATEGORY);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediator holds listeners on tabLayout and viewPager, so it is detached and dropped
        // before unbind clears those fields; a later setCreatives on a new view then starts with
        // no mediator.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        // Unbinding a second time throws, so this must run once per onCreateView.
        unbinder.unbind();
    }

    /**
     * Takes the presenter from the app repository. If the arguments hold a CategoryInfo under
     * "data", it passes that category in. If the parent fragment is a RouterProvider, it passes
     * that parent's router. Otherwise the presenter is returned without a category or router set.
     */
    public CreativesPresenter providePresenter() {
        CreativesPresenter provider = AprilApp.getInstance().getRepository().getCreativesPresenter();
        if (getArguments() != null && getArguments().get("data") != null && getArguments().get("data") instanceof CategoryInfo)
            provider.onCategoryClick((CategoryInfo) getArguments().get("data"));
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider)
            provider.setRouter(((RouterProvider) getParentFragment()).getRouter());
        return provider;
    }

    private void goBack(View view) {
        presenter.onRefresh();
    }

    private void openCreative(CreativeQuery creativeQuery) {
        presenter.removeCreative(creativeQuery);
    }

    /**
     * Returns true in every case after asking the presenter to refresh.
     */
    @Override
    public boolean handleBack() {
        presenter.onRefresh();
        return true;
    }

    @Override
    public void showLoading(boolean shouldShow) {
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCategories(List<CategoryInfo> categories) {
        categoryAdapter.setCategories(categories);
    }

    /**
     * Shows the ad area, replaces every query, and jumps to the first page. It then builds a fresh
     * mediator so the tabs match the new page count. For example, a call with 3 creatives followed
     * by one with 5 detaches the 3-tab mediator and attaches one that creates 5 tabs. Without the
     * detach, two mediators would both drive the same tabLayout.
     */
    @Override
    public void setCreatives(List<CreativeQuery> creatives) {
        ViewUtils.setVisible(viewAds);
        adsPagerAdapter.setQueries(creatives);
        viewPager.setCurrentItem(0);
        if (tabMediator != null)
            tabMediator.detach();
        tabMediator = new TabLayoutMediator(tabLayout, viewPager, SubCategoryFragment::configureTab);
        tabMediator.attach();
    }

    @Override
    public void removeCreative(CreativeQuery creativeQuery, int adIndex, boolean isLast) {
        // Posting to the pager delays the change until after the current call returns, so the
        // adapter is not altered inside the callback that caused the removal.
        viewPager.post(() -> showCreativeQuery(creativeQuery, adIndex, isLast));
    }

    private void showCreativeQuery(CreativeQuery creativeQuery, int adIndex, boolean isLast) {
        adsPagerAdapter.removeQuery(creativeQuery, adIndex);
        // isLast comes from the caller; when it is true, the whole ad area is hidden rather than
        // left empty.
        if (isLast)
            ViewUtils.setGone(viewAds);
    }

    @Override
    public void showNothingFound(boolean shouldShow) {
        nothingFound.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // The empty message and the list are never visible together.
        categoriesRecycler.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves each tab as the mediator creates it, with no text or icon, so the tabs act only as
     * page indicators.
     */
    private static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * One row per top-level category. Every row's nested list shares recycledViewPool, so
     * subcategory item views freed in one row can be reused in another.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<CategoryInfo> items = new ArrayList<>();
        private RecyclerView.RecycledViewPool recycledViewPool;

        public CategoryAdapter() {
            recycledViewPool = new RecyclerView.RecycledViewPool();
            // No view types are overridden, so type 0 covers every subcategory item; at most 5
            // spare item views are kept in the shared pool.
            recycledViewPool.setMaxRecycledViews(0, 5);
        }

        /**
         * Copies into its own list, so later changes to the caller's list do not affect the
         * display; null clears the list, and every row is rebound.
         */
        public void setCategories(List<CategoryInfo> categories) {
            items.clear();
            if (categories != null) {
                items.addAll(categories);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            CategoryInfo category = items.get(holder.getBindingAdapterPosition());
            holder.nameView.setText(category.getName());
            ((SubCategoryAdapter) holder.subcategoriesRecycler.getAdapter()).setSubCategories(category.getSubCategories());
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_category_full, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            RecyclerView subcategoriesRecycler;

            CategoryViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.category_name);
                subcategoriesRecycler = itemView.findViewById(R.id.subcategories_recycler);

                // The nested list prefetches 6 items when its row comes into view.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setInitialPrefetchItemCount(6);
                subcategoriesRecycler.setLayoutManager(layoutManager);

                // With nested scrolling off, the outer list handles vertical scrolling.
                subcategoriesRecycler.setNestedScrollingEnabled(false);
                subcategoriesRecycler.setRecycledViewPool(recycledViewPool);

                SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter();
                subcategoriesRecycler.setAdapter(subCategoryAdapter);
                // The cast relies on the default animator being a SimpleItemAnimator; with change
                // animations off, an updated item is redrawn in place without a cross-fade.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) subcategoriesRecycler.getItemAnimator();
                itemAnimator.setSupportsChangeAnimations(false);

                // Keeps up to 10 off-screen subcategory views in the nested list's own cache
                // before they go to the shared pool.
                subcategoriesRecycler.setItemViewCacheSize(10);
                subcategoriesRecycler.setDrawingCacheEnabled(true);
                subcategoriesRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // True tells the nested list that its own size does not depend on its adapter
                // contents.
                subcategoriesRecycler.setHasFixedSize(true);

                // Only the category name is tappable, while each subcategory row is tappable as a
                // whole.
                nameView.setOnClickListener(this::onCategoryClick);
            }

            private void onCategoryClick(View view) {
                int position = getBindingAdapterPosition();
                // NO_POSITION means the holder's adapter position is not known, for example during
                // a pending data change, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION)
                    return;
                CategoryInfo category = items.get(position);
                presenter.onCategorySelected(category);
            }
        }
    }

    /**
     * Flat list of subcategory names inside one category row, filled by CategoryAdapter on each
     * bind.
     */
    private class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {
        private List<CategoryInfo> items = new ArrayList<>();

        public void setSubCategories(List<CategoryInfo> subCategories) {
            items.clear();
            if (subCategories != null) {
                items.addAll(subCategories);
            }
            notifyDataSetChanged();
        }

        @Override
        public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_subcategory, parent, false);
            return new SubCategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
            CategoryInfo category = items.get(holder.getBindingAdapterPosition());
            holder.nameView.setText(category.getName());
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class SubCategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            SubCategoryViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.category_name);
                itemView.setOnClickListener(this::onItemClick);
            }

            private void onItemClick(View view) {
                // Drops taps whose position is stale. For example, with -1, or with position 4
                // after the list was replaced by 3 items, no item is looked up.
                if (items != null && getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                    CategoryInfo item = items.get(getBindingAdapterPosition());
                    presenter.onCategorySelected(item);
                }
            }
        }
    }
}
