package subscribe;

import java.util.ArrayList;
import java.util.List;

import binding.PresenterBinder;

import subscription.SubscriptionPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

/**
 * Supplies the one binder this fragment needs, so the list is sized for a single entry.
 */
public class SubscribeBinderProvider extends BindingsProviderBase<SubscribeFragment> {

    @Override
    public List<PresenterBinder<SubscribeFragment>> createBinders() {
        final List<PresenterBinder<SubscribeFragment>> presenterBinders =
                new ArrayList<>(1);

        presenterBinders.add(new SubscribePresenterBinder());

        return presenterBinders;
    }

    public class SubscribePresenterBinder extends PresenterBinder<SubscribeFragment> {

        public SubscribePresenterBinder() {
            super("presenter",
                    null,
                    SubscriptionPresenter.class);
        }

        @Override
        public void setPresenter(SubscribeFragment target, BasePresenter presenter) {
            // The cast holds only while the binder is declared for SubscriptionPresenter.class.
            // Any other presenter type would throw ClassCastException here.
            target.presenter = (SubscriptionPresenter) presenter;
        }

        @Override
        public BasePresenter<?> getPresenter(SubscribeFragment target) {
            // The fragment builds the presenter so that it can pass on its gift id and screen
            // info.
            return target.createPresenter();
        }
    }
}
