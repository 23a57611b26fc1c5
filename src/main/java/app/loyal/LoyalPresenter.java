/*
 * Presenter for the loyalty card screen. It loads loyalty info from the SubscriptionLoader, picks
 * which card view to show from the card status, and routes to other screens through the Router set
 * by setView. Attaching a view schedules loadData on the main looper after 300 ms, and detaching
 * disposes the network watch and the running load and cancels that pending reload. The no-internet
 * error starts a network watch so that a reconnect calls loadData again. The loyalInfo kept from
 * the last shown model decides what loadStatus opens.
 */
package app.loyal;

import app.account.ProfileStatus;
import app.basket.SubscriptionLoader;
import app.error2.AuthException;
import app.error2.DataException;
import app.navigation.Router;
import app.storelink.PendingEventSignal;
import app.util.StringUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;

import loyalty2.LoyalCardView;
import loyalty2.LoyaltyProgramPresenter;

import pe.NetworkObservable;
import pe.NetworkState;

import screens.ScreenSource;

import app.rx.ErrorHandlerCallback;

import io.reactivex.disposables.Disposable;

public class LoyalPresenter extends LoyaltyProgramPresenter {

    /**
     * Main-looper handler, used only to post and cancel the delayed reloadTask.
     */
    private final Handler handler;
    /**
     * Kept so that detachView can remove the exact Runnable that attachView posted.
     */
    private Runnable reloadTask;
    private final SubscriptionLoader repository;
    /**
     * Last model passed to showLoyalInfo; null until one arrives, and read by onLoyalAvailability.
     */
    private LoyalInfoModel loyalInfo;
    /**
     * Network-state subscription made in checkNetwork; loadData and detachView dispose it.
     */
    private Disposable disposable;
    /**
     * Captured in onLoadStart so that detachView can cancel an info load still in flight.
     */
    private Disposable loadDisposable;
    private Router router;
    private final Context context;

    public LoyalPresenter(Context context, SubscriptionLoader liveLoyal) {
        this.context = context;
        this.repository = liveLoyal;
        handler = new Handler(Looper.getMainLooper());
    }

    private void disposeLoyalSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Progress is shown on subscribe and hidden in doFinally, so it clears after both success and
     * error; errors go to handleError and results to showLoyalInfo. The callback gets whatever
     * router setView has stored so far, null before that call.
     */
    private void loadLoyalInfo() {
        repository.getLoyalInfoCached()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doFinally(this::onLoadEnd)
                .subscribe(new ErrorHandlerCallback<LoyalInfoModel>(router)
                        .doOnError(this::handleError)
                        .doOnSuccess(this::showLoyalInfo));
    }

    private void openLoyaltyOptions() {
        if (router != null) {
            router.openScreenWithData("screen_options_loyalty_program", true);
        }
    }

    private void showNoInternet() {
        checkNetwork();
        getViewState().showErrorView("no_internet.json", R.string.loyal_title_no_internet,
                R.string.loyal_text_no_internet);
    }

    /**
     * Every branch returns true. DataException shows the unauthorized view, AuthException shows
     * the no-internet view and starts the network watch, and any other error shows the server
     * error view.
     */
    private boolean handleError(Throwable e) {
        if (e instanceof DataException) {
            getViewState().showUnauthorizedView();
            return true;
        } else if (e instanceof AuthException) {
            showNoInternet();
            return true;
        } else {
            showServerError();
            return true;
        }
    }

    /**
     * Only a connected state reloads. loadData first disposes this same network subscription, so
     * one connected emission gives one reload and stops the watch.
     */
    private void onNetworkStateChanged(NetworkState state) throws Exception {
        if (state.isConnected()) {
            loadData();
        }
    }

    /**
     * Null or false availability sends the user to auth. Otherwise only a cached card status equal
     * to ACTIVE opens the loyalty options; a missing model, a blank status, EMPTY, BLOCK or any
     * other value shows the no-card alert.
     */
    private void onLoyalAvailability(Boolean loyal) {
        if (loyal != null && loyal) {
            if (loyalInfo != null && StringUtils.hasText(loyalInfo.getLoyalCardStatus())) {
                if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.ACTIVE.getStatus())) {
                    openLoyaltyOptions();
                } else if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.EMPTY.getStatus())) {
                    getViewState().showNoLoyalCardInfoAlert();
                } else if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.BLOCK.getStatus())) {
                    getViewState().showNoLoyalCardInfoAlert();
                } else {
                    getViewState().showNoLoyalCardInfoAlert();
                }
            } else {
                getViewState().showNoLoyalCardInfoAlert();
            }
        } else {
            getViewState().goToAuth();
        }
    }

    /**
     * With a null context no watch is started, so a reconnect will not trigger a reload.
     */
    private void checkNetwork() {
        if (context != null) {
            disposable = NetworkObservable.observe(context)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onNetworkStateChanged);
        }
    }

    /**
     * Stores the model before branching so that later loadStatus calls see it. ACTIVE with a
     * period id shows the period view; ACTIVE without one shows the no-period view with
     * "no_period.json"; BLOCK shows the block view; EMPTY, any other value, a blank status or a
     * null model shows the empty view.
     */
    private void showLoyalInfo(LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
        if (loyalInfo != null && StringUtils.hasText(loyalInfo.getLoyalCardStatus())) {
            if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.ACTIVE.getStatus())) {
                if (StringUtils.hasText(loyalInfo.getPeriodId())) {
                    getViewState().setPeriodData(loyalInfo);
                    getViewState().showPeriodView();
                } else {
                    getViewState().setNoPeriodData(loyalInfo);
                    getViewState().showNoPeriodView("no_period.json");
                }
            } else if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.EMPTY.getStatus())) {
                getViewState().showEmptyView();
            } else if (loyalInfo.getLoyalCardStatus().equals(ProfileStatus.BLOCK.getStatus())) {
                getViewState().showBlockView();
            } else {
                getViewState().showEmptyView();
            }
        } else {
            getViewState().showEmptyView();
        }
    }

    @Override
    public void attachView(LoyalCardView view) {
        super.attachView(view);
        reloadTask = this::loadData;
        // Every attach, not only the first, posts a reload 300 ms later instead of loading inside
        // attachView.
        handler.postDelayed(this.reloadTask, 300);
    }

    @Override
    public void detachView(LoyalCardView view) {
        super.detachView(view);
        disposeLoyalSubscription();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Cancels the reload if the view detaches before the 300 ms delay has passed.
        handler.removeCallbacks(reloadTask);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        PendingEventSignal.factory.getInstance().flushPending();
    }

    /**
     * Used for reloads from the view, the delayed attach task and network reconnects; it ends the
     * network watch and starts a fresh info load.
     */
    @Override
    public void loadData() {
        disposeLoyalSubscription();
        loadLoyalInfo();
    }

    @Override
    public void openFeedback() {
        if (router != null) {
            router.openScreenWithData("screen_feedback", true);
        }
    }

    @Override
    public void openMoreInfo() {
        if (router != null) {
            router.openScreenWithData("screen_loyalty_program_more", true);
        }
    }

    @Override
    public void openCityPicker() {
        if (router != null) {
            router.openScreenWithData("city_picker",
                    ScreenSource.PHARMACY_ADDRESSES_FROM_LOYAL);
        }
    }

    @Override
    public void closeScreen() {
        if (router != null) {
            router.goBack();
        }
    }

    /**
     * Any error, not only an authorization failure, leads to goToAuth through onLoyalError.
     */
    @Override
    public void loadStatus() {
        repository.hasLoyalStatus()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .doOnSuccess(this::onLoyalAvailability)
                        .doOnError(this::onLoyalError));
    }

    /**
     * A failed apply leaves the screen unchanged. On success the returned model replaces the
     * cached one, and the profile string goes into the success message.
     */
    @Override
    public void onLoyalInfoLoaded(boolean success, String profile, LoyalInfoModel info) {
        if (success) {
            showLoyalInfo(info);
            getViewState().showSuccessApplyPromoMessage(profile);
        }
    }

    private void onLoadStart(Disposable d) throws Exception {
        loadDisposable = d;
        getViewState().showProgress(true);
    }

    private void onLoadEnd() throws Exception {
        getViewState().showProgress(false);
    }

    private boolean onLoyalError(Throwable e) {
        getViewState().goToAuth();
        return true;
    }

    private void showServerError() {
        getViewState().showErrorView("server_error.json", R.string.loyal_title_server_error,
                R.string.loyal_text_server_error);
    }

    @Override
    public void openPromoCodeSheet() {
        getViewState().showEnterPromoCodeBottomSheet();
    }

    /**
     * Stores the Router used by every navigation method and by ErrorHandlerCallback; navigation
     * calls do nothing while it is null.
     */
    @Override
    public void setView(Router router) {
        this.router = router;
    }
}
