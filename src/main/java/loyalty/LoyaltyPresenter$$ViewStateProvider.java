/*
 * Supplies a new LoyaltyViewImpl as the view state each time Moxy asks for one.
 */
package loyalty;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import app.loyalty.view.LoyaltyViewImpl;

public class LoyaltyPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LoyaltyViewImpl();
  }
}
