/*
 * Supplies a QuestionPresenter for injection with no dependency beyond the module itself; get()
 * just forwards to the static create.
 */
package app.rx.adapters;

import app.question.ui.QuestionPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideQuestionPresenterFactory implements Provider {
  private final ProviderModule providerModule;

  public ProviderModule_ProvideQuestionPresenterFactory(ProviderModule providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public QuestionPresenter get() {
    // A null from the module is never passed on: checkNotNullFromProvides throws a
    // NullPointerException instead.
    return create(providerModule);
  }

  public static QuestionPresenter create(ProviderModule providerModule) {
    // Built from the module alone; the result passes through requireProvided.
    return Preconditions.checkNotNullFromProvides(providerModule.provideQuestionPresenter());
  }
}
