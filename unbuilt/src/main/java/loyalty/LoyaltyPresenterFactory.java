package loyalty;

import mvp.a_2;
import app.loyalty.view.LoyaltyViewImpl;
import yc.h_2;
import yc.l_2;

public class LoyaltyPresenterFactory extends l_2 {

  @Override
  public a_2<? extends h_2> a() {
    // Builds a new LoyaltyViewImpl on every call and keeps no instance.
    return new LoyaltyViewImpl();
  }
}
