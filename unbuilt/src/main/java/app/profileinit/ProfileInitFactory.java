package app.profileinit;

import moxy.MvpPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;

import profile.ProfilePresenter;


public class ProfileInitFactory extends ViewStateProvider {

	@Override
	public MvpPresenter<? extends MvpView> createFactory() {
		// Each call returns a new ProfilePresenter; nothing is cached here.
		return new ProfilePresenter();
	}
}
