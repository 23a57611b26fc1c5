package app.subscribe.edit;

import java.util.ArrayList;
import java.util.List;

import subscribeedit.SubscribeEditPresenterBase;

import yc.f_2;
import yc.i_2;

import zc.a_2;

/**
 * Binds the presenter field: d() asks the fragment to create the presenter, and a() stores the
 * result in target.presenter.
 */
public class SubscribeEditPresenterBinder
    extends i_2<SubscribeEditFragment> {

    @Override
    public List<a_2<SubscribeEditFragment>> a() {
        List<a_2<SubscribeEditFragment>> binders = new ArrayList<>(1);

        binders.add(new SubscribeEditPresenterField());

        return binders;
    }

    public class SubscribeEditPresenterField
        extends a_2<SubscribeEditFragment> {

        public SubscribeEditPresenterField() {
            super("presenter", null, SubscribeEditPresenterBase.class);
        }

        @Override
        public void a(SubscribeEditFragment target,
                                  f_2 presenter) {
            // The cast matches the SubscribeEditPresenterBase class given to the constructor; any
            // other presenter type throws ClassCastException.
            target.presenter = (SubscribeEditPresenterBase) presenter;
        }

        @Override
        public f_2<?> d(SubscribeEditFragment target) {
            return target.createPresenter();
        }
    }

}
