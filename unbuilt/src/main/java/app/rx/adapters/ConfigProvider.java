/*
 * Supplies a FiltersPresenter for injection: get calls the static provideConfig, which has the
 * held ProviderModule create the presenter and throws if the module returns null.
 */
package app.rx.adapters;

import app.filters.FiltersPresenter;

public final class ConfigProvider implements javax.inject.Provider {
  private final ProviderModule providerModule;

  /**
   * A null module is accepted here and only fails once get is called.
   */
  public ConfigProvider(ProviderModule providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public FiltersPresenter get() {
    return provideConfig(providerModule);
  }

  /**
   * Despite the class name, returns a FiltersPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static FiltersPresenter provideConfig(ProviderModule providerModule) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createFiltersPresenter());
  }
}
