/*
 * Abstract Moxy presenter bound to a NavigationListener view. It fixes only the calls the shell
 * makes, covering screen switching, incoming intents, basket and notification counters and device
 * registration, and leaves every body to the subclass.
 */
package app.navigation.events;

import android.content.Intent;

import app.navigation.Router;
import app.notification.data.NotificationData;
import moxy.MvpPresenter;

/**
 * Presenter contract for MainActivity's shell: tab opening, intents and counters. app.main.MainPresenter
 * implements it.
 */
public abstract class NavigationPresenter extends MvpPresenter<NavigationListener> {

    public abstract void setRouter(Router router);

    public abstract void closeScreen();

    public abstract void openBasketScreen();

    public abstract void openLoyalCard();

    public abstract void openLoyalScreen();

    public abstract void openCategoriesScreen();

    public abstract void openDiscountScreen();

    public abstract void openMainScreen();

    /**
     * The deep-link and order handlers both receive the raw Intent, so reading its extras and data
     * is left to the implementation.
     */
    public abstract void handleDeepLink(Intent intent);

    public abstract void handleOrderIntent(Intent intent);

    public abstract void loadBasket();

    public abstract void subscribeCounter();

    public abstract void refreshCounter();

    public abstract void syncBasketForCity();

    public abstract void openNotificationTarget(NotificationData notification);

    public abstract void removeNotification(long id);

    public abstract void refreshToken();

    public abstract void subscribeNotifications();

    public abstract void registerDevice();
}
