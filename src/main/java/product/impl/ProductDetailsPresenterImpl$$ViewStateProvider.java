package product.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import product.ProductDetailsView;

/**
 * Moxy's locator finds this by the presenter's class name and gives each presenter a new view
 * state.
 */
public class ProductDetailsPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductDetailsView();
    }
}
