/*
 * Hands Moxy the view state for a view: each getViewState call returns a new
 * GiftSubscriptionPresenter.
 */
package app.zaltalio;

import gift.GiftSubscriptionPresenter;

import moxy.viewstate.MvpViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;


public class OnboardingFactory extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new GiftSubscriptionPresenter();
	}
}
