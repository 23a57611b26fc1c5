package app.rx.adapters;

import app.profile.ProfileEditPresenter;
import app.repository.CacheClearRepository;
import app.repository.ProfileRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideProfilePresenterFactory {
  public static ProfileEditPresenter create(ProviderModule providerModule,
      ProfileRepository profileRepository, CacheClearRepository cacheClearRepository) {
    // The call is provideProfilePresenter, but the declared type is
    // app.profile.ProfileEditPresenter, which is distinct from the type ProviderModule_ProvideProfileEditPresenterFactory returns.
    return Preconditions.checkNotNullFromProvides(providerModule.provideProfilePresenter(profileRepository, cacheClearRepository));
  }
}
