/*
 * Moxy looks up ProductCounterPresenter's view state under this class name; its single method
 * supplies the product count dispatcher and keeps nothing.
 */
package app.productcounter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import productcount.ProductCountViewDispatcher;


/**
 * Returns a new ProductCountViewDispatcher on every getViewState() call.
 */
public class ProductCounterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductCountViewDispatcher();
    }
}
