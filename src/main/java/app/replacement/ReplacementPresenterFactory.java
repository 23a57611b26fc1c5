/*
 * Tells Moxy which view state to use: getViewState builds a fresh OrderViewState on every call.
 */
package app.replacement;

import app.replacement2.OrderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


public class ReplacementPresenterFactory
	extends ViewStateProvider
{


	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new OrderViewState();
	}
}
