/*
 * Abstract Moxy presenter for the profile screen: load the profile, update it with a birthDay
 * string.
 */
package profile;

import moxy.MvpPresenter;

public abstract class ProfileAction extends MvpPresenter<ProfileView> {

    public abstract void loadProfile();

    public abstract void updateProfile(String birthDay);
}
