/*
 * Tells Moxy how to fill CalleTecFragment's presenter field. getPresenterFields returns a list
 * with one entry, which makes the presenter through the fragment's createPresenter and writes it
 * back into the fragment's presenter field.
 */
package app.calleTec;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import java.util.ArrayList;
import java.util.List;

import app.presenter.CalleTecPresenter;

public class CalleTecFragment$$PresentersBinder extends PresenterBinder<CalleTecFragment> {

    @Override
    public List<moxy.presenter.PresenterField<? super CalleTecFragment>> getPresenterFields() {
        // The inner class named PresenterField hides the imported moxy type inside this class, so
        // the moxy type is spelled out in full here and below.
        final List<moxy.presenter.PresenterField<? super CalleTecFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterField());

        return binders;
    }

    public class PresenterField extends moxy.presenter.PresenterField<CalleTecFragment> {

        public PresenterField() {
            // Registers the field under the tag "presenter", with a null presenter id and
            // CalleTecPresenter as its type.
            super("presenter", null, CalleTecPresenter.class);
        }

        @Override
        public void bind(CalleTecFragment target, MvpPresenter fieldValue) {
            // The cast throws ClassCastException if fieldValue is not a CalleTecPresenter.
            target.presenter = (CalleTecPresenter) fieldValue;
        }

        @Override
        public MvpPresenter<?> providePresenter(CalleTecFragment target) {
            return target.createPresenter();
        }
    }
}
