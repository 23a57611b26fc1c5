/*
 * Routes the loyalty more-info screen's updates between three sets of method names through default
 * methods. A presenter call such as showQuestionsError goes to the view state's name
 * (showFaqServerError). A view state that keeps that name passes the call on to the screen's name
 * (showFaqError), and a screen that overrides the screen's names receives it there. Only
 * showProgress has no default.
 */
package app.faq;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;

/**
 * The loyalty programme's more-info screen (InfoLoyaltyProgramMoreFragment). One call stands under
 * three names: the presenter's (app.loyalty.LoyaltyPresenter), the view state's (FaqViewDispatcher,
 * which records it) and the screen's. Each implementation overrides one of the last two; the
 * defaults hand a call on to the other name.
 */
public interface FaqView extends MvpView {

    /**
     * The one abstract method: every implementation must supply it, and showLoading ends here
     * rather than going through the view state's names.
     */
    void showProgress(boolean show);

    // the view state's names, answered by the screen's

    default void showFaqConnectionError(boolean visibility) {
        // The two names of a pair call each other by default, so an implementation that overrides
        // neither name of a pair loops until the stack overflows.
        showFaqLoading(visibility);
    }

    default void showFaqServerError(boolean visibility) {
        showFaqError(visibility);
    }

    default void showPriceConnectionError(boolean visibility) {
        showPriceContent(visibility);
    }

    default void showPriceServerError(boolean visibility) {
        showPriceLoading(visibility);
    }

    default void showSubscriptionsInfo(List<? extends PeriodsModel> subscriptions) {
        // Copying into a new ArrayList turns the wildcard list into the List<PeriodsModel> that
        // the screen's name takes; a null list throws NullPointerException here.
        showSubscriptions(new ArrayList<>(subscriptions));
    }

    default void showPeriodsInfo(List<? extends PeriodsModel> periods) {
        showPeriods(new ArrayList<>(periods));
    }

    default void setFaqList(List<? extends QuestionInfo> faq) {
        showFaq(new ArrayList<>(faq));
    }

    default void showNoLoyalCardInfoAlert() {
        showBuyPeriodAlert();
    }

    default void showNeedAuthorized() {
        showAuthRequiredAlert();
    }

    // the screen's names, recorded by the view state's

    default void showFaqLoading(boolean isLoading) {
        // A screen-named call made on an implementation that does not override it comes back to
        // the view state's name, so it is still recorded.
        showFaqConnectionError(isLoading);
    }

    default void showFaqError(boolean isError) {
        showFaqServerError(isError);
    }

    default void showPriceContent(boolean isError) {
        showPriceConnectionError(isError);
    }

    default void showPriceLoading(boolean isLoading) {
        showPriceServerError(isLoading);
    }

    default void showSubscriptions(List<PeriodsModel> subscriptions) {
        showSubscriptionsInfo(subscriptions);
    }

    default void showPeriods(List<PeriodsModel> periods) {
        showPeriodsInfo(periods);
    }

    default void showFaq(List<QuestionInfo> faq) {
        setFaqList(faq);
    }

    default void showBuyPeriodAlert() {
        showNoLoyalCardInfoAlert();
    }

    default void showAuthRequiredAlert() {
        showNeedAuthorized();
    }

    // the presenter's names

    default void showLoading(boolean show) {
        showProgress(show);
    }

    default void showQuestionsAuthError(boolean visibility) {
        // The presenter's names forward only to the view state's names, never straight to the
        // screen's, so the view state sees every presenter call.
        showFaqConnectionError(visibility);
    }

    default void showQuestionsError(boolean visibility) {
        showFaqServerError(visibility);
    }

    default void showSubscriptionsAuthError(boolean visibility) {
        showPriceConnectionError(visibility);
    }

    default void showSubscriptionsError(boolean visibility) {
        showPriceServerError(visibility);
    }

    default void displaySubscriptions(List<? extends PeriodsModel> subscriptions) {
        showSubscriptionsInfo(subscriptions);
    }

    default void displayPeriods(List<? extends PeriodsModel> periods) {
        showPeriodsInfo(periods);
    }

    default void displayQuestions(List<? extends QuestionInfo> questions) {
        setFaqList(questions);
    }

    default void showNoLoyaltyCard() {
        showNoLoyalCardInfoAlert();
    }

    default void showAuthorizationRequired() {
        showNeedAuthorized();
    }
}
