package faq;

import app.faq.FaqView;
import app.navigation.Router;
import app.subscription.SubscriptionPeriod;

import moxy.MvpPresenter;

/**
 * The loyalty programme's more-info screen's presenter (app.faq.BasePresenter names it too): the
 * screen's calls (InfoLoyaltyProgramMoreFragment) go to the names its implementation
 * (app.loyalty.LoyaltyPresenter) handles them under.
 */
public abstract class InfoLoyaltyProgramMorePresenter extends MvpPresenter<FaqView> {

    public abstract void openLoyalty(SubscriptionPeriod initialPage);

    public abstract void closeScreen();

    public abstract void showPeriods();

    public abstract void showSubscriptions();

    public abstract void openPracticeExample();

    public abstract void setRouter(Router router);

    public abstract void reload();

    public void onSubscriptionTabSelected() {
        showSubscriptions();
    }

    public void onPeriodTabSelected() {
        showPeriods();
    }

    public void onPracticeExampleClick() {
        openPracticeExample();
    }

    public void onPayClick(SubscriptionPeriod period) {
        openLoyalty(period);
    }

    public void onRetryClick() {
        reload();
    }

    public void onBackPressed() {
        closeScreen();
    }
}
