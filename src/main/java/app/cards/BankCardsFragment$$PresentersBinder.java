/*
 * Lets Moxy fill BankCardsFragment's presenter field. Moxy gets the presenter through
 * providePresenter, which asks the fragment to create it, and then passes it to bind, which stores
 * it in the field.
 */
package app.cards;

import app.bindings.BindingsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy's binder for BankCardsFragment: one binding that fills its "presenter" field with the
 * BindingsPresenter that BankCardsFragment.createPresenter returns.
 */
public class BankCardsFragment$$PresentersBinder extends PresenterBinder<BankCardsFragment> {
    @Override
    public List<PresenterField<? super BankCardsFragment>> getPresenterFields() {
        List<PresenterField<? super BankCardsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<BankCardsFragment> {
        public PresenterBinding() {
            super("presenter", null, BindingsPresenter.class);
        }

        @Override
        public void bind(BankCardsFragment fragment, MvpPresenter presenter) {
            // The cast matches the BindingsPresenter class given in the constructor. The presenter
            // field has no access modifier, so this binder has to stay in app.cards.
            fragment.presenter = (BindingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BankCardsFragment fragment) {
            return fragment.createPresenter();
        }
    }
}
