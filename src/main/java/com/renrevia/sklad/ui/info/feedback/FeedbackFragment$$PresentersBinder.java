/*
 * Lets Moxy give FeedbackFragment a ProfileEditPresenter. The lone PresenterBinding creates it
 * through the fragment's createPresenter, and its bind stores it in the fragment's presenter
 * field.
 */
package com.renrevia.sklad.ui.info.feedback;

import java.util.ArrayList;
import java.util.List;

import app.profileedit.ProfileEditPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class FeedbackFragment$$PresentersBinder extends PresenterBinder<FeedbackFragment> {

    @Override
    public List<PresenterField<? super FeedbackFragment>> getPresenterFields() {
        List<PresenterField<? super FeedbackFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<FeedbackFragment> {

        public PresenterBinding() {
            super("presenter", null, ProfileEditPresenter.class);
        }

        @Override
        public void bind(FeedbackFragment target, MvpPresenter basePresenter) {
            // The parameter has the raw MvpPresenter type, so only this run-time cast enforces
            // ProfileEditPresenter. A mismatch throws ClassCastException.
            target.presenter = (ProfileEditPresenter) basePresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedbackFragment target) {
            return target.createPresenter();
        }
    }
}
