/*
 * Hands a PresenterView to a BaseFragment by assigning it to the fragment's viewModelFactory
 * field; attach does nothing else.
 */
package app.presenter3;

import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import factory.PresenterView;

public final class PresenterBinder<VM extends BaseViewModel, B extends ViewBinding> {

    public static <VM extends BaseViewModel, B extends ViewBinding> void attach(BaseFragment<VM, B> host,
                                                                               PresenterView<VM> presenterView) {
        host.viewModelFactory = presenterView;
    }
}
