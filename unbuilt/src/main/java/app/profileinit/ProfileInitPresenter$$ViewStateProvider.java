/*
 * Gives Moxy a new ProfilePresenter object as the view state on each call.
 */
package app.profileinit;

import moxy.viewstate.MvpViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;

import profile.ProfilePresenter;


public class ProfileInitPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ProfilePresenter();
	}
}
