/*
 * Registers one presenter field on FavoriteView so Moxy can create a FavoritePresenter through the
 * view's createPresenter and hand it back through bind, which stores it in the view's presenter
 * field.
 */
package com.renrevia.sklad.ui.views.favorite_view;

import java.util.ArrayList;
import java.util.List;

import favorite.FavoritePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class FavoriteView$$PresentersBinder extends PresenterBinder<FavoriteView> {

    @Override
    public List<PresenterField<? super FavoriteView>> getPresenterFields() {
        List<PresenterField<? super FavoriteView>> result = new ArrayList<>(1);

        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<FavoriteView> {

        public PresenterBinding() {
            // The class passed here must agree with the cast in bind, or binding fails with
            // ClassCastException.
            super("presenter", null, FavoritePresenter.class);
        }

        @Override
        public void bind(FavoriteView view, MvpPresenter presenter) {
            view.presenter = (FavoritePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FavoriteView view) {
            return view.createPresenter();
        }
    }
}
