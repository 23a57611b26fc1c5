/*
 * Abstract presenter for the subscription edit screen: the fragment calls these actions, and
 * subclasses implement them against a SubscribeEditView.
 */
package app.subscribe.base;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.PeriodsModel;

import moxy.MvpPresenter;

import subscribeedit.SubscribeEditView;

/**
 * What the subscription's edit screen (SubscribeEditFragment) asks of its presenter.
 */
public abstract class SubscribeEditBasePresenter extends MvpPresenter<SubscribeEditView> {

    public abstract void init();

    public abstract void goToMain();

    /**
     * Despite its name, the argument is a Router, not a SubscribeEditView.
     */
    public abstract void setView(Router view);

    public abstract void refresh();

    public abstract void addCard();

    public abstract void openTerms();

    public abstract void goBack();

    public abstract void selectPeriod(PeriodsModel period);
}
