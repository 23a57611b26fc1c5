package app.di.factory;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a SearchCitiesUseCase whose only dependency is a CoroutineDispatcher, taken from the
 * stored provider on each get call. create and newInstance are static shortcuts around the
 * constructor.
 */
public final class RetrofitServiceFactory implements Provider<SearchCitiesUseCase>{
  private final Provider<CoroutineDispatcher> retrofitProvider;

  public RetrofitServiceFactory(Provider<CoroutineDispatcher> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchCitiesUseCase get() {
    // No caching happens here, so each call yields a separate use case instance.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(Provider<CoroutineDispatcher> retrofitProvider) {
    return new RetrofitServiceFactory(retrofitProvider);
  }

  public static SearchCitiesUseCase newInstance(CoroutineDispatcher retrofit) {
    return new SearchCitiesUseCase(retrofit);
  }
}
