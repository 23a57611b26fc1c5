/*
 * Presenter for a category screen that mixes the repository's list with ad creatives. On first
 * view attach it asks the ads manager for catalog-screen creatives, unless the user is ad-free. On
 * every attachView it reloads the list from the repository and shows a loading indicator around
 * the request. Navigation, error retry and category selection go through the Router set by
 * attachRouter, so attachRouter must run before views attach or categories are chosen.
 */
package categories;

import app.eshop.ads.AdsManager;
import app.eshop.ads.CreativeScreen;

import app.rx.ErrorHandlerCallback;

import app.ads.CreativePresenter;
import app.ads.CreativeView2;

import com.renrevia.sklad.data.entity.CategoryInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Router;

import app.repository.CategoryRepository;

import app.rx.SchedulerProvider;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public class CategoriesPresenter extends CreativePresenter {
    private final AdsManager catalogStore;
    private List<CreativeQuery> creatives = new ArrayList<>();
    private final CategoryRepository creativeService;
    private Router view;

    public CategoriesPresenter(CategoryRepository creativeService, AdsManager catalogStore) {
        this.creativeService = creativeService;
        this.catalogStore = catalogStore;
    }

    /**
     * Uses a raw List. It replaces the stored creatives, which are the list closeCreative searches
     * later, and pushes the same list to the view.
     */
    private void setCreatives(List creatives) {
        this.creatives = creatives;
        getViewState().setCreatives(creatives);
    }

    /**
     * Runs on each attachView. Retry repeats the whole request. The loading flag goes on at
     * subscribe and off in doFinally, so it clears after success, error or disposal.
     */
    private void loadCreatives() {
        creativeService
                .fetchAllTypeProducts()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ErrorHandlerCallback<List>(view)
                        .withRetry(this::loadCreatives)
                        .onSuccess(this::onCreativesLoaded));
    }

    private void loadCategories() {
        // Ad-free users never fetch creatives, so the stored list stays empty and closeCreative
        // finds nothing. The null error handler means failures here get no navigation.
        if (!catalogStore.isAdFree()) {
            catalogStore.getCreativeQueries(CreativeScreen.CATALOG, null)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new ErrorHandlerCallback<List<CreativeQuery>>(null)
                            .onSuccess(this::setCreatives));
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadCategories();
    }

    @Override
    public void closeCreative(CreativeQuery creative) {
        // The position is read before removal so the view knows which row went away. The flag
        // tells the view that nothing is left. Example: closing the second of two creatives sends
        // position 1 and false.
        if (creatives.contains(creative)) {
            int position = creatives.indexOf(creative);
            creatives.remove(creative);
            getViewState().removeCreative(creative, position, creatives.isEmpty());
        }
    }

    @Override
    public void attachView(CreativeView2 view) {
        super.attachView(view);
        loadCreatives();
    }

    private void onCreativesLoaded(List list) {
        getViewState().showCategories(list);
    }

    @Override
    public void selectCategory(CategoryInfo category) {
        // Dereferences the router, so attachRouter must have been called first.
        view.openScreenWithData("screen_sub_categories", category);
    }

    @Override
    public void retry() {
        view.goBack();
    }

    @Override
    public void attachRouter(Router navigator) {
        this.view = navigator;
    }

    private void showLoading(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideLoading() throws Exception {
        getViewState().showLoading(false);
    }
}
