package qrcode;

import app.navigation.Router;

import moxy.MvpPresenter;

/**
 * The loyalty card screen's presenter contract: what the card fragment asks of its presenter.
 */
public abstract class BaseLoyalCardPresenter extends MvpPresenter<QrCodeView> {

    public abstract void onRefresh();

    public abstract void loadQrCode(boolean update);

    public abstract void loadOnline(boolean update);

    public abstract void loadOffline(boolean update);

    public abstract void onRetry();

    public abstract void enableButtons();

    public abstract void openFeedback();

    public abstract void openLoyaltyMore();

    public abstract void openLoyaltyOptions();

    public abstract void openCityPicker();

    public abstract void setRouter(Router router);
}
