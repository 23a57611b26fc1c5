package pharmacy;

import java.util.ArrayList;
import java.util.List;

import app.pharmacies.PharmacyPresenter;
import yc.f_2;
import yc.i_2;
import zc.a_2;

public class PharmacyListPresenterBinder extends i_2<PharmacyListFragment> {

    @Override
    public List<a_2<PharmacyListFragment>> a() {
        // The capacity is 1 because this fragment has a single presenter field to bind.
        List<a_2<PharmacyListFragment>> binders = new ArrayList<>(1);
        binders.add(new PharmacyPresenterBinding());
        return binders;
    }

    public class PharmacyPresenterBinding extends a_2<PharmacyListFragment> {

        public PharmacyPresenterBinding() {
            // The cast in a(...) below requires a PharmacyPresenter. Any other presenter type
            // fails there with ClassCastException.
            super("presenter", null, PharmacyPresenter.class);
        }

        @Override
        public void a(PharmacyListFragment target, f_2 presenter) {
            target.presenter = (PharmacyPresenter) presenter;
        }

        @Override
        public f_2<?> d(PharmacyListFragment target) {
            // New presenters come from the fragment's own providePresenter.
            return target.providePresenter();
        }
    }
}
