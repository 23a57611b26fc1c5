package product.card.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import productview.ProductViewStateHolder;

/**
 * Moxy's locator finds this by the presenter's class name and gives each presenter a new view
 * state.
 */
public class ProductCardPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProductViewStateHolder();
    }
}
