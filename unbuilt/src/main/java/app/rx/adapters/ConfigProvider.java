package app.rx.adapters;

import app.filters.FiltersPresenter;

public final class ConfigProvider implements javax.inject.Provider {
  /**
   * Despite the class name, returns a FiltersPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static FiltersPresenter provideConfig(ProviderModule providerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createFiltersPresenter());
  }
}
