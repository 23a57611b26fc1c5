/*
 * Records every LoyalCardView call as a command object and forwards it to whatever views are
 * attached, so callers can drive the view whether or not one is present. Each of the thirteen
 * public methods builds a matching inner ViewCommand, hands it to the viewCommands queue inherited
 * from MvpViewState, calls every view in views, and then lets the queue settle the command. Every
 * command uses Moxy's OneExecutionStateStrategy, under which beforeApply appends the command to
 * the queue and afterApply removes it. A command applied to live views is therefore dropped again,
 * while one issued with no view stays queued until a view attaches and it is replayed.
 */
package loyalty2;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every LoyalCardView method here keeps one order: build an event holding the call's arguments,
 * pass it to viewCommands.beforeApply, return if hasNotView() is true, call the same method on each attached view, then pass the
 * event to viewCommands.afterApply. New methods should keep that order.
 */
public class LoyalCardViewState extends MvpViewState<LoyalCardView> implements LoyalCardView {

    @Override
    public void showUnauthorizedView() {
        // The event is built and passed to viewCommands.beforeApply before the hasNotView() check, so viewCommands.beforeApply receives it even when
        // no view is called.
        LoyalCardViewState.ShowUnauthorizedViewEvent event = new LoyalCardViewState.ShowUnauthorizedViewEvent();
        viewCommands.beforeApply(event);
        // When hasNotView() is true, neither the views nor viewCommands.afterApply are reached for this event.
        if (hasNotView()) {
            // Returning here skips afterApply, so the event stays in viewCommands and a view that
            // attaches later still receives showUnauthorizedView once.
            return;
        }

        // Views are called in the iteration order of views. With an empty views list no view is called, but viewCommands.afterApply
        // still receives the event.
        for (LoyalCardView view : views) {
            view.showUnauthorizedView();
        }

        // Under OneExecutionStateStrategy this removes the event that beforeApply appended, so
        // views attaching after this point do not get showUnauthorizedView replayed.
        viewCommands.afterApply(event);
    }

    @Override
    public void showSuccessApplyPromoMessage(String message) {
        // The message is captured in the event before any view is checked, so a queued event later
        // replays with exactly the text passed in this call.
        LoyalCardViewState.ShowSuccessApplyPromoMessageEvent event = new LoyalCardViewState.ShowSuccessApplyPromoMessageEvent(message);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showSuccessApplyPromoMessage(message);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setPeriodData(LoyalInfoModel loyalInfoModel) {
        LoyalCardViewState.SetPeriodDataEvent event = new LoyalCardViewState.SetPeriodDataEvent(loyalInfoModel);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.setPeriodData(loyalInfoModel);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void setNoPeriodData(LoyalInfoModel loyalInfoModel) {
        // setNoPeriodData and setPeriodData are separate commands, and this strategy only appends,
        // so calling both with no view attached leaves both queued and both are replayed in call
        // order.
        LoyalCardViewState.SetNoPeriodDataEvent event = new LoyalCardViewState.SetNoPeriodDataEvent(loyalInfoModel);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.setNoPeriodData(loyalInfoModel);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showEnterPromoCodeBottomSheet() {
        // The event carries no data; two calls made with no view attached queue two events, and an
        // attaching view receives showEnterPromoCodeBottomSheet twice.
        LoyalCardViewState.ShowEnterPromoCodeBottomSheetEvent event = new LoyalCardViewState.ShowEnterPromoCodeBottomSheetEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showEnterPromoCodeBottomSheet();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showProgress(boolean show) {
        // Worked case: with no view attached, showProgress(true) followed by showProgress(false)
        // leaves two ShowProgressEvent entries queued, and a view that then attaches receives true
        // and then false, ending on the last value passed.
        LoyalCardViewState.ShowProgressEvent event = new LoyalCardViewState.ShowProgressEvent(show);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showErrorView(String error, int retry, int fail) {
        // All three arguments are stored in the event, so a replay repeats showErrorView with the
        // same error, retry and fail values; the ints are passed through unchanged.
        LoyalCardViewState.ShowErrorViewEvent event = new LoyalCardViewState.ShowErrorViewEvent(error, retry, fail);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showErrorView(error, retry, fail);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNoPeriodView(String error) {
        // The error string is kept in the event as given, null included, and handed unchanged to
        // each view or to a later replay.
        LoyalCardViewState.ShowNoPeriodViewEvent event = new LoyalCardViewState.ShowNoPeriodViewEvent(error);
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showNoPeriodView(error);
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        LoyalCardViewState.ShowNoLoyalCardInfoAlertEvent event = new LoyalCardViewState.ShowNoLoyalCardInfoAlertEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showNoLoyalCardInfoAlert();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void goToAuth() {
        // goToAuth follows the same queueing as every other call: issued with no view attached, it
        // is not dropped but runs when a view next attaches.
        LoyalCardViewState.GoToAuthEvent event = new LoyalCardViewState.GoToAuthEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.goToAuth();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showPeriodView() {
        LoyalCardViewState.ShowPeriodViewEvent event = new LoyalCardViewState.ShowPeriodViewEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showPeriodView();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showEmptyView() {
        LoyalCardViewState.ShowEmptyViewEvent event = new LoyalCardViewState.ShowEmptyViewEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showEmptyView();
        }

        viewCommands.afterApply(event);
    }

    @Override
    public void showBlockView() {
        LoyalCardViewState.ShowBlockViewEvent event = new LoyalCardViewState.ShowBlockViewEvent();
        viewCommands.beforeApply(event);
        if (hasNotView()) {
            return;
        }

        for (LoyalCardView view : views) {
            view.showBlockView();
        }

        viewCommands.afterApply(event);
    }

    /**
     * Each event class stores the arguments of one call, so apply(mvpView) repeats that same call on a
     * view later. The first super argument matches the LoyalCardView method name, and every event
     * passes OneExecutionStateStrategy.class.
     */
    public class ShowUnauthorizedViewEvent extends ViewCommand<LoyalCardView> {
        ShowUnauthorizedViewEvent() {
            // The constructors are package-private and these are inner classes, so only code in
            // loyalty2 holding a LoyalCardViewState instance can create these events.
            super("showUnauthorizedView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showUnauthorizedView();
        }
    }

    public class ShowSuccessApplyPromoMessageEvent extends ViewCommand<LoyalCardView> {

        /**
         * A public final field fixes the argument at construction, so a replay cannot pass a
         * different message reference than the original call.
         */
        public final String message;

        ShowSuccessApplyPromoMessageEvent(String message) {
            super("showSuccessApplyPromoMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showSuccessApplyPromoMessage(message);
        }
    }

    public class SetPeriodDataEvent extends ViewCommand<LoyalCardView> {

        /**
         * Only the reference is stored, so changes made to this model object after the call are
         * seen when apply(...) runs.
         */
        public final LoyalInfoModel loyalInfoModel;

        SetPeriodDataEvent(LoyalInfoModel loyalInfoModel) {
            super("setPeriodData", OneExecutionStateStrategy.class);
            this.loyalInfoModel = loyalInfoModel;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.setPeriodData(loyalInfoModel);
        }
    }

    public class SetNoPeriodDataEvent extends ViewCommand<LoyalCardView> {

        public final LoyalInfoModel loyalInfoModel;

        SetNoPeriodDataEvent(LoyalInfoModel loyalInfoModel) {
            super("setNoPeriodData", OneExecutionStateStrategy.class);
            this.loyalInfoModel = loyalInfoModel;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.setNoPeriodData(loyalInfoModel);
        }
    }

    public class ShowEnterPromoCodeBottomSheetEvent extends ViewCommand<LoyalCardView> {
        ShowEnterPromoCodeBottomSheetEvent() {
            super("showEnterPromoCodeBottomSheet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showEnterPromoCodeBottomSheet();
        }
    }

    public class ShowProgressEvent extends ViewCommand<LoyalCardView> {

        /**
         * The primitive is copied into the event, so each queued ShowProgressEvent replays its own
         * value regardless of later showProgress calls.
         */
        public final boolean show;

        ShowProgressEvent(boolean show) {
            super("showProgress", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class ShowErrorViewEvent extends ViewCommand<LoyalCardView> {

        /**
         * The three fields mirror the parameter order of showErrorView, and apply passes them back
         * in that same order; reordering one side without the other would swap retry and fail on
         * replay.
         */
        public final String error;

        public final int retry;

        public final int fail;

        ShowErrorViewEvent(String error, int retry, int fail) {
            super("showErrorView", OneExecutionStateStrategy.class);
            this.error = error;
            this.retry = retry;
            this.fail = fail;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showErrorView(error, retry, fail);
        }
    }

    public class ShowNoPeriodViewEvent extends ViewCommand<LoyalCardView> {

        public final String error;

        ShowNoPeriodViewEvent(String error) {
            super("showNoPeriodView", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showNoPeriodView(error);
        }
    }

    public class ShowNoLoyalCardInfoAlertEvent extends ViewCommand<LoyalCardView> {
        ShowNoLoyalCardInfoAlertEvent() {
            super("showNoLoyalCardInfoAlert", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showNoLoyalCardInfoAlert();
        }
    }

    /**
     * Carries no arguments; replaying it just repeats the goToAuth call on the view being
     * restored.
     */
    public class GoToAuthEvent extends ViewCommand<LoyalCardView> {
        GoToAuthEvent() {
            super("goToAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.goToAuth();
        }
    }

    public class ShowPeriodViewEvent extends ViewCommand<LoyalCardView> {
        ShowPeriodViewEvent() {
            super("showPeriodView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showPeriodView();
        }
    }

    /**
     * ShowPeriodViewEvent, ShowEmptyViewEvent and ShowBlockViewEvent are distinct commands, and
     * this strategy never replaces queued entries, so a queue holding several of them replays each
     * in turn rather than only the last.
     */
    public class ShowEmptyViewEvent extends ViewCommand<LoyalCardView> {
        ShowEmptyViewEvent() {
            super("showEmptyView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showEmptyView();
        }
    }

    public class ShowBlockViewEvent extends ViewCommand<LoyalCardView> {
        ShowBlockViewEvent() {
            super("showBlockView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyalCardView mvpView) {
            mvpView.showBlockView();
        }
    }
}
