package app.di.factory;

import app.di.Provider;
import app.di.factory2.CityRepository;
import tn.b0_2;

/**
 * Each get() builds a new SaveSelectedCityUseCase from the current values of both providers.
 */
public final class DataSourceFactory implements Provider<SaveSelectedCityUseCase>{
  private final Provider<CityRepository> clientProvider;

  private final Provider<b0_2> retrofitProvider;

  public DataSourceFactory(Provider<CityRepository> clientProvider,
      Provider<b0_2> retrofitProvider) {
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SaveSelectedCityUseCase get() {
    return newInstance(clientProvider.get(), retrofitProvider.get());
  }

  public static DataSourceFactory create(Provider<CityRepository> clientProvider,
      Provider<b0_2> retrofitProvider) {
    return new DataSourceFactory(clientProvider, retrofitProvider);
  }

  public static SaveSelectedCityUseCase newInstance(CityRepository client,
      b0_2 retrofit) {
    return new SaveSelectedCityUseCase(client, retrofit);
  }
}
