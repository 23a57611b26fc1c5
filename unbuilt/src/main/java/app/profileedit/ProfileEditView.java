package app.profileedit;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import yc.h_2;

/**
 * Commands for the profile edit screen. Each int argument identifies the message shown for that
 * field or input.
 */
public interface ProfileEditView extends h_2 {

    void setPhoneInputError(int errorId);

    void setEmailInputError(int errorId);

    void setPhoneInputWarning(int warningMessageId);

    void setEmailInputWarning(int warningMessageId);

    void setMessageInputWarning(int warningMessageId);

    void showSendFeedbackSuccessView();

    void showSendFeedbackFailedMessage();

    void clearInputErrors();

    void showProgress(boolean visible);

    void goToMain();

    void setProfileData(ProfileInfo profileInfo);
}
