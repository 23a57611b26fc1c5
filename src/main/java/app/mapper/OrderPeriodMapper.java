/*
 * Builds an OrderPeriodInfo for a given order id and mobile payment address, adding fixed success
 * and error return addresses for card payment.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;

public class OrderPeriodMapper {
    public static OrderPeriodInfo createOrderPeriodInfo(long orderId, String paymentURLMobile) {
        OrderPeriodInfo orderPeriodInfo = new OrderPeriodInfo();
        orderPeriodInfo.setId(orderId);
        orderPeriodInfo.setPaymentURLMobile(paymentURLMobile);
        orderPeriodInfo.setSuccessUrlPay("https://shop.example/account/card?status=success");
        orderPeriodInfo.setErrorUrlPay("https://shop.example/account/card?status=error");

        return orderPeriodInfo;
    }
}
