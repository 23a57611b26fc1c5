/*
 * Lets Moxy create and store SubscriptionFragment's presenter: providePresenter asks the fragment
 * for a new SubscriptionPresenter, and bind writes the presenter Moxy hands back into the
 * fragment's presenter field.
 */
package app.subscription;

import java.util.ArrayList;
import java.util.List;

import main.SubscriptionPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class SubscriptionFragment$$PresentersBinder extends PresenterBinder<SubscriptionFragment> {

    @Override
    public List<PresenterField<? super SubscriptionFragment>> getPresenterFields() {
        // One entry, for the fragment's only presenter field.
        List<PresenterField<? super SubscriptionFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<SubscriptionFragment> {

        public PresenterBinding() {
            super("presenter", null, SubscriptionPresenter.class);
        }

        @Override
        public void bind(SubscriptionFragment instance, MvpPresenter presenter) {
            // The cast fails with ClassCastException for a presenter of any other type.
            instance.presenter = (SubscriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SubscriptionFragment instance) {
            return instance.createPresenter();
        }
    }
}
