/*
 * Abstract Moxy presenter for LoyaltyView that declares the loyalty actions subclasses implement,
 * including router attachment.
 */
package app.loyalty.view;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class LoyaltyPresenter extends MvpPresenter<LoyaltyView> {

    public abstract void openLoyaltyScreen();

    public abstract void showLoyaltyInfo();

    public abstract void openLink(String link);

    public abstract void attachAnalytics(Router router);
}
