package com.renrevia.sklad.ui.info.loyalty.program;

import java.util.ArrayList;
import java.util.List;

import loyalty2.LoyaltyProgramPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import presenterbinding.PresenterBinder;

/**
 * Supplies the one binder that creates the fragment's presenter and assigns it to its presenter
 * field.
 */
public class LoyaltyProgramPresenterProvider extends BindingsProviderBase<LoyaltyProgramFragment> {

  @Override
  public List<PresenterBinder<LoyaltyProgramFragment>> getBinders() {
    List<PresenterBinder<LoyaltyProgramFragment>> binders = new ArrayList<>(1);
    binders.add(new LoyaltyProgramPresenterField());
    return binders;
  }

  public class LoyaltyProgramPresenterField extends PresenterBinder<LoyaltyProgramFragment> {

    public LoyaltyProgramPresenterField() {
      // "presenter" is the target field name. The class given here must match the cast in
      // setPresenter.
      super("presenter", null, LoyaltyProgramPresenter.class);
    }

    @Override
    public void setPresenter(LoyaltyProgramFragment target, BasePresenter presenter) {
      // Throws ClassCastException if a presenter of another type is passed in.
      target.presenter = (LoyaltyProgramPresenter) presenter;
    }

    @Override
    public BasePresenter<?> getPresenter(LoyaltyProgramFragment target) {
      return target.createPresenter();
    }
  }

}
