package app.calleTec;

import app.presenter.SubscriptionViewState;

public class PresenterFieldFactory extends yc.l_2 {
  @Override
  public ad.a_2<? extends yc.h_2> a() {
    return new SubscriptionViewState();
  }
}
