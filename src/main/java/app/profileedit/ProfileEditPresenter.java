/*
 * Abstract presenter contract for the profile-edit view: message changes, send clicks, saving
 * profile fields and receiving a router.
 */
package app.profileedit;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class ProfileEditPresenter extends MvpPresenter<ProfileEditView> {

    public abstract void onMessageChanged(String value);

    public abstract void onSendClicked();

    public abstract void onProfileSaved(String email, String name, String phoneNumber);

    public abstract void bindRouter(Router router);
}
