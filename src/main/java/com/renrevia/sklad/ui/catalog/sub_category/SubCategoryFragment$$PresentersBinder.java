/*
 * Gives SubCategoryFragment a CreativesPresenter via Moxy. Its only binding takes the presenter
 * from the fragment and writes it into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.catalog.sub_category;

import java.util.ArrayList;
import java.util.List;

import advertising.CreativesPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class SubCategoryFragment$$PresentersBinder extends PresenterBinder<SubCategoryFragment> {
    @Override
    public List<PresenterField<? super SubCategoryFragment>> getPresenterFields() {
        List<PresenterField<? super SubCategoryFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new SubCategoryPresenterBinder());
        return presenterBinders;
    }

    public class SubCategoryPresenterBinder extends PresenterField<SubCategoryFragment> {
        public SubCategoryPresenterBinder() {
            super("presenter", null, CreativesPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SubCategoryFragment instance) {
            // This binding calls the fragment's providePresenter method, not createPresenter as
            // the other binders do. Renaming that method on the fragment requires changing this
            // call.
            return instance.providePresenter();
        }

        @Override
        public void bind(SubCategoryFragment instance, MvpPresenter presenter) {
            // Throws ClassCastException if the instance is not a CreativesPresenter.
            instance.presenter = (CreativesPresenter) presenter;
        }
    }
}
