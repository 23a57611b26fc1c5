/*
 * Lets Moxy give SellerInformationFragment a SellerInfoPresenter through one PresenterBinding.
 * providePresenter defers to the fragment's createPresenter, and bind writes the instance into the
 * fragment's presenter field.
 */
package com.renrevia.sklad.ui.info.seller_info;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;


import seller.SellerInfoPresenter;

public class SellerInformationFragment$$PresentersBinder extends PresenterBinder<SellerInformationFragment> {

    @Override
    public List<PresenterField<? super SellerInformationFragment>> getPresenterFields() {
        // The list holds exactly one binding.
        List<PresenterField<? super SellerInformationFragment>> binders = new ArrayList<>(1);

        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<SellerInformationFragment> {
        public PresenterBinding() {
            super("presenter", null, SellerInfoPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(SellerInformationFragment fragment) {
            return fragment.createPresenter();
        }

        @Override
        public void bind(SellerInformationFragment fragment, MvpPresenter basePresenter) {
            // The cast targets SellerInfoPresenter, not the SellerDetailsPresenter from the same
            // seller package that SellerDetailsFragment uses.
            fragment.presenter = (SellerInfoPresenter) basePresenter;
        }
    }
}
