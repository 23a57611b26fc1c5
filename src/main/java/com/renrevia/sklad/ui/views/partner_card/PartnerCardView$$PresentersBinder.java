/*
 * Supplies Moxy with the one presenter field of PartnerCardView: Moxy gets a PartnerCardPresenter
 * from providePresenter, which calls the view's createPresenter, and passes it to bind, which
 * stores it, cast, in the view's presenter field.
 */
package com.renrevia.sklad.ui.views.partner_card;

import java.util.ArrayList;
import java.util.List;

import presentation.PartnerCardPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


public class PartnerCardView$$PresentersBinder extends PresenterBinder<PartnerCardView> {

    @Override
    public List<PresenterField<? super PartnerCardView>> getPresenterFields() {
        // Initial capacity one for the single binding.
        List<PresenterField<? super PartnerCardView>> list = new ArrayList<>(1);
        list.add(new PartnerCardPresenterBinder());
        return list;
    }

    public class PartnerCardPresenterBinder extends PresenterField<PartnerCardView> {

        public PartnerCardPresenterBinder() {
            // "presenter" matches the field that bind() assigns on the target.
            super("presenter", null, PartnerCardPresenter.class);
        }

        @Override
        public void bind(final PartnerCardView target, final MvpPresenter presenter) {
            // Throws ClassCastException when the presenter is not a PartnerCardPresenter.
            target.presenter = (PartnerCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final PartnerCardView partnerCardView) {
            // Only creates the presenter; assignment happens in bind.
            return partnerCardView.createPresenter();
        }
    }
}
