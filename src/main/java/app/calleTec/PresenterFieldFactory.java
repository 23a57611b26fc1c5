/*
 * Gives Moxy a new SubscriptionViewState on every getViewState call, so each caller gets its own
 * instance.
 */
package app.calleTec;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.presenter.SubscriptionViewState;

public class PresenterFieldFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SubscriptionViewState();
  }
}
