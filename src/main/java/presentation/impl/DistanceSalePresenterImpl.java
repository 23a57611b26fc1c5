/*
 * The first attached view triggers load, which fetches the distance sale list with
 * MainInfoRepository.DEFAULT_RADIUS. The progress bar shows while the request runs, and the list
 * goes to showItems on the main thread. Back presses and item taps go through the router set by
 * attachRouter.
 */
package presentation.impl;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import app.navigation.Router;
import app.repository.FcmTokenSyncer;
import app.repository.MainInfoRepository;
import app.rx.ErrorHandlerCallback;
import app.rx.SchedulerProvider;

import presentation.DistanceSalePresenter;

/**
 * The distance sale screen: the distance sale questions (faq?categoryName="distance-sale") in the
 * repository's order with the sellers (companies) among them; a seller tapped opens its
 * information.
 */
public class DistanceSalePresenterImpl extends DistanceSalePresenter {

    private final FcmTokenSyncer repository;
    private Router router;

    public DistanceSalePresenterImpl(FcmTokenSyncer repository) {
        this.repository = repository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        load();
    }

    private void load() {
        // The callback is built with the router held when load runs, and doFinally hides progress
        // on success, error or disposal alike. A retry calls load again, which subscribes anew and
        // shows the progress bar again.
        repository.fetchDistanceSalesForQuestions(MainInfoRepository.DEFAULT_RADIUS, true)
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> getViewState().showProgress(true))
                .doFinally(() -> getViewState().showProgress(false))
                .subscribe(new ErrorHandlerCallback<List<DistanceSale>>(router)
                        .onRetry(this::load)
                        .onSuccess(items -> getViewState().showItems(items)));
    }

    @Override
    public void attachRouter(Router router) {
        this.router = router;
    }

    @Override
    public void onBackClicked() {
        // The router is null until attachRouter has been called, so that call must come before any
        // back press.
        router.goBack();
    }

    @Override
    public void onItemSelected(Long id) {
        router.openScreenWithData("screen_seller_information", id);
    }
}
