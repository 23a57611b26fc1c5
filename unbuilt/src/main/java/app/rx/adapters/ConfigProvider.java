package app.rx.adapters;

import app.filters.FiltersPresenter;

public final class ConfigProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a FiltersPresenter, passed through fl.b_2.b.
   */
  public static FiltersPresenter provideConfig(ProviderModule providerModule) {
    return fl.b_2.b(providerModule.createFiltersPresenter());
  }
}
