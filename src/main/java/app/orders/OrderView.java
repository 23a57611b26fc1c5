/*
 * Declares the calls an order screen makes on its view: loading flags for start data and order
 * creation, pre-order content, navigation to payment, and three error displays.
 */
package app.orders;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;

import moxy.MvpView;

public interface OrderView extends MvpView {
    void showLoading(boolean visible);

    void showContent(PreOrderInfo orderInfo);

    void showGetStartDataError();

    void showCreateOrderLoading(boolean visible);

    void goToPay(OrderInfo orderInfo);

    void showPayError();

    void showSetStartDataError();
}
