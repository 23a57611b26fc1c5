package ui.notification;

import com.renrevia.sklad.data.entity.notification.NotificationModel;

import strategy.OneShotStrategy;
import strategy.StateStrategy;
import viewstate.ViewStateBase;
import viewstate.ViewStateCommand;

/**
 * Each method registers its command with the queue before checking for views, so the call is
 * recorded even with no view attached. afterApply runs only after the call has reached every
 * attached view.
 */
public class NotificationViewState extends ViewStateBase<NotificationView> implements NotificationView {

    @Override
    public void showLoading(boolean loading) {
        final ShowLoadingCommand command = new ShowLoadingCommand(loading);
        commandQueue.beforeApply(command);

        // With no views attached, the method returns right after beforeApply, so afterApply is
        // skipped.
        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.showLoading(loading);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void goToMain() {
        final GoToMainCommand command = new GoToMainCommand();
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.goToMain();
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void showNothingFound(boolean show) {
        final ShowNothingFoundCommand command = new ShowNothingFoundCommand(show);
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.showNothingFound(show);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void showContent(NotificationModel notificationModel) {
        final ShowContentCommand command = new ShowContentCommand(notificationModel);
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.showContent(notificationModel);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void goToBasket() {
        final GoToBasketCommand command = new GoToBasketCommand();
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.goToBasket();
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void getCountNotificationToItemMenu(int countNotification) {
        // The name differs from the interface parameter, but the value is passed through
        // unchanged.
        final GetCountNotificationToItemMenuCommand command = new GetCountNotificationToItemMenuCommand(countNotification);
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.getCountNotificationToItemMenu(countNotification);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void showErrorOpenNextScreen() {
        final ShowErrorOpenNextScreenCommand command = new ShowErrorOpenNextScreenCommand();
        commandQueue.beforeApply(command);

        if (hasNoAttachedViews()) return;

        for (final NotificationView view : attachedViews) {
            view.showErrorOpenNextScreen();
        }

        commandQueue.afterApply(command);
    }

    /**
     * Each command passes its method name and a strategy class to ViewStateCommand. It also stores
     * the arguments needed to repeat the call on a view.
     */
    public class ShowLoadingCommand extends ViewStateCommand<NotificationView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", StateStrategy.class);
            this.loading = loading;
        }

        @Override
        public void execute(NotificationView view) {
            view.showLoading(loading);
        }

    }

    /**
     * Navigation and the open-screen error use OneShotStrategy. The loading, empty-state, content
     * and counter calls use StateStrategy.
     */
    public class GoToMainCommand extends ViewStateCommand<NotificationView> {

        GoToMainCommand() {
            super("goToMain", OneShotStrategy.class);
        }

        @Override
        public void execute(NotificationView view) {
            view.goToMain();
        }

    }

    public class ShowNothingFoundCommand extends ViewStateCommand<NotificationView> {

        public final boolean show;

        ShowNothingFoundCommand(boolean show) {
            super("showNothingFound", StateStrategy.class);
            this.show = show;
        }

        @Override
        public void execute(NotificationView view) {
            view.showNothingFound(show);
        }

    }

    public class ShowContentCommand extends ViewStateCommand<NotificationView> {

        /**
         * Despite its name, this field holds the notification model given to showContent.
         */
        public final NotificationModel productsModel;

        ShowContentCommand(NotificationModel productsModel) {
            super("showContent", StateStrategy.class);
            this.productsModel = productsModel;
        }

        @Override
        public void execute(NotificationView view) {
            view.showContent(productsModel);
        }

    }

    public class GoToBasketCommand extends ViewStateCommand<NotificationView> {

        GoToBasketCommand() {
            super("goToBasket", OneShotStrategy.class);
        }

        @Override
        public void execute(NotificationView view) {
            view.goToBasket();
        }

    }

    public class GetCountNotificationToItemMenuCommand extends ViewStateCommand<NotificationView> {

        public final int countNotificationToItemMenu;

        GetCountNotificationToItemMenuCommand(int countNotification) {
            super("getCountNotificationToItemMenu", StateStrategy.class);
            this.countNotificationToItemMenu = countNotification;
        }

        @Override
        public void execute(NotificationView view) {
            view.getCountNotificationToItemMenu(countNotificationToItemMenu);
        }

    }

    public class ShowErrorOpenNextScreenCommand extends ViewStateCommand<NotificationView> {

        ShowErrorOpenNextScreenCommand() {
            super("showErrorOpenNextScreen", OneShotStrategy.class);
        }

        @Override
        public void execute(NotificationView view) {
            view.showErrorOpenNextScreen();
        }

    }
}
