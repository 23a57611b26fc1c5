package app.presenters;

import app.orders.presenter.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Supplies this fragment's presenter binders. The list holds a single binder, so its capacity is
 * 1.
 */
public class PromocodeFragment$$PresentersBinder extends PresenterBinder<PromocodeFragment> {

    @Override
    public List<PresenterField<? super PromocodeFragment>> getPresenterFields() {
        List<PresenterField<? super PromocodeFragment>> presenterBinders = new ArrayList<PresenterField<? super PromocodeFragment>>(1);
        presenterBinders.add(new PresenterProvider());
        return presenterBinders;
    }

    public class PresenterProvider extends PresenterField<PromocodeFragment> {

        public PresenterProvider() {
            super("presenter", null, OrdersPresenter.class);
        }

        /**
         * The cast requires the presenter to be an OrdersPresenter; any other type throws
         * ClassCastException.
         */
        @Override
        public void bind(PromocodeFragment activity, MvpPresenter<?> presenter) {
            activity.presenter = (OrdersPresenter) presenter;
        }

        /**
         * The fragment's createPresenter makes the instance, so the fragment decides what is
         * bound.
         */
        @Override
        public MvpPresenter<?> providePresenter(PromocodeFragment activity) {
            return activity.createPresenter();
        }

    }
}
