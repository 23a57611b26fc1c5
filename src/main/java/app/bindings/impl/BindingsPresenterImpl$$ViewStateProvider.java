package app.bindings.impl;

import app.bindings.BindingsViewBroadcaster;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's view state for BindingsPresenterImpl: each call returns a new BindingsViewBroadcaster.
 */
public class BindingsPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BindingsViewBroadcaster();
    }
}
