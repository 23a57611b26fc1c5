package pharmacies;

import java.util.ArrayList;
import java.util.List;

import app.citypicker.CityPickerPresenter;
import mvp.BasePresenter;
import mvp.BindingsProviderBase;

public class PharmaciesPresenterProvider extends BindingsProviderBase<PharmaciesFragment> {
    @Override
    public List<zc.a_2<PharmaciesFragment>> getBinders() {
        List<zc.a_2<PharmaciesFragment>> binders = new ArrayList<>(1);
        binders.add(new PharmaciesPresenterFactory());
        return binders;
    }

    /**
     * Binds the fragment's "presenter" field. The instance comes from the fragment's own
     * createPresenter.
     */
    public class PharmaciesPresenterFactory extends zc.a_2<PharmaciesFragment> {

        public PharmaciesPresenterFactory() {
            super("presenter", null, CityPickerPresenter.class);
        }

        @Override
        public void a(PharmaciesFragment target, BasePresenter presenter) {
            // Throws ClassCastException if the supplied presenter is not a CityPickerPresenter.
            target.presenter = (CityPickerPresenter) presenter;
        }

        @Override
        public BasePresenter<?> d(PharmaciesFragment target) {
            return target.createPresenter();
        }
    }
}
