/*
 * Connects ListProductByCategoryFragment to a CatalogPresenter through Moxy. getPresenterFields
 * returns one ProductPresenterBinding: its providePresenter calls the fragment's createPresenter,
 * and its bind stores the result in the fragment's presenter field.
 */
package com.renrevia.sklad.ui.catalog.list_product_by_category;

import app.catalog3.CatalogPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class ListProductByCategoryFragment$$PresentersBinder extends PresenterBinder<ListProductByCategoryFragment> {

  @Override
  public List<PresenterField<? super ListProductByCategoryFragment>> getPresenterFields() {
    final List<PresenterField<? super ListProductByCategoryFragment>> list = new ArrayList<>(1);
    list.add(new ProductPresenterBinding());
    return list;
  }

  public class ProductPresenterBinding extends PresenterField<ListProductByCategoryFragment> {

    public ProductPresenterBinding() {
      // The tag "presenter" matches the name of the field that bind writes. CatalogPresenter.class
      // matches the type bind casts to.
      super("presenter", null, CatalogPresenter.class);
    }

    @Override
    public void bind(ListProductByCategoryFragment view, MvpPresenter presenter) {
      view.presenter = (CatalogPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ListProductByCategoryFragment view) {
      return view.createPresenter();
    }
  }
}
