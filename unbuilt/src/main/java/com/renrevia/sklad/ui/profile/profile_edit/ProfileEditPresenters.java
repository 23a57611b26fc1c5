package com.renrevia.sklad.ui.profile.profile_edit;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileEditPresenter;
import yc.f_2;
import yc.i_2;
import zc.a_2;

/**
 * Binds a single presenter, keyed "presenter", to the fragment's package-private presenter field.
 */
public class ProfileEditPresenters extends i_2<ProfileEditFragment> {
	@Override public List<a_2<ProfileEditFragment>> a() {
		List<a_2<ProfileEditFragment>> presenters = new ArrayList<>(1);
		presenters.add(new PresenterProvider());
		return presenters;
	}

	public class PresenterProvider extends a_2<ProfileEditFragment> {
		public PresenterProvider() {
			super("presenter", null, ProfileEditPresenter.class);
		}
		@Override public void a(final ProfileEditFragment fragment, final f_2 basePresenter) {
			fragment.presenter = (ProfileEditPresenter) basePresenter;
		}
		/**
		 * New presenters come from createPresenter, so the router is wired there.
		 */
		@Override public f_2<?> d(final ProfileEditFragment instance) {
			return instance.createPresenter();
		}
	}
}
