package app.presenters;

import app.orders.presenter.OrdersPresenter;

import java.util.ArrayList;
import java.util.List;

import mvpbase.BasePresenter;
import mvpbase.BindingsProviderBase;
import mvpbinding.PresenterBinder;

/**
 * Supplies this fragment's presenter binders. The list holds a single binder, so its capacity is
 * 1.
 */
public class PresenterModule extends BindingsProviderBase<PromocodeFragment> {

    @Override
    public List<PresenterBinder<PromocodeFragment>> getPresenterBinders() {
        List<PresenterBinder<PromocodeFragment>> presenterBinders = new ArrayList<PresenterBinder<PromocodeFragment>>(1);
        presenterBinders.add(new PresenterProvider());
        return presenterBinders;
    }

    public class PresenterProvider extends PresenterBinder<PromocodeFragment> {

        public PresenterProvider() {
            super("presenter", null, OrdersPresenter.class);
        }

        /**
         * The cast requires the presenter to be an OrdersPresenter; any other type throws
         * ClassCastException.
         */
        @Override
        public void bind(PromocodeFragment activity, BasePresenter<?> presenter) {
            activity.presenter = (OrdersPresenter) presenter;
        }

        /**
         * The fragment's createPresenter makes the instance, so the fragment decides what is
         * bound.
         */
        @Override
        public BasePresenter<?> providePresenter(PromocodeFragment activity) {
            return activity.createPresenter();
        }

    }
}
