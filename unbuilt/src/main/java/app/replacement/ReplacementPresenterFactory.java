package app.replacement;

import app.replacement2.OrderViewState;

import mvp.CommandViewState;

import presentation.BaseView;
import presentation.PresenterFactory;

public class ReplacementPresenterFactory
	extends PresenterFactory
{


	/**
	 * Returns a new OrderViewState on every call; nothing is cached here.
	 */
	@Override
	public CommandViewState<? extends BaseView> createViewState()
	{
		return new OrderViewState();
	}
}
