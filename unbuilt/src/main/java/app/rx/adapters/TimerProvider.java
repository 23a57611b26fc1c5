package app.rx.adapters;

import product.config.ConfigPresenter;
import app.repository.FilterRepository;

public final class TimerProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a ConfigPresenter, passed through fl.b_2.b.
   */
  public static ConfigPresenter provideTimer(ProviderModule providerModule, FilterRepository filterRepository) {
    return fl.b_2.b(providerModule.createConfigPresenter(filterRepository));
  }
}
