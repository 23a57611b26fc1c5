package app.presenter4;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import app.auth.LoginPresenterBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies the one presenter binding LoginScreen needs.
 */
public class PresenterProvider extends BindingsProviderBase<LoginScreen> {

	public class PresenterBinding extends PresenterBinder<LoginScreen> {
		public PresenterBinding() {
			super("presenter", null, LoginPresenterBase.class);
		}

		@Override
		public void setPresenter(LoginScreen target, BasePresenter presenter) {
			// Throws ClassCastException if the presenter passed in is not a LoginPresenterBase.
			target.presenter = (LoginPresenterBase)presenter;
		}

		@Override
		public BasePresenter<?> providePresenter(LoginScreen target) {
			return target.getPresenter();
		}
	}

	@Override
	public List<PresenterBinder<LoginScreen>> getPresenterBindings() {
		// A new one-element list is built on every call, so callers may modify it.
		List<PresenterBinder<LoginScreen>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());

		return presenterBindings;
	}
}
