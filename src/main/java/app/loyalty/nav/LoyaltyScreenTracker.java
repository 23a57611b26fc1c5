/*
 * Presenter that replaces the current screen with the loyalty program screen when loadData runs,
 * once a router is attached.
 */
package app.loyalty.nav;

import app.navigation.Router;
import app.presenter2.ProgramPresenter;

public class LoyaltyScreenTracker extends ProgramPresenter {

    private Router analytics;

    @Override
    public void loadData() {
        // Until attachRouter is called, analytics is null and loadData does nothing.
        if (analytics != null) {
            analytics.replaceToScreen("screen_loyalty_program");
        }
    }

    @Override
    public void attachRouter(Router router) {
        this.analytics = router;
    }
}
