package app.rx.adapters;

import app.questions.QuestionsBasePresenter;
import app.repository.FcmTokenSyncer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateFaqPresenterFactory {
  public static QuestionsBasePresenter create(ProviderModule providerModule,
      FcmTokenSyncer fcmTokenSyncer) {
    // The token syncer is the sole dependency, as it is for the token presenter in ProviderModule_ProvideTokenPresenterFactory.
    return Preconditions.checkNotNullFromProvides(providerModule.createFaqPresenter(fcmTokenSyncer));
  }
}
