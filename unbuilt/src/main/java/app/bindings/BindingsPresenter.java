package app.bindings;

import app.navigation.c_2;

import moxy.MvpPresenter;

/**
 * deleteBinding, selectBinding and payForBinding each take a binding id as a long.
 */
public abstract class BindingsPresenter extends MvpPresenter<BindingsView> {

    public abstract void deleteBinding(long id);

    public abstract void refresh();

    public abstract void addBinding();

    public abstract void selectBinding(long bindingId);

    public abstract void payForBinding(long bindingId);

    public abstract void loadBindings();

    public abstract void onItemClick(c_2 analytics);

    public abstract void onBackPressed();
}
