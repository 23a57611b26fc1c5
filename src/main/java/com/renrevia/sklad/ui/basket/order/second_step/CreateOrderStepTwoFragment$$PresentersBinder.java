/*
 * Tells Moxy how to give CreateOrderStepTwoFragment its presenter. getPresenterFields returns one
 * PresenterProvider. Its providePresenter asks the fragment to build a
 * CreateOrderStepTwoPresenter, and its bind writes that instance into the fragment's presenter
 * field.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import java.util.ArrayList;
import java.util.List;

import checkout.CreateOrderStepTwoPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CreateOrderStepTwoFragment$$PresentersBinder extends PresenterBinder<CreateOrderStepTwoFragment> {
  @Override
  public List<PresenterField<? super CreateOrderStepTwoFragment>> getPresenterFields() {
    // The list is sized for exactly one binding, because the fragment has a single presenter
    // field.
    List<PresenterField<? super CreateOrderStepTwoFragment>> binders = new ArrayList<>(1);
    binders.add(new PresenterProvider());
    return binders;
  }

  public class PresenterProvider extends PresenterField<CreateOrderStepTwoFragment> {
    public PresenterProvider() {
      super("presenter", null, CreateOrderStepTwoPresenter.class);
    }

    @Override
    public void bind(CreateOrderStepTwoFragment target, MvpPresenter presenter) {
      // The cast throws ClassCastException if the instance passed in is not a
      // CreateOrderStepTwoPresenter.
      target.presenter = (CreateOrderStepTwoPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CreateOrderStepTwoFragment target) {
      return target.createPresenter();
    }
  }
}
