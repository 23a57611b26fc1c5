package com.renrevia.sklad.ui.main.search_product;

import java.util.ArrayList;
import java.util.List;

import app.search2.SearchPresenter;

import yc.BasePresenter;
import yc.BindingsProviderBase;

import zc.PresenterBinder;

/**
 * Supplies one binder. It builds a SearchPresenter through the fragment's createPresenter, which
 * applies the search filter and router, and stores it in the presenter field.
 */
public class SearchProductsPresenterProvider extends BindingsProviderBase<SearchProductsFragment> {

  @Override
  public List<PresenterBinder<SearchProductsFragment>> getPresenterBinders() {
    List<PresenterBinder<SearchProductsFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends PresenterBinder<SearchProductsFragment> {
    public PresenterBinding() {
      // "presenter" is the name of the fragment field that bind fills.
      super("presenter", null, SearchPresenter.class);
    }

    @Override
    public void bind(SearchProductsFragment target, BasePresenter presenter) {
      target.presenter = (SearchPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(SearchProductsFragment target) {
      return target.createPresenter();
    }
  }
}
