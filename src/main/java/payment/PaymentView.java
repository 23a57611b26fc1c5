/*
 * Declares the calls a presenter makes on the payment screen: order contents, totals, address,
 * payment options, loading and button state, and one-off actions such as opening a bank app or
 * moving to payment. PaymentViewDispatcher implements the same interface, records each call as a
 * command and forwards it to the attached views.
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

import moxy.MvpView;
import app.product.model.ItemLegend;

/**
 * Extending MvpView lets the dispatcher hold these calls and replay them to views that attach
 * later.
 */
public interface PaymentView extends MvpView {
    void setAllowOnlinePayment(OnlinePaymentErrorEnum paymentOptions);

    void showLoadingGetPayInfo(boolean loading);

    void showErrorBanksNotInstalled();

    void changeStateNextButton(boolean enabled);

    /**
     * The dispatcher delivers this only once, so a view recreated after it ran does not start the
     * payment step again.
     */
    void paySbpOrder(List<QRBank> banks, List<QRBank> installedBanks);

    void updatePromocodeViewState(String manualPromocode);

    void showLoadingReplacements(boolean loading);

    void setStatePreOrder(StatePreOrderEnum preOrderState);

    void showReplacement(Boolean replaceable, String primaryCode, String secondaryCode,
                         Integer quantity);

    void goToPayActivity(OrderInfo info);

    void setProductsOneOrder(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                             LoyalInfoModel loyalInfo);

    void processAvailabilityLegend(Map<String, ItemLegend> availabilityMap);

    /**
     * The dispatcher does not keep this call, so a view that attaches later never receives it.
     */
    void changePaymentMethod(boolean cashPayment, boolean cardPayment, boolean sbpPayment);

    void setProductsTwoOrder(List<PreOrderInfo> products, OrderReceiptOptionEnum receiptOption,
                             LoyalInfoModel loyalInfo);

    void setPharmacyAddress(String address);

    void showErrorPayOrder();

    void setSummaryAmount(double summaryAmount);

    void confirmRights(boolean checked);

    void openBankApp(QRBank bank, OrderInfo info);
}
