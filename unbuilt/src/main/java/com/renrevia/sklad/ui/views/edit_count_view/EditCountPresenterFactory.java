package com.renrevia.sklad.ui.views.edit_count_view;

import java.util.ArrayList;
import java.util.List;

import editcount.EditCountPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import binding.PresenterBinder;

/**
 * Declares the single presenter field of EditCountView and how it is bound.
 */
public class EditCountPresenterFactory extends BindingsProviderBase<EditCountView> {

	@Override
	public List<PresenterBinder<EditCountView>> getPresenterFields() {
		List<PresenterBinder<EditCountView>> result = new ArrayList<>(1);

		result.add(new PresenterBinding());
		return result;
	}


	public class PresenterBinding extends PresenterBinder<EditCountView> {

		public PresenterBinding() {
			// "presenter" is the name of the field in EditCountView.
			super("presenter", null, EditCountPresenter.class);
		}

		@Override
		public void bind(EditCountView view, BasePresenter presenter) {
			// Writes the package-private field directly, so this class must stay in
			// EditCountView's package.
			view.presenter = (EditCountPresenter) presenter;
		}

		@Override
		public BasePresenter<?> providePresenter(EditCountView view) {
			return view.createPresenter();
		}
	}
}
