package app.subscription;

import java.util.ArrayList;
import java.util.List;

import main.SubscriptionPresenter;

import yc.f_2;
import yc.i_2;

import zc.a_2;

public class LoyaltyBindingsProvider extends i_2<SubscriptionFragment> {

    @Override
    public List<a_2<SubscriptionFragment>> a() {
        List<a_2<SubscriptionFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    /**
     * Binds the "presenter" field of SubscriptionFragment to a SubscriptionPresenter.
     */
    public class PresenterBinding extends a_2<SubscriptionFragment> {

        public PresenterBinding() {
            super("presenter", null, SubscriptionPresenter.class);
        }

        @Override
        public void a(SubscriptionFragment instance, f_2 presenter) {
            // Any presenter that is not a SubscriptionPresenter fails here with
            // ClassCastException.
            instance.presenter = (SubscriptionPresenter) presenter;
        }

        @Override
        public f_2<?> d(SubscriptionFragment instance) {
            // The fragment creates the presenter so it can pass in its parent's router and its
            // period.
            return instance.createPresenter();
        }
    }
}
