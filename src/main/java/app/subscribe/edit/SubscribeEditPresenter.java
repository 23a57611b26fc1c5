/*
 * Presenter for the subscription edit screen. On each attach it loads the profile; if the profile
 * is in a subscribe period, it loads periods, questions and the current subscription into the
 * view. Picking a period opens a confirmation dialog. Confirming runs init, which loads card
 * bindings: with no cards it offers to add one, otherwise it calls updateSubscribe with the chosen
 * period and the stored subscription. A WAITING status shows the waiting panel and starts payment
 * polling, and a successful payment shows the success panel. Polling stops on detach and restarts
 * on the next attach while waitingForPayment stays true.
 */
package app.subscribe.edit;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import app.basket2.OrderType;
import app.navigation.Router;
import app.repository.ProfileRepository;
import app.util.BasketInputs;
import kotlin.Triple;
import com.renrevia.sklad.data.entity.QuestionInfo;
import app.util.CollectionUtils;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.SubscribeModel;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import java.util.List;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import subscribe.SubscribeStatus;

import subscribeedit.SubscribeEditPresenterBase;
import subscribeedit.SubscribeEditView;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class SubscribeEditPresenter extends SubscribeEditPresenterBase {

    private final SubscriptionLoader subscriptionRepository;
    private final ProfileRepository profileRepository;
    private final OrderStatusPoller router;
    /**
     * Set by onPeriodsLoaded; selectPeriod and loadSubscriptionStatus read it afterwards.
     */
    private SubscribeModel subscription;
    /**
     * The period chosen in selectPeriod, sent together with subscription when the status is
     * updated.
     */
    private PeriodsModel periods;
    /**
     * Kept across view detach so that attachView can restart polling that detachView stopped.
     */
    private boolean waitingForPayment = false;
    /**
     * Navigation target set through setView. The navigation methods skip it when it is null, and
     * the error callbacks receive it.
     */
    private Router view;

    public SubscribeEditPresenter(
            SubscriptionLoader subscriptionRepository,
            ProfileRepository profileRepository,
            OrderStatusPoller router
    ) {
        this.subscriptionRepository = subscriptionRepository;
        this.profileRepository = profileRepository;

        this.router = router;
    }

    @Override
    public void init() {
        loadSubscription();
    }

    private void loadSubscription() {
        // No doFinally here: when cards exist, the loading indicator stays up until the status
        // request finishes. A retry runs this whole load again.
        subscriptionRepository.loadBindings()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingSubscription)
                .subscribe(new ErrorHandlerCallback<List<?>>(view)
                        .onRetry(this::loadSubscription)
                        .onSuccess(this::onCardsLoaded));
    }

    private void onCardsLoaded(List<?> cards) {
        // An empty card list stops here. The status update needs a card, so the user is offered
        // the add-card flow instead.
        if (CollectionUtils.isEmpty(cards)) {
            getViewState().hideLoading();
            getViewState().showAddCardDialog();
        } else {
            loadSubscriptionStatus();
        }
    }

    @Override
    public void goToMain() {
        getViewState().goToMain();
    }

    private void loadPeriods() {
        // doFinally hides loading after either success or error, so the indicator does not stay up
        // on failure.
        subscriptionRepository.loadPeriodsAndSubscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingPeriods)
                .doFinally(this::hideLoadingCards)
                .subscribe(new ErrorHandlerCallback<Triple>(view)
                        .onRetry(this::loadPeriods)
                        .onSuccess(this::onPeriodsLoaded)
                        .onError(SubscribeEditPresenter::ignoreError)
                );
    }

    private void onPeriodsLoaded(Triple basket) {
        getViewState().setContentVisible(true);
        // The Triple is read by position: first the periods, second the questions, third the
        // current subscription.
        getViewState().setPeriods((List<PeriodsModel>) basket.getFirst());
        getViewState().setQuestions((List<QuestionInfo>) basket.getSecond());
        subscription = (SubscribeModel) basket.getThird();
    }

    @Override
    public void setView(Router view) {
        this.view = view;
    }

    @Override
    public void attachView(SubscribeEditView view) {
        super.attachView(view);
        // Reloading on every attach means a reopened view shows fresh data, not only what the view
        // state restores.
        refresh();

        // Resume polling if a payment was still pending
        if (waitingForPayment) {
            waitForPayment();
        }
    }

    @Override
    public void detachView(SubscribeEditView view) {
        super.detachView(view);
        // Only polling stops here. waitingForPayment is left set, so attachView can resume.
        router.stopPolling();
    }

    @Override
    public void refresh() {
        profileRepository.getProfileWithCity()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingProfile)
                .subscribe(new ErrorHandlerCallback<ProfileInfo>(view)
                        .onRetry(this::refresh)
                        .onSuccess(this::onProfileLoaded)
                        .onError(this::onProfileError));
    }

    private void onProfileLoaded(ProfileInfo profile) {
        if (profile != null) {
            // A profile outside a subscribe period leaves the screen. A null profile changes
            // nothing, so the loading indicator stays as it was.
            if (profile.isSubscribePeriod()) {
                loadPeriods();
            } else {
                getViewState().hideLoading();
                goBack();
            }
        }
    }

    private boolean onProfileError(Throwable throwable) {
        getViewState().hideLoading();
        return false;
    }

    private void waitForPayment() {
        // Set before polling starts, so a detach during polling still leads attachView to restart
        // it.
        waitingForPayment = true;
        router.startPolling(OrderType.SUBSCRIPTION, this::onPaymentSuccess);
    }

    private Unit onPaymentSuccess() {
        waitingForPayment = false;
        getViewState().showSuccess();
        return null;
    }

    private void loadSubscriptionStatus() {
        // Uses RetryHandler with no onRetry, unlike the other loads. Failures go to onStatusError,
        // and doFinally clears loading either way.
        subscriptionRepository.updateSubscribe(periods, subscription)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingStatus)
                .doFinally(this::hideLoadingStatus)
                .subscribe(new RetryHandler<SubscribeModel>(view)
                        .onSuccess(this::onSubscriptionLoaded)
                        .onError(this::onStatusError));
    }

    private void onSubscriptionLoaded(SubscribeModel subs) {
        if (subs != null) {
            String status = subs.getStatusSubscribe();
            // Only the WAITING status keeps the user here. A null model, a null status or any
            // other status falls through to goBack.
            if (status != null && status.equals(SubscribeStatus.WAITING.getValue())) {
                getViewState().showWaiting();
                waitForPayment();
                return;
            }
        }
        goBack();
    }

    private boolean onStatusError(Throwable throwable) {
        getViewState().showEditError();
        return false;
    }

    @Override
    public void addCard() {
        if (view != null) {
            // Opens the bank cards screen with TRUE as its data.
            view.openScreenWithData("screen_bank_cards", Boolean.TRUE);
        }
    }

    @Override
    public void openTerms() {
        if (view != null) {
            view.openUrl("https://pharmacy.example/pages/subscribe-terms");
        }
    }

    @Override
    public void goBack() {
        if (view != null) {
            view.goBack();
        }
    }

    @Override
    public void selectPeriod(PeriodsModel period) {
        this.periods = period;
        // Requires subscription to have been loaded by onPeriodsLoaded first. For example, old "1
        // month" and new "3 months" become the two dialog arguments.
        getViewState().showEditSubscriptionDialog(subscription.getDurationText(), periods.getDurationText());
    }

    private void showLoadingSubscription(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void hideLoadingCards() throws Exception {
        getViewState().hideLoading();
    }

    private static boolean ignoreError(Throwable throwable) {
        return false;
    }

    private void showLoadingPeriods(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void showLoadingProfile(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void showLoadingStatus(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void hideLoadingStatus() throws Exception {
        getViewState().hideLoading();
    }
}
