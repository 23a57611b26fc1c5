/*
 * Supplies FavoritesManager instances to an injection graph. get() pulls one repository from each
 * of the four stored providers and passes them to the FavoritesManager constructor. Each call
 * therefore produces a separate manager, built from whatever the providers return at that moment.
 */
package app.basket;

import app.repository.CityRepository;
import app.repository.FavoritesRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

import javax.inject.Provider;

public final class BasketInteractorFactory implements Provider<FavoritesManager> {
  private final Provider<FavoritesRepository> pharmacyProvider;

  private final Provider<CityRepository> profileProvider;

  private final Provider<ProductRepository> stockProvider;

  private final Provider<ProfileRepository> cityProvider;

  public BasketInteractorFactory(Provider<FavoritesRepository> pharmacyProvider,
      Provider<CityRepository> profileProvider, Provider<ProductRepository> stockProvider,
      Provider<ProfileRepository> cityProvider) {
    this.pharmacyProvider = pharmacyProvider;
    this.profileProvider = profileProvider;
    this.stockProvider = stockProvider;
    this.cityProvider = cityProvider;
  }

  public static BasketInteractorFactory create(Provider<FavoritesRepository> pharmacyProvider,
      Provider<CityRepository> profileProvider, Provider<ProductRepository> stockProvider,
      Provider<ProfileRepository> cityProvider) {
    // Builds the factory without resolving any provider; nothing is fetched until get() runs.
    return new BasketInteractorFactory(pharmacyProvider, profileProvider, stockProvider, cityProvider);
  }

  public static FavoritesManager createInteractor(FavoritesRepository pharmacyRepository,
      CityRepository profileRepository, ProductRepository stockRepository, ProfileRepository cityRepository) {
    return new FavoritesManager(pharmacyRepository, profileRepository, stockRepository, cityRepository);
  }

  @Override
  public FavoritesManager get() {
    // Providers are resolved in declaration order, FavoritesRepository first and ProfileRepository
    // last, and each call to get() resolves them again.
    return createInteractor(pharmacyProvider.get(), profileProvider.get(), stockProvider.get(), cityProvider.get());
  }
}
