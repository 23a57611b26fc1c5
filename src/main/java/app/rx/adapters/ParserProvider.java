package app.rx.adapters;

import app.offers.OffersPresenter;

public final class ParserProvider {
  /**
   * Despite the class name, returns an OffersPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static OffersPresenter provideParser(ProviderModule providerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createOffersPresenter());
  }
}
