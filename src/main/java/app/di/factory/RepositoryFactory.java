/*
 * Builds a GetListCitiesUseCase from a CityRepository, a ConfigRepository and a
 * CoroutineDispatcher held as providers. get asks each provider once per call and forwards the
 * values to newInstance in constructor order. create and newInstance are static entry points that
 * skip or use the provider layer.
 */
package app.di.factory;

import javax.inject.Provider;
import app.di.factory2.CityRepository;
import app.di.factory2.ConfigRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RepositoryFactory implements Provider<GetListCitiesUseCase> {
  private final Provider<CityRepository> clientProvider;

  private final Provider<ConfigRepository> dataSourceProvider;

  private final Provider<CoroutineDispatcher> retrofitProvider;

  public RepositoryFactory(Provider<CityRepository> clientProvider,
      Provider<ConfigRepository> dataSourceProvider, Provider<CoroutineDispatcher> retrofitProvider) {
    this.clientProvider = clientProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetListCitiesUseCase get() {
    // The argument order client, dataSource, retrofit must match the GetListCitiesUseCase
    // constructor that newInstance calls. Swapping the two repositories would not compile, because
    // their types differ.
    return newInstance(clientProvider.get(), dataSourceProvider.get(), retrofitProvider.get());
  }

  public static RepositoryFactory create(Provider<CityRepository> clientProvider,
      Provider<ConfigRepository> dataSourceProvider,
      Provider<CoroutineDispatcher> retrofitProvider) {
    return new RepositoryFactory(clientProvider, dataSourceProvider, retrofitProvider);
  }

  public static GetListCitiesUseCase newInstance(CityRepository client, ConfigRepository dataSource,
      CoroutineDispatcher retrofit) {
    return new GetListCitiesUseCase(client, dataSource, retrofit);
  }
}
