/*
 * Lets Moxy fill SubscribeFragment's one presenter field: getPresenterFields returns a single
 * PresenterField, which asks the fragment to create its SubscriptionPresenter and then writes the
 * instance back into the fragment's presenter field.
 */
package subscribe;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import subscription.SubscriptionPresenter;


public class SubscribeFragment$$PresentersBinder extends PresenterBinder<SubscribeFragment> {

    @Override
    public List<PresenterField<? super SubscribeFragment>> getPresenterFields() {
        final List<PresenterField<? super SubscribeFragment>> presenterBinders =
                new ArrayList<>(1);

        presenterBinders.add(new SubscribePresenterBinder());

        return presenterBinders;
    }

    public class SubscribePresenterBinder extends PresenterField<SubscribeFragment> {

        public SubscribePresenterBinder() {
            // The field is known by the tag "presenter" and the class SubscriptionPresenter.
            super("presenter",
                    null,
                    SubscriptionPresenter.class);
        }

        @Override
        public void bind(SubscribeFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = (SubscriptionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SubscribeFragment target) {
            return target.createPresenter();
        }
    }
}
