/*
 * Drives the loyalty card screen. onRefresh loads cached card info, and for an active card fetches
 * a QR code string, renders it as a drawable and shows it at maximum screen brightness. loadOnline
 * and loadOffline read the stored offline QR code data and show one of three things: an error view
 * when the codes are used up, a confirm dialog when a warning is flagged, or the next stored code.
 * Failures map to unauthorized, no-internet or server-error states. The last two show an error
 * view whose animation and message come from the animationFile and messageRes fields, which are
 * set just before loadState. In the no-internet case a connectivity watcher starts, and a
 * reconnect reruns onRefresh.
 */
package app.account;

import app.basket.SubscriptionLoader;
import app.basket2.OfflineQRCode;
import app.basket2.OfflineQRCodeData;
import app.basket2.OfflineQRCodeRepository;
import app.error2.AuthException;
import app.error2.DataException;
import app.navigation.Router;
import app.repository.ProfileRepository;
import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;
import app.util.QRCodeHelper;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import qrcode.BaseLoyalCardPresenter;
import qrcode.QrCodeView;
import screens.ScreenSource;

public class LoyalCardPresenter extends BaseLoyalCardPresenter {

    /**
     * Used for navigation and handed to the error callbacks; it stays null until setRouter runs,
     * and until then the open* methods do nothing.
     */
    private Router tracker;

    private final ProfileRepository dataSource;
    private final SubscriptionLoader loyaltyInteractor;
    private final OfflineQRCodeRepository loyaltyRepository;

    /**
     * Read by showMessage. showNoInternet and showServerError overwrite both fields right before
     * loadState, so the error view shows whichever pair was set last; they start as the
     * no-internet pair.
     */
    private String animationFile = "no_internet.json";
    private Integer messageRes = R.string.loyal_card_no_internet;
    /**
     * Records which path raised the confirm dialog, true for offline and false for online, so that
     * onRetry resumes the same path.
     */
    private boolean offlineMode = false;

    /**
     * Holds only the connectivity subscription from observeConnection; the other streams are not
     * kept here.
     */
    private Disposable disposable;
    private final Context context;

    public LoyalCardPresenter(Context context, ProfileRepository dataSource, SubscriptionLoader loyaltyInteractor, OfflineQRCodeRepository loyaltyRepository) {
        this.context = context;
        this.dataSource = dataSource;
        this.loyaltyInteractor = loyaltyInteractor;
        this.loyaltyRepository = loyaltyRepository;
    }

    /**
     * Does nothing when no watcher was started or it is already disposed.
     */
    private void disposeLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The general progress indicator is shown for the lifetime of the subscription; success goes
     * to showCardStatus and errors go to onInfoError.
     */
    private void loadCard() {
        loyaltyInteractor.getLoyalInfoCached()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRetry)
                .doFinally(this::hideRetry)
                .subscribe(new ErrorHandlerCallback<LoyalInfoModel>(tracker)
                        .onSuccess(this::showCardStatus)
                        .onError(this::onInfoError)
                );
    }

    /**
     * Restores the saved brightness, selects the no-internet animation and message, then loads the
     * stored code counts for the error view.
     */
    private void showNoInternet() {
        // Starts watching connectivity so onRefresh runs when the state's isConnected() returns true.
        observeConnection();
        getViewState().setSavedScreenBrightness();
        animationFile = "no_internet.json";
        messageRes = R.string.loyal_card_no_internet;
        loadState();
    }

    /**
     * Passes the code together with its current number, the total count and whether it is the last
     * one.
     */
    private void showInfo(OfflineQRCode qrCode) {
        getViewState().setMaxScreenBrightness();
        getViewState().showOfflineQrCode(qrCode.getQrCode(), qrCode.getQrCodeCurrentNumber(), qrCode.getQrCodesAllCount(), qrCode.isLastQRCode());
    }

    /**
     * Example: codes not over, warning visible, 2 left of 10, update false: offlineMode becomes
     * true, the buttons are disabled and the dialog shows (2, 10). A later onRetry calls
     * loadOffline(true), which skips the warning branch and shows the code.
     */
    private void handleOfflineData(boolean update, OfflineQRCodeData data) {
        if (data.isQrCodesIsOver()) {
            loadState();
        } else if (data.isWarningIsVisible() && !update) {
            offlineMode = true;
            getViewState().enableOfflineQrCodeButtons(false);
            getViewState().showConfirmDialog(data.getQrCodesLeftCount(), data.getQrCodesAllCount());
        } else {
            // Shows the next stored code and also retries the online request with update true, so
            // AuthException and other failures stay silent instead of replacing the offline code.
            loyaltyRepository.observeQRCode()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doFinally(this::hideProgress)
                    .subscribe(new ErrorHandlerCallback<OfflineQRCode>(null)
                            .onSuccess(this::showInfo));
            reloadCard();
        }
    }

    /**
     * The first two branches match handleOfflineData except that offlineMode is set false. The
     * last branch passes update on to loadOffline, so update true also skips the offline warning.
     */
    private void handleOnlineData(boolean update, OfflineQRCodeData data) {
        if (data.isQrCodesIsOver()) {
            loadState();
        } else if (data.isWarningIsVisible() && !update) {
            offlineMode = false;
            getViewState().enableOfflineQrCodeButtons(false);
            getViewState().showConfirmDialog(data.getQrCodesLeftCount(), data.getQrCodesAllCount());
        } else {
            getViewState().showOfflineQrCodeView();
            loadOffline(update);
        }
    }

    /**
     * A url without text counts as a server error. When update is true the screen may be on the
     * offline view, so it switches back to the online view first; stored codes are synced before
     * the new code is shown.
     */
    private void showCardImage(boolean update, String url) {
        if (StringUtils.hasText(url)) {
            if (update) {
                getViewState().showOnlineQrCodeView();
            }
            clearCache();
            getViewState().setMaxScreenBrightness();
            getViewState().showOnlineQrCode(loadCardImage(url));
        } else {
            showServerError();
        }
    }

    /**
     * Returns true on every branch. DataException always shows unauthorized; during a background
     * reload (update true) any other error is ignored and the current screen is kept.
     */
    private boolean handleLoadError(boolean update, Throwable error) {
        if (error instanceof DataException) {
            getViewState().setSavedScreenBrightness();
            getViewState().showUnauthorized();
        } else if (error instanceof AuthException) {
            if (!update) {
                showNoInternet();
            }
        } else {
            if (!update) {
                showServerError();
            }
        }
        return true;
    }

    /**
     * A null model, blank status or unrecognised status falls through to the empty state; only the
     * active status goes on to load the QR code, with update false.
     */
    private void showCardStatus(LoyalInfoModel update) {
        if (update != null && StringUtils.hasText(update.getLoyalCardStatus())) {
            if (update.getLoyalCardStatus().equals(ProfileStatus.ACTIVE.getStatus())) {
                getViewState().setLoyalInfo(update);
                getViewState().showOnlineQrCodeView();
                loadQrCode(false);
                return;
            }
            if (update.getLoyalCardStatus().equals(ProfileStatus.EMPTY.getStatus())) {
                getViewState().setSavedScreenBrightness();
                getViewState().showEmpty();
                return;
            }
            if (update.getLoyalCardStatus().equals(ProfileStatus.BLOCK.getStatus())) {
                getViewState().setSavedScreenBrightness();
                getViewState().showBlock();
                return;
            }
        }
        getViewState().setSavedScreenBrightness();
        getViewState().showEmpty();
    }

    /**
     * Same mapping as handleLoadError with update false.
     */
    private boolean onInfoError(Throwable error) {
        if (error instanceof DataException) {
            getViewState().setSavedScreenBrightness();
            getViewState().showUnauthorized();
        } else if (error instanceof AuthException) {
            showNoInternet();
        } else {
            showServerError();
        }
        return true;
    }

    /**
     * Disconnect events are ignored; a connected state triggers onRefresh, which also disposes
     * this watcher.
     */
    private void onConnectionChanged(pe.NetworkState state) throws Exception {
        if (state.isConnected()) {
            onRefresh();
        }
    }

    /**
     * The stored counts and flags are sent together with the current animation and message.
     */
    private void showMessage(OfflineQRCodeData loyalCardData) {
        getViewState().showErrorView(
                animationFile,
                messageRes,
                loyalCardData.getQrCodesLeftCount(),
                loyalCardData.getQrCodesAllCount(),
                loyalCardData.isQrCodesIsOver(),
                loyalCardData.isWarningIsVisible());
    }

    /**
     * Without a context no watcher starts, so a reconnect never refreshes the screen; events are
     * observed on the io scheduler and delivered on the main thread.
     */
    private void observeConnection() {
        if (context != null) {
            disposable = pe.NetworkObservable.observe(context)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onConnectionChanged);
        }
    }

    private void showServerError() {
        getViewState().setSavedScreenBrightness();
        animationFile = "server_error.json";
        messageRes = R.string.loyal_card_server_error;
        loadState();
    }

    /**
     * Reads the stored code data only to render the error view; its errors go to a callback that
     * has no router.
     */
    private void loadState() {
        loyaltyRepository.observeQRCodeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<OfflineQRCodeData>(null)
                        .onSuccess(this::showMessage));
    }

    @Override
    public void destroyView(QrCodeView view) {
        // The watcher is disposed after the base cleanup so that it cannot trigger a refresh for a
        // destroyed view.
        super.destroyView(view);
        disposeLoad();
    }

    @Override
    public void onRetry() {
        // Re-enables the buttons that the confirm dialog disabled, then resumes the recorded path
        // with update true, which skips the warning branch.
        getViewState().enableOfflineQrCodeButtons(true);
        if (offlineMode) {
            loadOffline(true);
        } else {
            loadOnline(true);
        }
    }

    @Override
    public void loadOffline(boolean update) {
        loyaltyRepository.observeQRCodeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<OfflineQRCodeData>(null)
                        .onSuccess(
                                data -> handleOfflineData(update, data)
                        )
                );
    }

    @Override
    public void loadOnline(boolean update) {
        loyaltyRepository.observeQRCodeData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<OfflineQRCodeData>(null)
                        .onSuccess(
                                data -> handleOnlineData(update, data)
                        )
                );
    }

    @Override
    public void loadQrCode(boolean update) {
        // Uses the separate online-code progress indicator, and a RetryHandler that holds the
        // router.
        dataSource.getLoyalQrCode()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new RetryHandler<String>(tracker)
                        .onSuccess(
                                url -> showCardImage(update, url)
                        )
                        .onError(error -> handleLoadError(update, error))
                );
    }

    @Override
    public void onRefresh() {
        // The watcher is cancelled first, so a repeated no-internet result starts a single fresh
        // one; stored codes are synced before the card is reloaded.
        disposeLoad();
        clearCache();
        loadCard();
    }

    @Override
    public void openFeedback() {
        // Each open* method is a no-op until a router has been set.
        if (tracker != null) {
            tracker.openScreenWithData("screen_feedback_from_loyalty_card", true);
        }
    }

    @Override
    public void openLoyaltyMore() {
        if (tracker != null) {
            tracker.openScreenWithData("screen_loyalty_program_more", true);
        }
    }

    @Override
    public void openLoyaltyOptions() {
        if (tracker != null) {
            tracker.openScreenWithData("screen_options_loyalty_program", true);
        }
    }

    @Override
    public void openCityPicker() {
        if (tracker != null) {
            tracker.openScreenWithData("city_picker", ScreenSource.PHARMACY_ADDRESSES_FROM_LOYAL);
        }
    }

    private void reloadCard() {
        // Runs with update true, so only DataException changes the screen if the request fails.
        loadQrCode(true);
    }

    private Drawable loadCardImage(String url) {
        // The drawable is generated from the returned string with QRCodeHelper.generateQRCode.
        return QRCodeHelper.generateQRCode(url);
    }

    /**
     * These handlers toggle three separate indicators (offline code, online code and card info);
     * the Disposable passed at subscribe time is ignored.
     */
    private void showProgress(Disposable disposable) throws Exception {
        getViewState().showOfflineQrCodeProgress(true);
    }

    private void hideProgress() throws Exception {
        getViewState().showOfflineQrCodeProgress(false);
    }

    private void showLoading(Disposable disposable) throws Exception {
        getViewState().showOnlineQrCodeProgress(true);
    }
    private void hideLoading() throws Exception {
        getViewState().showOnlineQrCodeProgress(false);
    }

    private void hideRetry() throws Exception {
        getViewState().showProgress(false);
    }

    private void showRetry(Disposable disposable) throws Exception {
        getViewState().showProgress(true);
    }

    private void clearCache() {
        // Only asks the repository to sync its stored QR codes.
        loyaltyRepository.syncQRCodes();
    }

    @Override
    public void enableButtons() {
        getViewState().enableOfflineQrCodeButtons(true);
    }

    @Override
    public void setRouter(Router router) {
        this.tracker = router;
    }

}
