package com.renrevia.sklad.ui.info.seller_info;

import java.util.ArrayList;
import java.util.List;

import mvp.BindingsProviderBase;
import mvp.BasePresenter;

import binding.PresenterBinder;

import seller.SellerInfoPresenter;

/**
 * Supplies the single presenter binder for SellerInformationFragment.
 */
public class SellerInformationPresenterFactory extends BindingsProviderBase<SellerInformationFragment> {

    @Override
    public List<PresenterBinder<SellerInformationFragment>> getBinders() {
        List<PresenterBinder<SellerInformationFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterBinder<SellerInformationFragment> {
        public PresenterBinding() {
            // "presenter" names the fragment field that bind assigns.
            super("presenter", null, SellerInfoPresenter.class);
        }

        @Override
        public BasePresenter<?> providePresenter(SellerInformationFragment fragment) {
            // Creation is delegated to the fragment, which also starts loading.
            return fragment.createPresenter();
        }

        @Override
        public void bind(SellerInformationFragment fragment, BasePresenter basePresenter) {
            // The cast holds because providePresenter returns the SellerInfoPresenter built by
            // createPresenter.
            fragment.presenter = (SellerInfoPresenter) basePresenter;
        }
    }
}
