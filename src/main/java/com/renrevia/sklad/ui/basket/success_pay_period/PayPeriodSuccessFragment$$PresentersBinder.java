/*
 * Wires PayPeriodSuccessFragment to a ProgramPresenter for Moxy. The one
 * PayPeriodSuccessPresenterBinding in the returned list creates the presenter through the fragment
 * and writes it into the fragment's presenter field.
 */
package com.renrevia.sklad.ui.basket.success_pay_period;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.ProgramPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PayPeriodSuccessFragment$$PresentersBinder extends PresenterBinder<PayPeriodSuccessFragment> {
  @Override
  public List<PresenterField<? super PayPeriodSuccessFragment>> getPresenterFields() {
    // A new list with capacity 1 is built on every call, holding only the binding added below.
    List<PresenterField<? super PayPeriodSuccessFragment>> values = new ArrayList<>(1);
    values.add(new PayPeriodSuccessPresenterBinding());
    return values;
  }

  public class PayPeriodSuccessPresenterBinding extends PresenterField<PayPeriodSuccessFragment> {
    public PayPeriodSuccessPresenterBinding() {
      super("presenter", null, ProgramPresenter.class);
    }

    @Override
    public void bind(PayPeriodSuccessFragment target, MvpPresenter value) {
      // The cast relies on the value coming from providePresenter(), which returns PresenterField ProgramPresenter.
      target.presenter = (ProgramPresenter) value;
    }

    @Override
    public MvpPresenter<?> providePresenter(PayPeriodSuccessFragment target) {
      // Creation is delegated to the fragment, so changing how the presenter is built means
      // editing the fragment's createPresenter.
      return target.createPresenter();
    }
  }
}
