package app.presenter4;

import mvp.MvpPresenter;

import mvp.BaseView;
import mvp.PresenterFactory;

import app.auth.ViewCommands;

/**
 * Every call returns a new ViewCommands, never a shared instance.
 */
public class ActivityPresenterFactory extends PresenterFactory {

	@Override
	public MvpPresenter<? extends BaseView> createBindingSet() {
		return new ViewCommands();
	}

}
