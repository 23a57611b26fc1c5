package app.profileedit.impl;

import android.util.Pair;

import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;

import app.navigation.Router;
import app.profileedit.ProfileEditPresenter;
import app.profileedit.ProfileEditView;
import app.repository.FcmTokenSyncer;
import app.repository.ProfileRepository;
import app.rx.ErrorHandlerCallback;
import app.rx.SchedulerProvider;
import app.util.InputValidator;

/**
 * The feedback screen's presenter (FeedbackFragment): the form starts with the profile's phone and
 * e-mail; a valid phone, a valid e-mail and a message are sent to the server (POST feedback),
 * anything else is marked on its field and not sent.
 */
public class FeedbackPresenterImpl extends ProfileEditPresenter {

    private final FcmTokenSyncer repository;
    private final ProfileRepository profileRepository;
    private Router router;

    public FeedbackPresenterImpl(FcmTokenSyncer repository, ProfileRepository profileRepository) {
        this.repository = repository;
        this.profileRepository = profileRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        profileRepository.observeProfileWithCity()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ErrorHandlerCallback<ProfileInfoWithCity>(router)
                        .onSuccess(profile -> getViewState().setProfileData(profile))
                        .onError(throwable -> true));
    }

    /** The fragment's go-to-main button, with the screen it came from. */
    @Override
    public void onMessageChanged(String cameFrom) {
        if ("screen_feedback_from_loyalty_card".equals(cameFrom)) {
            router.goBack();
        } else {
            getViewState().goToMain();
        }
    }

    /** The fragment's back press and toolbar arrow. */
    @Override
    public void onSendClicked() {
        router.goBack();
    }

    /** The fragment's send button: phone (unformatted), e-mail and message, trimmed. */
    @Override
    public void onProfileSaved(String phone, String email, String message) {
        getViewState().clearInputErrors();
        Pair<Boolean, Integer> validPhone = InputValidator.validatePhone(phone, null);
        Pair<Boolean, Integer> validEmail = InputValidator.validateEmail(email, null);
        Pair<Boolean, Integer> validMessage = InputValidator.validateNotEmpty(message);
        if (!validPhone.first) {
            getViewState().setPhoneInputError(validPhone.second);
        }
        if (!validEmail.first) {
            getViewState().setEmailInputError(validEmail.second);
        }
        if (!validMessage.first) {
            getViewState().setMessageInputWarning(validMessage.second);
        }
        if (!validPhone.first || !validEmail.first || !validMessage.first) {
            return;
        }
        repository.sendFeedback(Long.parseLong(phone), email, message)
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> getViewState().showProgress(true))
                .doFinally(() -> getViewState().showProgress(false))
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .onSuccess(sent -> getViewState().showSendFeedbackSuccessView())
                        .onError(this::onSendFailed));
    }

    private boolean onSendFailed(Throwable throwable) {
        getViewState().showSendFeedbackFailedMessage();
        return true;
    }

    @Override
    public void bindRouter(Router router) {
        this.router = router;
    }
}
