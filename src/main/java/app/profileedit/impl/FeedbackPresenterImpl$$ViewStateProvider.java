package app.profileedit.impl;

import app.profileedit.ProfileEditViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** Moxy finds FeedbackPresenterImpl's view state under this name. */
public class FeedbackPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileEditViewState();
    }
}
