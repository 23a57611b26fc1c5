/*
 * Supplies the Moxy view state: each getViewState call builds and returns a new QrCodePresenter
 * instance.
 */
package app.account;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import qrcode.QrCodePresenter;

public class LoyalCardPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new QrCodePresenter();
    }
}
