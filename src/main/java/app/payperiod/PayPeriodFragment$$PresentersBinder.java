/*
 * Tells Moxy how to fill PayPeriodFragment's presenter field: the fragment builds the
 * PeriodPresenter through createPresenter, and Moxy hands it back through bind, which stores it in
 * the field.
 */
package app.payperiod;

import app.period.PeriodPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PayPeriodFragment$$PresentersBinder extends PresenterBinder<PayPeriodFragment> {

    @Override
    public List<PresenterField<? super PayPeriodFragment>> getPresenterFields() {
        // Sized for the single presenter field this fragment has.
        List<PresenterField<? super PayPeriodFragment>> result = new ArrayList<>(1);
        result.add(new PresenterProvider());
        return result;
    }

    public class PresenterProvider extends PresenterField<PayPeriodFragment> {

        public PresenterProvider() {
            // The tag matches the fragment's field name; PeriodPresenter.class is the type that
            // bind casts to.
            super("presenter", null, PeriodPresenter.class);
        }

        @Override
        public void bind(PayPeriodFragment target, MvpPresenter basePresenter) {
            // The cast throws ClassCastException if Moxy passes a presenter that isn't a
            // PeriodPresenter.
            target.presenter = (PeriodPresenter) basePresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PayPeriodFragment target) {
            return target.createPresenter();
        }
    }
}
