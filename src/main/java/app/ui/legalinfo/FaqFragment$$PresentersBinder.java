/*
 * Lets Moxy fill FaqFragment's presenter field with a faq2.BasePresenter: the fragment's
 * createPresenter makes it, and bind stores it back.
 */
package app.ui.legalinfo;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class FaqFragment$$PresentersBinder extends PresenterBinder<FaqFragment> {

    @Override
    public List<PresenterField<? super FaqFragment>> getPresenterFields() {
        List<PresenterField<? super FaqFragment>> binderList = new ArrayList<>(1);
        binderList.add(new PresenterBinding());
        return binderList;

    }

    public class PresenterBinding extends PresenterField<FaqFragment> {

        public PresenterBinding() {
            // The tag matches the field name; the class is the type that bind casts to.
            super("presenter", null, faq2.BasePresenter.class);
        }


        @Override
        public void bind(FaqFragment target, MvpPresenter presenter) {
            target.presenter = (faq2.BasePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FaqFragment target) {
            // The binder builds nothing itself; the target's createPresenter chooses the
            // presenter.
            return target.createPresenter();
        }
    }
}
