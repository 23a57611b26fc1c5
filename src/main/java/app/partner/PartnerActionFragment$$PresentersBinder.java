/*
 * Tells Moxy how PartnerActionFragment gets its OrdersPresenter. The single binding lets Moxy
 * create the presenter through the fragment's createPresenter() when it holds none, then bind
 * writes the presenter Moxy keeps into the fragment's public presenter property.
 */
package app.partner;

import app.orders.presenter.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PartnerActionFragment$$PresentersBinder extends PresenterBinder<PartnerActionFragment> {

    @Override
    public List<PresenterField<? super PartnerActionFragment>> getPresenterFields() {
        List<PresenterField<? super PartnerActionFragment>> presenterBinders = new ArrayList<PresenterField<? super PartnerActionFragment>>(1);
        presenterBinders.add(new PresenterProvider());
        return presenterBinders;
    }

    public class PresenterProvider extends PresenterField<PartnerActionFragment> {

        public PresenterProvider() {
            // The class named here must match the cast in bind; another presenter type would fail
            // there.
            super("presenter", null, OrdersPresenter.class);
        }

        @Override
        public void bind(PartnerActionFragment activity, MvpPresenter presenter) {
            // Works from Java because the Kotlin lateinit var exposes its backing field with
            // public visibility.
            activity.presenter = (OrdersPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PartnerActionFragment activity) {
            // createPresenter also passes the router and the action id, so these are set before
            // Moxy first attaches the view.
            return activity.createPresenter();
        }

    }
}
