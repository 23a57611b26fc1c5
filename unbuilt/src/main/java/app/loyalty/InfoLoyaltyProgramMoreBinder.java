package app.loyalty;

import faq.InfoLoyaltyProgramMorePresenter;

import java.util.ArrayList;
import java.util.List;

import yc.f_2;

/**
 * Supplies the fragment's presenter binders; this screen has exactly one, which fills the
 * fragment's presenter field.
 */
public class InfoLoyaltyProgramMoreBinder extends yc.i_2<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment> {

    @Override
    public List<zc.a_2<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment>> a() {
        List<zc.a_2<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinder());
        return presenterBinders;
    }

    // Binds the fragment's "presenter" field
    public class PresenterBinder extends zc.a_2<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment> {

        public PresenterBinder() {
            super("presenter", null, InfoLoyaltyProgramMorePresenter.class);
        }

        /**
         * The cast fails with ClassCastException for any presenter that is not an
         * InfoLoyaltyProgramMorePresenter.
         */
        @Override
        public void a(com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment target, f_2 presenter) {
            target.presenter = (InfoLoyaltyProgramMorePresenter) presenter;
        }

        /**
         * New presenters come from the fragment's own createPresenter().
         */
        @Override
        public f_2<?> d(com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment target) {
            return target.createPresenter();
        }
    }
}
