/*
 * Declares the order screen's view with one abstract call, openBankApp, and groups of default
 * methods that forward to each other. In each group the first two names call one another and any
 * third forwards to one of them, so overriding either of the first two makes every name in the
 * group reach that override. The three defaults that return AppCompatDialog return null.
 * dismissDialogs and showMessage do nothing by default.
 */
package payment2;

import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.settings.QRBank;

import java.util.List;

import androidx.appcompat.app.AppCompatDialog;

import app.orderpayment.ReceiptItem;
import moxy.MvpView;

/**
 * The order screen's view (PurchaseFragment), driven by OrderPaymentPresenter through
 * PaymentViewState. Each call has up to three names: the one PaymentViewState records and replays
 * (first in each group), the one PurchaseFragment implements, and the one the presenter calls.
 * An implementor overrides one of the first two; the others lead to it. The screen shows its
 * dialogs through DialogHelper, which hands the dialog back.
 */
public interface PaymentView extends MvpView {

    /**
     * The only abstract method, so every implementor must open the chosen bank's app for the
     * order.
     */
    void openBankApp(QRBank bank, OrderInfo order);

    /**
     * If neither showLoading nor setProgressVisible is overridden, a call to any name here has the
     * two calling each other until StackOverflowError; the same holds for the first pair of each
     * group below.
     */
    default void showLoading(boolean show) { setProgressVisible(show); }
    default void setProgressVisible(boolean visible) { showLoading(visible); }
    default void showProgress(boolean show) { showLoading(show); }

    default void showScreenTitle(String screenTitle) { setTitle(screenTitle); }
    default void setTitle(String title) { showScreenTitle(title); }
    default void showTitle(String title) { showScreenTitle(title); }

    /**
     * This group has only two names and no parameters.
     */
    default void setPurchaseUpdateResult() { notifyPurchaseUpdated(); }
    default void notifyPurchaseUpdated() { setPurchaseUpdateResult(); }

    default void showPayButton(boolean show, String price) { setPayButtonState(show, price); }
    default void setPayButtonState(boolean visible, String btnText) { showPayButton(visible, btnText); }
    default void setPayButton(boolean visible, String btnText) { showPayButton(visible, btnText); }

    default void showCancelButton(boolean show) { setCancelButtonVisible(show); }
    default void setCancelButtonVisible(boolean visible) { showCancelButton(visible); }
    default void setCancelVisible(boolean visible) { showCancelButton(visible); }

    default void showRepeatButton(boolean show) { setRepeatButtonVisible(show); }
    default void setRepeatButtonVisible(boolean visible) { showRepeatButton(visible); }
    default void setRepeatVisible(boolean visible) { showRepeatButton(visible); }

    /**
     * The second list is named otherBankList, bestBanks or installedBanks by the three methods,
     * but each passes it on unchanged in the same position.
     */
    default void paySbpOrder(List<? extends QRBank> banks, List<? extends QRBank> otherBankList) {
        showBankPicker(banks, otherBankList);
    }
    default void showBankPicker(List<? extends QRBank> banks, List<? extends QRBank> bestBanks) {
        paySbpOrder(banks, bestBanks);
    }
    default void showQrBanks(List<? extends QRBank> banks, List<? extends QRBank> installedBanks) {
        paySbpOrder(banks, installedBanks);
    }

    default void showPurchaseInfo(List<? extends ReceiptItem> receiptItems) { setPaymentItems(receiptItems); }
    default void setPaymentItems(List<? extends ReceiptItem> info) { showPurchaseInfo(info); }
    default void showReceipt(List<? extends ReceiptItem> receiptItems) { showPurchaseInfo(receiptItems); }

    default void showBasketNotEmptyAlert(boolean isOrder) { showRepeatDialog(isOrder); }
    default void showRepeatDialog(boolean isOrder) { showBasketNotEmptyAlert(isOrder); }
    default void showBasketNotEmptyDialog(boolean isOrder) { showBasketNotEmptyAlert(isOrder); }

    default void showOnlineReceipts(OrderInfo order) { showReceipts(order); }
    default void showReceipts(OrderInfo info) { showOnlineReceipts(info); }
    default void showOrderDetails(OrderInfo order) { showOnlineReceipts(order); }

    /**
     * Only two names: the receipt link is the url that is opened.
     */
    default void openOnlineReceipt(String receiptLink) { openUrl(receiptLink); }
    default void openUrl(String url) { openOnlineReceipt(url); }

    default void showRepeatFail() { showOrderRepeatError(); }
    /**
     * The forwarded call returns void, so this default returns null even when showRepeatFail is
     * overridden; only an override of showOrderRepeatError itself can hand the dialog back.
     */
    default AppCompatDialog showOrderRepeatError() { showRepeatFail(); return null; }
    default void showRepeatError() { showRepeatFail(); }

    default void showErrorPayOrder() { showDeliveryPayError(); }
    /**
     * As with showOrderRepeatError, null comes back unless this method itself is overridden.
     */
    default AppCompatDialog showDeliveryPayError() { showErrorPayOrder(); return null; }
    default void showLoadError() { showErrorPayOrder(); }

    default void showErrorBanksNotInstalled() { showNoBanksDialog(); }
    /**
     * Likewise, an override of showErrorBanksNotInstalled cannot make this return a dialog.
     */
    default AppCompatDialog showNoBanksDialog() { showErrorBanksNotInstalled(); return null; }
    default void showNoQrBanks() { showErrorBanksNotInstalled(); }

    default void goToPayFragment(OrderInfo order) { onPurchaseInfoLoaded(order); }
    default void onPurchaseInfoLoaded(OrderInfo purchaseInfo) { goToPayFragment(purchaseInfo); }
    default void openPayment(OrderInfo order) { goToPayFragment(order); }

    default void goToPayFragmentWithPeriod(OrderPeriodInfo periodInfo) { onOrderPeriodSelected(periodInfo); }
    default void onOrderPeriodSelected(OrderPeriodInfo periodInfo) { goToPayFragmentWithPeriod(periodInfo); }
    default void showDeliveryPeriod(OrderPeriodInfo periodInfo) { goToPayFragmentWithPeriod(periodInfo); }

    /**
     * The boolean keeps its value but not its name: clearAll, visible and showChangeCountAlert all
     * reach the same override.
     */
    default void goToBasket(boolean clearAll) { setBasketScreenVisible(clearAll); }
    default void setBasketScreenVisible(boolean visible) { goToBasket(visible); }
    default void showRepeatSuccess(boolean showChangeCountAlert) { goToBasket(showChangeCountAlert); }

    /** The screen's dialogs close themselves when a button is pressed. */
    default void dismissDialogs() { }

    /** The screen has no place for a merge message. */
    default void showMessage(String message) { }
}
