package app.zaltalio;

import gift.GiftSubscriptionPresenter;

import mvp.MvpPresenter;

import mvpcore.BaseView;
import mvpcore.PresenterFactory;

public class OnboardingFactory extends PresenterFactory {

	@Override
	public MvpPresenter<? extends BaseView> createFactory() {
		// Each call returns a new presenter instance; nothing is cached here.
		return new GiftSubscriptionPresenter();
	}
}
