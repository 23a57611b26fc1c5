/*
 * Gives LoyaltyProgramFragment a LoyaltyProgramPresenter through Moxy. It returns one
 * LoyaltyProgramPresenterField, which creates the presenter from the fragment and assigns it to
 * the fragment's presenter field.
 */
package com.renrevia.sklad.ui.info.loyalty.program;

import java.util.ArrayList;
import java.util.List;

import loyalty2.LoyaltyProgramPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class LoyaltyProgramFragment$$PresentersBinder extends PresenterBinder<LoyaltyProgramFragment> {

  @Override
  public List<PresenterField<? super LoyaltyProgramFragment>> getPresenterFields() {
    List<PresenterField<? super LoyaltyProgramFragment>> binders = new ArrayList<>(1);
    binders.add(new LoyaltyProgramPresenterField());
    return binders;
  }

  public class LoyaltyProgramPresenterField extends PresenterField<LoyaltyProgramFragment> {

    public LoyaltyProgramPresenterField() {
      // The tag string equals the name of the fragment field that bind assigns. The class argument
      // equals the type that bind casts to.
      super("presenter", null, LoyaltyProgramPresenter.class);
    }

    @Override
    public void bind(LoyaltyProgramFragment target, MvpPresenter presenter) {
      target.presenter = (LoyaltyProgramPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LoyaltyProgramFragment target) {
      return target.createPresenter();
    }
  }

}
