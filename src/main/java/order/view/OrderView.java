/*
 * Declares the calls a presenter makes on the order screen: basket indicator, loading state,
 * filling details for one or two orders, cancellation notices, ads and moving to the basket.
 * OrderViewDispatcher implements it to forward and replay each call.
 */
package order.view;

import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import moxy.MvpView;

public interface OrderView extends MvpView {

  void showBasketNotEmpty(boolean notEmpty);

  void fillInInformationForTwoOrder(CreateOrderWrapper orderWrapper, SettingsInfo setting);

  void showLoading(boolean loading);

  void showOrderCanceled(Long orderId);

  void fillInInformationForOneOrder(CreateOrderResponse orderResponse,SettingsInfo setting);

  void goToBasket();

  void showAds();

  void showOrdersCanceled(Long orderIdFrom, Long orderIdTo);
}
