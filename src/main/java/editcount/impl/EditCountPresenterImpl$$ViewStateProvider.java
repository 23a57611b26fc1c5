package editcount.impl;

import editcount.EditCountViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's locator finds this by the presenter's class name and gives each presenter a new view
 * state.
 */
public class EditCountPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditCountViewState();
    }
}
