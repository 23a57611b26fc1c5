/*
 * Provider that builds a new CityRepository on each get call from the SkladApi its own provider
 * yields. create and newInstance offer the same steps without an existing factory.
 */
package app.repository;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class CityRepositoryFactory implements Provider {
	private final Provider<SkladApi> apiProvider;

	public CityRepositoryFactory(Provider<SkladApi> apiProvider) {
		this.apiProvider = apiProvider;
	}

	@Override
	public CityRepository get() {
		return newInstance(apiProvider.get());
	}

	public static CityRepositoryFactory create(Provider<SkladApi> apiProvider) {
		return new CityRepositoryFactory(apiProvider);
	}

	public static CityRepository newInstance(SkladApi api) {
		return new CityRepository(api);
	}
}
