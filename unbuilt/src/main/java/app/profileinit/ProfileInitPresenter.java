/*
 * Presenter for the first profile screen. On first attach it loads the current profile into the
 * view. saveBirthDate checks the date and sends it to the repository's updateProfile; a successful
 * update shows the returned profile and opens the next screen. openNextScreen goes to main if
 * UserPrefs has a city and to profile editing otherwise, and skip goes there directly. Both
 * requests deliver results on the main thread, switch the view's loading state on at subscribe and
 * off on termination, and their error callback can retry the same request.
 */
package app.profileinit;

import app.basket2.UserPrefs;
import app.navigation4.StoreNavigator;
import app.repository.ProfileRepository;
import app.util.InputValidator;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import profile.ProfileAction;

import screens.ScreenSource;

import app.rx.ErrorHandlerCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public class ProfileInitPresenter extends ProfileAction {

    private final ProfileRepository profileRepository;
    private final StoreNavigator navigator;
    /**
     * Captured when the current-profile load subscribes, so onDestroy can dispose it; the
     * disposable of the update request is not kept.
     */
    private Disposable currentProfileDisposable;

    public ProfileInitPresenter(ProfileRepository profileRepository,
                                StoreNavigator navigator) {
        this.profileRepository = profileRepository;
        this.navigator = navigator;
    }

    private void onProfileLoaded(ProfileInfo profile) {
        getView().showProfile(profile);
        openNextScreen();
    }

    /**
     * Without an attached view nothing is sent, because showLoading and the success path both call
     * the view.
     */
    private void fetchProfile(String birthDate) {
        if (getView() == null) {
            return;
        }
        profileRepository.updateProfile(birthDate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(
                        new ErrorHandlerCallback(null)
                                .withRetry(()-> retryFetch(birthDate))
                                .withSuccess(this::onProfileLoaded)
                );
    }

    private void fetchCurrentProfile() {
        if (getView() == null) {
            return;
        }
        profileRepository.observeProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showCurrentLoading)
                .doFinally(this::hideCurrentLoading)
                .subscribe(
                        new ErrorHandlerCallback(null)
                                .withRetry(this::fetchCurrentProfile)
                                .withSuccess(this::showProfile)
                );
    }

    private void openNextScreen() {
        if (UserPrefs.getInstance().hasCity()) {
            navigator.openMain(false);
        } else {
            navigator.openScreen(ScreenSource.PROFILE_EDIT, true);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        fetchCurrentProfile();
    }

    @Override
    public void saveBirthDate(String birthDate) {
        getView().clearBirthError();
        // The first element of the validation pair is compared by identity with Boolean.TRUE and
        // Boolean.FALSE. Any other value leaves the view with only its cleared error.
        Object isValid = InputValidator.validateNotEmpty(birthDate).first;
        if (isValid == Boolean.TRUE) {
            fetchProfile(birthDate);
        } else if (isValid == Boolean.FALSE) {
            getView().showBirthError();
        }
    }

    @Override
    public void skip() {
        openNextScreen();
    }

    @Override
    public void onDestroy() {
        // Null if the current-profile load never subscribed, for example when no view was
        // attached.
        if (currentProfileDisposable != null) {
            currentProfileDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showProfile(ProfileInfo profile) {
        getView().showProfile(profile);
    }

    private void showLoading(Disposable disposable) throws Exception {
        getView().setLoading(true);
    }

    private void hideLoading() throws Exception {
        getView().setLoading(false);
    }

    private void retryFetch(String birthDate) {
        fetchProfile(birthDate);
    }

    private void showCurrentLoading(Disposable disposable) throws Exception {
        // The disposable is recorded before the loading state is shown, so onDestroy can cancel
        // the load even while it is still running.
        currentProfileDisposable = disposable;
        getView().setLoading(true);
    }

    private void hideCurrentLoading() throws Exception {
        getView().setLoading(false);
    }
}
