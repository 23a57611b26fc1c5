package seller;

import app.navigation.Router;

import yc.f_2;

/**
 * Operations a seller information presenter must provide to its view contract.
 */
public abstract class SellerInfoPresenter extends f_2<SellerInfoViewContract> {
    public abstract void loadSellers(Long id);
    public abstract void refresh();
    public abstract void onFilterChanged(Router router);
}
