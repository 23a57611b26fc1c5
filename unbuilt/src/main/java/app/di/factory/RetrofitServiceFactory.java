package app.di.factory;

import app.di.Provider;
import tn.b0_2;

/**
 * Each get() builds a new SearchCitiesUseCase from the retrofit provider.
 */
public final class RetrofitServiceFactory implements Provider<SearchCitiesUseCase>{
  private final Provider<b0_2> retrofitProvider;

  public RetrofitServiceFactory(Provider<b0_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchCitiesUseCase get() {
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(Provider<b0_2> retrofitProvider) {
    return new RetrofitServiceFactory(retrofitProvider);
  }

  public static SearchCitiesUseCase newInstance(b0_2 retrofit) {
    return new SearchCitiesUseCase(retrofit);
  }
}
