/*
 * Lets Moxy give DiscountFragment a ContentRouter as its presenter. The nested PresenterBinding
 * creates it with the fragment's createPresenter, and its bind assigns it to the fragment's
 * presenter field.
 */
package com.renrevia.sklad.ui.discount;

import java.util.ArrayList;
import java.util.List;

import content.ContentRouter;
import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

// Supplies the binding that creates and injects the fragment's presenter.
public class DiscountFragment$$PresentersBinder extends PresenterBinder<DiscountFragment> {

    public class PresenterBinding extends PresenterField<DiscountFragment> {

        public PresenterBinding() {
            super("presenter", null, ContentRouter.class);
        }

        @Override
        public void bind(DiscountFragment target, MvpPresenter p) {
            // Throws ClassCastException if createPresenter returned something that is not a
            // ContentRouter.
            target.presenter = (ContentRouter) p;
        }

        @Override
        public MvpPresenter<?> providePresenter(DiscountFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DiscountFragment>> getPresenterFields() {
        // Returns a one-element list. Declaring this method after the nested class has no effect
        // on behaviour.
        List<PresenterField<? super DiscountFragment>> result = new ArrayList<>(1);
        result.add(new PresenterBinding());
        return result;
    }
}
