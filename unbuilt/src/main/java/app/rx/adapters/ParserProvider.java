package app.rx.adapters;

import app.offers.OffersPresenter;

public final class ParserProvider implements wm.a_2 {
  /**
   * Despite the class name, returns an OffersPresenter, passed through fl.b_2.b.
   */
  public static OffersPresenter provideParser(ProviderModule providerModule) {
    return fl.b_2.b(providerModule.createOffersPresenter());
  }
}
