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

import mvp.ViewState;
import mvp.ViewStateCommand;
import app.product.model.ItemLegend;
import strategy.AddToEndStateStrategy;
import strategy.AddToEndStrategy2;
import strategy.SkipCommandStrategy;

/**
 * Fans every PaymentView call out to all attached views and hands it to commandQueue as a command
 * object. Each interface method has one nested command class and one override here, built the same
 * way.
 */
public class PaymentViewDispatcher extends ViewState<PaymentView> implements PaymentView {

    /**
     * The Boolean and Integer fields are boxed, so null is stored and passed on as it is, and is
     * never unboxed here.
     */
    public class ReplacementCommand extends ViewStateCommand<PaymentView> {

        public final Boolean replaceable;
        public final String primaryCode;
        public final String secondaryCode;
        public final Integer quantity;

        ReplacementCommand(Boolean replaceable, String primaryCode, String secondaryCode,
                           Integer quantity) {
            // The tag string equals the PaymentView method name that execute forwards to. Every
            // command in this class follows that rule, so keep the two in step when renaming.
            super("showReplacement", AddToEndStateStrategy.class);
            this.replaceable = replaceable;
            this.primaryCode = primaryCode;
            this.secondaryCode = secondaryCode;
            this.quantity = quantity;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            // The live path in the overrides below calls the views directly. execute is the only
            // route by which a stored command repeats the same call later.
            viewCommand.showReplacement(this.replaceable, this.primaryCode, this.secondaryCode, this.quantity);
        }
    }


    public class SummaryAmountCommand extends ViewStateCommand<PaymentView> {

        public final double amount;

        SummaryAmountCommand(double amount) {
            super("setSummaryAmount", AddToEndStateStrategy.class);
            this.amount = amount;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setSummaryAmount(this.amount);
        }
    }


    public class PharmacyAddressCommand extends ViewStateCommand<PaymentView> {

        public final String address;

        PharmacyAddressCommand(String address) {
            super("setPharmacyAddress", AddToEndStateStrategy.class);
            this.address = address;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setPharmacyAddress(this.address);
        }
    }


    public class ProductsOneOrderCommand extends ViewStateCommand<PaymentView> {

        public final List<PreOrderInfo> products;
        public final OrderReceiptOptionEnum receiptOption;
        public final LoyalInfoModel loyalInfo;

        ProductsOneOrderCommand(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                                LoyalInfoModel loyalInfo) {
            super("setProductsOneOrder", AddToEndStateStrategy.class);
            // The list and loyalty model are kept by reference, not copied. If the caller changes
            // the list afterwards, a later execute passes the changed contents.
            this.products = products;
            this.receiptOption = receiptOption;
            this.loyalInfo = loyalInfo;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setProductsOneOrder(this.products, this.receiptOption, this.loyalInfo);
        }
    }


    public class ProductsTwoOrderCommand extends ViewStateCommand<PaymentView> {

        public final List<PreOrderInfo> products;
        public final OrderReceiptOptionEnum receiptOption;
        public final LoyalInfoModel loyalInfo;

        ProductsTwoOrderCommand(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                                LoyalInfoModel loyalInfo) {
            super("setProductsTwoOrder", AddToEndStateStrategy.class);
            this.products = products;
            this.receiptOption = receiptOption;
            this.loyalInfo = loyalInfo;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setProductsTwoOrder(this.products, this.receiptOption, this.loyalInfo);
        }
    }


    public class PaymentMethodCommand extends ViewStateCommand<PaymentView> {

        public final boolean cashPayment;
        public final boolean cardPayment;
        public final boolean sbpPayment;

        PaymentMethodCommand(boolean cashPayment, boolean cardPayment, boolean sbpPayment) {
            // Commands differ only by strategy class. Payment method, pay-info loading and
            // promocode use SkipCommandStrategy, state setters use AddToEndStateStrategy, and
            // one-shot actions such as opening a bank app use AddToEndStrategy2. Changing a class
            // here changes how commandQueue treats that call.
            super("changePaymentMethod", SkipCommandStrategy.class);
            this.cashPayment = cashPayment;
            this.cardPayment = cardPayment;
            this.sbpPayment = sbpPayment;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.changePaymentMethod(this.cashPayment, this.cardPayment, this.sbpPayment);
        }
    }


    public class OnlinePaymentCommand extends ViewStateCommand<PaymentView> {

        public final OnlinePaymentErrorEnum paymentOptions;

        OnlinePaymentCommand(OnlinePaymentErrorEnum paymentOptions) {
            super("setAllowOnlinePayment", AddToEndStateStrategy.class);
            this.paymentOptions = paymentOptions;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setAllowOnlinePayment(this.paymentOptions);
        }
    }


    public class PreOrderStateCommand extends ViewStateCommand<PaymentView> {

        public final StatePreOrderEnum preOrderState;

        PreOrderStateCommand(StatePreOrderEnum preOrderState) {
            super("setStatePreOrder", AddToEndStateStrategy.class);
            this.preOrderState = preOrderState;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.setStatePreOrder(this.preOrderState);
        }
    }


    public class NextButtonStateCommand extends ViewStateCommand<PaymentView> {

        public final boolean enabled;

        NextButtonStateCommand(boolean enabled) {
            super("changeStateNextButton", AddToEndStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.changeStateNextButton(this.enabled);
        }
    }


    public class RightsCommand extends ViewStateCommand<PaymentView> {

        public final boolean confirmed;

        RightsCommand(boolean confirmed) {
            super("confirmRights", AddToEndStateStrategy.class);
            this.confirmed = confirmed;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.confirmRights(this.confirmed);
        }
    }


    public class AvailabilityLegendCommand extends ViewStateCommand<PaymentView> {

        /**
         * Held by reference like the product lists. An empty or null map is forwarded without a
         * check.
         */
        public final Map<String, ItemLegend> availabilityMap;

        AvailabilityLegendCommand(Map<String, ItemLegend> availabilityMap) {
            super("processAvailabilityLegend", AddToEndStateStrategy.class);
            this.availabilityMap = availabilityMap;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.processAvailabilityLegend(this.availabilityMap);
        }
    }


    /**
     * This command carries no arguments, so every instance is the same call. Only the strategy
     * class affects how repeats are handled.
     */
    public class BanksNotInstalledCommand extends ViewStateCommand<PaymentView> {

        BanksNotInstalledCommand() {
            super("showErrorBanksNotInstalled", AddToEndStrategy2.class);
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.showErrorBanksNotInstalled();
        }
    }


    public class OpenBankAppCommand extends ViewStateCommand<PaymentView> {

        /**
         * Both arguments are forwarded as given. No null check happens here or in the override.
         */
        public final QRBank bank;
        public final OrderInfo info;

        OpenBankAppCommand(QRBank bank, OrderInfo info) {
            super("openBankApp", AddToEndStrategy2.class);
            this.bank = bank;
            this.info = info;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.openBankApp(this.bank, this.info);
        }
    }


    public class PaySbpOrderCommand extends ViewStateCommand<PaymentView> {

        public final List<QRBank> banks;
        /**
         * Both lists are forwarded as given. The views decide what an empty installedBanks list
         * means.
         */
        public final List<QRBank> installedBanks;

        PaySbpOrderCommand(List<QRBank> banks, List<QRBank> installedBanks) {
            super("paySbpOrder", AddToEndStrategy2.class);
            this.banks = banks;
            this.installedBanks = installedBanks;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.paySbpOrder(this.banks, this.installedBanks);
        }
    }


    public class PayActivityCommand extends ViewStateCommand<PaymentView> {

        public final OrderInfo info;

        PayActivityCommand(OrderInfo info) {
            super("goToPayActivity", AddToEndStrategy2.class);
            this.info = info;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.goToPayActivity(this.info);
        }
    }


    public class PayOrderErrorCommand extends ViewStateCommand<PaymentView> {

        PayOrderErrorCommand() {
            super("showErrorPayOrder", AddToEndStrategy2.class);
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.showErrorPayOrder();
        }
    }


    public class LoadingReplacementsCommand extends ViewStateCommand<PaymentView> {

        public final boolean loading;

        LoadingReplacementsCommand(boolean loading) {
            super("showLoadingReplacements", AddToEndStrategy2.class);
            this.loading = loading;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.showLoadingReplacements(this.loading);
        }
    }


    public class LoadingPayInfoCommand extends ViewStateCommand<PaymentView> {

        public final boolean loading;

        LoadingPayInfoCommand(boolean loading) {
            super("showLoadingGetPayInfo", SkipCommandStrategy.class);
            this.loading = loading;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.showLoadingGetPayInfo(this.loading);
        }
    }


    public class PromocodeViewStateCommand extends ViewStateCommand<PaymentView> {

        public final String promocode;

        PromocodeViewStateCommand(String promocode) {
            super("updatePromocodeViewState", SkipCommandStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void execute(PaymentView viewCommand) {
            viewCommand.updatePromocodeViewState(this.promocode);
        }
    }


    /**
     * Every override below has the same shape: build the command, call beforeApply, stop if no
     * view is attached, otherwise call each view and then afterApply. Keep new methods in this
     * order.
     */
    @Override
    public void setAllowOnlinePayment(OnlinePaymentErrorEnum paymentOptions) {
        OnlinePaymentCommand command = new OnlinePaymentCommand(paymentOptions);
        // beforeApply runs before the attached-views check, so commandQueue sees the call even
        // when no view is attached.
        commandQueue.beforeApply(command);
        // With no views attached, the early return skips both the loop and afterApply. afterApply
        // only ever follows a delivery to at least one view.
        if (hasNoAttachedViews()) {
            return;
        }
        // Views get the original arguments, not the command's fields. Both hold the same
        // references, so the result is the same.
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setAllowOnlinePayment(paymentOptions);
        }
        // Reached only after every attached view returned. If a view throws, afterApply is skipped
        // for this call.
        commandQueue.afterApply(command);
    }

    @Override
    public void showLoadingGetPayInfo(boolean loading) {
        LoadingPayInfoCommand command = new LoadingPayInfoCommand(loading);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.showLoadingGetPayInfo(loading);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void showErrorBanksNotInstalled() {
        BanksNotInstalledCommand command = new BanksNotInstalledCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.showErrorBanksNotInstalled();
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void changeStateNextButton(boolean enabled) {
        NextButtonStateCommand command = new NextButtonStateCommand(enabled);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.changeStateNextButton(enabled);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void paySbpOrder(List<QRBank> banks, List<QRBank> installedBanks) {
        PaySbpOrderCommand command = new PaySbpOrderCommand(banks, installedBanks);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.paySbpOrder(banks, installedBanks);
        }
        commandQueue.afterApply(command);
    }

    /**
     * The parameter is stored in a field named promocode. The view receives the same value under
     * its interface name.
     */
    @Override
    public void updatePromocodeViewState(String manualPromocode) {
        PromocodeViewStateCommand command = new PromocodeViewStateCommand(manualPromocode);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.updatePromocodeViewState(manualPromocode);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void showLoadingReplacements(boolean loading) {
        LoadingReplacementsCommand command = new LoadingReplacementsCommand(loading);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.showLoadingReplacements(loading);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void setStatePreOrder(StatePreOrderEnum preOrderState) {
        PreOrderStateCommand command = new PreOrderStateCommand(preOrderState);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setStatePreOrder(preOrderState);
        }
        commandQueue.afterApply(command);
    }

    /**
     * Boxed parameters pass straight through, so a null replaceable or quantity reaches the views
     * unchanged.
     */
    @Override
    public void showReplacement(Boolean replaceable, String primaryCode, String secondaryCode,
                                Integer quantity) {
        ReplacementCommand command = new ReplacementCommand(replaceable, primaryCode,
                secondaryCode, quantity);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.showReplacement(replaceable, primaryCode, secondaryCode, quantity);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void goToPayActivity(OrderInfo info) {
        PayActivityCommand command = new PayActivityCommand(info);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.goToPayActivity(info);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void setProductsOneOrder(List<PreOrderInfo> products,
                                    OrderReceiptOptionEnum receiptOption, LoyalInfoModel loyalInfo) {
        ProductsOneOrderCommand command = new ProductsOneOrderCommand(products, receiptOption, loyalInfo);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setProductsOneOrder(products, receiptOption, loyalInfo);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void processAvailabilityLegend(Map<String, ItemLegend> availabilityMap) {
        AvailabilityLegendCommand command = new AvailabilityLegendCommand(availabilityMap);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.processAvailabilityLegend(availabilityMap);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void changePaymentMethod(boolean cashPayment, boolean cardPayment, boolean sbpPayment) {
        // The three flags are forwarded as given. Nothing here requires exactly one of them to be
        // true.
        PaymentMethodCommand command = new PaymentMethodCommand(cashPayment, cardPayment, sbpPayment);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.changePaymentMethod(cashPayment, cardPayment, sbpPayment);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void setProductsTwoOrder(List<PreOrderInfo> products,
                                    OrderReceiptOptionEnum receiptOption, LoyalInfoModel loyalInfo) {
        ProductsTwoOrderCommand command = new ProductsTwoOrderCommand(products, receiptOption, loyalInfo);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setProductsTwoOrder(products, receiptOption, loyalInfo);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void setPharmacyAddress(String address) {
        PharmacyAddressCommand command = new PharmacyAddressCommand(address);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setPharmacyAddress(address);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void showErrorPayOrder() {
        PayOrderErrorCommand command = new PayOrderErrorCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.showErrorPayOrder();
        }
        commandQueue.afterApply(command);
    }

    /**
     * The amount travels as a double and is not rounded or formatted here, so any formatting is
     * left to the views.
     */
    @Override
    public void setSummaryAmount(double summaryAmount) {
        SummaryAmountCommand command = new SummaryAmountCommand(summaryAmount);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.setSummaryAmount(summaryAmount);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void confirmRights(boolean checked) {
        RightsCommand command = new RightsCommand(checked);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.confirmRights(checked);
        }
        commandQueue.afterApply(command);
    }

    @Override
    public void openBankApp(QRBank bank, OrderInfo info) {
        OpenBankAppCommand command = new OpenBankAppCommand(bank, info);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (PaymentView viewCommand : this.attachedViews) {
            viewCommand.openBankApp(bank, info);
        }
        commandQueue.afterApply(command);
    }
}
