package app.rx.adapters;

import app.question.ui.QuestionPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterNone5 implements Provider {
  public static QuestionPresenter create(ProviderModule providerModule) {
    // Built from the module alone; the result passes through requireProvided.
    return Preconditions.checkNotNullFromProvides(providerModule.provideQuestionPresenter());
  }
}
