package com.renrevia.sklad.ui.info.loyalty.more;

import java.util.ArrayList;
import java.util.List;

import app.loyalty.view.LoyaltyPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;

import binder.PresenterBinder;

public class MoreInfoPresenterProvider extends BindingsProviderBase<MoreInfoLoyaltyProgramFragment> {

    @Override
    public List<PresenterBinder<MoreInfoLoyaltyProgramFragment>> getBindings() {
        // There is a single binding for the fragment's one presenter field.
        List<PresenterBinder<MoreInfoLoyaltyProgramFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterBinder<MoreInfoLoyaltyProgramFragment> {

        public PresenterBinding() {
            // "presenter" names the field that setPresenter fills. LoyaltyPresenter.class must
            // match the cast below.
            super("presenter", null, LoyaltyPresenter.class);
        }

        @Override
        public void setPresenter(MoreInfoLoyaltyProgramFragment target, BasePresenter presenter) {
            target.presenter = (LoyaltyPresenter) presenter;
        }

        @Override
        public BasePresenter<?> createPresenter(MoreInfoLoyaltyProgramFragment target) {
            // Delegates to the fragment so the host router is attached there.
            return target.createPresenter();
        }
    }
}
