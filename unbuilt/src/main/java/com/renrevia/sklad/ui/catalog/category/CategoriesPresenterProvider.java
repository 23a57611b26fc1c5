package com.renrevia.sklad.ui.catalog.category;

import java.util.ArrayList;
import java.util.List;

import app.ads.CreativePresenter;

import yc.f;
import yc.i;
import zc.a;

/**
 * Supplies the single binding that fills CategoriesFragment.presenter.
 */
public class CategoriesPresenterProvider extends i<CategoriesFragment> {
  @Override
  public List<a<CategoriesFragment>> a() {
    List<a<CategoriesFragment>> values = new ArrayList<>(1);
    values.add(new CategoriesPresenterBinding());
    return values;
  }

  public class CategoriesPresenterBinding extends a<CategoriesFragment> {
    public CategoriesPresenterBinding() {
      super("presenter", null, CreativePresenter.class);
    }

    @Override
    public void a(CategoriesFragment target, f value) {
      // The cast relies on the value coming from d(), which returns a CreativePresenter.
      target.presenter = (CreativePresenter) value;
    }

    @Override
    public f<?> d(CategoriesFragment target) {
      // Goes through createPresenter so the host's router is attached when one exists.
      return target.createPresenter();
    }
  }
}
