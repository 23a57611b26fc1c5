package app.ui.legalinfo;

import java.util.ArrayList;
import java.util.List;

import yc.f_2;
import yc.i_2;
import zc.a_2;

public class OrderStep1Presenters extends i_2<FaqFragment> {

    @Override
    public List<a_2<FaqFragment>> a() {
        // Exactly one binding is registered, so the list is sized for a single entry.
        List<a_2<FaqFragment>> binderList = new ArrayList<>(1);
        binderList.add(new PresenterBinding());
        return binderList;

    }

    public class PresenterBinding extends a_2<FaqFragment> {

        public PresenterBinding() {
            // Keep this class the same as the cast below; a presenter of another type would throw
            // ClassCastException there.
            super("presenter", null, faq2.BasePresenter.class);
        }


        @Override
        public void a(FaqFragment target, f_2 presenter) {
            target.presenter = (faq2.BasePresenter) presenter;
        }

        @Override
        public f_2<?> d(FaqFragment target) {
            return target.createPresenter();
        }
    }
}
