/*
 * Provider that creates a new ProductRepository on each get call from one SkladApi and one
 * TrackingManager pulled from its two providers. create wraps the providers in a factory, and
 * newInstance builds a repository straight from instances that are already made.
 */
package app.repository;

import app.eshop.ads.TrackingManager;

import app.api2.SkladApi;

import javax.inject.Provider;

public final class ProductRepositoryFactory implements Provider {
	private final Provider<SkladApi> apiProvider;
	private final Provider<TrackingManager> validatorProvider;

	public ProductRepositoryFactory(Provider<SkladApi> apiProvider, Provider<TrackingManager> validatorProvider) {
		this.apiProvider = apiProvider;
		this.validatorProvider = validatorProvider;
	}

	@Override
	public ProductRepository get() {
		return newInstance(apiProvider.get(), validatorProvider.get());
	}

	public static ProductRepositoryFactory create(Provider<SkladApi> apiProvider, Provider<TrackingManager> validatorProvider) {
		return new ProductRepositoryFactory(apiProvider, validatorProvider);
	}

	public static ProductRepository newInstance(SkladApi api, TrackingManager validator) {
		return new ProductRepository(api, validator);
	}
}
