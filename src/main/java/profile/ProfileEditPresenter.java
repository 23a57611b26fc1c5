package profile;

import app.navigation.Router;
import app.profile.ProfileEditView;

/**
 * The profile edit screen's presenter as the registry hands it out (ComponentRegistry,
 * ProviderModule): the screen's calls (app.profile.ProfileEditPresenter) go to the names its
 * implementation (ProfileDeletePresenter) handles them under.
 */
public abstract class ProfileEditPresenter extends app.profile.ProfileEditPresenter {

    public abstract void onStockMailingAgreeToggled(boolean isStockMailingAgree);

    public abstract void onElectronicCheckAgreeToggled(boolean isElectronicCheckAgree);

    public abstract void onConfirmEmailClick(String email);

    public abstract void onDeleteProfileConfirmed();

    public abstract void onSaveClick(String birth);

    public abstract void onCityClick();

    public abstract void onBackClick();

    public abstract void onPurchaseHistoryClick();

    public abstract void onLogoutClick();

    protected ProfileEditView getView() {
        return getViewState();
    }

    @Override public void updateProfile(String isoBirthday) {
        onSaveClick(isoBirthday);
    }

    @Override public void onChooseCityClick() {
        onCityClick();
    }

    @Override public void sendConfirmEmail(String email) {
        onConfirmEmailClick(email);
    }

    @Override public void updateElectronicCheckAgree(boolean agree) {
        onElectronicCheckAgreeToggled(agree);
    }

    @Override public void updateStockMailingAgree(boolean agree) {
        onStockMailingAgreeToggled(agree);
    }

    @Override public void openMyOrders() {
        onPurchaseHistoryClick();
    }

    @Override public void deleteProfile() {
        onDeleteProfileConfirmed();
    }

    @Override public void logout() {
        onLogoutClick();
    }

    @Override public void onBackPressed() {
        onBackClick();
    }

    @Override public void onStockMailingChanged(boolean checked) {
        onStockMailingAgreeToggled(checked);
    }

    @Override public void onElectronicCheckChanged(boolean checked) {
        onElectronicCheckAgreeToggled(checked);
    }

    @Override public void onRegionSelected(Router router) {
        onCityClick();
    }

    // The screen has no save button without a date, no resend, agreement or password link and no
    // phone or name field: these calls never come from it.

    @Override public void onSaveClick() {
    }

    @Override public void onResendEmailClick() {
    }

    @Override public void onAgreementClick() {
    }

    @Override public void onTimerFinished() {
    }

    @Override public void onPasswordClick() {
    }

    @Override public void onPhoneChanged(String text) {
    }

    @Override public void onNameChanged(String newName) {
    }
}
