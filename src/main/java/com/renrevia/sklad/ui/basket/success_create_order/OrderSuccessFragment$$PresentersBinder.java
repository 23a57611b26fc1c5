/*
 * Gives OrderSuccessFragment its BaseOrderPresenter through Moxy. getPresenterFields lists one
 * OrderSuccessPresenterBinding, which builds the presenter from the fragment and stores it in the
 * fragment's presenter field.
 */
package com.renrevia.sklad.ui.basket.success_create_order;

import java.util.ArrayList;
import java.util.List;

import order.view.BaseOrderPresenter;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class OrderSuccessFragment$$PresentersBinder extends PresenterBinder<OrderSuccessFragment> {

	@Override
	public List<PresenterField<? super OrderSuccessFragment>> getPresenterFields() {
		List<PresenterField<? super OrderSuccessFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new OrderSuccessPresenterBinding());
		return presenterBindings;
	}

	public class OrderSuccessPresenterBinding extends PresenterField<OrderSuccessFragment> {

		public OrderSuccessPresenterBinding() {
			super("presenter", null, BaseOrderPresenter.class);
		}

		@Override
		public void bind(OrderSuccessFragment target, MvpPresenter presenter) {
			// Casting to BaseOrderPresenter matches the class given to the constructor. A
			// presenter of any other type throws ClassCastException here.
			target.presenter = (BaseOrderPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(OrderSuccessFragment target) {
			return target.createPresenter();
		}
	}
}
