/*
 * Moxy binder for MainActivity, declaring its one presenter field, tagged "presenter", of type
 * NavigationPresenter. When Moxy holds no presenter under that tag, it calls providePresenter,
 * which asks the activity's createPresenter. bind then puts the presenter into the activity's
 * presenter field.
 */
package com.renrevia.sklad.ui.activities.main;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import app.navigation.events.NavigationPresenter;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {

    @Override
    public List<PresenterField<? super MainActivity>> getPresenterFields() {
        List<PresenterField<? super MainActivity>> presenters = new ArrayList<>(1);

        presenters.add(new MainPresenterBinding());

        return presenters;
    }

    public class MainPresenterBinding extends PresenterField<MainActivity> {

        public MainPresenterBinding() {
            super("presenter", null, NavigationPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast throws if the presenter stored under this tag is not a NavigationPresenter.
            target.presenter = (NavigationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity target) {
            return target.createPresenter();
        }

    }

}
