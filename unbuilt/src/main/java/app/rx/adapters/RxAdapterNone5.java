package app.rx.adapters;

import app.question.ui.QuestionPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterNone5 implements Provider {
  public static QuestionPresenter create(ProviderModule providerModule) {
    // Built from the module alone; the result passes through requireProvided.
    return ProvisionChecks.requireProvided(providerModule.provideQuestionPresenter());
  }
}
