package com.renrevia.sklad.ui.main.scanner;

import java.util.ArrayList;
import java.util.List;

import banner.BannerPresenter;

import yc.BasePresenter;
import yc.BindingsProviderBase;

import zc.PresenterBinder;

/**
 * Supplies one binder. It builds a BannerPresenter through the fragment's createPresenter and
 * stores it in the fragment's presenter field.
 */
public class ProductScannerPresenterProvider extends BindingsProviderBase<ProductScannerFragment> {

  @Override
  public List<PresenterBinder<ProductScannerFragment>> getPresenterBinders() {
    List<PresenterBinder<ProductScannerFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends PresenterBinder<ProductScannerFragment> {
    public PresenterBinding() {
      // "presenter" is the name of the fragment field that bind fills.
      super("presenter", null, BannerPresenter.class);
    }

    @Override
    public void bind(ProductScannerFragment target, BasePresenter presenter) {
      target.presenter = (BannerPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(ProductScannerFragment target) {
      return target.createPresenter();
    }
  }
}
