/*
 * Gives ProductScannerFragment a BannerPresenter through Moxy. It lists one PresenterBinding,
 * which creates the presenter through the fragment and writes it into the fragment's presenter
 * field.
 */
package com.renrevia.sklad.ui.main.scanner;

import java.util.ArrayList;
import java.util.List;

import banner.BannerPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class ProductScannerFragment$$PresentersBinder extends PresenterBinder<ProductScannerFragment> {

  @Override
  public List<PresenterField<? super ProductScannerFragment>> getPresenterFields() {
    // A new one-element list is built on each call.
    List<PresenterField<? super ProductScannerFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterBinding());
    return presenterBinders;
  }

  public class PresenterBinding extends PresenterField<ProductScannerFragment> {
    public PresenterBinding() {
      super("presenter", null, BannerPresenter.class);
    }

    @Override
    public void bind(ProductScannerFragment target, MvpPresenter presenter) {
      target.presenter = (BannerPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ProductScannerFragment target) {
      // The fragment builds the presenter. This binding only forwards what createPresenter
      // returns, and bind casts it to BannerPresenter.
      return target.createPresenter();
    }
  }
}
