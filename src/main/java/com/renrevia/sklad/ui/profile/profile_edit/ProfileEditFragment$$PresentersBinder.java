/*
 * Lets Moxy fill ProfileEditFragment's presenter field: getPresenterFields returns a list holding
 * one PresenterProvider, whose providePresenter creates the presenter through the fragment and
 * whose bind assigns it, cast to ProfileEditPresenter.
 */
package com.renrevia.sklad.ui.profile.profile_edit;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileEditPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProfileEditFragment$$PresentersBinder extends PresenterBinder<ProfileEditFragment> {
	@Override public List<PresenterField<? super ProfileEditFragment>> getPresenterFields() {
		List<PresenterField<? super ProfileEditFragment>> presenters = new ArrayList<>(1);
		presenters.add(new PresenterProvider());
		return presenters;
	}

	public class PresenterProvider extends PresenterField<ProfileEditFragment> {
		public PresenterProvider() {
			super("presenter", null, ProfileEditPresenter.class);
		}
		@Override public void bind(final ProfileEditFragment fragment, final MvpPresenter basePresenter) {
			fragment.presenter = (ProfileEditPresenter) basePresenter;
		}
		/**
		 * Only builds the presenter; the fragment receives it when Moxy later calls bind.
		 */
		@Override public MvpPresenter<?> providePresenter(final ProfileEditFragment instance) {
			return instance.createPresenter();
		}
	}
}
