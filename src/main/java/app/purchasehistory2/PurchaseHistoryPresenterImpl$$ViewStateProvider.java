/*
 * Each call returns a new PurchasesPresenter, which this provider hands to Moxy as the presenter's
 * view state.
 */
package app.purchasehistory2;

import app.purchases.PurchasesPresenter;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy glue: the view state of PurchaseHistoryPresenterImpl.
 */
public class PurchaseHistoryPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<?> getViewState() {
        return new PurchasesPresenter();
    }
}
