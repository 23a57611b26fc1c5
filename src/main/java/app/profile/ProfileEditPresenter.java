/*
 * Abstract Moxy presenter typed to ProfileEditView that declares, with no bodies and no state, the
 * operations a concrete subclass must supply. They are either reactions to edits and taps (text,
 * checkbox and click handlers) or actions such as saving, sending the confirmation email, deleting
 * the profile and logging out.
 */
package app.profile;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class ProfileEditPresenter extends MvpPresenter<ProfileEditView> {

    public abstract void onSaveClick();

    public abstract void onResendEmailClick();

    public abstract void onAgreementClick();

    public abstract void onEmailChanged(String email);

    public abstract void onDeleteProfileClick();

    public abstract void onTimerFinished();

    public abstract void onPasswordClick();

    public abstract void onPhoneChanged(String text);

    /**
     * Its one parameter is a Router, the same type that setRouter accepts.
     */
    public abstract void onRegionSelected(Router analytics);

    public abstract void onStockMailingChanged(boolean checked);

    public abstract void onElectronicCheckChanged(boolean checked);

    public abstract void onNameChanged(String newName);

    // The screen's own calls (ProfileEditFragment): what is typed and tapped on it.

    public abstract void setRouter(Router router);

    public abstract void updateProfile(String isoBirthday);

    public abstract void onChooseCityClick();

    public abstract void sendConfirmEmail(String email);

    public abstract void updateElectronicCheckAgree(boolean agree);

    public abstract void updateStockMailingAgree(boolean agree);

    public abstract void openMyOrders();

    public abstract void deleteProfile();

    public abstract void logout();

    public abstract void onBackPressed();
}
