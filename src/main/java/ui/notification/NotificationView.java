/*
 * Calls a notification screen takes from its presenter: loading, empty and content states, a menu
 * counter, navigation and an open error.
 */
package ui.notification;

import com.renrevia.sklad.data.entity.notification.NotificationModel;

import moxy.MvpView;

public interface NotificationView extends MvpView {

    void showLoading(boolean loading);
    void goToMain();
    void showNothingFound(boolean show);
    void showContent(NotificationModel notificationModel);
    void goToBasket();
    void getCountNotificationToItemMenu(int count);
    void showErrorOpenNextScreen();
}
