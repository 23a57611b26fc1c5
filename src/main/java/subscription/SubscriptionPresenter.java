/*
 * Abstract Moxy presenter for the subscribe page. It declares the page's actions and wires one
 * hook into detaching: after Moxy removes a view, discardViewState is called with that view.
 * getView exposes the view state, so subclass calls are queued and replayed rather than made on a
 * live view.
 */
package subscription;

import app.dto.ScreenSubscription;
import app.navigation.Router;
import app.subscription2.SubscriptionView;

import com.renrevia.sklad.data.entity.PeriodsModel;

import moxy.MvpPresenter;

/**
 * What the subscribe page (SubscribeFragment) asks of its presenter.
 */
public abstract class SubscriptionPresenter extends MvpPresenter<SubscriptionView> {

    public abstract void refreshSubscribe();

    public abstract void confirmCancelSubscribe();

    public abstract void attachRouter(Router router);

    public abstract void setSubscribeId(Long subscribeId);

    public abstract void setSubscribeInfo(ScreenSubscription subscribeInfo);

    public abstract void loadProfileInfo();

    public abstract void openCardsScreen();

    public abstract void openCardsSubscreen();

    public abstract void openEditSubscribe();

    public abstract void openTerms();

    public abstract void closeScreen();

    public abstract void cancelSubscribe();

    public abstract void selectPeriod(PeriodsModel item);

    /**
     * Returns the view state, not an attached view, so calls made with no view attached are kept.
     */
    protected SubscriptionView getView() {
        return getViewState();
    }

    /**
     * Called as a view leaves the presenter.
     */
    public void discardViewState(SubscriptionView view) {
    }

    /**
     * super.detachView runs first, so when the hook runs, Moxy has already removed the view. The
     * hook does nothing unless a subclass overrides it.
     */
    @Override
    public void detachView(SubscriptionView view) {
        super.detachView(view);
        discardViewState(view);
    }
}
