/*
 * Gives moxy a new NotificationViewState each time this screen's view state is asked for.
 */
package ui.notification.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ui.notification.NotificationViewState;


/**
 * Supplies NotificationViewState as this screen's view state.
 */
public class NotificationPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Nothing is cached here, so each call builds a fresh instance.
        return new NotificationViewState();
    }
}
