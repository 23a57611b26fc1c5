package com.renrevia.sklad.ui.basket.success_create_order;

import java.util.ArrayList;
import java.util.List;

import order.view.BaseOrderPresenter;

import mvp.BasePresenter;
import mvp.BindingsProviderBase;
import binder.PresenterBinder;

/**
 * Supplies the single presenter binding, typed as BaseOrderPresenter.
 */
public class OrderSuccessPresenterBindings extends BindingsProviderBase<OrderSuccessFragment> {

	@Override
	public List<PresenterBinder<OrderSuccessFragment>> getPresenterBindings() {
		List<PresenterBinder<OrderSuccessFragment>> presenterBindings = new ArrayList<>(1);
		presenterBindings.add(new OrderSuccessPresenterBinding());
		return presenterBindings;
	}

	public class OrderSuccessPresenterBinding extends PresenterBinder<OrderSuccessFragment> {

		public OrderSuccessPresenterBinding() {
			// "presenter" is the fragment field filled by setPresenter. The class must fit the
			// cast there.
			super("presenter", null, BaseOrderPresenter.class);
		}

		@Override
		public void setPresenter(OrderSuccessFragment target, BasePresenter presenter) {
			target.presenter = (BaseOrderPresenter) presenter;
		}

		@Override
		public BasePresenter<?> createPresenter(OrderSuccessFragment target) {
			// Delegates so the fragment reads its own arguments and the activity's router.
			return target.createPresenter();
		}
	}
}
