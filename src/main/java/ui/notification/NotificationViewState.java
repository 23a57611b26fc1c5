/*
 * Stands between the notification presenter and its views, recording every NotificationView call
 * as a command before delivering it. Each method builds a command and passes it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on every attached view and then calls afterApply. The queue lets Moxy replay the stored
 * commands to a view that attaches later or is re-created.
 */
package ui.notification;

import com.renrevia.sklad.data.entity.notification.NotificationModel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NotificationViewState extends MvpViewState<NotificationView> implements NotificationView {

    @Override
    public void showLoading(boolean loading) {
        final ShowLoadingCommand command = new ShowLoadingCommand(loading);
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed on the next attach.
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps the command in the queue. A navigation call made with
        // no view therefore runs once, when a view next attaches.
        if (hasNotView()) return;

        // The call reaches every attached view, not only the first.
        for (final NotificationView view : views) {
            view.showLoading(loading);
        }

        // afterApply lets the strategy drop one-shot commands once they have been delivered; a
        // OneExecutionStateStrategy command is then gone and is not replayed.
        viewCommands.afterApply(command);
    }

    @Override
    public void goToMain() {
        final GoToMainCommand command = new GoToMainCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.goToMain();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNothingFound(boolean show) {
        final ShowNothingFoundCommand command = new ShowNothingFoundCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.showNothingFound(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent(NotificationModel notificationModel) {
        final ShowContentCommand command = new ShowContentCommand(notificationModel);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.showContent(notificationModel);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goToBasket() {
        final GoToBasketCommand command = new GoToBasketCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.goToBasket();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void getCountNotificationToItemMenu(int countNotification) {
        // The count is stored in the command under the field countNotificationToItemMenu and
        // replayed from there.
        final GetCountNotificationToItemMenuCommand command = new GetCountNotificationToItemMenuCommand(countNotification);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.getCountNotificationToItemMenu(countNotification);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorOpenNextScreen() {
        final ShowErrorOpenNextScreenCommand command = new ShowErrorOpenNextScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (final NotificationView view : views) {
            view.showErrorOpenNextScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command passes its method name and a strategy class to ViewCommand. It also stores
     * the arguments needed to repeat the call on a view.
     */
    public class ShowLoadingCommand extends ViewCommand<NotificationView> {

        /**
         * The argument is kept so apply can repeat the exact call on a view that attaches later.
         */
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(NotificationView view) {
            view.showLoading(loading);
        }

    }

    /**
     * Navigation and the open-screen error use OneExecutionStateStrategy. The loading, empty-state, content
     * and counter calls use AddToEndSingleStrategy.
     */
    public class GoToMainCommand extends ViewCommand<NotificationView> {

        /**
         * Moxy's OneExecutionStateStrategy keeps this command only until it has been applied, so a
         * re-created screen does not navigate again.
         */
        GoToMainCommand() {
            super("goToMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView view) {
            view.goToMain();
        }

    }

    public class ShowNothingFoundCommand extends ViewCommand<NotificationView> {

        public final boolean show;

        ShowNothingFoundCommand(boolean show) {
            // Moxy's AddToEndSingleStrategy removes any earlier queued command of the same type,
            // so a new view replays only the latest show value.
            super("showNothingFound", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(NotificationView view) {
            view.showNothingFound(show);
        }

    }

    public class ShowContentCommand extends ViewCommand<NotificationView> {

        /**
         * The command holds the model reference itself, and a later view is replayed that same
         * object.
         */
        public final NotificationModel productsModel;

        ShowContentCommand(NotificationModel productsModel) {
            super("showContent", AddToEndSingleStrategy.class);
            this.productsModel = productsModel;
        }

        @Override
        public void apply(NotificationView view) {
            view.showContent(productsModel);
        }

    }

    public class GoToBasketCommand extends ViewCommand<NotificationView> {

        GoToBasketCommand() {
            super("goToBasket", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView view) {
            view.goToBasket();
        }

    }

    public class GetCountNotificationToItemMenuCommand extends ViewCommand<NotificationView> {

        public final int countNotificationToItemMenu;

        GetCountNotificationToItemMenuCommand(int countNotification) {
            // With AddToEndSingleStrategy, only the most recent count is replayed to a new view.
            super("getCountNotificationToItemMenu", AddToEndSingleStrategy.class);
            this.countNotificationToItemMenu = countNotification;
        }

        @Override
        public void apply(NotificationView view) {
            view.getCountNotificationToItemMenu(countNotificationToItemMenu);
        }

    }

    public class ShowErrorOpenNextScreenCommand extends ViewCommand<NotificationView> {

        ShowErrorOpenNextScreenCommand() {
            // A one-shot command, so the error is shown once and is not shown again after
            // re-creation.
            super("showErrorOpenNextScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotificationView view) {
            view.showErrorOpenNextScreen();
        }

    }
}
