package app.offers.impl;

import app.navigation.Router;
import app.offers.OffersPresenter;

/**
 * The offer screen shows the offer it was opened with; back goes to the screen before it.
 */
public class OffersPresenterImpl extends OffersPresenter {

    private Router router;

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void onBackPressed() {
        if (router != null) {
            router.goBack();
        }
    }
}
