package app.offers.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy glue: the offer screen's presenter shows nothing through its view, so its view state keeps
 * no commands.
 */
public class OffersPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NoCommands();
    }

    private static class NoCommands extends MvpViewState<MvpView> implements MvpView {
    }
}
