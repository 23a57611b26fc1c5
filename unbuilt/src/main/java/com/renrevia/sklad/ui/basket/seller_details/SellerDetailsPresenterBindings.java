package com.renrevia.sklad.ui.basket.seller_details;

import seller.SellerDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import binder.PresenterBinder;

/**
 * Supplies exactly one presenter binding for SellerDetailsFragment.
 */
public class SellerDetailsPresenterBindings extends BindingsProviderBase<SellerDetailsFragment> {

	@Override
	public List<PresenterBinder<SellerDetailsFragment>> getPresenterBindings() {
		List<PresenterBinder<SellerDetailsFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new SellerDetailsPresenterBinding());
		return presenterBindings;
	}

	public class SellerDetailsPresenterBinding extends PresenterBinder<SellerDetailsFragment> {

		public SellerDetailsPresenterBinding() {
			// "presenter" names the fragment field written by setPresenter. The class must match
			// the cast there.
			super("presenter", null, SellerDetailsPresenter.class);
		}

		@Override
		public void setPresenter(SellerDetailsFragment target, BasePresenter presenter) {
			target.presenter = (SellerDetailsPresenter) presenter;
		}

		@Override
		public BasePresenter<?> createPresenter(SellerDetailsFragment target) {
			// Delegates to the fragment so it can read its arguments and the activity's router.
			return target.createPresenter();
		}
	}
}
