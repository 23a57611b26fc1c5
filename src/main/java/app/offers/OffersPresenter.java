package app.offers;

import app.navigation.Router;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * The offer screen's presenter (OffersFragment) as the registry hands it out: it takes the tab's
 * router and leaves the screen on back.
 */
public abstract class OffersPresenter extends MvpPresenter<MvpView> {

    public abstract void setRouter(Router router);

    public abstract void onBackPressed();
}
