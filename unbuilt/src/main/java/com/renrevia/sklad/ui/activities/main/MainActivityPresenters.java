package com.renrevia.sklad.ui.activities.main;

import java.util.ArrayList;
import java.util.List;

import binder.PresenterBinder;
import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import presentation.MainPresenter;

/**
 * Supplies MainActivity's presenter binders. There is exactly one, and it fills the field named
 * "presenter".
 */
public class MainActivityPresenters extends BindingsProviderBase<MainActivity> {

    @Override
    public List<PresenterBinder<MainActivity>> getPresenterBinders() {
        List<PresenterBinder<MainActivity>> presenters = new ArrayList<>(1);

        presenters.add(new MainPresenterBinding());

        return presenters;
    }

    public class MainPresenterBinding extends PresenterBinder<MainActivity> {

        public MainPresenterBinding() {
            super("presenter", null, MainPresenter.class);
        }

        @Override
        public void bind(MainActivity target, BasePresenter presenter) {
            // This cast holds only because providePresenter returns
            // MainActivity.createPresenter(), so that method must keep returning a MainPresenter.
            target.presenter = (MainPresenter) presenter;
        }

        @Override
        public BasePresenter<?> providePresenter(MainActivity target) {
            return target.createPresenter();
        }

    }

}
