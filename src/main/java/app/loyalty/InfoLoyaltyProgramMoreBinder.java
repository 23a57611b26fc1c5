/*
 * Tells Moxy how to give InfoLoyaltyProgramMoreFragment its presenter. getPresenterFields returns
 * a one-element list whose nested binder names the fragment's "presenter" field, asks the
 * fragment's createPresenter() for an instance, and writes the instance back by casting it to
 * InfoLoyaltyProgramMorePresenter.
 */
package app.loyalty;

import faq.InfoLoyaltyProgramMorePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class InfoLoyaltyProgramMoreBinder extends PresenterBinder<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment> {

    @Override
    public List<PresenterField<? super com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment>> getPresenterFields() {
        List<PresenterField<? super com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment>> presenterBinders = new ArrayList<>(1);
        // Inside this class, PresenterBinder resolves to the nested field binder, not the imported
        // moxy.PresenterBinder superclass.
        presenterBinders.add(new PresenterBinder());
        return presenterBinders;
    }

    // Binds the fragment's "presenter" field
    public class PresenterBinder extends PresenterField<com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment> {

        public PresenterBinder() {
            super("presenter", null, InfoLoyaltyProgramMorePresenter.class);
        }

        @Override
        public void bind(com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment target, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.presenter = (InfoLoyaltyProgramMorePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(com.renrevia.sklad.april.ui.loyalty.more.InfoLoyaltyProgramMoreFragment target) {
            // Creation is left to the fragment.
            return target.createPresenter();
        }
    }
}
