package app.profile.delete;

import mvp.ViewDispatcher;

import app.profile.ProfileEditViewDispatcher;

import mvpcore.BaseView;
import mvpcore.PresenterFactory;

/**
 * Returns a new dispatcher on every call; nothing is cached here.
 */
public class ProfileDeletePresenterFactory extends PresenterFactory {
    @Override
    public ViewDispatcher<? extends BaseView> createPresenter() {
        return new ProfileEditViewDispatcher();
    }
}
