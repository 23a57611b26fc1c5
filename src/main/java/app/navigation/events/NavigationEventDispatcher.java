/*
 * Records each NavigationListener call as a command in the Moxy view-state queue and forwards it
 * to every view that is currently attached. Each public method follows the same four steps. It
 * builds an inner event that holds the arguments, lets viewCommands run the event's strategy
 * before delivery, calls the same method on each entry in views, and then lets viewCommands run
 * the strategy's after-delivery step. When no view is attached, the method stops after the first
 * step, and a view that attaches later receives the queued event through its apply method. Each
 * inner event class pairs a tag with a strategy class, and the strategy decides how long the event
 * stays queued.
 */
package app.navigation.events;

import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.settings.ReplaceApp;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationEventDispatcher extends MvpViewState<NavigationListener> implements NavigationListener {

    @Override
    public void setCountFavorite(int countFavorite) {
        SetCountFavoriteEvent event = new SetCountFavoriteEvent(countFavorite);
        // beforeApply passes the event to its strategy. With AddToEndSingleStrategy, any queued
        // command of the same class is removed and this one is added at the end. So
        // setCountFavorite(3) then setCountFavorite(5) with no view leaves one queued event
        // carrying 5.
        viewCommands.beforeApply(event);
        // Returning here skips the loop and afterApply, so the event stays queued as beforeApply
        // left it until a view attaches and the queue is replayed.
        if (hasNotView()) {
            return;
        }

        // Attached views receive the call directly, not through the event's apply, so each one
        // gets the value once now.
        for (NavigationListener view : views) {
            view.setCountFavorite(countFavorite);
        }

        // For AddToEndSingleStrategy the after step leaves the event in the queue, so a view that
        // attaches later still gets the latest favorite count.
        viewCommands.afterApply(event);
    }

    @Override
    public void navigateToLoyaltyProgram() {
        // No arguments are captured, so queued instances are interchangeable, and the strategy
        // keeps only one of them.
        NavigateToLoyaltyProgramEvent event = new NavigateToLoyaltyProgramEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.navigateToLoyaltyProgram();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void updateBasketCount(int productsCount) {
        // The steps match setCountFavorite. If updateBasketCount(2) and then updateBasketCount(4)
        // run before a view attaches, only 4 is replayed.
        UpdateBasketCountEvent event = new UpdateBasketCountEvent(productsCount);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.updateBasketCount(productsCount);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void openOrderScreen(ProductInfo productInfo) {
        // With OneExecutionStateStrategy, beforeApply appends the event and afterApply removes it
        // once delivered, so each call opens the order screen once.
        OpenOrderScreenEvent event = new OpenOrderScreenEvent(productInfo);
        viewCommands.beforeApply(event);
        // With no view, the event stays queued, so the first view to attach opens the order
        // screen, and the replay then removes the event.
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.openOrderScreen(productInfo);
        }

        // This removes the delivered event, so a view attached afterwards does not open the order
        // screen a second time.
        viewCommands.afterApply(event);
    }

    @Override
    public void openSearchScreen(String searchString) {
        // searchString is stored exactly as passed, null included, and the same value goes to each
        // view and to any replay.
        OpenSearchScreenEvent event = new OpenSearchScreenEvent(searchString);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.openSearchScreen(searchString);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void openProductScreen(Long id) {
        // The id is a boxed Long with no check, so a null id reaches the views as null.
        OpenProductScreenEvent event = new OpenProductScreenEvent(id);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.openProductScreen(id);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void updateCouponInfo(CouponInfo couponInfo) {
        // Because the coupon event is removed after delivery, a view that attaches after a
        // delivered update does not get this coupon info replayed.
        UpdateCouponInfoEvent event = new UpdateCouponInfoEvent(couponInfo);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.updateCouponInfo(couponInfo);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showReplaceAppBottomSheet(ReplaceApp replaceApp) {
        // The bottom-sheet event stays queued after delivery, so a view that attaches later
        // receives it again with the latest replaceApp.
        ShowReplaceAppBottomSheetEvent event = new ShowReplaceAppBottomSheetEvent(replaceApp);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.showReplaceAppBottomSheet(replaceApp);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void navigateToBuyPeriod() {
        // Like navigateToLoyaltyProgram, this call stays queued after delivery instead of being
        // dropped.
        NavigateToBuyPeriodEvent event = new NavigateToBuyPeriodEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.navigateToBuyPeriod();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void updateContacts(SettingsInfo settingsInfo) {
        // Only the newest settingsInfo remains queued, because a later call replaces the earlier
        // event.
        UpdateContactsEvent event = new UpdateContactsEvent(settingsInfo);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.updateContacts(settingsInfo);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void restartApp() {
        // The restart is delivered once. If no view is attached, it waits in the queue for the
        // first view.
        RestartAppEvent event = new RestartAppEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.restartApp();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setCountNotification(int countNotification) {
        // The notification count uses the same latest-value queueing as the favorite and basket
        // counts.
        SetCountNotificationEvent event = new SetCountNotificationEvent(countNotification);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.setCountNotification(countNotification);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void openCatalogScreen(FilterAttributeType filterAttributeType) {
        // Opening the catalog is one-shot, like the other screen openings, and filterAttributeType
        // is forwarded unchanged, null included.
        OpenCatalogScreenEvent event = new OpenCatalogScreenEvent(filterAttributeType);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (NavigationListener view : views) {
            view.openCatalogScreen(filterAttributeType);
        }

        viewCommands.afterApply(event);
    }

    /**
     * Each event class stores its arguments in final fields when it is built, so a replay uses the
     * values of the original call.
     */
    public class SetCountFavoriteEvent extends ViewCommand<NavigationListener> {
        public final int countFavorite;
        /**
         * The first argument to super is the command's tag, which here matches the listener method
         * name.
         */
        SetCountFavoriteEvent(int countFavorite) {
            // The strategy class passed to ViewCommand is chosen per command rather than per kind
            // of call. For example, navigateToLoyaltyProgram uses AddToEndSingleStrategy, while
            // openProductScreen and updateCouponInfo use OneExecutionStateStrategy.
            super("setCountFavorite", AddToEndSingleStrategy.class);
            this.countFavorite = countFavorite;
        }

        /**
         * apply runs only on replay to a view, because live delivery goes through the loop in the
         * outer method.
         */
        @Override
        public void apply(NavigationListener view) {
            view.setCountFavorite(countFavorite);
        }
    }

    public class NavigateToLoyaltyProgramEvent extends ViewCommand<NavigationListener> {
        NavigateToLoyaltyProgramEvent() {
            super("navigateToLoyaltyProgram", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NavigationListener view) {
            view.navigateToLoyaltyProgram();
        }
    }

    public class UpdateBasketCountEvent extends ViewCommand<NavigationListener> {
        /**
         * The field is named count while the listener parameter is productsCount, and apply passes
         * it back in that position.
         */
        public final int count;
        UpdateBasketCountEvent(int productsCount) {
            super("updateBasketCount", AddToEndSingleStrategy.class);
            this.count = productsCount;
        }

        @Override
        public void apply(NavigationListener view) {
            view.updateBasketCount(count);
        }
    }

    /**
     * Holds the ProductInfo reference that openOrderScreen received, for replay to a view that
     * attaches later.
     */
    public class OpenOrderScreenEvent extends ViewCommand<NavigationListener> {
        public final ProductInfo productInfo;
        OpenOrderScreenEvent(ProductInfo productInfo) {
            super("openOrderScreen", OneExecutionStateStrategy.class);
            this.productInfo = productInfo;
        }

        @Override
        public void apply(NavigationListener view) {
            view.openOrderScreen(productInfo);
        }
    }

    public class OpenSearchScreenEvent extends ViewCommand<NavigationListener> {
        public final String searchString;
        OpenSearchScreenEvent(String searchString) {
            super("openSearchScreen", OneExecutionStateStrategy.class);
            this.searchString = searchString;
        }

        @Override
        public void apply(NavigationListener view) {
            view.openSearchScreen(searchString);
        }
    }

    public class OpenProductScreenEvent extends ViewCommand<NavigationListener> {
        public final Long id;
        OpenProductScreenEvent(Long id) {
            super("openProductScreen", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(NavigationListener view) {
            view.openProductScreen(id);
        }
    }

    public class UpdateCouponInfoEvent extends ViewCommand<NavigationListener> {
        public final CouponInfo couponInfo;
        UpdateCouponInfoEvent(CouponInfo couponInfo) {
            // Coupon info uses OneExecutionStateStrategy even though it is an update, not a screen
            // opening.
            super("updateCouponInfo", OneExecutionStateStrategy.class);
            this.couponInfo = couponInfo;
        }

        @Override
        public void apply(NavigationListener view) {
            view.updateCouponInfo(couponInfo);
        }
    }

    public class ShowReplaceAppBottomSheetEvent extends ViewCommand<NavigationListener> {
        public final ReplaceApp replaceApp;
        ShowReplaceAppBottomSheetEvent(ReplaceApp replaceApp) {
            // The bottom sheet is queued with AddToEndSingleStrategy, unlike the screen openings.
            super("showReplaceAppBottomSheet", AddToEndSingleStrategy.class);
            this.replaceApp = replaceApp;
        }

        @Override
        public void apply(NavigationListener view) {
            view.showReplaceAppBottomSheet(replaceApp);
        }
    }

    public class NavigateToBuyPeriodEvent extends ViewCommand<NavigationListener> {
        NavigateToBuyPeriodEvent() {
            super("navigateToBuyPeriod", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NavigationListener view) {
            view.navigateToBuyPeriod();
        }
    }

    public class UpdateContactsEvent extends ViewCommand<NavigationListener> {
        public final SettingsInfo settingsInfo;
        UpdateContactsEvent(SettingsInfo settingsInfo) {
            super("updateContacts", AddToEndSingleStrategy.class);
            this.settingsInfo = settingsInfo;
        }

        @Override
        public void apply(NavigationListener view) {
            view.updateContacts(settingsInfo);
        }
    }

    public class RestartAppEvent extends ViewCommand<NavigationListener> {
        RestartAppEvent() {
            // restartApp uses OneExecutionStateStrategy, as the screen openings do.
            super("restartApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationListener view) {
            view.restartApp();
        }
    }

    public class SetCountNotificationEvent extends ViewCommand<NavigationListener> {
        public final int countNotification;
        SetCountNotificationEvent(int countNotification) {
            super("setCountNotification", AddToEndSingleStrategy.class);
            this.countNotification = countNotification;
        }

        @Override
        public void apply(NavigationListener view) {
            view.setCountNotification(countNotification);
        }
    }

    public class OpenCatalogScreenEvent extends ViewCommand<NavigationListener> {
        public final FilterAttributeType filterAttributeType;
        OpenCatalogScreenEvent(FilterAttributeType filterAttributeType) {
            super("openCatalogScreen", OneExecutionStateStrategy.class);
            this.filterAttributeType = filterAttributeType;
        }

        @Override
        public void apply(NavigationListener view) {
            view.openCatalogScreen(filterAttributeType);
        }
    }

}
