/*
 * Supplies ProductDetailsInteractor instances to an injection graph. Each get() resolves the four
 * repository providers and builds a new interactor from them, so no instance is cached here.
 */
package app.basket;

import app.repository.CityRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

import javax.inject.Provider;

public final class ProductDetailsInteractorFactory implements Provider<ProductDetailsInteractor> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<PharmacyRepository> pharmacyProvider;

  private final Provider<CityRepository> userProvider;

  private final Provider<ProfileRepository> profileProvider;

  public ProductDetailsInteractorFactory(Provider<ProductRepository> productRepositoryProvider,
      Provider<PharmacyRepository> pharmacyProvider, Provider<CityRepository> userProvider,
      Provider<ProfileRepository> profileProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.pharmacyProvider = pharmacyProvider;
    this.userProvider = userProvider;
    this.profileProvider = profileProvider;
  }

  public static ProductDetailsInteractorFactory create(Provider<ProductRepository> productRepositoryProvider,
      Provider<PharmacyRepository> pharmacyProvider, Provider<CityRepository> userProvider,
      Provider<ProfileRepository> profileProvider) {
    // create only stores the providers; no repository is requested until get() is called.
    return new ProductDetailsInteractorFactory(productRepositoryProvider, pharmacyProvider, userProvider, profileProvider);
  }

  public static ProductDetailsInteractor createInteractor(ProductRepository productRepository,
      PharmacyRepository pharmacyRepository, CityRepository userRepository, ProfileRepository profileRepository) {
    // Static entry for callers that already hold the repositories. Arguments follow the
    // constructor's order of product, pharmacy, city and profile repositories, and since all four
    // types differ the compiler enforces that order.
    return new ProductDetailsInteractor(productRepository, pharmacyRepository, userRepository, profileRepository);
  }

  @Override
  public ProductDetailsInteractor get() {
    // Each provider is resolved on every call, in field order.
    return createInteractor(productRepositoryProvider.get(), pharmacyProvider.get(), userProvider.get(), profileProvider.get());
  }
}
