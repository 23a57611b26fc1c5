/*
 * Attaches an OffersPresenter to OffersFragment for Moxy. The single PresenterInjector builds it
 * through the fragment's createPresenter and stores it in the fragment's presenter field.
 */
package com.renrevia.sklad.ui.main.offers;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;
import app.offers.OffersPresenter;

public class OffersFragment$$PresentersBinder extends PresenterBinder<OffersFragment> {
  @Override
  public List<PresenterField<? super OffersFragment>> getPresenterFields() {
    List<PresenterField<? super OffersFragment>> presenterBinders = new ArrayList<>(1);
    presenterBinders.add(new PresenterInjector());
    return presenterBinders;
  }

  public class PresenterInjector extends PresenterField<OffersFragment> {
    public PresenterInjector() {
      // The "presenter" tag and the OffersPresenter class describe the one field this injector
      // fills.
      super("presenter", null, OffersPresenter.class);
    }

    @Override
    public void bind(OffersFragment target, MvpPresenter presenter) {
      // Throws ClassCastException if the supplied instance is not an OffersPresenter.
      target.presenter = (OffersPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OffersFragment target) {
      return target.createPresenter();
    }
  }
}
