package app.profile;

import app.navigation.c_2;

import moxy.MvpPresenter;

/**
 * Actions the profile edit screen reports to its presenter. Each subclass decides how to handle
 * them.
 */
public abstract class ProfileEditPresenter extends MvpPresenter<ProfileEditView> {

    public abstract void onSaveClick();

    public abstract void onResendEmailClick();

    public abstract void onAgreementClick();

    public abstract void onEmailChanged(String email);

    public abstract void onDeleteProfileClick();

    public abstract void onTimerFinished();

    public abstract void onPasswordClick();

    public abstract void onPhoneChanged(String text);

    public abstract void onRegionSelected(c_2 analytics);

    public abstract void onStockMailingChanged(boolean checked);

    public abstract void onElectronicCheckChanged(boolean checked);

    public abstract void onNameChanged(String newName);
}
