/*
 * Drives a catalog screen that shows a category's sub-tree alongside ad creatives. When the first
 * view attaches, loadCategories asks AdsManager for creative queries (skipped when ad-free) and
 * stores the result in creatives. Every attachView then runs loadCreatives, which fetches the
 * category tree for the current category and renders it. onCategoryClick must have stored a
 * category before attachView runs, because attachView and onCategorySelected both dereference it.
 * setRouter must come before any load that can fail or any navigation.
 */
package app.catalog4;

import advertising.CreativesPresenter;
import advertising.CreativesView;

import app.eshop.ads.AdsManager;
import app.eshop.ads.CreativeScreen;
import app.navigation.Router;
import app.repository.CategoryRepository;
import app.util.CollectionUtils;

import app.rx.ErrorHandlerCallback;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.CategoryInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.catalog.CatalogScreenSettings;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public class CatalogPresenter extends CreativesPresenter {

    private final CategoryRepository categoryRepository;
    private final AdsManager apiClient;
    /**
     * Starts empty, so a removeCreative call that arrives before any creatives have loaded finds
     * nothing and changes nothing.
     */
    private List<CreativeQuery> creatives = new ArrayList<>();

    /**
     * Set only by onCategoryClick; loadCategories treats null as "no filter", but attachView and
     * onCategorySelected call methods on it directly.
     */
    private CategoryInfo category;
    private Router router;

    public CatalogPresenter(CategoryRepository categoryRepository, AdsManager apiClient) {
        this.categoryRepository = categoryRepository;
        this.apiClient = apiClient;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadCategories();
    }

    /**
     * The "nothing found" flag is driven by CollectionUtils.isEmpty on the fetched list; the list
     * is then passed on unchanged through a cast to CreativesView.
     */
    private void renderCreatives(List data) {
        getViewState().showNothingFound(CollectionUtils.isEmpty(data));

        CreativesView view = (CreativesView) getViewState();
        view.showCategories(data);
    }

    private void loadCategories() {
        // With ads disabled no request is made and creatives keeps its current contents.
        if (apiClient.isAdFree()) {
            return;
        }

        // With a category the request carries one filter entry, e.g. a category named "Vitamins"
        // gives {"categories": ["Vitamins"]}; without one the map stays empty and the query is
        // unfiltered.
        HashMap<String, ArrayList<String>> params = new HashMap<>();
        if (category != null) {
            ArrayList<String> categories = new ArrayList<>();
            categories.add(category.getName());
            params.put("categories", categories);
        }

        // Results are handled on the main thread so onCategoriesLoaded can touch the view; the
        // callback gets a null router, unlike the one in loadCreatives.
        apiClient.getCreativeQueries(CreativeScreen.CATEGORY, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<CreativeQuery>>(null).onSuccess(this::onCategoriesLoaded));
    }

    private void loadCreatives(Long categoryId) {
        // The loading indicator is shown on subscribe and hidden in doFinally, which runs after
        // success, error or disposal alike; a retry reissues the request with the same category
        // id.
        categoryRepository.fetchCategoryTree(categoryId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingState)
                .doFinally(this::hideLoadingState)
                .subscribe(new ErrorHandlerCallback<List<CategoryInfo>>(router)
                        .onRetry(() -> retryLoadCreatives(categoryId))
                        .onSuccess(this::renderCreatives)
                );
    }

    private void showLoadingState(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideLoadingState() throws Exception {
        getViewState().showLoading(false);
    }

    private void retryLoadCreatives(Long categoryId) {
        loadCreatives(categoryId);
    }

    @Override
    public void onRefresh() {
        // A refresh request navigates back instead of reloading the tree.
        router.goBack();
    }

    @Override
    public void attachView(CreativesView view) {
        super.attachView(view);
        // Runs on every attach, not only the first, so a re-attached view gets a freshly fetched
        // tree.
        loadCreatives(category.getId());
    }

    /**
     * The loaded list replaces creatives; removeCreative later removes entries from
     * it.
     */
    private void onCategoriesLoaded(List categories) {
        creatives = categories;
        CreativesView view = (CreativesView) getViewState();
        view.setCreatives(categories);
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void onCategoryClick(CategoryInfo category) {
        // Only records the clicked category; nothing is loaded or navigated here.
        this.category = category;
    }

    @Override
    public void onCategorySelected(CategoryInfo category) {
        if (category != null) {
            // The filter takes the selected category's id, its name and whether it has
            // subcategories, while the category name set next comes from the category stored by
            // onCategoryClick, not from the selected one.
            FilterKey filter = new FilterKey(category.getId(), category.getName(), CollectionUtils.isNotEmpty(category.getSubCategories()));
            filter.setCategoryName(this.category.getName());
            router.openScreenWithData("screen_catalog", new CatalogScreenSettings(filter));
        }
    }

    @Override
    public void removeCreative(CreativeQuery creativeId) {
        // The index is captured before removal so the view can drop the item at its old position;
        // e.g. removing B from [A, B, C] reports index 1 and not-empty, leaving [A, C].
        if (creatives.contains(creativeId)) {
            int index = creatives.indexOf(creativeId);
            creatives.remove(creativeId);
            getViewState().removeCreative(creativeId, index, creatives.isEmpty());
        }
    }
}
