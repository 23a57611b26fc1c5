package com.renrevia.sklad.ui.product.product;

import java.util.ArrayList;
import java.util.List;

import productview.ProductPresenter;
import yc.f_2;
import yc.i_2;
import zc.a_2;

public class ProductPresenterBinder extends i_2<ProductFragment> {

  @Override
  public List<a_2<ProductFragment>> a() {
    // A new list is built on each call and holds exactly one binding.
    List<a_2<ProductFragment>> binders = new ArrayList<>(1);

    binders.add(new ProductPresenterBinding());

    return binders;
  }

  /**
   * Registers the presenter under the tag "presenter" with ProductPresenter as its type.
   */
  public class ProductPresenterBinding extends a_2<ProductFragment> {
    public ProductPresenterBinding() {
      super("presenter", null, ProductPresenter.class);
    }

    @Override
    public void a(ProductFragment target, f_2 presenter) {
      // The cast throws ClassCastException if the supplied presenter is not a ProductPresenter.
      target.presenter = (ProductPresenter)presenter;
    }

    @Override
    public f_2<?> d(ProductFragment target) {
      return target.createPresenter();
    }
  }
}
