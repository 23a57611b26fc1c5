/*
 * Abstract Moxy presenter for a plain MvpView; subclasses take a Router and load data.
 */
package app.presenter2;

import app.navigation.Router;

import moxy.MvpPresenter;
import moxy.MvpView;

public abstract class ProgramPresenter extends MvpPresenter<MvpView> {

    public abstract void attachRouter(Router router);

    public abstract void loadData();
}
