package notification;

import binding.PresenterFieldBinder;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import notificationmvp.NotificationPresenter;

public class NotificationPresenterModule extends BindingsProviderBase<NotificationFragment> {

    @Override
    public List<PresenterFieldBinder<NotificationFragment>> getPresenterBinders() {
        // Capacity 1 matches the single binder added.
        List<PresenterFieldBinder<NotificationFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends PresenterFieldBinder<NotificationFragment> {
        /**
         * Creates a new binder
         */
        public PresenterBinding() {
            super("presenter", null, NotificationPresenter.class);
        }

        @Override
        public void bind(NotificationFragment target, BasePresenter presenter) {
            // The cast relies on providePresenter returning a NotificationPresenter, as
            // createPresenter does.
            target.presenter = (NotificationPresenter) presenter;
        }

        @Override
        public BasePresenter<?> providePresenter(NotificationFragment target) {
            // Creation is delegated to the fragment, which also passes the parent's router to the
            // presenter.
            return target.createPresenter();
        }
    }
}
