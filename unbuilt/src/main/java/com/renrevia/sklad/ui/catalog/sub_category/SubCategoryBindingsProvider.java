package com.renrevia.sklad.ui.catalog.sub_category;

import java.util.ArrayList;
import java.util.List;

import advertising.CreativesPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import binding.PresenterBinder;

/**
 * Supplies one binder. It creates the presenter through SubCategoryFragment.providePresenter and
 * stores it in the fragment's presenter field.
 */
public class SubCategoryBindingsProvider extends BindingsProviderBase<SubCategoryFragment> {
    @Override
    public List<PresenterBinder<SubCategoryFragment>> getPresenterBinders() {
        List<PresenterBinder<SubCategoryFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new SubCategoryPresenterBinder());
        return presenterBinders;
    }

    public class SubCategoryPresenterBinder extends PresenterBinder<SubCategoryFragment> {
        public SubCategoryPresenterBinder() {
            super("presenter", null, CreativesPresenter.class);
        }

        @Override
        public BasePresenter<?> createPresenter(SubCategoryFragment instance) {
            return instance.providePresenter();
        }

        @Override
        public void bindPresenter(SubCategoryFragment instance, BasePresenter presenter) {
            // Throws ClassCastException if given anything other than a CreativesPresenter.
            instance.presenter = (CreativesPresenter) presenter;
        }
    }
}
