/*
 * Moxy uses this to bind NotificationFragment's presenter field. There is one binding, tagged
 * "presenter" and typed NotificationPresenter. The fragment's createPresenter supplies the
 * instance, and bind stores it in the field after a cast.
 */
package notification;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;


import ui.notification.NotificationPresenter;

public class NotificationFragment$$PresentersBinder extends PresenterBinder<NotificationFragment> {

    @Override
    public List<PresenterField<? super NotificationFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        List<PresenterField<? super NotificationFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterBinding());
        return presenterBinders;
    }

    public class PresenterBinding extends PresenterField<NotificationFragment> {
        /**
         * Creates a new binder
         */
        public PresenterBinding() {
            super("presenter", null, NotificationPresenter.class);
        }

        @Override
        public void bind(NotificationFragment target, MvpPresenter presenter) {
            // Any presenter that is not a NotificationPresenter fails here with
            // ClassCastException.
            target.presenter = (NotificationPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotificationFragment target) {
            // The instance comes from the fragment's own factory method, so the fragment decides
            // how it is constructed.
            return target.createPresenter();
        }
    }
}
