/*
 * Queues and relays every payment-screen call for Moxy: each PaymentView method builds a command
 * that holds its arguments, passes it to viewCommands around the loop over attached views, and the
 * command's strategy class decides what is kept for views that attach or reattach later. With
 * AddToEndSingleStrategy only the newest command of a kind stays queued, OneExecutionStateStrategy
 * keeps a command until one view has applied it, and SkipStrategy keeps nothing. Each inner
 * command's apply(view) replays its original call with the stored arguments, which is how queued
 * commands reach a newly attached view.
 */
package payment2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.settings.QRBank;
import app.orderpayment.ReceiptItem;

import java.util.List;

/**
 * Mirrors every PaymentView call onto the attached views and wraps it in a command whose apply(view)
 * repeats that call on a single view. Every method follows the order set out in showLoading.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void showLoading(boolean show) {
        // Example: showLoading(true) then showLoading(false) with no view attached leaves only the
        // false command queued, so a view attaching afterwards receives showLoading(false) once
        // rather than both calls.
        PaymentViewState.ShowLoadingCommand showLoadingCommand = new PaymentViewState.ShowLoadingCommand(show);
        // The command goes to viewCommands.beforeApply before the hasNotView() check, so this step runs even when hasNotView() returns
        // true and no view is called.
        this.viewCommands.beforeApply(showLoadingCommand);
        // Returning here skips both the views and viewCommands.afterApply, so viewCommands.beforeApply is the only step the command
        // reaches.
        if (this.hasNotView()) {
            return;
        }

        // Views are called in the iteration order of views. An empty views list calls none but still reaches
        // viewCommands.afterApply.
        for (PaymentView attachedView : this.views) {
            attachedView.showLoading(show);
        }

        // viewCommands.afterApply comes last, after every view has run. If a view throws, viewCommands.afterApply is not reached for this
        // command.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showScreenTitle(String screenTitle) {
        // screenTitle is passed on as given, null included; the queued command replaces any
        // earlier title, so a reattached view sees only the last one.
        PaymentViewState.ShowScreenTitleCommand screenTitleCommand = new PaymentViewState.ShowScreenTitleCommand(screenTitle);
        this.viewCommands.beforeApply(screenTitleCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showScreenTitle(screenTitle);
        }

        this.viewCommands.afterApply(screenTitleCommand);
    }

    @Override
    public void setPurchaseUpdateResult() {
        // With no view attached the command stays queued, and the first view to attach receives
        // setPurchaseUpdateResult() once, after which the command leaves the queue. With views
        // attached it is applied and then removed at viewCommands.afterApply.
        PaymentViewState.SetPurchaseUpdateResultCommand setPurchaseUpdateResultCommand = new PaymentViewState.SetPurchaseUpdateResultCommand();
        this.viewCommands.beforeApply(setPurchaseUpdateResultCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.setPurchaseUpdateResult();
        }

        this.viewCommands.afterApply(setPurchaseUpdateResultCommand);
    }

    @Override
    public void showPayButton(boolean show, String price) {
        // show and price are captured together, so apply(view) later passes the price given with this
        // call, not a newer one.
        PaymentViewState.ShowPayButtonCommand showPayButtonCommand = new PaymentViewState.ShowPayButtonCommand(show, price);
        // A later showPayButton call replaces this command in the queue, so a reattached view
        // receives only the most recent show and price pair.
        this.viewCommands.beforeApply(showPayButtonCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showPayButton(show, price);
        }

        this.viewCommands.afterApply(showPayButtonCommand);
    }

    @Override
    public void showCancelButton(boolean show) {
        // Cancel-button visibility is queued as latest-value-only, apart from showPayButton and
        // showRepeatButton, which each have their own command class and tag.
        PaymentViewState.ShowCancelButtonCommand showCancelButtonCommand = new PaymentViewState.ShowCancelButtonCommand(show);
        this.viewCommands.beforeApply(showCancelButtonCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showCancelButton(show);
        }

        this.viewCommands.afterApply(showCancelButtonCommand);
    }

    @Override
    public void showRepeatButton(boolean show) {
        // Only the latest show value is kept: showRepeatButton(true) followed by
        // showRepeatButton(false) leaves a reattaching view receiving showRepeatButton(false)
        // alone.
        PaymentViewState.ShowRepeatButtonCommand showRepeatButtonCommand = new PaymentViewState.ShowRepeatButtonCommand(show);
        this.viewCommands.beforeApply(showRepeatButtonCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showRepeatButton(show);
        }

        this.viewCommands.afterApply(showRepeatButtonCommand);
    }

    @Override
    public void paySbpOrder(final List<? extends QRBank> banks, final List<? extends QRBank> otherBankList) {
        // Under SkipStrategy nothing is queued, so if hasNotView() is true here the bank lists
        // reach no view, and a view attaching later does not receive this call.
        PaymentViewState.PaySbpOrderCommand paySbpOrderCommand = new PaymentViewState.PaySbpOrderCommand(banks, otherBankList);
        this.viewCommands.beforeApply(paySbpOrderCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.paySbpOrder(banks, otherBankList);
        }

        this.viewCommands.afterApply(paySbpOrderCommand);
    }

    @Override
    public void openBankApp(QRBank bank, OrderInfo order) {
        // As with paySbpOrder, a call made with no attached view is lost, and each attached view
        // receives the same bank and order references.
        PaymentViewState.OpenBankAppCommand openBankAppCommand = new PaymentViewState.OpenBankAppCommand(bank, order);
        this.viewCommands.beforeApply(openBankAppCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.openBankApp(bank, order);
        }

        this.viewCommands.afterApply(openBankAppCommand);
    }

    @Override
    public void showPurchaseInfo(List<? extends ReceiptItem> receiptItems) {
        // receiptItems is queued latest-value-only, so a reattached view receives the list from
        // the most recent showPurchaseInfo call, not earlier ones.
        PaymentViewState.ShowPurchaseInfoCommand showPurchaseInfoCommand = new PaymentViewState.ShowPurchaseInfoCommand(receiptItems);
        this.viewCommands.beforeApply(showPurchaseInfoCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showPurchaseInfo(receiptItems);
        }

        this.viewCommands.afterApply(showPurchaseInfoCommand);
    }

    @Override
    public void showBasketNotEmptyAlert(boolean showBasketNotEmptyAlert) {
        // The boolean goes only to views attached at call time; unlike the button commands it is
        // not queued, so it does not outlive a view reattachment.
        PaymentViewState.ShowBasketNotEmptyAlertCommand showBasketNotEmptyAlertCommand = new PaymentViewState.ShowBasketNotEmptyAlertCommand(showBasketNotEmptyAlert);
        this.viewCommands.beforeApply(showBasketNotEmptyAlertCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showBasketNotEmptyAlert(showBasketNotEmptyAlert);
        }

        this.viewCommands.afterApply(showBasketNotEmptyAlertCommand);
    }

    @Override
    public void showOnlineReceipts(final OrderInfo order) {
        // The order is handed to attached views at once and not queued; with no view attached the
        // call has no effect beyond viewCommands.beforeApply.
        PaymentViewState.ShowOnlineReceiptsCommand showOnlineReceiptsCommand = new PaymentViewState.ShowOnlineReceiptsCommand(order);
        this.viewCommands.beforeApply(showOnlineReceiptsCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showOnlineReceipts(order);
        }

        this.viewCommands.afterApply(showOnlineReceiptsCommand);
    }

    @Override
    public void openOnlineReceipt(String receiptLink) {
        // receiptLink is passed unchanged, null or empty included; nothing is queued, so the call
        // is not replayed when a view reattaches.
        PaymentViewState.OpenOnlineReceiptCommand openOnlineReceiptCommand = new PaymentViewState.OpenOnlineReceiptCommand(receiptLink);
        this.viewCommands.beforeApply(openOnlineReceiptCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.openOnlineReceipt(receiptLink);
        }

        this.viewCommands.afterApply(openOnlineReceiptCommand);
    }

    @Override
    public void showRepeatFail() {
        // Carries no arguments and is not queued, so a view receives it only if attached at the
        // moment of the call.
        PaymentViewState.ShowRepeatFailCommand showRepeatFailCommand = new PaymentViewState.ShowRepeatFailCommand();
        this.viewCommands.beforeApply(showRepeatFailCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showRepeatFail();
        }

        this.viewCommands.afterApply(showRepeatFailCommand);
    }

    @Override
    public void showErrorPayOrder() {
        // As with showRepeatFail, not replayed on reattach and dropped when hasNotView() is true.
        PaymentViewState.ShowErrorPayOrderCommand showErrorPayOrderCommand = new PaymentViewState.ShowErrorPayOrderCommand();
        this.viewCommands.beforeApply(showErrorPayOrderCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showErrorPayOrder();
        }

        this.viewCommands.afterApply(showErrorPayOrderCommand);
    }

    @Override
    public void showErrorBanksNotInstalled() {
        // Not queued, and calls are not merged: calling this twice with one view attached calls
        // showErrorBanksNotInstalled() twice on that view.
        PaymentViewState.ShowErrorBanksNotInstalledCommand showErrorBanksCommand = new PaymentViewState.ShowErrorBanksNotInstalledCommand();
        this.viewCommands.beforeApply(showErrorBanksCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.showErrorBanksNotInstalled();
        }

        this.viewCommands.afterApply(showErrorBanksCommand);
    }

    @Override
    public void goToPayFragment(final OrderInfo order) {
        // Not queued, so a view attaching after this call does not receive goToPayFragment(order).
        PaymentViewState.GoToPayFragmentCommand goToPayFragmentCommand = new PaymentViewState.GoToPayFragmentCommand(order);
        this.viewCommands.beforeApply(goToPayFragmentCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.goToPayFragment(order);
        }

        this.viewCommands.afterApply(goToPayFragmentCommand);
    }

    @Override
    public void goToPayFragmentWithPeriod(OrderPeriodInfo periodInfo) {
        // periodInfo is forwarded unchanged and, under SkipStrategy, is not queued for views that
        // attach later.
        PaymentViewState.GoToPayFragmentWithPeriodCommand command = new PaymentViewState.GoToPayFragmentWithPeriodCommand(periodInfo);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.goToPayFragmentWithPeriod(periodInfo);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void goToBasket(boolean clearAll) {
        // clearAll is forwarded as given to every attached view; the command is not queued, so no
        // later view receives it.
        PaymentViewState.GoToBasketCommand goToBasketCommand = new PaymentViewState.GoToBasketCommand(clearAll);
        this.viewCommands.beforeApply(goToBasketCommand);
        if (this.hasNotView()) {
            return;
        }

        for (PaymentView attachedView : this.views) {
            attachedView.goToBasket(clearAll);
        }

        this.viewCommands.afterApply(goToBasketCommand);
    }

    /**
     * The ShowLoading, ShowScreenTitle, ShowPayButton, ShowCancelButton, ShowRepeatButton and
     * ShowPurchaseInfo commands pass AddToEndSingleStrategy.class. SetPurchaseUpdateResultCommand passes OneExecutionStateStrategy.class,
     * and all the rest pass SkipStrategy.class.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentView> {
        /**
         * Held for apply(view), which replays showLoading with the value from the call that built
         * this command.
         */
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            // The first argument is the command's tag and matches the PaymentView method name;
            // AddToEndSingleStrategy keeps only the newest queued command of this kind.
            super("showLoading", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PaymentView view) {
            view.showLoading(show);
        }
    }

    public class ShowScreenTitleCommand extends ViewCommand<PaymentView> {
        public final String screenTitle;

        ShowScreenTitleCommand(String screenTitle) {
            // Unlike the boolean commands, this one carries a reference that may be null, and
            // apply(view) passes it on unchecked.
            super("showScreenTitle", AddToEndSingleStrategy.class);
            this.screenTitle = screenTitle;
        }

        @Override
        public void apply(PaymentView view) {
            view.showScreenTitle(screenTitle);
        }
    }

    /**
     * This is the only command here that passes OneExecutionStateStrategy.class.
     */
    public class SetPurchaseUpdateResultCommand extends ViewCommand<PaymentView> {
        SetPurchaseUpdateResultCommand() {
            // OneExecutionStateStrategy adds this command at beforeApply and removes it at
            // afterApply, so it stays queued only until a view has applied it.
            super("setPurchaseUpdateResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.setPurchaseUpdateResult();
        }
    }

    public class ShowPayButtonCommand extends ViewCommand<PaymentView> {
        public final boolean show;
        public final String price;

        ShowPayButtonCommand(boolean show, String price) {
            // Both values are stored together, so a replay never mixes a show flag from one call
            // with a price from another.
            super("showPayButton", AddToEndSingleStrategy.class);
            this.show = show;
            this.price = price;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPayButton(show, price);
        }
    }

    public class ShowCancelButtonCommand extends ViewCommand<PaymentView> {
        public final boolean show;

        ShowCancelButtonCommand(boolean show) {
            // Queued latest-value-only, separately from the pay and repeat button commands, since
            // each is its own class with its own tag.
            super("showCancelButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PaymentView view) {
            view.showCancelButton(show);
        }
    }

    public class ShowRepeatButtonCommand extends ViewCommand<PaymentView> {
        public final boolean show;

        ShowRepeatButtonCommand(boolean show) {
            // Same strategy as the cancel button: a newer showRepeatButton call replaces this
            // command in the queue.
            super("showRepeatButton", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(PaymentView view) {
            view.showRepeatButton(show);
        }
    }

    public class PaySbpOrderCommand extends ViewCommand<PaymentView> {
        /**
         * Both lists are kept by reference, so changes made to them after paySbpOrder returns are
         * seen when apply(view) runs.
         */
        public final List<? extends QRBank> banks;
        public final List<? extends QRBank> otherBankList;

        PaySbpOrderCommand(List<? extends QRBank> banks, List<? extends QRBank> otherBankList) {
            // SkipStrategy queues nothing, so this command is not replayed to a view that attaches
            // after paySbpOrder.
            super("paySbpOrder", SkipStrategy.class);
            this.banks = banks;
            this.otherBankList = otherBankList;
        }

        @Override
        public void apply(PaymentView view) {
            view.paySbpOrder(banks, otherBankList);
        }
    }

    public class OpenBankAppCommand extends ViewCommand<PaymentView> {
        public final QRBank bank;
        public final OrderInfo order;

        OpenBankAppCommand(QRBank bank, OrderInfo order) {
            // Stores bank and order as given, with no null check; the strategy keeps the command
            // out of the queue.
            super("openBankApp", SkipStrategy.class);
            this.bank = bank;
            this.order = order;
        }

        @Override
        public void apply(PaymentView view) {
            view.openBankApp(bank, order);
        }
    }

    public class ShowPurchaseInfoCommand extends ViewCommand<PaymentView> {
        /**
         * The list is kept by reference, like the bank lists, so apply(view) passes the same list
         * object.
         */
        public final List<? extends ReceiptItem> receiptItems;

        ShowPurchaseInfoCommand(List<? extends ReceiptItem> receiptItems) {
            // Latest-value-only: a second showPurchaseInfo call removes this command from the
            // queue and queues its own list instead.
            super("showPurchaseInfo", AddToEndSingleStrategy.class);
            this.receiptItems = receiptItems;
        }

        @Override
        public void apply(PaymentView view) {
            view.showPurchaseInfo(receiptItems);
        }
    }

    public class ShowBasketNotEmptyAlertCommand extends ViewCommand<PaymentView> {
        public final boolean showBasketNotEmptyAlert;

        ShowBasketNotEmptyAlertCommand(boolean showBasketNotEmptyAlert) {
            // The boolean is stored only so apply(view) can repeat the call; under SkipStrategy no
            // queued copy outlives the call.
            super("showBasketNotEmptyAlert", SkipStrategy.class);
            this.showBasketNotEmptyAlert = showBasketNotEmptyAlert;
        }

        @Override
        public void apply(PaymentView view) {
            view.showBasketNotEmptyAlert(showBasketNotEmptyAlert);
        }
    }

    public class ShowOnlineReceiptsCommand extends ViewCommand<PaymentView> {
        public final OrderInfo order;

        ShowOnlineReceiptsCommand(final OrderInfo order) {
            // order is stored as given; null is not rejected here.
            super("showOnlineReceipts", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(PaymentView view) {
            view.showOnlineReceipts(order);
        }
    }

    public class OpenOnlineReceiptCommand extends ViewCommand<PaymentView> {
        public final String receiptLink;

        OpenOnlineReceiptCommand(String receiptLink) {
            // The link is stored without validation, and apply(view) hands the same string to
            // openOnlineReceipt.
            super("openOnlineReceipt", SkipStrategy.class);
            this.receiptLink = receiptLink;
        }

        @Override
        public void apply(PaymentView view) {
            view.openOnlineReceipt(receiptLink);
        }
    }

    public class ShowRepeatFailCommand extends ViewCommand<PaymentView> {
        ShowRepeatFailCommand() {
            // With no fields, every instance is interchangeable, and SkipStrategy keeps none of
            // them in the queue.
            super("showRepeatFail", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showRepeatFail();
        }
    }

    public class ShowErrorPayOrderCommand extends ViewCommand<PaymentView> {
        ShowErrorPayOrderCommand() {
            super("showErrorPayOrder", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showErrorPayOrder();
        }
    }

    public class ShowErrorBanksNotInstalledCommand extends ViewCommand<PaymentView> {
        ShowErrorBanksNotInstalledCommand() {
            // Takes no arguments like ShowRepeatFailCommand and ShowErrorPayOrderCommand, and
            // likewise is not queued.
            super("showErrorBanksNotInstalled", SkipStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showErrorBanksNotInstalled();
        }
    }

    public class GoToPayFragmentCommand extends ViewCommand<PaymentView> {
        public final OrderInfo order;

        GoToPayFragmentCommand(OrderInfo order) {
            // Stores the order reference for apply(view); viewCommands does not keep the command
            // after goToPayFragment returns.
            super("goToPayFragment", SkipStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(PaymentView view) {
            view.goToPayFragment(order);
        }
    }

    public class GoToPayFragmentWithPeriodCommand extends ViewCommand<PaymentView> {
        /**
         * The field is named period while the method parameter is periodInfo. apply(view) passes it to
         * goToPayFragmentWithPeriod.
         */
        public final OrderPeriodInfo period;

        GoToPayFragmentWithPeriodCommand(OrderPeriodInfo period) {
            super("goToPayFragment", SkipStrategy.class);
            this.period = period;
        }

        @Override
        public void apply(PaymentView view) {
            // apply(view) calls goToPayFragmentWithPeriod, not goToPayFragment, with the stored
            // period.
            view.goToPayFragmentWithPeriod(period);
        }
    }

    public class GoToBasketCommand extends ViewCommand<PaymentView> {
        public final boolean clearAll;

        GoToBasketCommand(boolean clearAll) {
            // clearAll is fixed at construction; under SkipStrategy this command is not replayed,
            // so a view reattaching later does not receive goToBasket again.
            super("goToBasket", SkipStrategy.class);
            this.clearAll = clearAll;
        }

        @Override
        public void apply(PaymentView view) {
            view.goToBasket(clearAll);
        }
    }
}
