package app.zaltalio;

import gift.GiftSubscriptionPresenter;

import moxy.MvpPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;


public class OnboardingFactory extends ViewStateProvider {

	@Override
	public MvpPresenter<? extends MvpView> createFactory() {
		// Each call returns a new presenter instance; nothing is cached here.
		return new GiftSubscriptionPresenter();
	}
}
