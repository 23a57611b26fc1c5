package faq.impl;

import app.navigation.Router;
import app.repository.FcmTokenSyncer;

import faq.FaqPresenter;

/**
 * The questions screen's presenter (QAFragment): the screen's names for FaqPresenter's router and
 * back press.
 */
public class FaqPresenterImpl extends FaqPresenter {

    public FaqPresenterImpl(FcmTokenSyncer fcmTokenSyncer) {
        super(fcmTokenSyncer);
    }

    @Override
    public void applyFilter(Router source) {
        setRouter(source);
    }

    @Override
    public void load() {
        onBackPressed();
    }
}
