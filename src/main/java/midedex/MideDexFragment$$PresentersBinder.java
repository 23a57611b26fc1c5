/*
 * Moxy uses this to fill MideDexFragment's presenter field. It has one binding under the tag
 * "presenter": the fragment creates the presenter, and Moxy passes it back to bind, which stores
 * it as a PharmaciesBasePresenter.
 */
package midedex;

import app.pharmacies2.PharmaciesBasePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;

import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding that MideDexFragment needs.
 */
public class MideDexFragment$$PresentersBinder extends PresenterBinder<MideDexFragment> {

    @Override
    public List<PresenterField<? super MideDexFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        List<PresenterField<? super MideDexFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<MideDexFragment> {
        public PresenterBinding() {
            super("presenter", null, PharmaciesBasePresenter.class);
        }

        @Override
        public void bind(MideDexFragment fragment, MvpPresenter presenter) {
            // Any presenter that is not a PharmaciesBasePresenter fails here with
            // ClassCastException.
            fragment.presenter = (PharmaciesBasePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MideDexFragment fragment) {
            // The fragment builds the instance itself; this binder adds no arguments or caching.
            return fragment.createPresenter();
        }
    }
}
