/*
 * Runs the filter screen for one attribute type. addAttribute stores the selection context, which
 * is the selected flag, parent id, query and type. On first view attach the presenter sets the
 * title from the type's name and asks FilterService for the items, showing loading while the
 * request runs and handing the list to the view on the main thread. Value selection and reset go
 * through the same service with the stored context, and a finished reset reloads the list.
 * ProgressEvents go out on the EventBus as the view attaches, detaches and the presenter is
 * destroyed.
 */
package app.filter3;

import app.basket.FilterService;

import app.filter4.FilterPresenter;
import app.filter4.FilterView;

import filteritems.FilterItem;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;

import app.navigation.Router;

import events.ProgressEvent;

import java.util.List;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

public class FilterAttributePresenter extends FilterPresenter {
    private final FilterService api;

    private boolean selected = false;
    private long attributeId = 0;
    private String query;
    /**
     * Stays null until addAttribute runs; while it is null, updateTitle and loadAttributeValues
     * return without touching the view or the service.
     */
    private FilterAttributeType attributeType;
    /**
     * Set through setRouter and given to each error handler when a request subscribes, so it
     * should be set before onFirstViewAttach starts the first load; loadAttributes also calls
     * goBack on it.
     */
    private Router router;

    public FilterAttributePresenter(FilterService api) {
        this.api = api;
    }

    private void updateTitle() {
        if (getViewState() == null || attributeType == null) return;
        getViewState().setTitle(attributeType.getName());
    }

    private void loadAttributeValues() {
        if (getViewState() == null || attributeType == null) return;
        // A retry calls this method again, so it re-reads the current fields and repeats the guard
        // rather than reusing the first request's arguments.
        api.loadAttributeItems(
                selected,
                attributeId,
                query,
                attributeType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doFinally(this::hideProgress)
                .subscribe(new ErrorHandlerCallback<List<FilterItem>>(router)
                        .withRetry(this::loadAttributeValues)
                        .onSuccess(this::onValuesLoaded)
                );
    }

    @Override
    public void onDestroy() {
        // This progress event is posted before super.onDestroy(), while the ones in onFirstViewAttach and detachView go out
        // after the super call.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProgressEvent(true));
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // A plain post, so only subscribers registered now receive it, while onDestroy's sticky
        // post stays available to subscribers that register later.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(false));
        // Both this and the load need addAttribute to have run before the view attached, or both
        // return early.
        updateTitle();
        loadAttributeValues();
    }

    @Override
    public void selectValue(FilterAttributeValue value, boolean isSelect) {
        // No reload follows this change; the only subscriber is a RetryHandler built from the
        // router.
        api.applyFilter(
                selected,
                attributeId,
                query,
                attributeType,
                value,
                isSelect)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(router));
    }

    @Override
    public void applyFilter() {
        // The service call made here is resetFilter; once it completes, loadAttributeValues
        // fetches the list again with the unchanged stored context.
        api.resetFilter(
                selected,
                attributeId,
                query,
                attributeType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(router).onComplete(this::loadAttributeValues));
    }

    @Override
    public void addAttribute(boolean selected, long parentId, String query, FilterAttributeType type) {
        // Only stores state. Nothing reloads until onFirstViewAttach runs or loadAttributeValues is called
        // again.
        this.attributeType = type;
        this.selected = selected;
        this.attributeId = parentId;
        this.query = query;
    }

    @Override
    public void detachView(FilterView mvpView) {
        super.detachView(mvpView);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(true));
    }

    /**
     * getViewState() is not null-checked here or in the two progress callbacks below.
     */
    private void onValuesLoaded(List<FilterItem> items) {
        getViewState().setValues(items);
    }

    private void showProgress(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideProgress() throws Exception {
        getViewState().showLoading(false);
    }

    @Override
    public void loadAttributes() {
        // Goes back through the router instead of loading anything.
        router.goBack();
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }
}
