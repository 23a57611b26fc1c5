package app.auth;

/**
 * Forwards each view call to every view in b, and wraps it as a command object that can repeat the
 * call.
 */
public class ViewCommands extends ad.a_2<LoginEnterPhoneView> implements LoginEnterPhoneView {
    @Override
    public void showThanks() {
        ad.b_2<LoginEnterPhoneView> command = new ThanksCommand();
        // The command is handed to a before the Y() check, so this happens even when Y() returns
        // true and the views are skipped.
        a.b(command);
        if (Y()) {
            return;
        }
        for (LoginEnterPhoneView view : b) {
            view.showThanks();
        }
        // Reached only after every view ran; when Y() is true this second call on a is skipped.
        a.a(command);
    }

    @Override
    public void showOpenStoreFailedInfo(String s) {
        ad.b_2<LoginEnterPhoneView> command = new OpenStoreFailedCommand(s);
        a.b(command);
        if (Y()) {
            return;
        }
        for (LoginEnterPhoneView view : b) {
            view.showOpenStoreFailedInfo(s);
        }
        a.a(command);
    }

    @Override
    public void closeDialog() {
        ad.b_2<LoginEnterPhoneView> command = new CloseDialogCommand();
        a.b(command);
        if (Y()) {
            return;
        }
        for (LoginEnterPhoneView view : b) {
            view.closeDialog();
        }
        a.a(command);
    }

    public class OpenStoreFailedCommand extends ad.b_2<LoginEnterPhoneView> {
        public final String message;

        OpenStoreFailedCommand(String message) {
            super("showOpenStoreFailedInfo", bd.a_2.class);
            this.message = message;
        }

        @Override
        public void a(LoginEnterPhoneView viewInterface) {
            viewInterface.showOpenStoreFailedInfo(message);
        }
    }

    public class ThanksCommand extends ad.b_2<LoginEnterPhoneView> {
        ThanksCommand() {
            super("showThanks", bd.a_2.class);
        }

        @Override
        public void a(LoginEnterPhoneView viewInterface) {
            viewInterface.showThanks();
        }
    }

    public class CloseDialogCommand extends ad.b_2<LoginEnterPhoneView> {
        CloseDialogCommand() {
            super("closeDialog", bd.a_2.class);
        }

        @Override
        public void a(LoginEnterPhoneView viewInterface) {
            viewInterface.closeDialog();
        }
    }
}
