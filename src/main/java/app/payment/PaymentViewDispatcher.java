/*
 * Implements PaymentView as a Moxy view state. Each call becomes a command object that records the
 * call and its arguments, so calls made while no view is attached can be replayed later. Each
 * nested command class carries a tag and a strategy, and its apply method repeats the original
 * call on a given view.
 */
package app.payment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import android.content.Intent;

// Each call is queued as a command and passed on right away only when views are attached.
public class PaymentViewDispatcher extends MvpViewState<PaymentView> implements PaymentView {
    /**
     * Every method follows the same order: the command goes to viewCommands.beforeApply first, then each attached view gets
     * the call, then viewCommands.afterApply gets the command. When hasNotView() is true, neither the views nor viewCommands.afterApply see it.
     */
    @Override
    public void setPayUrl(String payUrl) {
        SetPayUrlCommand command = new SetPayUrlCommand(payUrl);
        viewCommands.beforeApply(command);

        // Returning here leaves the command in viewCommands after beforeApply, so a view that
        // attaches later receives it through apply.
        if (hasNotView()) return;

        for (PaymentView view : views)
            view.setPayUrl(payUrl);
        // afterApply lets the command's strategy update the queue now that the attached views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView view : views)
            view.showPaymentSuccess();
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentError() {
        ShowErrorCommand command = new ShowErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView view : views)
            view.showPaymentError();
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean b) {
        SetLoadingCommand command = new SetLoadingCommand(b);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView view : this.views)
            view.setLoading(b);
        viewCommands.afterApply(command);
    }

    @Override
    public void openExternalApp(Intent payIntent) {
        OpenExternalAppCommand command = new OpenExternalAppCommand(payIntent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PaymentView view : views)
            view.openExternalApp(payIntent);
        viewCommands.afterApply(command);
    }


    public class SetPayUrlCommand extends ViewCommand<PaymentView> {
        public final String payUrl;

        SetPayUrlCommand(String payUrl) {
            // AddToEndSingleStrategy keeps only the latest command of this kind in the queue, so a
            // view that attaches later receives just the most recent URL.
            super("setPayUrl", AddToEndSingleStrategy.class);
            this.payUrl = payUrl;
        }

        @Override
        public void apply(PaymentView view) {
            view.setPayUrl(payUrl);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<PaymentView> {
        ShowSuccessCommand() {
            super("showSuccessPay", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentSuccess();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        ShowErrorCommand() {
            // Success and error are separate command kinds, each keeping its own latest instance,
            // so a view attaching later can receive both if both were issued.
            super("showErrorPay", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showPaymentError();
        }
    }

    public class SetLoadingCommand extends ViewCommand<PaymentView> {
        public final boolean pending;

        SetLoadingCommand(boolean pending) {
            // The flag is stored in the command so that a replayed call restores the last loading
            // state.
            super("showPaymentProof", AddToEndSingleStrategy.class);
            this.pending = pending;
        }

        @Override
        public void apply(PaymentView view) {
            view.setLoading(pending);
        }
    }

    public class OpenExternalAppCommand extends ViewCommand<PaymentView> {
        public final Intent intent;

        OpenExternalAppCommand(Intent intent) {
            // Uses OneExecutionStateStrategy, unlike the other commands, which all pass AddToEndSingleStrategy.
            super("openThirdPartyApp", OneExecutionStateStrategy.class);
            // Under OneExecutionStateStrategy the command is dropped after it is applied once, so
            // views that reattach do not relaunch the external app.
            this.intent = intent;
        }

        @Override
        public void apply(PaymentView view) {
            view.openExternalApp(intent);
        }
    }
}
