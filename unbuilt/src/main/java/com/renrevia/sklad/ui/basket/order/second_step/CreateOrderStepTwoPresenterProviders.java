package com.renrevia.sklad.ui.basket.order.second_step;

import java.util.ArrayList;
import java.util.List;

import checkout.CreateOrderStepTwoPresenter;
import yc.f_2;
import yc.i_2;

/**
 * Supplies the single presenter binding for CreateOrderStepTwoFragment.
 */
public class CreateOrderStepTwoPresenterProviders extends i_2<CreateOrderStepTwoFragment> {
  @Override
  public List<zc.a_2<CreateOrderStepTwoFragment>> a() {
    // Capacity 1 matches the one provider added.
    List<zc.a_2<CreateOrderStepTwoFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterProvider());
    return binders;
  }

  public class PresenterProvider extends zc.a_2<CreateOrderStepTwoFragment> {
    public PresenterProvider() {
      super("presenter", null, CreateOrderStepTwoPresenter.class);
    }

    @Override
    public void a(CreateOrderStepTwoFragment target, f_2 presenter) {
      // The cast assumes a CreateOrderStepTwoPresenter is passed; any other type fails with
      // ClassCastException.
      target.presenter = (CreateOrderStepTwoPresenter) presenter;
    }

    @Override
    public f_2<?> d(CreateOrderStepTwoFragment target) {
      // The fragment's own createPresenter() builds the instance.
      return target.createPresenter();
    }
  }
}
