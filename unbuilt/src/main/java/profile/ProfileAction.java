package profile;

import mvp.BasePresenter;

/**
 * Subclasses supply loading and saving; updateProfile receives only a birth date string.
 */
public abstract class ProfileAction extends BasePresenter<ProfileView> {

    public abstract void loadProfile();

    public abstract void updateProfile(String birthDay);
}
