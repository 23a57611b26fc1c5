/*
 * Commands a profile-edit presenter can send to its screen: field setup, a loading flag per
 * request, the confirm-email countdown, agreement checkboxes, delete-profile dialogs, navigation
 * and input errors. ProfileEditViewDispatcher implements it as the view state, so each call is
 * recorded by its strategy and forwarded to attached views.
 */
package app.profile;

import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity;

import moxy.MvpView;

public interface ProfileEditView extends MvpView {

    void initFields(ProfileInfoWithCity profile);

    void showLoading(boolean loading);

    void showLoadingConfirmEmail(boolean loading);

    void showLoadingUpdateStockMailingAgreement(boolean loading);

    void showLoadingUpdateElectronicCheckAgreement(boolean loading);

    void showNotAuthorized();

    void showErrorSendConfirmEmail();

    void updateTimer(long seconds);

    void setConfirmButtonEnabled(boolean enabled);

    void timerOff();

    void showSuccessSendConfirmEmail();

    /**
     * Boxed Boolean parameters, so either value may be null and is passed on unchanged.
     */
    void updateCheckAgreeBlock(Boolean electronicCheck, Boolean stockMailing);

    void showSuccess();

    void updateStockMailingAgreeBlock(Boolean stockMailing);

    void successUpdateElectronicCheckAgreeState();

    void showErrorUpdateCheckboxAgreeState();

    void goToAuth();

    void showDialogErrorDeleteProfile(String title, String text);

    void showDialogWarningDeleteProfile(int type);

    void goToLogin();

    void clearInputErrors();

    void onBirthInputError();

    void onEmailInputError();

}
