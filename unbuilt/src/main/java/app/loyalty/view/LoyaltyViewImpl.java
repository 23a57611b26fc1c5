package app.loyalty.view;

import bd.b_2;
import bd.e_2;

/**
 * Every view method builds an event, passes it to a.b, and returns if Y() is true. Otherwise it
 * calls the same method on each view in b, then passes the event to a.a.
 */
public class LoyaltyViewImpl extends ad.a_2<LoyaltyView> implements LoyaltyView {

    @Override
    public void setMoreInfoLoyaltyProgram(boolean isMore) {

        final SetMoreInfoEvent event = new SetMoreInfoEvent(isMore);
        a.b(event);

        // When Y() is true, the views and a.a are skipped, but a.b has already received the event.
        if (Y()) {
            return;
        }

        for (LoyaltyView viewAction : b) {

            viewAction.setMoreInfoLoyaltyProgram(isMore);

        }

        a.a(event);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {

        final ShowNoLoyalCardInfoEvent event = new ShowNoLoyalCardInfoEvent();
        a.b(event);

        if (Y()) {
            return;
        }

        for (LoyaltyView viewAction : b) {

            viewAction.showNoLoyalCardInfoAlert();

        }

        a.a(event);
    }

    @Override
    public void showNeedAuthorized() {

        final ShowNeedAuthorizedEvent event = new ShowNeedAuthorizedEvent();
        a.b(event);

        if (Y()) {
            return;
        }

        for (LoyaltyView viewAction : b) {

            viewAction.showNeedAuthorized();

        }

        a.a(event);
    }

    /**
     * Holds isMore so that a(...) can hand the same value to a view later.
     */
    public class SetMoreInfoEvent extends ad.b_2<LoyaltyView> {

        public final boolean isMore;

        SetMoreInfoEvent(boolean isMore) {
            // The name string equals the view method this event calls.
            super("setMoreInfoLoyaltyProgram", b_2.class);
            this.isMore = isMore;
        }

        @Override
        public void a(LoyaltyView viewAction) {

            viewAction.setMoreInfoLoyaltyProgram(isMore);

        }
    }

    public class ShowNoLoyalCardInfoEvent extends ad.b_2<LoyaltyView> {

        ShowNoLoyalCardInfoEvent() {
            super("showNoLoyalCardInfoAlert", e_2.class);
        }

        @Override
        public void a(LoyaltyView viewAction) {

            viewAction.showNoLoyalCardInfoAlert();

        }
    }

    public class ShowNeedAuthorizedEvent extends ad.b_2<LoyaltyView> {

        ShowNeedAuthorizedEvent() {
            super("showNeedAuthorized", e_2.class);
        }

        @Override
        public void a(LoyaltyView viewAction) {

            viewAction.showNeedAuthorized();

        }
    }
}
