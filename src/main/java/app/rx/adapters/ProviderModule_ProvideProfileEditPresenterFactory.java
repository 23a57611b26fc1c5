/*
 * Builds the profile edit presenter by handing the profile repository and the token syncer to the
 * module's provideProfileEditPresenter; checkNotNullFromProvides throws rather than return null.
 */
package app.rx.adapters;

import app.profileedit.ProfileEditPresenter;
import app.repository.FcmTokenSyncer;
import app.repository.ProfileRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideProfileEditPresenterFactory {
  /**
   * Takes ready instances, not Provider wrappers, so the caller resolves both first.
   */
  public static ProfileEditPresenter create(ProviderModule providerModule,
      ProfileRepository profileRepository, FcmTokenSyncer fcmTokenSyncer) {
    // Returns app.profileedit.ProfileEditPresenter, not the app.profile type of the same name that
    // ProviderModule_ProvideProfilePresenterFactory builds.
    return Preconditions.checkNotNullFromProvides(providerModule.provideProfileEditPresenter(profileRepository, fcmTokenSyncer));
  }
}
