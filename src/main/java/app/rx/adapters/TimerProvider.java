package app.rx.adapters;

import product.config.ConfigPresenter;
import app.repository.FilterRepository;

public final class TimerProvider {
  /**
   * Despite the class name, returns a ConfigPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static ConfigPresenter provideTimer(ProviderModule providerModule, FilterRepository filterRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createConfigPresenter(filterRepository));
  }
}
