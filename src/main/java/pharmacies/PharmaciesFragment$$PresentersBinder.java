/*
 * Tells Moxy how to fill PharmaciesFragment's presenter field: getPresenterFields lists one
 * PresenterField, whose bind assigns the instance and whose providePresenter asks the fragment to
 * build it.
 */
package pharmacies;

import java.util.ArrayList;
import java.util.List;

import app.citypicker.CityPickerPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PharmaciesFragment$$PresentersBinder extends PresenterBinder<PharmaciesFragment> {
    @Override
    public List<PresenterField<? super PharmaciesFragment>> getPresenterFields() {
        // Sized for the single field the list ever holds.
        List<PresenterField<? super PharmaciesFragment>> binders = new ArrayList<>(1);
        binders.add(new PharmaciesPresenterFactory());
        return binders;
    }

    /**
     * Binds the fragment's "presenter" field. The instance comes from the fragment's own
     * createPresenter.
     */
    public class PharmaciesPresenterFactory extends PresenterField<PharmaciesFragment> {

        public PharmaciesPresenterFactory() {
            // "presenter" is the tag the presenter is kept under, and the class given here is the
            // same one bind casts to.
            super("presenter", null, CityPickerPresenter.class);
        }

        @Override
        public void bind(PharmaciesFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the supplied presenter is not a CityPickerPresenter.
            target.presenter = (CityPickerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PharmaciesFragment target) {
            // Moxy calls this when it has to create a new presenter for the tag.
            return target.createPresenter();
        }
    }
}
