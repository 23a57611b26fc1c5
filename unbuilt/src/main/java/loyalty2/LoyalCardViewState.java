package loyalty2;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import mvp.a_2;
import mvp.b_2;
import bd.c_2;

/**
 * Every LoyalCardView method here keeps one order: build an event holding the call's arguments,
 * pass it to a.b, return if Y() is true, call the same method on each view in b, then pass the
 * event to a.a. New methods should keep that order.
 */
public class LoyalCardViewState extends a_2<LoyalCardView> implements LoyalCardView {

    @Override
    public void showUnauthorizedView() {
        // The event is built and passed to a.b before the Y() check, so a.b receives it even when
        // no view is called.
        LoyalCardViewState.ShowUnauthorizedViewEvent event = new LoyalCardViewState.ShowUnauthorizedViewEvent();
        a.b(event);
        // When Y() is true, neither the views nor a.a are reached for this event.
        if (Y()) {
            return;
        }

        // Views are called in the iteration order of b. With an empty b no view is called, but a.a
        // still receives the event.
        for (LoyalCardView view : b) {
            view.showUnauthorizedView();
        }

        // This is reached only after every view returned. An exception thrown by a view skips this
        // call.
        a.a(event);
    }

    @Override
    public void showSuccessApplyPromoMessage(String message) {
        LoyalCardViewState.ShowSuccessApplyPromoMessageEvent event = new LoyalCardViewState.ShowSuccessApplyPromoMessageEvent(message);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showSuccessApplyPromoMessage(message);
        }

        a.a(event);
    }

    @Override
    public void setPeriodData(LoyalInfoModel loyalInfoModel) {
        LoyalCardViewState.SetPeriodDataEvent event = new LoyalCardViewState.SetPeriodDataEvent(loyalInfoModel);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.setPeriodData(loyalInfoModel);
        }

        a.a(event);
    }

    @Override
    public void setNoPeriodData(LoyalInfoModel loyalInfoModel) {
        LoyalCardViewState.SetNoPeriodDataEvent event = new LoyalCardViewState.SetNoPeriodDataEvent(loyalInfoModel);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.setNoPeriodData(loyalInfoModel);
        }

        a.a(event);
    }

    @Override
    public void showEnterPromoCodeBottomSheet() {
        LoyalCardViewState.ShowEnterPromoCodeBottomSheetEvent event = new LoyalCardViewState.ShowEnterPromoCodeBottomSheetEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showEnterPromoCodeBottomSheet();
        }

        a.a(event);
    }

    @Override
    public void showProgress(boolean show) {
        LoyalCardViewState.ShowProgressEvent event = new LoyalCardViewState.ShowProgressEvent(show);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showProgress(show);
        }

        a.a(event);
    }

    /**
     * The retry and fail values go to each view and into the event unchanged.
     */
    @Override
    public void showErrorView(String error, int retry, int fail) {
        LoyalCardViewState.ShowErrorViewEvent event = new LoyalCardViewState.ShowErrorViewEvent(error, retry, fail);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showErrorView(error, retry, fail);
        }

        a.a(event);
    }

    @Override
    public void showNoPeriodView(String error) {
        LoyalCardViewState.ShowNoPeriodViewEvent event = new LoyalCardViewState.ShowNoPeriodViewEvent(error);
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showNoPeriodView(error);
        }

        a.a(event);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        LoyalCardViewState.ShowNoLoyalCardInfoAlertEvent event = new LoyalCardViewState.ShowNoLoyalCardInfoAlertEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showNoLoyalCardInfoAlert();
        }

        a.a(event);
    }

    @Override
    public void goToAuth() {
        LoyalCardViewState.GoToAuthEvent event = new LoyalCardViewState.GoToAuthEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.goToAuth();
        }

        a.a(event);
    }

    @Override
    public void showPeriodView() {
        LoyalCardViewState.ShowPeriodViewEvent event = new LoyalCardViewState.ShowPeriodViewEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showPeriodView();
        }

        a.a(event);
    }

    @Override
    public void showEmptyView() {
        LoyalCardViewState.ShowEmptyViewEvent event = new LoyalCardViewState.ShowEmptyViewEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showEmptyView();
        }

        a.a(event);
    }

    @Override
    public void showBlockView() {
        LoyalCardViewState.ShowBlockViewEvent event = new LoyalCardViewState.ShowBlockViewEvent();
        a.b(event);
        if (Y()) {
            return;
        }

        for (LoyalCardView view : b) {
            view.showBlockView();
        }

        a.a(event);
    }

    /**
     * Each event class stores the arguments of one call, so a(mvpView) repeats that same call on a
     * view later. The first super argument matches the LoyalCardView method name, and every event
     * passes c_2.class.
     */
    public class ShowUnauthorizedViewEvent extends b_2<LoyalCardView> {
        ShowUnauthorizedViewEvent() {
            super("showUnauthorizedView", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showUnauthorizedView();
        }
    }

    public class ShowSuccessApplyPromoMessageEvent extends b_2<LoyalCardView> {

        /**
         * The string is stored as given, so a repeated call shows the same message the original
         * call received.
         */
        public final String message;

        ShowSuccessApplyPromoMessageEvent(String message) {
            super("showSuccessApplyPromoMessage", c_2.class);
            this.message = message;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showSuccessApplyPromoMessage(message);
        }
    }

    public class SetPeriodDataEvent extends b_2<LoyalCardView> {

        /**
         * Only the reference is stored, so changes made to this model object after the call are
         * seen when a(...) runs.
         */
        public final LoyalInfoModel loyalInfoModel;

        SetPeriodDataEvent(LoyalInfoModel loyalInfoModel) {
            super("setPeriodData", c_2.class);
            this.loyalInfoModel = loyalInfoModel;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.setPeriodData(loyalInfoModel);
        }
    }

    public class SetNoPeriodDataEvent extends b_2<LoyalCardView> {

        public final LoyalInfoModel loyalInfoModel;

        SetNoPeriodDataEvent(LoyalInfoModel loyalInfoModel) {
            super("setNoPeriodData", c_2.class);
            this.loyalInfoModel = loyalInfoModel;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.setNoPeriodData(loyalInfoModel);
        }
    }

    public class ShowEnterPromoCodeBottomSheetEvent extends b_2<LoyalCardView> {
        ShowEnterPromoCodeBottomSheetEvent() {
            super("showEnterPromoCodeBottomSheet", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showEnterPromoCodeBottomSheet();
        }
    }

    public class ShowProgressEvent extends b_2<LoyalCardView> {

        public final boolean show;

        ShowProgressEvent(boolean show) {
            super("showProgress", c_2.class);
            this.show = show;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showProgress(show);
        }
    }

    /**
     * The field order follows the showErrorView parameters. Keep them aligned if that signature
     * changes.
     */
    public class ShowErrorViewEvent extends b_2<LoyalCardView> {

        public final String error;

        public final int retry;

        public final int fail;

        ShowErrorViewEvent(String error, int retry, int fail) {
            super("showErrorView", c_2.class);
            this.error = error;
            this.retry = retry;
            this.fail = fail;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showErrorView(error, retry, fail);
        }
    }

    public class ShowNoPeriodViewEvent extends b_2<LoyalCardView> {

        public final String error;

        ShowNoPeriodViewEvent(String error) {
            super("showNoPeriodView", c_2.class);
            this.error = error;
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showNoPeriodView(error);
        }
    }

    public class ShowNoLoyalCardInfoAlertEvent extends b_2<LoyalCardView> {
        ShowNoLoyalCardInfoAlertEvent() {
            super("showNoLoyalCardInfoAlert", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showNoLoyalCardInfoAlert();
        }
    }

    public class GoToAuthEvent extends b_2<LoyalCardView> {
        GoToAuthEvent() {
            super("goToAuth", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.goToAuth();
        }
    }

    public class ShowPeriodViewEvent extends b_2<LoyalCardView> {
        ShowPeriodViewEvent() {
            super("showPeriodView", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showPeriodView();
        }
    }

    public class ShowEmptyViewEvent extends b_2<LoyalCardView> {
        ShowEmptyViewEvent() {
            super("showEmptyView", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showEmptyView();
        }
    }

    public class ShowBlockViewEvent extends b_2<LoyalCardView> {
        ShowBlockViewEvent() {
            super("showBlockView", c_2.class);
        }

        @Override
        public void a(LoyalCardView mvpView) {
            mvpView.showBlockView();
        }
    }
}
