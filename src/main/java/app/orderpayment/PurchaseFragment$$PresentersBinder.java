/*
 * Tells Moxy how PurchaseFragment gets its PurchasePresenter. getPresenterFields returns one
 * binding: providePresenter asks the fragment to build the presenter, and bind casts what Moxy
 * hands back and writes it into the fragment's presenter field.
 */
package app.orderpayment;

import java.util.ArrayList;
import java.util.List;

import payment2.PurchasePresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PurchaseFragment$$PresentersBinder extends PresenterBinder<PurchaseFragment> {


    @Override
    public List<PresenterField<? super PurchaseFragment>> getPresenterFields() {
        List<PresenterField<? super PurchaseFragment>> binderList = new ArrayList<>(1);
        binderList.add(new PresenterBinding());
        return binderList;

    }

    public class PresenterBinding extends PresenterField<PurchaseFragment> {

        public PresenterBinding() {
            // The tag "presenter" and the class PurchasePresenter must agree with the cast in
            // bind, or binding fails with a ClassCastException.
            super("presenter", null, PurchasePresenter.class);
        }


        @Override
        public void bind(PurchaseFragment target, MvpPresenter presenter) {
            target.presenter = (PurchasePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PurchaseFragment target) {
            // The fragment builds its own presenter, so its setup stays in createPresenter().
            return target.createPresenter();
        }
    }
}
