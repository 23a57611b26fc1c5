/*
 * Builds a GetCityByLocationUseCase from a CityRepository and a CoroutineDispatcher held as
 * javax.inject providers. get asks both stored providers for a value on each call and passes them
 * to newInstance, which calls the constructor directly. create is a static alternative to the
 * public constructor.
 */
package app.di.factory;

import javax.inject.Provider;
import app.di.factory2.CityRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ClientServiceFactory implements Provider<GetCityByLocationUseCase>{
  private final Provider<CityRepository> clientProvider;

  private final Provider<CoroutineDispatcher> retrofitProvider;

  public ClientServiceFactory(Provider<CityRepository> clientProvider,
      Provider<CoroutineDispatcher> retrofitProvider) {
    this.clientProvider = clientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetCityByLocationUseCase get() {
    // The providers are asked again on every call, so whether use cases share a repository or
    // dispatcher depends on what those providers return.
    return newInstance(clientProvider.get(), retrofitProvider.get());
  }

  public static ClientServiceFactory create(Provider<CityRepository> clientProvider,
      Provider<CoroutineDispatcher> retrofitProvider) {
    return new ClientServiceFactory(clientProvider, retrofitProvider);
  }

  public static GetCityByLocationUseCase newInstance(CityRepository client,
      CoroutineDispatcher retrofit) {
    return new GetCityByLocationUseCase(client, retrofit);
  }
}
