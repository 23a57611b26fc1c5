/*
 * Connects SearchProductsFragment to its single SearchPresenter for Moxy: the binder lists one
 * field, Moxy obtains a presenter for it through providePresenter, and bind stores it in the
 * fragment's presenter field.
 */
package com.renrevia.sklad.ui.main.search_product;

import java.util.ArrayList;
import java.util.List;

import app.search2.SearchPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class SearchProductsFragment$$PresentersBinder extends PresenterBinder<SearchProductsFragment> {

  @Override
  public List<PresenterField<? super SearchProductsFragment>> getPresenterFields() {
    List<PresenterField<? super SearchProductsFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends PresenterField<SearchProductsFragment> {
    public PresenterBinding() {
      // The tag "presenter" names the field, and the class tells Moxy which type bind will cast
      // to.
      super("presenter", null, SearchPresenter.class);
    }

    @Override
    public void bind(SearchProductsFragment target, MvpPresenter presenter) {
      target.presenter = (SearchPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(SearchProductsFragment target) {
      return target.createPresenter();
    }
  }
}
