/*
 * Records each PaymentView call as a Moxy command and forwards it to every attached view, so a
 * view that attaches or is recreated later can be brought up to date by replaying the queue. Every
 * public method follows one sequence: build a command holding its arguments, pass it to
 * viewCommands.beforeApply, stop if no view is attached, call the same method directly on each
 * view in views, then call viewCommands.afterApply. The inner command classes keep the arguments
 * in final fields, and their apply method repeats the call on a single view during replay. The
 * strategy class given to each command decides whether the queue keeps, replaces or drops it.
 */
package payment;

import checkout.OnlinePaymentErrorEnum;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.StatePreOrderEnum;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.settings.QRBank;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import app.product.model.ItemLegend;

/**
 * MvpViewState supplies the views set, the viewCommands queue and hasNotView that every method
 * below relies on; implementing PaymentView lets a presenter call this object exactly as it would
 * call a view.
 */
public class PaymentViewDispatcher extends MvpViewState<PaymentView> implements PaymentView {

    /**
     * AddToEndSingleStrategy removes an earlier queued command of this kind and appends the new
     * one, so a view attaching later sees only the latest replacement, not the whole history.
     */
    public class ReplacementCommand extends ViewCommand<PaymentView> {

        /**
         * Boxed types let a null argument be stored and passed on unchanged to showReplacement
         * during replay.
         */
        public final Boolean replaceable;
        public final String primaryCode;
        public final String secondaryCode;
        public final Integer quantity;

        ReplacementCommand(Boolean replaceable, String primaryCode, String secondaryCode,
                           Integer quantity) {
            // The first argument is the command tag, here the name of the view method this command
            // replays.
            super("showReplacement", AddToEndSingleStrategy.class);
            this.replaceable = replaceable;
            this.primaryCode = primaryCode;
            this.secondaryCode = secondaryCode;
            this.quantity = quantity;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.showReplacement(this.replaceable, this.primaryCode, this.secondaryCode, this.quantity);
        }
    }


    /**
     * Only the newest total survives in the queue: after setSummaryAmount(500.0) then
     * setSummaryAmount(450.0) with no view attached, a view attaching later receives only 450.0.
     */
    public class SummaryAmountCommand extends ViewCommand<PaymentView> {

        public final double amount;

        SummaryAmountCommand(double amount) {
            super("setSummaryAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setSummaryAmount(this.amount);
        }
    }


    /**
     * Same replace-and-replay behaviour as the total, so a new view gets only the most recent
     * address.
     */
    public class PharmacyAddressCommand extends ViewCommand<PaymentView> {

        public final String address;

        PharmacyAddressCommand(String address) {
            super("setPharmacyAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setPharmacyAddress(this.address);
        }
    }


    /**
     * The constructor stores the list and models by reference without copying, so changes a caller
     * makes to that list after the call show up when the command is replayed.
     */
    public class ProductsOneOrderCommand extends ViewCommand<PaymentView> {

        public final List<PreOrderInfo> products;
        public final OrderReceiptOptionEnum receiptOption;
        public final LoyalInfoModel loyalInfo;

        ProductsOneOrderCommand(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                                LoyalInfoModel loyalInfo) {
            super("setProductsOneOrder", AddToEndSingleStrategy.class);
            this.products = products;
            this.receiptOption = receiptOption;
            this.loyalInfo = loyalInfo;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setProductsOneOrder(this.products, this.receiptOption, this.loyalInfo);
        }
    }


    /**
     * A separate class and tag from ProductsOneOrderCommand, so the queue can hold the latest of
     * each product list at once and a replay restores both.
     */
    public class ProductsTwoOrderCommand extends ViewCommand<PaymentView> {

        public final List<PreOrderInfo> products;
        public final OrderReceiptOptionEnum receiptOption;
        public final LoyalInfoModel loyalInfo;

        ProductsTwoOrderCommand(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                                LoyalInfoModel loyalInfo) {
            super("setProductsTwoOrder", AddToEndSingleStrategy.class);
            this.products = products;
            this.receiptOption = receiptOption;
            this.loyalInfo = loyalInfo;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setProductsTwoOrder(this.products, this.receiptOption, this.loyalInfo);
        }
    }


    /**
     * Because of SkipStrategy this command is never kept, so the dispatcher cannot tell a view
     * that attaches after the call which payment method was chosen.
     */
    public class PaymentMethodCommand extends ViewCommand<PaymentView> {

        public final boolean cashPayment;
        public final boolean cardPayment;
        public final boolean sbpPayment;

        PaymentMethodCommand(boolean cashPayment, boolean cardPayment, boolean sbpPayment) {
            // Commands differ only by strategy class. Payment method, pay-info loading and
            // promocode use SkipStrategy, state setters use AddToEndSingleStrategy, and
            // one-shot actions such as opening a bank app use OneExecutionStateStrategy. Changing a class
            // here changes how commandQueue treats that call.
            super("changePaymentMethod", SkipStrategy.class);
            this.cashPayment = cashPayment;
            this.cardPayment = cardPayment;
            this.sbpPayment = sbpPayment;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.changePaymentMethod(this.cashPayment, this.cardPayment, this.sbpPayment);
        }
    }


    /**
     * Kept and replayed, so a recreated view shows the latest online payment restriction.
     */
    public class OnlinePaymentCommand extends ViewCommand<PaymentView> {

        public final OnlinePaymentErrorEnum paymentOptions;

        OnlinePaymentCommand(OnlinePaymentErrorEnum paymentOptions) {
            super("setAllowOnlinePayment", AddToEndSingleStrategy.class);
            this.paymentOptions = paymentOptions;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setAllowOnlinePayment(this.paymentOptions);
        }
    }


    /**
     * The latest pre-order state replaces any earlier one and is replayed to views that attach
     * later.
     */
    public class PreOrderStateCommand extends ViewCommand<PaymentView> {

        public final StatePreOrderEnum preOrderState;

        PreOrderStateCommand(StatePreOrderEnum preOrderState) {
            super("setStatePreOrder", AddToEndSingleStrategy.class);
            this.preOrderState = preOrderState;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.setStatePreOrder(this.preOrderState);
        }
    }


    /**
     * The button state is replayed, so a recreated view gets the last enabled value the presenter
     * sent.
     */
    public class NextButtonStateCommand extends ViewCommand<PaymentView> {

        public final boolean enabled;

        NextButtonStateCommand(boolean enabled) {
            super("changeStateNextButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.changeStateNextButton(this.enabled);
        }
    }


    /**
     * The presenter's checked value is stored here as confirmed and passed back unchanged to
     * confirmRights on replay.
     */
    public class RightsCommand extends ViewCommand<PaymentView> {

        public final boolean confirmed;

        RightsCommand(boolean confirmed) {
            super("confirmRights", AddToEndSingleStrategy.class);
            this.confirmed = confirmed;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.confirmRights(this.confirmed);
        }
    }


    /**
     * The map is kept by reference, like the product lists, so later changes to it by the caller
     * are visible on replay.
     */
    public class AvailabilityLegendCommand extends ViewCommand<PaymentView> {

        public final Map<String, ItemLegend> availabilityMap;

        AvailabilityLegendCommand(Map<String, ItemLegend> availabilityMap) {
            super("processAvailabilityLegend", AddToEndSingleStrategy.class);
            this.availabilityMap = availabilityMap;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.processAvailabilityLegend(this.availabilityMap);
        }
    }


    /**
     * With OneExecutionStateStrategy, if no view is attached the error waits in the queue, is
     * shown once to the next view that attaches and is then removed, so later re-creation does not
     * show it again. It has no fields because the call has no arguments.
     */
    public class BanksNotInstalledCommand extends ViewCommand<PaymentView> {

        BanksNotInstalledCommand() {
            super("showErrorBanksNotInstalled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.showErrorBanksNotInstalled();
        }
    }


    /**
     * Held until delivered and removed after one delivery, so a view recreated after the bank app
     * was opened does not open it a second time.
     */
    public class OpenBankAppCommand extends ViewCommand<PaymentView> {

        public final QRBank bank;
        public final OrderInfo info;

        OpenBankAppCommand(QRBank bank, OrderInfo info) {
            super("openBankApp", OneExecutionStateStrategy.class);
            this.bank = bank;
            this.info = info;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.openBankApp(this.bank, this.info);
        }
    }


    /**
     * Both lists are passed through unchanged; the dispatcher does not compare or filter them, so
     * an empty installedBanks is delivered as is.
     */
    public class PaySbpOrderCommand extends ViewCommand<PaymentView> {

        public final List<QRBank> banks;
        public final List<QRBank> installedBanks;

        PaySbpOrderCommand(List<QRBank> banks, List<QRBank> installedBanks) {
            super("paySbpOrder", OneExecutionStateStrategy.class);
            this.banks = banks;
            this.installedBanks = installedBanks;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.paySbpOrder(this.banks, this.installedBanks);
        }
    }


    /**
     * A one-shot navigation command: delivered once to the views present, or to the next view that
     * attaches, then dropped from the queue.
     */
    public class PayActivityCommand extends ViewCommand<PaymentView> {

        public final OrderInfo info;

        PayActivityCommand(OrderInfo info) {
            super("goToPayActivity", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.goToPayActivity(this.info);
        }
    }


    /**
     * Same one-shot behaviour as the banks error: a failure reported while no view is attached is
     * shown once when a view appears.
     */
    public class PayOrderErrorCommand extends ViewCommand<PaymentView> {

        PayOrderErrorCommand() {
            super("showErrorPayOrder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.showErrorPayOrder();
        }
    }


    /**
     * Unlike the pay-info spinner, this one is kept: if showLoadingReplacements(true) and then
     * false both run before a view attaches, only false is replayed, so the new view does not show
     * a stale spinner.
     */
    public class LoadingReplacementsCommand extends ViewCommand<PaymentView> {

        public final boolean loading;

        LoadingReplacementsCommand(boolean loading) {
            super("showLoadingReplacements", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.showLoadingReplacements(this.loading);
        }
    }


    /**
     * Not kept: if showLoadingGetPayInfo(true) runs while no view is attached, a view attaching
     * afterwards is not told that loading is in progress, and a later false reaches only the views
     * attached at that moment.
     */
    public class LoadingPayInfoCommand extends ViewCommand<PaymentView> {

        public final boolean loading;

        LoadingPayInfoCommand(boolean loading) {
            super("showLoadingGetPayInfo", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.showLoadingGetPayInfo(this.loading);
        }
    }


    /**
     * The manual promocode is not kept either, so a view attaching later gets no promocode state
     * from the dispatcher.
     */
    public class PromocodeViewStateCommand extends ViewCommand<PaymentView> {

        public final String promocode;

        PromocodeViewStateCommand(String promocode) {
            super("updatePromocodeViewState", SkipStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void apply(PaymentView viewCommand) {
            viewCommand.updatePromocodeViewState(this.promocode);
        }
    }


    @Override
    public void setAllowOnlinePayment(OnlinePaymentErrorEnum paymentOptions) {
        OnlinePaymentCommand command = new OnlinePaymentCommand(paymentOptions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Views are called directly here; command.apply is only used when the queue is replayed to
        // a view that attaches later.
        for (PaymentView viewCommand : this.views) {
            viewCommand.setAllowOnlinePayment(paymentOptions);
        }
        // afterApply lets the strategy react to the finished delivery, which for one-shot commands
        // means removing them from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingGetPayInfo(boolean loading) {
        LoadingPayInfoCommand command = new LoadingPayInfoCommand(loading);
        // For this skip command beforeApply leaves the queue unchanged, so with no view attached
        // the call has no lasting effect.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.showLoadingGetPayInfo(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorBanksNotInstalled() {
        BanksNotInstalledCommand command = new BanksNotInstalledCommand();
        // The error is queued here before the check, which is what lets it reach a view that
        // attaches after the early return.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.showErrorBanksNotInstalled();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changeStateNextButton(boolean enabled) {
        NextButtonStateCommand command = new NextButtonStateCommand(enabled);
        // An earlier queued button state is dropped at this point, so the queue never holds two
        // button commands at once.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.changeStateNextButton(enabled);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void paySbpOrder(List<QRBank> banks, List<QRBank> installedBanks) {
        PaySbpOrderCommand command = new PaySbpOrderCommand(banks, installedBanks);
        // If no view is attached the command stays queued, so the next view to attach starts the
        // payment step once.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.paySbpOrder(banks, installedBanks);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void updatePromocodeViewState(String manualPromocode) {
        PromocodeViewStateCommand command = new PromocodeViewStateCommand(manualPromocode);
        // With no view attached the early return leaves nothing behind, so the promocode update is
        // lost.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.updatePromocodeViewState(manualPromocode);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoadingReplacements(boolean loading) {
        LoadingReplacementsCommand command = new LoadingReplacementsCommand(loading);
        // The previous loading command is replaced here even when no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.showLoadingReplacements(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setStatePreOrder(StatePreOrderEnum preOrderState) {
        PreOrderStateCommand command = new PreOrderStateCommand(preOrderState);
        // Replacing the queued state before the check keeps the replay limited to the latest
        // pre-order state.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.setStatePreOrder(preOrderState);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showReplacement(Boolean replaceable, String primaryCode, String secondaryCode,
                                Integer quantity) {
        // The command captures all four arguments, including any nulls, so a replay calls
        // showReplacement with exactly these values.
        ReplacementCommand command = new ReplacementCommand(replaceable, primaryCode,
                secondaryCode, quantity);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.showReplacement(replaceable, primaryCode, secondaryCode, quantity);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goToPayActivity(OrderInfo info) {
        PayActivityCommand command = new PayActivityCommand(info);
        // Queued before the check; if a view is attached, afterApply below removes it after every
        // view has navigated.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.goToPayActivity(info);
        }
        // Without this call the navigation command would stay queued and be replayed to the next
        // view that attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void setProductsOneOrder(List<PreOrderInfo> products,
                                    OrderReceiptOptionEnum receiptOption, LoyalInfoModel loyalInfo) {
        // The command holds the same list instance the views receive below.
        ProductsOneOrderCommand command = new ProductsOneOrderCommand(products, receiptOption, loyalInfo);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.setProductsOneOrder(products, receiptOption, loyalInfo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void processAvailabilityLegend(Map<String, ItemLegend> availabilityMap) {
        AvailabilityLegendCommand command = new AvailabilityLegendCommand(availabilityMap);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.processAvailabilityLegend(availabilityMap);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void changePaymentMethod(boolean cashPayment, boolean cardPayment, boolean sbpPayment) {
        PaymentMethodCommand command = new PaymentMethodCommand(cashPayment, cardPayment, sbpPayment);
        // The skip strategy makes this call reach only the views in views at this moment.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.changePaymentMethod(cashPayment, cardPayment, sbpPayment);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setProductsTwoOrder(List<PreOrderInfo> products,
                                    OrderReceiptOptionEnum receiptOption, LoyalInfoModel loyalInfo) {
        ProductsTwoOrderCommand command = new ProductsTwoOrderCommand(products, receiptOption, loyalInfo);
        // Replaces only an earlier second-order list; a queued first-order list stays.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.setProductsTwoOrder(products, receiptOption, loyalInfo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setPharmacyAddress(String address) {
        PharmacyAddressCommand command = new PharmacyAddressCommand(address);
        // The new address replaces the queued one before any view is checked.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.setPharmacyAddress(address);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorPayOrder() {
        PayOrderErrorCommand command = new PayOrderErrorCommand();
        // With no view attached the error stays queued until one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.showErrorPayOrder();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSummaryAmount(double summaryAmount) {
        SummaryAmountCommand command = new SummaryAmountCommand(summaryAmount);
        // The double is stored as is; the dispatcher does no rounding or formatting.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.setSummaryAmount(summaryAmount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void confirmRights(boolean checked) {
        // The checked argument becomes the command's confirmed field.
        RightsCommand command = new RightsCommand(checked);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView viewCommand : this.views) {
            viewCommand.confirmRights(checked);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openBankApp(QRBank bank, OrderInfo info) {
        OpenBankAppCommand command = new OpenBankAppCommand(bank, info);
        // Queued before the check so a bank app request made while detached is carried out once on
        // the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // With two views attached both open the bank app before afterApply removes the command.
        for (PaymentView viewCommand : this.views) {
            viewCommand.openBankApp(bank, info);
        }
        viewCommands.afterApply(command);
    }
}
