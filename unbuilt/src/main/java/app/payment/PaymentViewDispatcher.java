package app.payment;

import android.content.Intent;

// Each call is queued as a command and passed on right away only when views are attached.
public class PaymentViewDispatcher extends ad.a_2<PaymentView> implements PaymentView {
    /**
     * Every method follows the same order: the command goes to a.b first, then each view in b gets
     * the call, then a.a gets the command. When Y() is true, neither the views nor a.a see it.
     */
    @Override
    public void setPayUrl(String payUrl) {
        SetPayUrlCommand command = new SetPayUrlCommand(payUrl);
        a.b(command);

        if (Y()) return;

        for (PaymentView view : b)
            view.setPayUrl(payUrl);
        a.a(command);
    }

    @Override
    public void showPaymentSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        a.b(command);

        if (Y()) return;

        for (PaymentView view : b)
            view.showPaymentSuccess();
        a.a(command);
    }

    @Override
    public void showPaymentError() {
        ShowErrorCommand command = new ShowErrorCommand();
        a.b(command);

        if (Y()) return;

        for (PaymentView view : b)
            view.showPaymentError();
        a.a(command);
    }

    @Override
    public void setLoading(boolean b) {
        SetLoadingCommand command = new SetLoadingCommand(b);
        a.b(command);

        if (Y()) return;

        // The parameter b hides the field, so the field is reached through this.b.
        for (PaymentView view : this.b)
            view.setLoading(b);
        a.a(command);
    }

    @Override
    public void openExternalApp(Intent payIntent) {
        OpenExternalAppCommand command = new OpenExternalAppCommand(payIntent);
        a.b(command);

        if (Y()) return;

        for (PaymentView view : b)
            view.openExternalApp(payIntent);
        a.a(command);
    }


    public class SetPayUrlCommand extends ad.b_2<PaymentView> {
        public final String payUrl;

        SetPayUrlCommand(String payUrl) {
            // The string is this command's tag; each command uses its own.
            super("setPayUrl", bd.a_2.class);
            this.payUrl = payUrl;
        }

        @Override
        public void a(PaymentView view) {
            view.setPayUrl(payUrl);
        }
    }

    public class ShowSuccessCommand extends ad.b_2<PaymentView> {
        ShowSuccessCommand() {
            super("showSuccessPay", bd.a_2.class);
        }

        @Override
        public void a(PaymentView view) {
            view.showPaymentSuccess();
        }
    }

    public class ShowErrorCommand extends ad.b_2<PaymentView> {
        ShowErrorCommand() {
            super("showErrorPay", bd.a_2.class);
        }

        @Override
        public void a(PaymentView view) {
            view.showPaymentError();
        }
    }

    public class SetLoadingCommand extends ad.b_2<PaymentView> {
        public final boolean pending;

        SetLoadingCommand(boolean pending) {
            super("showPaymentProof", bd.a_2.class);
            this.pending = pending;
        }

        @Override
        public void a(PaymentView view) {
            view.setLoading(pending);
        }
    }

    public class OpenExternalAppCommand extends ad.b_2<PaymentView> {
        public final Intent intent;

        OpenExternalAppCommand(Intent intent) {
            // Uses bd.c_2, unlike the other commands, which all pass bd.a_2.
            super("openThirdPartyApp", bd.c_2.class);
            this.intent = intent;
        }

        @Override
        public void a(PaymentView view) {
            view.openExternalApp(intent);
        }
    }
}
