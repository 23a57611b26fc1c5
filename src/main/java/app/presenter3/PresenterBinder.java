package app.presenter3;

import app.ui.base.BaseViewModel;
import app.ui.binding.ViewBinding;
import app.ui.view.PresenterView;

public final class PresenterBinder<VM extends BaseViewModel, B extends ViewBinding> {

    /**
     * Overwrites any view already on the host; passing null just stores null there.
     */
    public static <VM extends BaseViewModel, B extends ViewBinding> void attach(PresenterHolder<VM, B> host,
                                                                               PresenterView<VM> presenterView) {
        host.presenterView = presenterView;
    }
}
