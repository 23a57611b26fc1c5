package app.basket3;

import java.util.ArrayList;
import java.util.List;

import app.basket.view.BasketPresenter;
import yc.f_2;
import yc.i_2;

/**
 * Provides a single binding that fills BasketFragment.presenter.
 */
public class BasketPresenterFactory extends i_2<BasketFragment> {
    @Override
    public List<zc.a_2<BasketFragment>> a() {
        List<zc.a_2<BasketFragment>> binders = new ArrayList<>(1);
        binders.add(new BasketPresenterBinding());
        return binders;
    }

    public class BasketPresenterBinding extends zc.a_2<BasketFragment> {
        public BasketPresenterBinding() {
            // "presenter" names the fragment field this binding fills.
            super("presenter", null, BasketPresenter.class);
        }

        @Override
        public void a(BasketFragment view, f_2 basePresenter) {
            // The cast expects the BasketPresenter type this binding was declared with.
            view.presenter = (BasketPresenter) basePresenter;
        }

        @Override
        public f_2<?> d(BasketFragment view) {
            return view.createPresenter();
        }
    }
}
