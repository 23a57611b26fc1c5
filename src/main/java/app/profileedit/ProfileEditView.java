/*
 * View operations a profile-edit presenter drives: per-field errors and warnings given as int ids,
 * feedback results, progress, navigation to main, and filling in profile data.
 */
package app.profileedit;

import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import moxy.MvpView;

public interface ProfileEditView extends MvpView {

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
