/*
 * Loads the user's notifications from a repository and shows either the list or an empty state,
 * refreshing on every view attach and when a load is retried. Display goes through getView(),
 * while navigation and the error callbacks go through the Router field, which setRouter fills. A
 * click deletes the item, marks it read and routes to a screen chosen from the item's data. Bulk
 * marking reloads the list only after the mark call completes, through a path that never touches
 * the progress indicator.
 */
package ui.notification.impl;

import app.rx.ErrorHandlerCallback;

import app.catalog.CatalogScreenSettings;

import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.data.entity.offer.CategoryOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;

import app.basket.NotificationRepository;

import catalog.CategoryProductType;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.navigation.Router;

import ui.notification.NotificationPresenter;
import ui.notification.NotificationView;

import app.rx.SchedulerProvider;

import app.search.SearchParams;

import app.subscription.SubscriptionPeriod;

import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.UrlValidator;

/**
 * Two collaborators are held here: the repository, fixed at construction, and the router, which
 * can be replaced at any time through setRouter.
 */
public class NotificationPresenterImpl extends NotificationPresenter {
    /**
     * Every load, delete, mark-read and badge call goes through this repository.
     */
    private final NotificationRepository notificationService;
    /**
     * Router, set only by setRouter; callbacks built before that receive null.
     */
    private Router view;

    public NotificationPresenterImpl(NotificationRepository notificationService) {
        this.notificationService = notificationService;
    }

    /**
     * Reloads through observeNotifications after items are marked read; unlike onRefresh, it never
     * updates the badge.
     */
    private void loadNotifications() {
        // Retry calls this same method, so each retry subscribes to observeNotifications again;
        // errors go to onLoadError, and success goes to showAllNotifications, which leaves the
        // badge alone.
        notificationService.observeNotifications()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<NotificationModel>(view)
                        .withRetry(this::loadNotifications)
                        .onSuccess(this::showAllNotifications)
                        .onError(this::onLoadError));
    }

    /**
     * Checks run in priority order and the first matching field wins; null or unmatched data shows
     * an error.
     */
    private void handleNotificationClick(NotificationItemModel notification) {
        if (notification != null && notification.getNotificationData() != null) {
            // Product is tested first, so an item that carries both a product and a category opens
            // the product screen, not the catalog.
            if (notification.getNotificationData().getProduct() != null) {
                view.openScreenWithData("screen_product", notification.getNotificationData().getProduct());
            } else if (notification.getNotificationData().getCategory() != null) {
                // The category id is passed to the constructor and then set again.
                CategoryOffer categoryOffer = new CategoryOffer(notification.getNotificationData().getCategory().getTypeId(), notification.getNotificationData().getCategory().getSubtypeId(), notification.getNotificationData().getCategory().getCategoryId());
                categoryOffer.setCategoryId(notification.getNotificationData().getCategory().getCategoryId());
                view.openScreenWithData("screen_catalog", new CatalogScreenSettings(categoryOffer));
            } else if (StringUtils.hasText(notification.getNotificationData().getUrl()) && UrlValidator.isValidUrl(notification.getNotificationData().getUrl())) {
                view.openUrl(notification.getNotificationData().getUrl());
            } else if (notification.getNotificationData().getGroupProduct() != null) {
                // Server id and category type id are each optional; null is passed when absent.
                GroupProduct groupProduct = StringUtils.hasText(notification.getNotificationData().getGroupProduct().getServerId()) ? GroupProduct.getValueFromServer(notification.getNotificationData().getGroupProduct().getServerId()) : null;
                // The Integer type id is widened with longValue before the lookup, and a null id
                // skips the lookup entirely.
                CategoryProductType categoryProductType = notification.getNotificationData().getGroupProduct().getCategoryTypeId() != null ? CategoryProductType.getCategoryDiscountFromTypeIds(notification.getNotificationData().getGroupProduct().getCategoryTypeId().longValue()) : null;
                view.openScreenWithData("screen_catalog", new CatalogScreenSettings(groupProduct, categoryProductType));
            } else if (notification.getNotificationData().isLoyaltyProgram() != null && notification.getNotificationData().isLoyaltyProgram()) {
                view.openScreenWithData("screen_loyalty_program", true);
            } else if (StringUtils.hasText(notification.getNotificationData().getSearchQuery())) {
                view.openScreenWithData("screen_search", SearchParams.forName(notification.getNotificationData().getSearchQuery()));
            } else if (notification.getNotificationData().getPurchaseInfo() != null) {
                view.openScreenWithData("screen_purchase_info", notification.getNotificationData().getPurchaseInfo());
            } else if (notification.getNotificationData().isOptionsLoyaltyProgram()) {
                view.openScreenWithData("screen_options_loyalty_program", true);
            } else if (notification.getNotificationData().isChangeProfile()) {
                view.openScreenWithData("screen_change_profile", true);
            } else if (notification.getNotificationData().isMainScreen()) {
                // Main and basket go through the view rather than the router.
                getView().goToMain();
            } else if (notification.getNotificationData().isBasket()) {
                getView().goToBasket();
            } else if (notification.getNotificationData().isLandlord()) {
                view.openScreen("screen_landlord_from_main");
            } else if (notification.getNotificationData().isVacancy()) {
                view.openScreen("screen_vacancy_from_main");
            } else if (notification.getNotificationData().isBankCards()){
                view.openScreenWithData("screen_bank_cards", true);
            } else if (notification.getNotificationData().isLoyaltyGift()) {
                view.openScreenWithData("screen_loyalty_gift", true);
            } else if (notification.getNotificationData().isFavorite()) {
                view.openScreenWithData("screen_favorite", true);
            } else if (notification.getNotificationData().isSubscriptionPeriod()) {
                // Same screen as options; only the SubscriptionPeriod argument differs.
                view.openScreenWithData("screen_options_loyalty_program", SubscriptionPeriod.PERIOD);
            } else if (notification.getNotificationData().isSubscribe()) {
                view.openScreenWithData("screen_options_loyalty_program", SubscriptionPeriod.SUBSCRIBE);
            } else {
                // Reached when the data object exists but none of the fields or flags above
                // matches.
                getView().showErrorOpenNextScreen();
            }
        } else {
            getView().showErrorOpenNextScreen();
        }
    }

    /**
     * Success handler for loadNotifications, which runs after bulk marking, so the badge keeps its
     * previous value here.
     */
    private void showAllNotifications(NotificationModel notificationModel) {
        // A null model or an empty all list shows the empty state; the model and count are then
        // left unchanged.
        if (notificationModel == null
                || !CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeAll())) {
            getView().showNothingFound(true);
        } else {
            getView().showNothingFound(false);
            getView().showContent(notificationModel);
            // The menu count is getCountAll from the same model that was just shown.
            getView().getCountNotificationToItemMenu(notificationModel.getCountAll());
        }
    }

    private void handleUnreadLoaded(NotificationModel notificationModel) {
        if (notificationModel == null
                || !CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeAll())) {
            getView().showNothingFound(true);
        } else {
            getView().showNothingFound(false);
            getView().showContent(notificationModel);
            getView().getCountNotificationToItemMenu(notificationModel.getCountAll());
        }
        // The only difference from showAllNotifications is this badge update.
        if (notificationModel != null) {
            // Runs whenever the model is non-null, even with an empty list, so a model with an
            // empty list and a count of 0 still sends 0 to updateBadge.
            updateBadge(notificationModel.getCountAll());
        }
    }

    /**
     * Deletes the given items through the repository; completion does nothing.
     */
    private void markAsRead(List<NotificationItemModel> notifications) {
        // Work is subscribed on the main thread; errors go to onDeleteError, which returns true.
        notificationService.deleteNotifications(notifications)
                .subscribeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onComplete(this::onDeleteCompleted)
                        .onError(this::onDeleteError));
    }

    /**
     * The only caller is handleUnreadLoaded, which passes the model's getCountAll.
     */
    private void updateBadge(int unreadCount) {
        // Passes the total count, not a per-tab count.
        notificationService.markNotificationRead(unreadCount)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onSuccess(this::onBadgeUpdated)
                        .onError(this::onBadgeError));
    }

    @Override
    public void attachView(NotificationView view) {
        // onRefresh is called only after super.attachView, so getView() is reached after the
        // parent's attach step.
        super.attachView(view);
        // Refreshes on every attach, in addition to the refresh in onFirstViewAttach.
        onRefresh();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first attach therefore triggers onRefresh here and again through attachView, if the
        // parent calls attachView for that same view.
        onRefresh();
    }

    @Override
    public void onItemClick(NotificationItemModel notification) {
        // Deletion, marking as read and navigation all start at once; navigation does not wait.
        markAsRead(CollectionUtils.listOf(notification));
        // The single clicked item is wrapped in a list so the same repository call serves both
        // single and bulk marking; its errors go to onMarkError, which returns false.
        notificationService.markItemsRead(CollectionUtils.listOf(notification))
                .subscribeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onComplete(this::onMarkComplete)
                        .onError(this::onMarkError));
        handleNotificationClick(notification);
    }

    @Override
    public void markItemsRead(List<NotificationItemModel> notifications) {
        // Reloads only after marking completes; deletion runs independently.
        markAsRead(notifications);
        // Completion calls loadNotifications rather than onRefresh, so no progress indicator is
        // shown during this reload.
        notificationService.markItemsRead(notifications)
                .subscribeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onComplete(this::loadNotifications)
                        .onError(this::onMarkItemsError));
    }

    @Override
    public void onRefresh() {
        // Progress is shown on subscribe and hidden in doFinally; retry reruns the whole refresh.
        notificationService.loadNotifications()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ErrorHandlerCallback<NotificationModel>(view)
                        .withRetry(this::onRefresh)
                        .onSuccess(this::handleUnreadLoaded));
    }

    /**
     * Completion handler for marking a single clicked item; navigation has already started by
     * then.
     */
    private void onMarkComplete() {

    }

    /**
     * Both mark error handlers return false, while the load, delete and badge error handlers
     * return true.
     */
    private boolean onMarkError(Throwable e) {
        return false;
    }

    /**
     * Error handler for bulk marking; on error, loadNotifications is not called.
     */
    private boolean onMarkItemsError(Throwable e) {
        return false;
    }

    /**
     * Used only by loadNotifications; it prints the stack trace and then returns true.
     */
    private boolean onLoadError(Throwable e) {
        e.printStackTrace();
        return true;
    }

    /**
     * The Disposable parameter and the throws clause fit the doOnSubscribe consumer; the
     * disposable itself is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    /**
     * Passed to doFinally, so it runs after success, after error or on disposal, and hides the
     * indicator that showLoading turned on.
     */
    private void hideLoading() throws Exception {
        getView().showLoading(false);
    }

    /**
     * Completion handler for deletion.
     */
    private void onDeleteCompleted() {

    }

    /**
     * Error handler for deletion in markAsRead.
     */
    private boolean onDeleteError(Throwable e) {
        return true;
    }

    /**
     * The Boolean result of markNotificationRead is ignored.
     */
    private void onBadgeUpdated(Boolean result) {

    }

    /**
     * Error handler for the badge update in updateBadge.
     */
    private boolean onBadgeError(Throwable e) {
        return true;
    }

    @Override
    public void detachView(NotificationView view) {
        // Delegates to the parent presenter with no extra work.
        super.detachView(view);
    }

    @Override
    public void goBack() {
        // Used by the fragment's handleBack, so back always navigates through the router.
        view.goBack();
    }

    @Override
    public void setRouter(Router navigator) {
        // Stores the router used for all navigation and error callbacks.
        this.view = navigator;
    }
}
