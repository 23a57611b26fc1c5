package app.profileinit;

import mvp.MvpPresenter;

import profile.ProfilePresenter;

import mvpcore.BaseView;
import mvpcore.PresenterFactory;

public class ProfileInitFactory extends PresenterFactory {

	@Override
	public MvpPresenter<? extends BaseView> createFactory() {
		// Each call returns a new ProfilePresenter; nothing is cached here.
		return new ProfilePresenter();
	}
}
