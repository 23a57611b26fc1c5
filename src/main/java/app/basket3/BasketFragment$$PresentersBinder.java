/*
 * Tells Moxy how to fill BasketFragment's presenter field. getPresenterFields returns a list
 * holding one BasketPresenterBinding. Its providePresenter asks the fragment's createPresenter for
 * the instance, and its bind stores the presenter that Moxy keeps into the fragment's presenter
 * field.
 */
package app.basket3;

import java.util.ArrayList;
import java.util.List;

import app.basket.view.BasketPresenter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class BasketFragment$$PresentersBinder extends PresenterBinder<BasketFragment> {
    @Override
    public List<PresenterField<? super BasketFragment>> getPresenterFields() {
        List<PresenterField<? super BasketFragment>> binders = new ArrayList<>(1);
        binders.add(new BasketPresenterBinding());
        return binders;
    }

    public class BasketPresenterBinding extends PresenterField<BasketFragment> {
        public BasketPresenterBinding() {
            super("presenter", null, BasketPresenter.class);
        }

        @Override
        public void bind(BasketFragment view, MvpPresenter basePresenter) {
            // The cast throws ClassCastException if the presenter Moxy passes is not a
            // BasketPresenter.
            view.presenter = (BasketPresenter) basePresenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BasketFragment view) {
            return view.createPresenter();
        }
    }
}
