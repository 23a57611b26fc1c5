/*
 * Supplies Moxy with the view state for this presenter, building a new ViewCommands on every
 * getViewState call.
 */
package app.presenter4;

import moxy.viewstate.MvpViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;


import app.auth.ViewCommands;

public class RateRequestPresenterImpl$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ViewCommands();
	}

}
