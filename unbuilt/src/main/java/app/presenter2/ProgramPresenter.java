package app.presenter2;

import app.navigation.Router;

import yc.f_2;

/**
 * Abstract presenter; subclasses decide how the router is attached and how data is loaded.
 */
public abstract class ProgramPresenter extends f_2<Object> {

    public abstract void attachRouter(Router router);

    public abstract void loadData();
}
