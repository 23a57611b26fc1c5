package app.presenter4;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import app.auth.LoginPresenterBase;


/**
 * Supplies the one presenter binding LoginScreen needs.
 */
public class PresenterProvider extends PresenterBinder<LoginScreen> {

	public class PresenterBinding extends PresenterField<LoginScreen> {
		public PresenterBinding() {
			super("presenter", null, LoginPresenterBase.class);
		}

		@Override
		public void bind(LoginScreen target, MvpPresenter presenter) {
			// Throws ClassCastException if the presenter passed in is not a LoginPresenterBase.
			target.presenter = (LoginPresenterBase)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(LoginScreen target) {
			return target.getPresenter();
		}
	}

	@Override
	public List<PresenterField<? super LoginScreen>> getPresenterFields() {
		// A new one-element list is built on every call, so callers may modify it.
		List<PresenterField<? super LoginScreen>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());

		return presenterBindings;
	}
}
