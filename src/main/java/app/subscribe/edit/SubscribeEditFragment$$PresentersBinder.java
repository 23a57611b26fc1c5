/*
 * Lets Moxy fill SubscribeEditFragment's one presenter field with a SubscribeEditPresenterBase:
 * getPresenterFields lists a single field binding, and Moxy makes its two calls, providePresenter
 * and bind, on that binding.
 */
package app.subscribe.edit;

import java.util.ArrayList;
import java.util.List;

import subscribeedit.SubscribeEditPresenterBase;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


/**
 * Binds the presenter field: providePresenter() asks the fragment to create the presenter, and bind() stores the
 * result in target.presenter.
 */
public class SubscribeEditFragment$$PresentersBinder
    extends PresenterBinder<SubscribeEditFragment> {

    @Override
    public List<PresenterField<? super SubscribeEditFragment>> getPresenterFields() {
        // Capacity one matches the single binding added below.
        List<PresenterField<? super SubscribeEditFragment>> binders = new ArrayList<>(1);

        binders.add(new SubscribeEditPresenterField());

        return binders;
    }

    public class SubscribeEditPresenterField
        extends PresenterField<SubscribeEditFragment> {

        public SubscribeEditPresenterField() {
            // The tag "presenter" names the fragment field that bind writes; the class argument is
            // the type that the cast in bind expects.
            super("presenter", null, SubscribeEditPresenterBase.class);
        }

        @Override
        public void bind(SubscribeEditFragment target,
                                  MvpPresenter presenter) {
            // Any presenter that isn't a SubscribeEditPresenterBase fails here with
            // ClassCastException.
            target.presenter = (SubscribeEditPresenterBase) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SubscribeEditFragment target) {
            return target.createPresenter();
        }
    }

}
