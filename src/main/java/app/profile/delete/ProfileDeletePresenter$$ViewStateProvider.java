/*
 * Gives Moxy the view state of the profile deletion presenter.
 */
package app.profile.delete;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.profile.ProfileEditViewDispatcher;


public class ProfileDeletePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // A new ProfileEditViewDispatcher on each call; nothing is cached here.
        return new ProfileEditViewDispatcher();
    }
}
