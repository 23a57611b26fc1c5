package app.calleTec;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CalleTecPresenter;

public class PresenterFieldsModule extends yc.i_2<CalleTecFragment> {

    @Override
    public List<zc.a_2<CalleTecFragment>> a() {
        // Sized for its single entry, the presenter field.
        final List<zc.a_2<CalleTecFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterField());

        return binders;
    }

    /**
     * This is an inner, non-static class, so each instance keeps a reference to its enclosing
     * module.
     */
    public class PresenterField extends zc.a_2<CalleTecFragment> {

        public PresenterField() {
            super("presenter", null, CalleTecPresenter.class);
        }

        @Override
        public void a(CalleTecFragment target, yc.f_2 fieldValue) {
            // The cast throws ClassCastException if fieldValue is not a CalleTecPresenter.
            target.presenter = (CalleTecPresenter) fieldValue;
        }

        @Override
        public yc.f_2<?> d(CalleTecFragment target) {
            // Creation is left to the fragment's createPresenter().
            return target.createPresenter();
        }
    }
}
