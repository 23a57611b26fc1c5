/*
 * Presenter for the period purchase screen, with two loading paths chosen by promoInfo. Without
 * promoInfo, loadProfileBundle yields a Triple of profile, periods and questions. With it, only
 * the profile is loaded, the periods come from the gift itself, and the gift's title and
 * description are shown. The loaded profile is kept for purchasePeriod, which creates an order and
 * hands it to the view for payment. selectPeriod buys at once when giftId is null; otherwise it
 * stores the period and asks for confirmation, and confirmPeriod completes the purchase. setRouter
 * must run before loading, because each ErrorHandlerCallback is built with the router.
 */
package app.payperiod;

import app.basket.SubscriptionLoader;
import app.dto.ScreenSubscription;
import app.navigation.Router;
import app.period.PeriodPresenter;
import app.period.PeriodView;
import app.rx.ErrorHandlerCallback;
import app.util.BasketInputs;
import kotlin.Triple;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import java.util.List;

public class PayPeriodPresenter extends PeriodPresenter {

    private final SubscriptionLoader useCase;
    /**
     * Set by either load path and passed to createOrderPeriod, so a purchase should follow a
     * completed load.
     */
    private ProfileInfo profile;
    /**
     * Kept between selectPeriod and confirmPeriod in the gift flow; confirmPeriod buys whatever
     * was stored last.
     */
    private PeriodsModel selectedPeriod;
    private Long giftId;
    private ScreenSubscription promoInfo;
    private Router router;

    public PayPeriodPresenter(SubscriptionLoader useCase) {
        this.useCase = useCase;
    }

    private void purchasePeriod(PeriodsModel selectedPeriod) {
        // Results are observed on the Android main thread before the view is touched. The loading
        // indicator shows on subscribe and hides in doFinally on success, error or disposal.
        useCase.createOrderPeriod(
                selectedPeriod, profile, giftId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onPurchaseStarted)
                .doFinally(this::onPurchaseFinished)
                .subscribe(new ErrorHandlerCallback<OrderPeriodInfo>(router)
                        .withRetry(() -> retryPurchase(selectedPeriod))
                        .withSuccess(this::onOrderCreated)
                        .withErrorHandler(PayPeriodPresenter::ignoreError));
    }

    private static boolean ignoreError(Throwable e) {
        return false;
    }

    private void onPurchaseStarted(io.reactivex.disposables.Disposable d) throws Exception {
        getViewState().showLoading();
    }

    private void onPurchaseFinished() throws Exception {
        getViewState().hideLoading();
    }

    /**
     * The Triple is raw, so its parts are cast: first the profile, second the period list, third
     * the questions.
     */
    private void onDataLoaded(Triple trio) {
        getViewState().showContent();
        profile = (ProfileInfo) trio.getFirst();
        getViewState().setPayPeriodInfo((ProfileInfo) trio.getFirst(), (List) trio.getSecond());
        getViewState().setQuestions((List) trio.getThird());
    }

    /**
     * The gift path sets no questions and shows no loading indicator while the profile loads.
     */
    private void onGiftDataLoaded(ScreenSubscription gift, ProfileInfo profile) {
        getViewState().showContent();
        this.profile = profile;
        getViewState().setPayPeriodInfo(profile, gift.getPeriodModels());
    }

    /**
     * A retry goes through selectPeriod, so in the gift flow it shows the confirmation dialog
     * again rather than buying directly.
     */
    private void retryPurchase(PeriodsModel selectedPeriod) {
        selectPeriod(selectedPeriod);
    }

    private void onOrderCreated(OrderPeriodInfo orderPeriodInfo) {
        getViewState().goToPayActivity(orderPeriodInfo);
    }

    private void onProfileStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void onProfileFinished() throws Exception {
        getViewState().hideLoading();
    }

    private void loadGift(ScreenSubscription gift) {
        getViewState().showTitleDescription(gift.getTitle(), gift.getDescription());
        useCase.loadProfile()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<ProfileInfo>(router)
                        .withRetry(this::loadPeriods)
                        .withSuccess(profile -> onGiftDataLoaded(gift, profile))
                        .withErrorHandler(PayPeriodPresenter::logGiftError));
    }

    @Override
    public void attachView(PeriodView mvpView) {
        super.attachView(mvpView);
        // Every attachView call triggers a fresh load.
        loadPeriods();
    }

    @Override
    public void loadPeriods() {
        if (promoInfo != null) {
            loadGift(promoInfo);
        } else {
            useCase.loadProfileBundle()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onProfileStarted)
                    .doFinally(this::onProfileFinished)
                    .subscribe(new ErrorHandlerCallback<Triple>(router)
                            .withRetry(this::loadPeriods)
                            .withSuccess(this::onDataLoaded)
                            .withErrorHandler(PayPeriodPresenter::logPayError)
                    );
        }
    }

    private static boolean logPayError(Throwable err) {
        err.printStackTrace();
        return false;
    }

    private static boolean logGiftError(Throwable err) {
        err.printStackTrace();
        return false;
    }

    @Override
    public void openSuccessScreen() {
        if (router != null) {
            if (promoInfo != null) {
                // A gift purchase opens the gift success screen with the cleaned subtitle, and a
                // plain purchase opens the pay success screen; nothing happens without a router.
                router.openScreenWithData("screen_gift_period_success", promoInfo.getCleanSubtitle());
            } else {
                router.openScreen("screen_pay_period_success");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (router != null) {
            router.goBack();
        }
    }

    @Override
    public void selectPeriod(PeriodsModel selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
        if (giftId == null) {
            purchasePeriod(selectedPeriod);
        } else {
            // Gift mode needs promoInfo as well as giftId, since the promoInfo subtitle names the
            // subscription in the dialog.
            getViewState().showPeriodConfirmation(promoInfo.getSubtitle());
        }
    }

    @Override
    public void confirmPeriod() {
        purchasePeriod(selectedPeriod);
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void setGiftId(long period) {
        giftId = period;
    }

    @Override
    public void setPromoInfo(ScreenSubscription promoId) {
        this.promoInfo = promoId;
    }

}
