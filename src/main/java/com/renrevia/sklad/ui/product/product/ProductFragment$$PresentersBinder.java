/*
 * Binds ProductFragment's presenter field for Moxy: one ProductPresenterBinding is listed, its
 * providePresenter defers to the fragment's createPresenter, and bind stores the result after
 * casting it.
 */
package com.renrevia.sklad.ui.product.product;

import java.util.ArrayList;
import java.util.List;

import productview.ProductPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ProductFragment$$PresentersBinder extends PresenterBinder<ProductFragment> {

  @Override
  public List<PresenterField<? super ProductFragment>> getPresenterFields() {
    // Sized for the one binding added below.
    List<PresenterField<? super ProductFragment>> binders = new ArrayList<>(1);

    binders.add(new ProductPresenterBinding());

    return binders;
  }

  public class ProductPresenterBinding extends PresenterField<ProductFragment> {
    public ProductPresenterBinding() {
      super("presenter", null, ProductPresenter.class);
    }

    @Override
    public void bind(ProductFragment target, MvpPresenter presenter) {
      // Fails with ClassCastException if Moxy passes an instance that is not a ProductPresenter.
      target.presenter = (ProductPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ProductFragment target) {
      return target.createPresenter();
    }
  }
}
