/*
 * Supplies a ProfileAction for injection. get() resolves a ProfileRepository and then a
 * StoreNavigator from their providers and passes both to the static create, which calls
 * provideProfileAction and throws a NullPointerException if the module returns null.
 */
package app.rx.adapters;

import app.navigation4.StoreNavigator;
import app.repository.ProfileRepository;
import javax.inject.Provider;
import profile.ProfileAction;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideProfileActionFactory implements Provider {
  private final ProviderModule providerModule;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<StoreNavigator> storeNavigatorProvider;

  public ProviderModule_ProvideProfileActionFactory(ProviderModule providerModule,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StoreNavigator> storeNavigatorProvider) {
    this.providerModule = providerModule;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.storeNavigatorProvider = storeNavigatorProvider;
  }

  @Override
  public ProfileAction get() {
    // Both providers are queried on each get(), and this class keeps no built instance, so
    // repeated calls yield whatever the module returns each time.
    return create(providerModule, profileRepositoryProvider.get(), storeNavigatorProvider.get());
  }

  public static ProfileAction create(ProviderModule providerModule,
      ProfileRepository profileRepository, StoreNavigator storeNavigator) {
    // Produces a ProfileAction rather than a presenter, built from the profile repository and the
    // navigator.
    return Preconditions.checkNotNullFromProvides(providerModule.provideProfileAction(profileRepository, storeNavigator));
  }
}
