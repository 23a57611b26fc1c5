package com.renrevia.sklad.ui.catalog.filter_attribute_value;

import app.filter4.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies the single presenter binding for FilterValuesFragment. It creates the presenter through
 * createPresenter and writes it into the fragment's package-visible presenter field.
 */
public class FilterValuesPresenterBindings extends BindingsProviderBase<FilterValuesFragment> {

  @Override
  public List<PresenterBinder<FilterValuesFragment>> createPresenterBindings() {
    final List<PresenterBinder<FilterValuesFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  public class PresenterBinding extends PresenterBinder<FilterValuesFragment> {

    public PresenterBinding() {
      super("presenter", null, FilterPresenter.class);
    }

    @Override
    public void setPresenter(FilterValuesFragment view, BasePresenter presenter) {
      // The cast holds because createPresenter returns a FilterPresenter.
      view.presenter = (FilterPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(FilterValuesFragment view) {
      return view.createPresenter();
    }
  }
}
