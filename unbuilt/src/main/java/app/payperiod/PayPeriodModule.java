package app.payperiod;

import app.period.PeriodPresenter;

import java.util.ArrayList;
import java.util.List;

import yc.f_2;
import yc.i_2;

/**
 * Supplies a single provider that fills PayPeriodFragment's "presenter" field.
 */
public class PayPeriodModule extends i_2<PayPeriodFragment> {

    @Override
    public List<zc.a_2<PayPeriodFragment>> a() {
        List<zc.a_2<PayPeriodFragment>> result = new ArrayList<>(1);
        result.add(new PresenterProvider());
        return result;
    }

    public class PresenterProvider extends zc.a_2<PayPeriodFragment> {

        public PresenterProvider() {
            super("presenter", null, PeriodPresenter.class);
        }

        @Override
        public void a(PayPeriodFragment target, f_2 basePresenter) {
            // The cast requires the supplied presenter to be a PeriodPresenter.
            target.presenter = (PeriodPresenter) basePresenter;
        }

        @Override
        public f_2<?> d(PayPeriodFragment target) {
            // Built through createPresenter, so a gift id and promo info set beforehand are
            // applied.
            return target.createPresenter();
        }
    }
}
