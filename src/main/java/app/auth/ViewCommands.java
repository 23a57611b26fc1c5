package app.auth;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards each view call to every attached view, and wraps it as a command object that can repeat the
 * call.
 */
public class ViewCommands extends MvpViewState<LoginEnterPhoneView> implements LoginEnterPhoneView {
    @Override
    public void showProgress() {
        ViewCommand<LoginEnterPhoneView> command = new ThanksCommand();
        // The command is handed to a before the hasNotView() check, so this happens even when hasNotView() returns
        // true and the views are skipped.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginEnterPhoneView view : views) {
            view.showProgress();
        }
        // Reached only after every view ran; when hasNotView() is true this second call on a is skipped.
        viewCommands.afterApply(command);
    }

    @Override
    public void openCodeScreen(String s) {
        ViewCommand<LoginEnterPhoneView> command = new OpenStoreFailedCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginEnterPhoneView view : views) {
            view.openCodeScreen(s);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        ViewCommand<LoginEnterPhoneView> command = new CloseDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginEnterPhoneView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    public class OpenStoreFailedCommand extends ViewCommand<LoginEnterPhoneView> {
        public final String message;

        OpenStoreFailedCommand(String message) {
            super("showOpenStoreFailedInfo", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoginEnterPhoneView viewInterface) {
            viewInterface.openCodeScreen(message);
        }
    }

    public class ThanksCommand extends ViewCommand<LoginEnterPhoneView> {
        ThanksCommand() {
            super("showThanks", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginEnterPhoneView viewInterface) {
            viewInterface.showProgress();
        }
    }

    public class CloseDialogCommand extends ViewCommand<LoginEnterPhoneView> {
        CloseDialogCommand() {
            super("closeDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginEnterPhoneView viewInterface) {
            viewInterface.dismissDialog();
        }
    }
}
