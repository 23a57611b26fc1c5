/*
 * Connects SellerDetailsFragment to a SellerDetailsPresenter for Moxy. The single
 * SellerDetailsPresenterBinding creates the presenter with the fragment's createPresenter and
 * assigns it to the fragment's presenter field.
 */
package com.renrevia.sklad.ui.basket.seller_details;

import seller.SellerDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SellerDetailsFragment$$PresentersBinder extends PresenterBinder<SellerDetailsFragment> {

	@Override
	public List<PresenterField<? super SellerDetailsFragment>> getPresenterFields() {
		List<PresenterField<? super SellerDetailsFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new SellerDetailsPresenterBinding());
		return presenterBindings;
	}

	public class SellerDetailsPresenterBinding extends PresenterField<SellerDetailsFragment> {

		public SellerDetailsPresenterBinding() {
			// Registers the binding under the tag "presenter", with a null second argument and the
			// class SellerDetailsPresenter. That class matches the type that bind casts to.
			super("presenter", null, SellerDetailsPresenter.class);
		}

		@Override
		public void bind(SellerDetailsFragment target, MvpPresenter presenter) {
			target.presenter = (SellerDetailsPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(SellerDetailsFragment target) {
			return target.createPresenter();
		}
	}
}
