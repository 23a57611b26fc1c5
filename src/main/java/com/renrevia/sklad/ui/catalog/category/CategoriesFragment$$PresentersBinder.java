/*
 * Lets Moxy attach a CreativePresenter to CategoriesFragment. One CategoriesPresenterBinding is
 * returned; it gets the presenter from the fragment's createPresenter and assigns it to the
 * fragment's presenter field.
 */
package com.renrevia.sklad.ui.catalog.category;

import java.util.ArrayList;
import java.util.List;

import app.ads.CreativePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CategoriesFragment$$PresentersBinder extends PresenterBinder<CategoriesFragment> {
  @Override
  public List<PresenterField<? super CategoriesFragment>> getPresenterFields() {
    List<PresenterField<? super CategoriesFragment>> values = new ArrayList<>(1);
    values.add(new CategoriesPresenterBinding());
    return values;
  }

  public class CategoriesPresenterBinding extends PresenterField<CategoriesFragment> {
    public CategoriesPresenterBinding() {
      // CreativePresenter.class must agree with the cast in bind. The fragment's presenter field
      // must be able to hold a CreativePresenter.
      super("presenter", null, CreativePresenter.class);
    }

    @Override
    public void bind(CategoriesFragment target, MvpPresenter value) {
      // The cast relies on the value coming from providePresenter(), which returns PresenterField CreativePresenter.
      target.presenter = (CreativePresenter) value;
    }

    @Override
    public MvpPresenter<?> providePresenter(CategoriesFragment target) {
      return target.createPresenter();
    }
  }
}
