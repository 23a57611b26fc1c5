/*
 * Binds an app.filter4 FilterPresenter to FilterValuesFragment for Moxy. One PresenterBinding asks
 * the fragment to create the presenter, and its bind assigns the instance to the fragment's
 * presenter field.
 */
package com.renrevia.sklad.ui.catalog.filter_attribute_value;

import app.filter4.FilterPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class FilterValuesFragment$$PresentersBinder extends PresenterBinder<FilterValuesFragment> {

  @Override
  public List<PresenterField<? super FilterValuesFragment>> getPresenterFields() {
    // Only the local variable is final. The returned ArrayList is an ordinary list holding one
    // entry.
    final List<PresenterField<? super FilterValuesFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinding());
    return list;
  }

  public class PresenterBinding extends PresenterField<FilterValuesFragment> {

    public PresenterBinding() {
      super("presenter", null, FilterPresenter.class);
    }

    @Override
    public void bind(FilterValuesFragment view, MvpPresenter presenter) {
      view.presenter = (FilterPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FilterValuesFragment view) {
      return view.createPresenter();
    }
  }
}
