package com.renrevia.sklad.ui.loyal.card;

import qrcode.LoyalCardPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import presenters.PresenterBinder;

public class LoyalCardPresenterProvider extends BindingsProviderBase<LoyalCardFragment> {
  @Override
  public List<PresenterBinder<LoyalCardFragment>> getPresenterBinders() {
    // There is exactly one binder, for the single presenter field, so the list is sized to 1.
    List<PresenterBinder<LoyalCardFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterInjector());
    return presenterBinders;
  }

  public class PresenterInjector extends PresenterBinder<LoyalCardFragment> {
    public PresenterInjector() {
      // "presenter" matches the fragment field that bind assigns.
      super("presenter", null, LoyalCardPresenter.class);
    }

    @Override
    public void bind(LoyalCardFragment target, BasePresenter presenter) {
      // The cast throws ClassCastException unless the presenter is a LoyalCardPresenter.
      target.presenter = (LoyalCardPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(LoyalCardFragment target) {
      // Presenter creation is left to the fragment.
      return target.createPresenter();
    }
  }
}
