package com.renrevia.sklad.ui.catalog.list_product_by_category;

import app.catalog3.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import mvpbinding.PresenterBinder;

/**
 * Supplies the single presenter binding for ListProductByCategoryFragment. It creates the
 * presenter through createPresenter and writes it into the fragment's package-visible presenter
 * field.
 */
public class ProductListPresenterBindings extends BindingsProviderBase<ListProductByCategoryFragment> {

  @Override
  public List<PresenterBinder<ListProductByCategoryFragment>> createPresenterBindings() {
    final List<PresenterBinder<ListProductByCategoryFragment>> list = new ArrayList<>(1);
    list.add(new ProductPresenterBinding());
    return list;
  }

  public class ProductPresenterBinding extends PresenterBinder<ListProductByCategoryFragment> {

    public ProductPresenterBinding() {
      super("presenter", null, CatalogPresenter.class);
    }

    @Override
    public void setPresenter(ListProductByCategoryFragment view, BasePresenter presenter) {
      // The cast holds because createPresenter returns a CatalogPresenter.
      view.presenter = (CatalogPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(ListProductByCategoryFragment view) {
      return view.createPresenter();
    }
  }
}
