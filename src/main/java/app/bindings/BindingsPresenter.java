/*
 * Abstract Moxy presenter for BindingsView. Subclasses must supply loading, refresh, add, select,
 * delete and pay operations by binding id, plus item-click routing and back handling.
 */
package app.bindings;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class BindingsPresenter extends MvpPresenter<BindingsView> {

    public abstract void deleteBinding(long id);

    public abstract void refresh();

    public abstract void addBinding();

    public abstract void selectBinding(long bindingId);

    public abstract void payForBinding(long bindingId);

    public abstract void loadBindings();

    public abstract void onItemClick(Router analytics);

    public abstract void onBackPressed();
}
