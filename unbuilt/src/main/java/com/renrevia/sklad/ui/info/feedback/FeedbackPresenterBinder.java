package com.renrevia.sklad.ui.info.feedback;

import java.util.ArrayList;
import java.util.List;

import app.profileedit.ProfileEditPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies a single binder that creates the presenter through FeedbackFragment.createPresenter. It
 * then stores the presenter in the fragment's package-private presenter field, which is why both
 * classes share a package.
 */
public class FeedbackPresenterBinder extends BindingsProviderBase<FeedbackFragment> {

    @Override
    public List<PresenterBinder<FeedbackFragment>> getPresenterBinders() {
        List<PresenterBinder<FeedbackFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterBinder<FeedbackFragment> {

        public PresenterBinding() {
            super("presenter", null, ProfileEditPresenter.class);
        }

        @Override
        public void bindPresenter(FeedbackFragment target, BasePresenter basePresenter) {
            target.presenter = (ProfileEditPresenter) basePresenter;
        }

        @Override
        public BasePresenter<?> createPresenter(FeedbackFragment target) {
            return target.createPresenter();
        }
    }
}
