/*
 * Returns the ProgramPresenter from the module's provideProgramPresenter, which takes no inputs,
 * and throws NullPointerException instead of returning null.
 */
package app.rx.adapters;

import app.presenter2.ProgramPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideProgramPresenterFactory {
  public static ProgramPresenter create(ProviderModule providerModule) {
    return Preconditions.checkNotNullFromProvides(providerModule.provideProgramPresenter());
  }
}
