/*
 * Moxy takes the field list from getPresenterFields; the one binding gets a presenter from the
 * fragment's providePresenter and writes it back into the fragment's presenter field.
 */
package app.purchasehistory2;

import java.util.ArrayList;
import java.util.List;

import app.purchases.PurchaseHistoryPresenterBase;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy glue: PurchaseHistoryFragment's presenter comes from providePresenter.
 */
public class PurchaseHistoryFragment$$PresentersBinder extends PresenterBinder<PurchaseHistoryFragment> {

    @Override
    public List<PresenterField<? super PurchaseHistoryFragment>> getPresenterFields() {
        // A new one-element list on every call, because the fragment has one presenter field.
        List<PresenterField<? super PurchaseHistoryFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<PurchaseHistoryFragment> {

        public PresenterBinding() {
            // Binds the field named "presenter", declared as PurchaseHistoryPresenterBase.
            super("presenter", null, PurchaseHistoryPresenterBase.class);
        }

        @Override
        public void bind(PurchaseHistoryFragment target, MvpPresenter presenter) {
            // Throws ClassCastException if the presenter passed in is of another type.
            target.presenter = (PurchaseHistoryPresenterBase) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PurchaseHistoryFragment target) {
            return target.providePresenter();
        }
    }
}
