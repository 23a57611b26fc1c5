package com.renrevia.sklad.ui.main.offers;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import offers.OffersPresenter;
import presenters.PresenterBinder;

public class OffersPresenterProvider extends BindingsProviderBase<OffersFragment> {
  @Override
  public List<PresenterBinder<OffersFragment>> getPresenterBinders() {
    // There is exactly one binder, for the single presenter field.
    List<PresenterBinder<OffersFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterInjector());
    return presenterBinders;
  }

  public class PresenterInjector extends PresenterBinder<OffersFragment> {
    public PresenterInjector() {
      // "presenter" matches the fragment field set in bind.
      super("presenter", null, OffersPresenter.class);
    }

    @Override
    public void bind(OffersFragment target, BasePresenter presenter) {
      // The cast throws unless the presenter is an OffersPresenter.
      target.presenter = (OffersPresenter) presenter;
    }

    @Override
    public BasePresenter<?> providePresenter(OffersFragment target) {
      // Creation, including router setup, stays in the fragment.
      return target.createPresenter();
    }
  }
}
