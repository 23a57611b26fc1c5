/*
 * Gives LoyalCardFragment a LoyalCardPresenter via Moxy. One PresenterInjector obtains the
 * presenter from the fragment and assigns it to the fragment's presenter field.
 */
package com.renrevia.sklad.ui.loyal.card;

import app.account.LoyalCardPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class LoyalCardFragment$$PresentersBinder extends PresenterBinder<LoyalCardFragment> {
  @Override
  public List<PresenterField<? super LoyalCardFragment>> getPresenterFields() {
    List<PresenterField<? super LoyalCardFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterInjector());
    return presenterBinders;
  }

  public class PresenterInjector extends PresenterField<LoyalCardFragment> {
    public PresenterInjector() {
      super("presenter", null, LoyalCardPresenter.class);
    }

    @Override
    public void bind(LoyalCardFragment target, MvpPresenter presenter) {
      // The field is written directly from this binder, so it must stay non-private and visible
      // within this package.
      target.presenter = (LoyalCardPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LoyalCardFragment target) {
      return target.createPresenter();
    }
  }
}
