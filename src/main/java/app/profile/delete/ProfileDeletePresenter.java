/*
 * Drives a profile screen where the user can toggle mailing and receipt agreements, confirm an
 * email, save a birth value, log out and delete the profile. On attach it starts a profile stream
 * and reads a stored cooldown timestamp. Each repository call is observed on the main thread,
 * shows and hides a loading indicator, and sends errors through ErrorHandlerCallback with the
 * router. The cached profile gates the email, deletion and toggle handlers. The countdownRunning
 * flag, driven by a Handler ticking once a second, keeps the confirm button off until the cooldown
 * ends.
 */
package app.profile.delete;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;
import com.renrevia.sklad.data.remote.dto.DeleteProfileDto;

import app.navigation.Router;
import profile.ProfileEditPresenter;
import app.profile.ProfileEditView;
import app.repository.CacheClearRepository;
import app.repository.ProfileRepository;
import app.storelink.PendingEventSignal;
import app.util.InputValidator;
import app.util.StringUtils;

import screens.ScreenSource;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import app.rx.SchedulerProvider;
import io.reactivex.disposables.Disposable;

public class ProfileDeletePresenter extends ProfileEditPresenter {
    private final ProfileRepository profileRepository;
    /**
     * Used for clearSession on logout and for clearCache after a successful deletion.
     */
    private final CacheClearRepository cityRepository;
    /**
     * Null until onCityProfileLoaded or showProfileInfo stores a result; handlers that read it do
     * nothing while it is null.
     */
    private ProfileInfo profile = null;
    private Router router;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter.
     */
    private final Handler handler = new Handler();
    private long remainingSeconds = 0;
    /**
     * Set by startCountdown and cleared by the ticker or detachView; onEmailChanged reads it to
     * keep the confirm button off.
     */
    private boolean countdownRunning = false;
    /**
     * Counts remainingSeconds down once a second and reposts itself until fewer than 2 seconds
     * remain, then switches the timer off.
     */
    private final Runnable countdownTicker = new Runnable() {
        @Override
        public void run() {
            // Trace from 3: the first run shows 2 at once, the next shows 1 a second later, and
            // the third finds 1 < 2 and calls timerOff.
            if (remainingSeconds < 2) {
                countdownRunning = false;
                handler.removeCallbacks(this);
                getView().timerOff();
                return;
            }
            remainingSeconds--;
            getView().updateTimer(remainingSeconds);
            handler.postDelayed(this, 1000L);
        }
    };

    public ProfileDeletePresenter(
            ProfileRepository profileRepository,
            CacheClearRepository profileDeleteServiceFactory
    ) {
        this.profileRepository = profileRepository;
        this.cityRepository = profileDeleteServiceFactory;
    }

    /** The registry (ProviderModule) hands the repositories in this order. */
    public ProfileDeletePresenter(CacheClearRepository cacheClearRepository, ProfileRepository profileRepository) {
        this(profileRepository, cacheClearRepository);
    }
    
    @Override
    public void attachView(ProfileEditView view) {
        // super.attachView runs first; loadProfile returns without loading if getView() is still
        // null at that point.
        super.attachView(view);
        loadProfile();
        loadDeleteCooldown();
    }
    
    @Override
    public void detachView(ProfileEditView view) {
        // Stops ticks from reaching a detached view; the next attachView restarts the countdown
        // from the stored timestamp through loadDeleteCooldown.
        handler.removeCallbacks(countdownTicker);
        countdownRunning = false;
        super.detachView(view);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        PendingEventSignal.Companion.getInstance().flushPending();
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void onStockMailingAgreeToggled(boolean isStockMailingAgree) {
        // The local profile flag and block change only on success; a failure shows a generic
        // checkbox error instead.
        this.profileRepository.updateStockMailingAgree(isStockMailingAgree)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showStockMailingProgress)
            .doFinally(this::hideStockMailingProgress)
            .subscribe(new ErrorHandlerCallback<Boolean>(this.router)
                .onSuccess(aBoolean -> this.onStockMailingAgreeChanged(isStockMailingAgree, aBoolean))
                .onError(this::onStockMailingError));
    }

    @Override
    public void onElectronicCheckAgreeToggled(boolean isElectronicCheckAgree) {
        this.profileRepository.updateElectronicCheckAgree(isElectronicCheckAgree)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showElectronicCheckProgress)
            .doFinally(this::hideElectronicCheckProgress)
            .subscribe(new ErrorHandlerCallback<Boolean>(this.router)
                .onSuccess(aBoolean -> this.onElectronicCheckAgreeChanged(isElectronicCheckAgree, aBoolean))
                .onError(this::onElectronicCheckError));
    }

    @Override
    public void onEmailChanged(String email) {
        if (this.profile == null) {
            return;
        }
        // Null or empty input becomes "" so the comparison and isEmpty below never see null.
        if (TextUtils.isEmpty(email)) {
            email = "";
        }
        final String storedEmail = this.profile.getEmail();
        final boolean isSameEmail = email.equalsIgnoreCase(
            !TextUtils.isEmpty(storedEmail) ? storedEmail : ""
        );
        boolean isEmailConfirmed = isSameEmail && this.profile.isEmailConfirmed();
        getView().setConfirmButtonEnabled(
            !email.isEmpty() && !isEmailConfirmed && !countdownRunning
        );
        getView().updateCheckAgreeBlock(isEmailConfirmed, this.profile.isElectronicCheckAgree());
    }

    @Override
    public void onConfirmEmailClick(String email) {
        Pair<Boolean, Integer> validEmail = new Pair<>(true, null);

        // Validation runs only for non-empty input; an empty value keeps the default valid pair.
        if (!TextUtils.isEmpty(email)) {
            validEmail = InputValidator.validateEmail(email, null);
        }

        if (validEmail.first == Boolean.FALSE) {
            getView().onEmailInputError();
            return;
        }

        // The button is turned off before the request and is not turned back on here; after
        // success, onCodeConfirmed reloads the cooldown.
        getView().setConfirmButtonEnabled(false);
        this.profileRepository.confirmEmail(email)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showEmailLoading)
            .doFinally(this::hideEmailLoading)
            .subscribe(new ErrorHandlerCallback<Boolean>(this.router)
                .onSuccess(this::onCodeConfirmed)
                .onError(this::onEmailError));
    }

    @Override
    public void onDeleteProfileClick() {
        if (this.profile != null) {
            // No dialog appears while the profile is unloaded; the warning text depends on
            // isSubscribePeriod.
            if (this.profile.isSubscribePeriod()) {
                getView().showDialogWarningDeleteProfile(
                    R.string.profile_delete_text_when_is_subscribe_period
                );
            } else {
                getView().showDialogWarningDeleteProfile(
                    R.string.profile_delete_text_when_is_not_subscribe_period
                );
            }
        }
    }

    @Override
    public void onDeleteProfileConfirmed() {
        // A retry reruns this whole method, and a successful response goes to
        // onDeleteProfileLoaded.
        this.profileRepository.deleteProfile().observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showProfileLoading)
            .doFinally(this::hideProfileLoading)
            .subscribe(new ErrorHandlerCallback<DeleteProfileDto>(this.router)
                .onRetry(this::onDeleteProfileConfirmed)
                .onSuccess(this::onDeleteProfileLoaded));
    }

    @Override
    public void onSaveClick(String birth) {
        if (this.getView() == null) {
            return;
        }

        getView().clearInputErrors();

        // A non-empty birth value goes to sendEmailCode, which submits it through updateProfile; a
        // result that is neither TRUE nor FALSE does nothing.
        Pair<Boolean, Integer> validBirth = InputValidator.validateNotEmpty(birth);
        if (validBirth.first == Boolean.TRUE) {
            sendEmailCode(birth);
        } else if (validBirth.first == Boolean.FALSE) {
            getView().onBirthInputError();
        }
    }

    @Override
    public void onCityClick() {
        this.router.openScreenWithData("city_picker", ScreenSource.PROFILE_EDIT);
    }

    @Override
    public void onBackClick() {
        this.router.goBack();
    }

    @Override
    public void onPurchaseHistoryClick() {
        this.router.openScreenWithData("screen_purchase_history", true);
    }

    @Override
    public void onLogoutClick() {
        if (this.getView() == null) {
            return;
        }
        // Clears the session, then onProfileSaved navigates to login; a retry reruns this method.
        this.cityRepository.clearSession().observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showDeleteProgress)
            .doFinally(this::hideDeleteProgress)
            .subscribe(new ErrorHandlerCallback<Boolean>(this.router)
                .onRetry(this::onLogoutClick)
                .onSuccess(this::onProfileSaved));
    }

    /**
     * The returned Boolean is not read; only the requested state is stored and shown.
     */
    private void onStockMailingAgreeChanged(boolean isChecked, Boolean res) {
        if (this.profile != null) {
            this.profile.setStockMailingAgree(isChecked);
            this.getView().updateStockMailingAgreeBlock(isChecked);
        }
    }

    private void onElectronicCheckAgreeChanged(boolean isChecked, Boolean res) {
        if (this.profile != null) {
            this.profile.setElectronicCheckAgree(isChecked);
            this.getView().successUpdateElectronicCheckAgreeState();
        }
    }

    private void sendEmailCode(String email) {
        if (this.getView() == null) {
            return;
        }

        // A retry resends the same value. handleInvalidParameter maps an InvalidParameterException
        // to an email input error.
        this.profileRepository.updateProfile(email)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showLoadingCities)
            .doFinally(this::hideLoadingCities)
            .subscribe(
                new ErrorHandlerCallback<ProfileInfo>(this.router)
                .onRetry(() -> this.retryEmailCode(email))
                .onSuccess(this::onEmailCodeSent)
                .onError(this::handleInvalidParameter)
            );
    }

    private void retryEmailCode(String email) {
        this.sendEmailCode(email);
    }

    private void onEmailCodeSent(ProfileInfo profileInfo) {
        this.getView().showSuccess();
    }

    private void showProfileLoading(Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    private void hideProfileLoading() throws Exception {
        getView().showLoading(false);
    }

    private void onDeleteProfileLoaded(DeleteProfileDto deleteProfileDto) {
        // A title and message that both have text are shown as an error dialog. Any other response
        // is treated as success: the cache is cleared, then the user goes to auth.
        if (StringUtils.hasText(deleteProfileDto.getTitle())
                && StringUtils.hasText(deleteProfileDto.getMessage())) {
            getView().showDialogErrorDeleteProfile(
                deleteProfileDto.getTitle(),
                deleteProfileDto.getMessage()
            );
        } else {
            loadDeleteRequest();
        }
    }

    private void loadDeleteRequest() {
        // When clearCache completes, showDeleteConfirmation sends the view to the auth screen.
        this.cityRepository.clearCache()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new RetryHandler<Boolean>(this.router)
                .onComplete(this::showDeleteConfirmation));
    }

    private void showDeleteConfirmation() {
        getView().goToAuth();
    }

    private void loadDeleteCooldown() {
        // Removes any pending tick first; otherwise a reload would start a second ticker, and
        // remainingSeconds would drop twice a second.
        this.handler.removeCallbacks(this.countdownTicker);

        profileRepository.getStoredTimestamp()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(new ErrorHandlerCallback<Long>(this.router)
                .onSuccess(this::startCountdown));
    }

    private void onProfileSaved(Boolean res) {
        getView().goToLogin();
    }

    private boolean onStockMailingError(Throwable throwable) {
        getView().showErrorUpdateCheckboxAgreeState();
        return true;
    }

    private boolean onElectronicCheckError(Throwable throwable) {
        getView().showErrorUpdateCheckboxAgreeState();
        return true;
    }

    private boolean onEmailError(Throwable throwable) {
        getView().showErrorSendConfirmEmail();
        return true;
    }

    private void showDeleteProgress(Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    private void hideDeleteProgress() throws Exception {
        getView().showLoading(false);
    }

    private void showCityProgress(Disposable disposable) throws Exception{
        getView().showLoading(true);
    }

    private void hideCityProgress() throws Exception{
        getView().showLoading(false);
    }

    private void onCityProfileLoaded(ProfileInfoWithCity profileInfoWithCity) {
        // A null result shows the not-authorized state. Otherwise the profile is cached and the
        // fields filled, then loadCityInfo fetches the profile once more.
        if (profileInfoWithCity == null) {
            getView().showNotAuthorized();
        } else {
            this.profile = profileInfoWithCity;
            getView().initFields(profileInfoWithCity);
            loadCityInfo();
        }
    }

    private void showEmailLoading(Disposable disposable) throws Exception {
        getView().showLoadingConfirmEmail(true);
    }

    private void hideEmailLoading() throws Exception {
        getView().showLoadingConfirmEmail(false);
    }

    private void showStockMailingProgress(Disposable disposable) throws Exception{
        getView().showLoadingUpdateStockMailingAgreement(true);
    }

    private void hideStockMailingProgress() throws Exception{
        getView().showLoadingUpdateStockMailingAgreement(false);
    }

    private void showElectronicCheckProgress(Disposable disposable) throws Exception{
        getView().showLoadingUpdateElectronicCheckAgreement(true);
    }

    private void hideElectronicCheckProgress() throws Exception{
        getView().showLoadingUpdateElectronicCheckAgreement(false);
    }

    private void showLoadingCities(Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    private void hideLoadingCities() throws Exception {
        getView().showLoading(false);
    }

    private boolean handleInvalidParameter(Throwable e) {
        // Other errors return false and are left to ErrorHandlerCallback.
        if (e instanceof InvalidParameterException) {
            getView().onEmailInputError();
            return true;
        }
        return false;
    }

    private void onCodeConfirmed(Boolean res) {
        getView().showSuccessSendConfirmEmail();
        // Restart the countdown timer
        this.loadDeleteCooldown();
    }

    private void startCountdown(Long untilMillis) {
        // Example: untilMillis = now + 45500 gives diff 45500, which toSeconds truncates to 45. A
        // diff of 800 truncates to 0 and returns at the next check without starting a timer.
        long diff = untilMillis - System.currentTimeMillis();
        if (diff <= 0) return;

        // Convert milliseconds until the future timestamp into whole seconds
        this.remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);

        if (this.remainingSeconds <= 0) return;

        // Disable the confirm button while the countdown runs
        getView().setConfirmButtonEnabled(false);

        // Start countdown
        this.countdownRunning = true;
        // post runs the first tick immediately, so the view shows a value without a one-second
        // wait.
        this.handler.post(countdownTicker);
    }

    private void loadProfile(){
        if (this.getView() == null) {
            return;
        }
        // Subscribes to a profile stream; a retry reruns this method, and every emission goes to
        // onCityProfileLoaded.
        this.profileRepository.observeProfileWithCity()
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe(this::showCityProgress)
            .doFinally(this::hideCityProgress)
            .subscribe(new ErrorHandlerCallback<ProfileInfoWithCity>(this.router)
                .onRetry(this::loadProfile)
                .onSuccess(this::onCityProfileLoaded));
    }

    private void loadCityInfo() {
        if (getView() == null) {
            return;
        }
        // A one-shot read whose result goes to showProfileInfo.
        this.profileRepository.getProfileWithCity()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(
                new ErrorHandlerCallback<ProfileInfoWithCity>(this.router)
                    .onSuccess(this::showProfileInfo)
            );
    }

    private void showProfileInfo(ProfileInfoWithCity profileInfoWithCity) {
        // A null result keeps the previously cached profile, but initFields still receives the
        // null.
        if (profileInfoWithCity != null) {
            this.profile = profileInfoWithCity;
        }
        getView().initFields(profileInfoWithCity);
    }
}
