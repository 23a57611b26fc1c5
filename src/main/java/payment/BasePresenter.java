package payment;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.settings.QRBank;

import moxy.MvpPresenter;

/**
 * Checkout's step two presenter (PickupPresenter): the screen (CreateOrderStepTwoFragment) calls
 * it under its own names, each leading to the presenter's action. It starts when its first view
 * attaches and stops its polling when the view detaches.
 */
public abstract class BasePresenter extends MvpPresenter<PaymentView> {

    public abstract void setPreOrder(PreOrderInfo preOrder);

    public abstract void setReceiptOption(OrderReceiptOptionEnum option);

    public abstract void setErrorHandler(Router router);

    public abstract void onReplacementsClicked();

    public abstract void onSellerDetailClicked();

    public abstract void selectPayOnDelivery();

    public abstract void selectOnlinePayment();

    public abstract void selectQrSberPayment();

    public abstract void confirmOrder();

    public abstract void payWithQrBank(QRBank qrBank);

    public abstract void startOrderStatusPolling();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void goBack();

    public abstract void openOrderSuccessScreen();

    public abstract void removeOrderedItems();

    protected void onStart() {
    }

    public void onAttach(PaymentView view) {
    }

    protected PaymentView view() {
        return getViewState();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        onStart();
    }

    @Override
    public void attachView(PaymentView view) {
        super.attachView(view);
        onAttach(view);
    }

    public void setPreOrderInfo(PreOrderInfo preOrder) {
        setPreOrder(preOrder);
    }

    public void setRouter(Router router) {
        setErrorHandler(router);
    }

    public void selectReceiptOption(OrderReceiptOptionEnum option) {
        setReceiptOption(option);
    }

    public void openReplacements() {
        onReplacementsClicked();
    }

    public void openSellerDetails() {
        onSellerDetailClicked();
    }

    public void selectCash() {
        selectPayOnDelivery();
    }

    public void selectCard() {
        selectOnlinePayment();
    }

    public void selectSbp() {
        selectQrSberPayment();
    }

    public void continueOrder() {
        confirmOrder();
    }

    public void selectBank(QRBank bank) {
        payWithQrBank(bank);
    }

    /** The bank's app took the payment: its status is polled. */
    public void onBankAppOpened() {
        startOrderStatusPolling();
    }

    /** The online payment went through: the order's success screen. */
    public void checkPaymentStatus() {
        openOrderSuccessScreen();
    }

    /** The ordered products leave the basket. */
    public void clearBasket() {
        removeOrderedItems();
    }
}
