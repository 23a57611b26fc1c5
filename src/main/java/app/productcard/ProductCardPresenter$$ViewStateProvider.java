package app.productcard;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import productview.ProductViewStateHolder;


public class ProductCardPresenter$$ViewStateProvider extends ViewStateProvider {

    // Supplies the view state used by the product card presenter.
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Returns a new holder on every call; nothing here is cached between calls.
        return new ProductViewStateHolder();
    }
}
