/*
 * Attaches an EditCountPresenter to EditCountView for Moxy through one PresenterBinding:
 * providePresenter delegates creation to the view, and bind assigns the presenter, cast to
 * EditCountPresenter.
 */
package com.renrevia.sklad.ui.views.edit_count_view;

import java.util.ArrayList;
import java.util.List;

import editcount.EditCountPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class EditCountView$$PresentersBinder extends PresenterBinder<EditCountView> {

	@Override
	public List<PresenterField<? super EditCountView>> getPresenterFields() {
		List<PresenterField<? super EditCountView>> result = new ArrayList<>(1);

		result.add(new PresenterBinding());
		return result;
	}


	public class PresenterBinding extends PresenterField<EditCountView> {

		public PresenterBinding() {
			super("presenter", null, EditCountPresenter.class);
		}

		@Override
		public void bind(EditCountView view, MvpPresenter presenter) {
			// Overwrites whatever the view's presenter field held; the cast throws if the instance
			// is not an EditCountPresenter.
			view.presenter = (EditCountPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(EditCountView view) {
			return view.createPresenter();
		}
	}
}
