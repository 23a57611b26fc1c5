package app.orderpayment;

import java.util.ArrayList;
import java.util.List;

import payment2.PurchasePresenter;

import yc.f_2;
import yc.i_2;
import zc.a_2;

public class OrderStep2Presenters extends i_2<PurchaseFragment> {


    @Override
    public List<a_2<PurchaseFragment>> a() {
        // Exactly one binding is registered, so the list is sized for a single entry.
        List<a_2<PurchaseFragment>> binderList = new ArrayList<>(1);
        binderList.add(new PresenterBinding());
        return binderList;

    }

    public class PresenterBinding extends a_2<PurchaseFragment> {

        public PresenterBinding() {
            // Keep this class the same as the cast below; a presenter of another type would throw
            // ClassCastException there.
            super("presenter", null, PurchasePresenter.class);
        }


        @Override
        public void a(PurchaseFragment target, f_2 presenter) {
            target.presenter = (PurchasePresenter) presenter;
        }

        @Override
        public f_2<?> d(PurchaseFragment target) {
            return target.createPresenter();
        }
    }
}
