package app.rx.adapters;

import app.questions.QuestionsBasePresenter;
import app.repository.FcmTokenSyncer;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterM6b {
  public static QuestionsBasePresenter create(ProviderModule providerModule,
      FcmTokenSyncer fcmTokenSyncer) {
    // The token syncer is the sole dependency, as it is for the token presenter in RxAdapterM6.
    return Preconditions.checkNotNullFromProvides(providerModule.createFaqPresenter(fcmTokenSyncer));
  }
}
