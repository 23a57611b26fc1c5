package app.rx.adapters;

import main.SubscriptionPresenter;

public final class FormatterProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a SubscriptionPresenter, passed through fl.b_2.b.
   */
  public static SubscriptionPresenter provideFormatter(ProviderModule providerModule) {
    return fl.b_2.b(providerModule.createSubscriptionPresenter());
  }
}
