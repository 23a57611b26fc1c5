/*
 * Presenter for the subscription screen. attachView calls loadProfileInfo, and onProfileLoaded
 * picks one of three branches: gift mode when a subscribeId was given (periods come from
 * subscribeInfo), the active subscription (loadSubscribeStatus), or no subscription
 * (loadPeriodsAndQuestions). Picking a period stores it and asks the view for confirmation.
 * refreshSubscribe then loads cards, finds the default one, and sends either changeBinding (gift)
 * or changePeriod. The fields subscribe, defaultBinding and hasSubscribe are shared across these
 * steps and cleared by resetState. A waiting payment starts polling, which is stopped when the
 * view state is discarded and restarted on the next attach.
 */
package subscribe;

import app.basket.SubscriptionLoader;

import android.util.Pair;

import app.basket2.OrderStatusPoller;
import app.basket2.OrderType;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import app.navigation.Router;

import java.util.List;

import app.util.CollectionUtils;
import app.util.BasketInputs;
import kotlin.Triple;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import kotlin.Unit;

import app.dto.ScreenSubscription;

import app.repository.ProfileRepository;

import subscription.SubscriptionPresenter;
import app.subscription2.SubscriptionView;

import app.storelink.PendingEventSignal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SubscribePresenter extends SubscriptionPresenter {
    private final SubscriptionLoader subscribeRepository;
    private final ProfileRepository                 profileRepository;
    private final                                   OrderStatusPoller flowManager;

    /**
     * Set through attachRouter. Every subscriber's error callback is built with it, so it must be
     * attached before the first load.
     */
    private Router router;
    private SubscribeModel subscribe;

    /**
     * Stays true from the start of polling until the timeout callback, so a re-attached view
     * resumes polling.
     */
    private boolean pendingSubscribe = false;
    private boolean hasSubscribe;
    private BindingsModel defaultBinding;
    private PeriodsModel selectedPeriod;

    /**
     * Taken from the profile's saved amount. resetState leaves it alone, so a later profile
     * without data keeps the old value.
     */
    private float            economy;
    /**
     * A non-null value switches onProfileLoaded, onBindingsLoaded and selectPeriod to the gift
     * flow.
     */
    private Long             subscribeId;
    private ScreenSubscription subscribeInfo;

    public SubscribePresenter(SubscriptionLoader subscribeRepository,
                              ProfileRepository profileRepository,
                              OrderStatusPoller flowManager) {
        this.subscribeRepository = subscribeRepository;
        this.profileRepository = profileRepository;
        this.flowManager = flowManager;
    }


    /**
     * Regular flow. Sends the stored period and default card, then rebuilds the screen from the
     * returned flag. Loading is shown on subscribe and hidden in doFinally, whether the call
     * succeeds or fails.
     */
    private void loadSubscribe() {
        subscribeRepository.changePeriod(selectedPeriod, defaultBinding)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStarted)
                .doFinally(this::onLoadFinished)
                .subscribe(new RetryHandler<Boolean>(router)
                        .onSuccess(this::applySubscribeState)
                        .onError(this::onSubscribeFailed));
    }

    private void applySubscribeState(Boolean subscribed) {
        // Clears the previous card and subscription before the reload, so onSubscribeLoaded finds
        // the default card again.
        resetState();
        hasSubscribe = subscribed;

        if (subscribed) {
            loadSubscribeStatus();
        } else {
            loadPeriodsAndQuestions();
        }
    }

    private boolean onSubscribeFailed(Throwable e) {
        getView().showSelectSubscriptionError();
        return false;
    }

    private void onLoadFinished() throws Exception {
        getView().hideLoading();
    }

    private void onLoadStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    /**
     * Gift flow. Applies the period and card to the gift id. On failure the retry action starts
     * this same method again.
     */
    private void loadOrderPreview() {
        subscribeRepository.changeBinding(selectedPeriod, defaultBinding, subscribeId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onChangeStarted)
                .doFinally(this::onChangeFinished)
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .withRetry(this::loadOrderPreview)
                        .onSuccess(this::onBindingChanged)
                        .onError(SubscribePresenter::onBindingChangeError));
    }

    private void onChangeStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void onChangeFinished() throws Exception {
        getView().hideLoading();
    }

    private static boolean onBindingChangeError(Throwable e) {
        return false;
    }

    private void onBindingChanged(Boolean success) {
        // The Boolean is not inspected: whatever value arrives, the gift success screen opens with
        // the clean subtitle from subscribeInfo.
        router.openScreenWithData("screen_gift_subscription_success", subscribeInfo.getCleanSubtitle());
    }

    private void onConfirmStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }


    /**
     * economy, selectedPeriod, subscribeId and subscribeInfo are kept, so a chosen period and the
     * gift mode survive a reload.
     */
    private void resetState() {
        defaultBinding = null;
        subscribe = null;

        hasSubscribe = false;
    }

    /**
     * Has no doFinally, so the loading bar stays until the next request's doFinally or, with no
     * cards, until onBindingsLoaded hides it.
     */
    private void loadBindings() {
        subscribeRepository.loadBindings()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBindingsStarted)
                .subscribe(new ErrorHandlerCallback<List<BindingsModel>>(router)
                        .withRetry(this::loadBindings)
                        .onSuccess(this::onBindingsLoaded));
    }

    private void onBindingsStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void onBindingsLoaded(List<BindingsModel> binding) {
        // Without cards nothing can be charged, so loading ends and the user is offered to add a
        // card instead.
        if (CollectionUtils.isEmpty(binding)) {
            getView().hideLoading();
            getView().showAddCardDialog();
        } else {
            findDefaultBinding(binding);
            // defaultBinding may still be null here if no card is marked default, and it is passed
            // on as is.
            if (subscribeId != null) {
                loadOrderPreview();
            } else {
                loadSubscribe();
            }
        }
    }

    /**
     * Result of a cancellation. The parent is told about success first, then the screen reloads
     * according to the returned flag.
     */
    private void onSubscribeChanged(Boolean subscribed) {
        resetState();
        hasSubscribe = subscribed;

        getView().showCancelSuccess();

        if (subscribed) {
            loadSubscribeStatus();
        } else {
            loadPeriodsAndQuestions();
        }
    }

    private boolean onSubscribeError(Throwable e) {
        // Hides loading explicitly because the cancel chain has no doFinally to do it.
        getView().hideLoading();
        getView().showCancelSubscriptionError();
        return false;
    }

    private void loadPeriodsAndQuestions() {
        subscribeRepository.periodsAndQuestions()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPeriodsStarted)
                .doFinally(this::onPeriodsFinished)
                .subscribe(new ErrorHandlerCallback<Pair<List<PeriodsModel>, List<QuestionInfo>>>(router)
                        .withRetry(this::loadPeriodsAndQuestions)
                        .onSuccess(this::showPeriodsAndQuestions)
                        .onError(SubscribePresenter::onPeriodsError));
    }

    private void onPeriodsStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void onPeriodsFinished() throws Exception {
        getView().hideLoading();
    }

    private static boolean onPeriodsError(Throwable e) {
        return false;
    }

    private void loadSubscribeStatus() {
        subscribeRepository.loadSubscribeBindings()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeStarted)
                .doFinally(this::onSubscribeFinished)
                .subscribe(new ErrorHandlerCallback<Triple>(router)
                        .withRetry(this::loadSubscribeStatus)
                        .onSuccess(this::onSubscribeLoaded)
                        .onError(SubscribePresenter::onSubscribeLoadError));
    }

    private void onSubscribeStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private void onSubscribeFinished() throws Exception {
        getView().hideLoading();
    }

    private static boolean onSubscribeLoadError(Throwable e) {
        return false;
    }

    /**
     * When the poller reports a timeout, onSubscribeTimeout clears the flag and reports payment
     * success.
     */
    private void waitForSubscribe() {
        pendingSubscribe = true;

        flowManager.startPolling(OrderType.SUBSCRIPTION, this::onSubscribeTimeout);
    }

    private void onProfileStarted(Disposable disposable) throws Exception {
        getView().showLoading();
    }

    private boolean onProfileError(Throwable throwable) {
        // The profile chain has no doFinally, so errors must hide loading here.
        getView().hideLoading();
        return false;
    }

    /**
     * Scans the whole list, so if several cards are marked default the last one wins. If none is
     * marked, the result is null.
     */
    private void findDefaultBinding(List<BindingsModel> bindings) {
        defaultBinding = null;
        for (BindingsModel binding : bindings) {
            if (binding.isDefault()) {
                defaultBinding = binding;
            }
        }
    }

    private void onProfileLoaded(ProfileInfo profileInfo) {
        // A null profile leaves hasSubscribe false after resetState, which leads to the period
        // list.
        resetState();
        if (profileInfo != null) {
            economy = profileInfo.getSaved();
            hasSubscribe = profileInfo.isSubscribePeriod();
        }

        // The gift branch makes no further request, so loading is hidden here. The other two
        // branches leave it to their requests' doFinally.
        if (subscribeId != null) {
            getView().hideLoading();
            getView().showNotHaveSubscribeBlock(true);
            getView().showHaveSubscribeBlock(false);

            getView().showTitleDescription(subscribeInfo.getTitle(), subscribeInfo.getDescription());

            // Only the gift's own periods are shown, and the questions list is not filled in this
            // branch.
            getView().setSubscriptionsList(subscribeInfo.getPeriodModels());
        } else if (hasSubscribe) {
            loadSubscribeStatus();
        } else {
            loadPeriodsAndQuestions();
        }
    }

    /**
     * Switches to the choose-a-period block and fills both lists from the pair: periods first,
     * questions second.
     */
    private void showPeriodsAndQuestions(Pair<List<PeriodsModel>, List<QuestionInfo>> pair) {
        getView().showNotHaveSubscribeBlock(true);
        getView().showHaveSubscribeBlock(false);

        getView().setSubscriptionsList(pair.first);
        getView().setQuestionAnswerList(pair.second);
    }

    private void onSubscribeLoaded(Triple basketInputs) {
        // The triple holds the subscription first and the card list third. The second item is not
        // read.
        subscribe = (SubscribeModel) basketInputs.getFirst();

        // A payment still waiting adds the pay-waiting state on the parent and starts polling,
        // while the active block is still filled below.
        if (subscribe.getStatusSubscribe() != null
                && subscribe.getStatusSubscribe().equals(SubscribeStatus.WAITING.getValue())) {
            getView().showPayWaiting();
            waitForSubscribe();
        }

        getView().showHaveSubscribeBlock(true);
        getView().showNotHaveSubscribeBlock(false);

        findDefaultBinding((List<BindingsModel>) basketInputs.getThird());

        // Card info shows when there is a default card or the subscription is gifted. The add-card
        // block shows only when neither holds. For example, a gift with no card shows the gift
        // card row and no add button.
        getView().showDefaultCardInfo(defaultBinding != null || subscribe.isGiftedSubscribe());
        getView().showAddCardBlock(defaultBinding == null && !subscribe.isGiftedSubscribe());

        // Gifted subscriptions keep the fixed gift label set by the view, so the real card data is
        // not shown over it.
        if (!subscribe.isGiftedSubscribe() && defaultBinding != null) {
            getView().setDefaultCardInfo(defaultBinding);
        }

        getView().setCurrentSubscriptionInfo(subscribe);
        getView().showEconomyBlock(economy > 0);

        // A savings amount of zero or less hides the block and leaves its text unchanged.
        if (economy > 0) {
            getView().setEconomy(economy);
        }
    }

    /**
     * Used as a Kotlin function returning Unit. The callback's return value is null, not
     * Unit.INSTANCE.
     */
    private Unit onSubscribeTimeout() {
        pendingSubscribe = false;
        getView().showPaySuccess();

        return null;
    }

    @Override
    public void attachView                                 (SubscriptionView view) {
        super.attachView                                   (view);

        loadProfileInfo                                    ();

        if (pendingSubscribe) {
            waitForSubscribe                               ();
        }
    }

    @Override
    public void discardViewState(SubscriptionView view) {
        super.discardViewState                             (view);

        flowManager.stopPolling                            ();
    }

    @Override
    public void onDestroy() {
        super.onDestroy                                    ();

        PendingEventSignal.Companion.getInstance().flushPending();
    }

    @Override
    public void refreshSubscribe() {
        loadBindings();
    }

    /**
     * METHODS for View actions
     **/

    @Override
    public void confirmCancelSubscribe                     () {
        // Does nothing until a subscription has been loaded, because its id is needed. The result
        // flag then feeds onSubscribeChanged.
        if (subscribe != null) {
            subscribeRepository.isEligible             (subscribe.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onConfirmStarted)
                    .subscribe(new RetryHandler<Boolean>(router)
                            .onSuccess(this::onSubscribeChanged)
                            .onError(this::onSubscribeError));
        }
    }

    @Override
    public void attachRouter(Router router) {
        this.router = router;
    }

    @Override
    public void setSubscribeId               (Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    @Override
    public void setSubscribeInfo(ScreenSubscription subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public void loadProfileInfo() {
        profileRepository.getProfileWithCity()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onProfileStarted)
                .subscribe(new ErrorHandlerCallback<ProfileInfo>(router)
                        .withRetry(this::loadProfileInfo)
                        .onSuccess(this::onProfileLoaded)
                        .onError(this::onProfileError));
    }

    @Override
    public void openCardsScreen() {
        if (router != null) {
            router.openScreenWithData("screen_bank_cards", true);
        }
    }

    @Override
    public void openCardsSubscreen() {
        if (router != null) {
            router.openScreenWithData("screen_bank_cards", true);
        }
    }

    @Override
    public void openEditSubscribe() {
        if (router != null) {
            router.openScreen("SCREEN_SUBSCRIBE_EDIT");
        }
    }

    @Override
    public void openTerms() {
        if (router != null) {
            router.openUrl("https://shop.example/pages/subscribe-terms");
        }
    }

    @Override
    public void closeScreen() {
        if (router != null) {
            router.goBack();
        }
    }

    @Override
    public void cancelSubscribe() {
        if (economy > 0) {
            getView().showCancelSubscriptionDialog(R.string.pay_subscriptions_cancel_subscribe_message_economy, economy);
        } else {
            getView().showCancelSubscriptionDialog(R.string.pay_subscriptions_cancel_subscribe_message_no_economy, 0);
        }

    }

    @Override
    public void selectPeriod(PeriodsModel item) {
        this.selectedPeriod = item;

        getView().showSelectPeriodConfirmation(subscribeId != null ? subscribeInfo.getSubtitle() : null);
    }


}
