/*
 * Tells Moxy how MainFragment gets its one presenter. The list holds a single field binding: Moxy
 * takes a presenter from providePresenter when it holds none for the field, then passes the
 * presenter it keeps to bind, which casts it to HomePresenter and stores it in the fragment's
 * presenter field.
 */
package app.feed;

import java.util.ArrayList;
import java.util.List;

import app.home.HomePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MainFragment$$PresentersBinder extends PresenterBinder<MainFragment> {
    @Override
    public List<PresenterField<? super MainFragment>> getPresenterFields() {
        // Sized for one entry because the fragment has exactly one presenter field to fill.
        final List<PresenterField<? super MainFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinding());
        return binders;
    }

    public class PresenterFieldBinding extends PresenterField<MainFragment> {
        public PresenterFieldBinding() {
            // The class given here must match the cast in bind(). A different presenter type would
            // fail the cast.
            super("presenter", null, HomePresenter.class);
        }

        @Override
        public void bind(final MainFragment target, final MvpPresenter presenter) {
            target.presenter = (HomePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final MainFragment target) {
            // Creation is left to the fragment's own createPresenter(), so any setup it does runs
            // before Moxy keeps the instance.
            return target.createPresenter();
        }
    }
}
