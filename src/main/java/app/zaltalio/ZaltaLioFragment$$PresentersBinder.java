/*
 * Lets Moxy fill ZaltaLioFragment's presenter field with a GiftSubscriptionAction: the fragment's
 * createPresenter builds it, and bind stores what Moxy returns in target.presenter.
 */
package app.zaltalio;

import java.util.ArrayList;
import java.util.List;

import gift.GiftSubscriptionAction;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


/**
 * Supplies the one presenter binding for ZaltaLioFragment, so the list is sized for a
 * single entry.
 */
public class ZaltaLioFragment$$PresentersBinder extends PresenterBinder<ZaltaLioFragment> {
    @Override
    public List<PresenterField<? super ZaltaLioFragment>> getPresenterFields() {
        List<PresenterField<? super ZaltaLioFragment>> result = new ArrayList<>(1);

        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<ZaltaLioFragment> {

        @Override
        public void bind(ZaltaLioFragment target, MvpPresenter presenter) {
            // A presenter of any other type throws ClassCastException here.
            target.presenter = (GiftSubscriptionAction) presenter;
        }

        public PresenterBinding() {
            // The tag "presenter" is the name of the field that bind writes;
            // GiftSubscriptionAction.class is the type that bind casts to.
            super("presenter", null, GiftSubscriptionAction.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ZaltaLioFragment target) {
            return target.createPresenter();
        }
    }
}
