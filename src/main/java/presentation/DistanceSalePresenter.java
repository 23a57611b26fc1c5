package presentation;

import app.navigation.Router;

import moxy.MvpPresenter;

/** The distance sale screen's presenter: the router, the back press, a company tapped. */
public abstract class DistanceSalePresenter extends MvpPresenter<DistanceSaleView> {

    public abstract void attachRouter(Router router);

    public abstract void onBackClicked();

    public abstract void onItemSelected(Long id);
}
