package com.renrevia.sklad.ui.basket.success_pay_period;

import java.util.ArrayList;
import java.util.List;

import app.presenter2.ProgramPresenter;

import yc.f;
import yc.i;
import zc.a;

/**
 * Supplies the single binding that fills the fragment's presenter field.
 */
public class PayPeriodSuccessPresenterProvider extends i<PayPeriodSuccessFragment> {
  @Override
  public List<a<PayPeriodSuccessFragment>> a() {
    List<a<PayPeriodSuccessFragment>> values = new ArrayList<>(1);
    values.add(new PayPeriodSuccessPresenterBinding());
    return values;
  }

  public class PayPeriodSuccessPresenterBinding extends a<PayPeriodSuccessFragment> {
    public PayPeriodSuccessPresenterBinding() {
      super("presenter", null, ProgramPresenter.class);
    }

    @Override
    public void a(PayPeriodSuccessFragment target, f value) {
      // The cast relies on the value coming from d(), which returns a ProgramPresenter.
      target.presenter = (ProgramPresenter) value;
    }

    @Override
    public f<?> d(PayPeriodSuccessFragment target) {
      // Goes through createPresenter so the host's router gets attached.
      return target.createPresenter();
    }
  }
}
