/*
 * Builds order binding info for a payment URL, pairing it with fixed success and error return
 * addresses.
 */
package app.mapper;

import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;

public class OrderBindingsFactory {

	public static OrderBindingsInfo createBindingsInfo(String paymentUrl) {

		OrderBindingsInfo result = new OrderBindingsInfo();
		result.setPaymentURL(paymentUrl);
		result.setSuccessUrlPay("https://shop.example/account/bindings?status=success");
		result.setErrorUrlPay("https://shop.example/account/bindings?status=error");

		return result;
	}
}
