/*
 * Builds a SaveSelectedCityUseCase from a CityRepository and a CoroutineDispatcher held as
 * javax.inject providers. get asks both providers for a value on each call and hands them to
 * newInstance, which only calls the constructor. create wraps the constructor for static use.
 */
package app.di.factory;

import javax.inject.Provider;
import app.di.factory2.CityRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DataSourceFactory implements Provider<SaveSelectedCityUseCase>{
  private final Provider<CityRepository> clientProvider;

  private final Provider<CoroutineDispatcher> retrofitProvider;

  public DataSourceFactory(Provider<CityRepository> clientProvider,
      Provider<CoroutineDispatcher> retrofitProvider) {
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SaveSelectedCityUseCase get() {
    // A new use case is built on every call, because nothing here caches the result; sharing
    // depends only on the two providers.
    return newInstance(clientProvider.get(), retrofitProvider.get());
  }

  public static DataSourceFactory create(Provider<CityRepository> clientProvider,
      Provider<CoroutineDispatcher> retrofitProvider) {
    return new DataSourceFactory(clientProvider, retrofitProvider);
  }

  public static SaveSelectedCityUseCase newInstance(CityRepository client,
      CoroutineDispatcher retrofit) {
    return new SaveSelectedCityUseCase(client, retrofit);
  }
}
