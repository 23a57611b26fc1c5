package com.renrevia.sklad.ui.views.partner_card;

import java.util.ArrayList;
import java.util.List;

import presentation.PartnerCardPresenter;

import yc.f_2;
import yc.i_2;

import zc.a_2;

public class PartnerCardBinderFactory extends i_2<PartnerCardView> {

    @Override
    public List<a_2<PartnerCardView>> a() {
        // Capacity 1: this view has a single presenter binder.
        List<a_2<PartnerCardView>> list = new ArrayList<>(1);
        list.add(new PartnerCardPresenterBinder());
        return list;
    }

    public class PartnerCardPresenterBinder extends a_2<PartnerCardView> {

        public PartnerCardPresenterBinder() {
            // "presenter" matches the field that a() assigns on the target.
            super("presenter", null, PartnerCardPresenter.class);
        }

        @Override
        public void a(final PartnerCardView target, final f_2 presenter) {
            target.presenter = (PartnerCardPresenter) presenter;
        }

        @Override
        public f_2<?> d(final PartnerCardView partnerCardView) {
            // The presenter comes from the application component.
            return partnerCardView.createPresenter();
        }
    }
}
