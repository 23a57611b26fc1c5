package app.catalog5;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import product.config.ConfigPresenterImpl;


public class ProductOfMonthPresenter$$ViewStateProvider extends ViewStateProvider {

    // Supplies the view state used by the product-of-month presenter.
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new instance on every call; nothing here is cached between calls.
        return new ConfigPresenterImpl();
    }
}
