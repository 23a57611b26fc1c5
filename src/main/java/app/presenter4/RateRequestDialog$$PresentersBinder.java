/*
 * Connects a RateRequestDialog to its presenter through Moxy. getPresenterFields hands Moxy one
 * field binding, which asks the dialog to create the presenter and then stores it back on the
 * dialog.
 */
package app.presenter4;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import app.auth.LoginPresenterBase;


public class RateRequestDialog$$PresentersBinder extends PresenterBinder<RateRequestDialog> {

	public class PresenterBinding extends PresenterField<RateRequestDialog> {
		public PresenterBinding() {
			// The binding uses the field key "presenter", a null second argument and
			// LoginPresenterBase as the presenter class.
			super("presenter", null, LoginPresenterBase.class);
		}

		@Override
		public void bind(RateRequestDialog target, MvpPresenter presenter) {
			// The cast means a presenter that is not a LoginPresenterBase fails here with
			// ClassCastException.
			target.presenter = (LoginPresenterBase)presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(RateRequestDialog target) {
			return target.createPresenter();
		}
	}

	@Override
	public List<PresenterField<? super RateRequestDialog>> getPresenterFields() {
		List<PresenterField<? super RateRequestDialog>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new PresenterBinding());

		return presenterBindings;
	}
}
