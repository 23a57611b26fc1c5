package app.loyalty.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Every view method builds an event, passes it to viewCommands.beforeApply, and returns if hasNotView() is true. Otherwise it
 * calls the same method on each attached view, then passes the event to viewCommands.afterApply.
 */
public class LoyaltyViewImpl extends MvpViewState<LoyaltyView> implements LoyaltyView {

    @Override
    public void setMoreInfoLoyaltyProgram(boolean isMore) {

        final SetMoreInfoEvent event = new SetMoreInfoEvent(isMore);
        viewCommands.beforeApply(event);

        // When hasNotView() is true, the views and viewCommands.afterApply are skipped, but viewCommands.beforeApply has already received the event.
        if (hasNotView()) {
            return;
        }

        for (LoyaltyView viewAction : views) {

            viewAction.setMoreInfoLoyaltyProgram(isMore);

        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {

        final ShowNoLoyalCardInfoEvent event = new ShowNoLoyalCardInfoEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView viewAction : views) {

            viewAction.showNoLoyalCardInfoAlert();

        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNeedAuthorized() {

        final ShowNeedAuthorizedEvent event = new ShowNeedAuthorizedEvent();
        viewCommands.beforeApply(event);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyView viewAction : views) {

            viewAction.showNeedAuthorized();

        }

        viewCommands.afterApply(event);
    }

    /**
     * Holds isMore so that apply(...) can hand the same value to a view later.
     */
    public class SetMoreInfoEvent extends ViewCommand<LoyaltyView> {

        public final boolean isMore;

        SetMoreInfoEvent(boolean isMore) {
            // The name string equals the view method this event calls.
            super("setMoreInfoLoyaltyProgram", AddToEndStrategy.class);
            this.isMore = isMore;
        }

        @Override
        public void apply(LoyaltyView viewAction) {

            viewAction.setMoreInfoLoyaltyProgram(isMore);

        }
    }

    public class ShowNoLoyalCardInfoEvent extends ViewCommand<LoyaltyView> {

        ShowNoLoyalCardInfoEvent() {
            super("showNoLoyalCardInfoAlert", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyView viewAction) {

            viewAction.showNoLoyalCardInfoAlert();

        }
    }

    public class ShowNeedAuthorizedEvent extends ViewCommand<LoyaltyView> {

        ShowNeedAuthorizedEvent() {
            super("showNeedAuthorized", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyView viewAction) {

            viewAction.showNeedAuthorized();

        }
    }
}
