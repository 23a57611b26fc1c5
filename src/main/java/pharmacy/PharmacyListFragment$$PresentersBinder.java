/*
 * Moxy uses this to bind PharmacyListFragment's presenter field. There is one binding, tagged
 * "presenter". The fragment's providePresenter method builds the instance, and bind stores it as a
 * PharmacyPresenter.
 */
package pharmacy;

import java.util.ArrayList;
import java.util.List;

import app.pharmacies.PharmacyPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PharmacyListFragment$$PresentersBinder extends PresenterBinder<PharmacyListFragment> {

    @Override
    public List<PresenterField<? super PharmacyListFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        List<PresenterField<? super PharmacyListFragment>> binders = new ArrayList<>(1);
        binders.add(new PharmacyPresenterBinding());
        return binders;
    }

    public class PharmacyPresenterBinding extends PresenterField<PharmacyListFragment> {

        public PharmacyPresenterBinding() {
            // The cast in bind(...) below requires a PharmacyPresenter. Any other presenter type
            // fails there with ClassCastException.
            super("presenter", null, PharmacyPresenter.class);
        }

        @Override
        public void bind(PharmacyListFragment target, MvpPresenter presenter) {
            target.presenter = (PharmacyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PharmacyListFragment target) {
            // This delegates to the fragment's method of the same name. That method, not this
            // binder, decides which presenter subtype is built, so it must return a
            // PharmacyPresenter.
            return target.providePresenter();
        }
    }
}
