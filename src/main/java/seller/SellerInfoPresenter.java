/*
 * Abstract Moxy presenter for the seller screen, declaring seller loading by a nullable Long id,
 * refresh and filter changes.
 */
package seller;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class SellerInfoPresenter extends MvpPresenter<SellerInfoViewContract> {
    public abstract void loadSellers(Long id);
    public abstract void refresh();
    public abstract void onFilterChanged(Router router);
}
