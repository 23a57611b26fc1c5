package app.rx.adapters;

import api.ApiService;

import app.repository.FcmTokenSyncer;

import faq.FaqPresenter;

import legal.LegalInfoPresenter;

/**
 * Reaches ProviderModule's package-private factories of the help and info pages (questions, legal
 * information) for the app component (di.DaggerAppComponent).
 */
public final class InfoPagesProvider {

    private InfoPagesProvider() {
    }

    public static FaqPresenter provideFaqPresenter(ProviderModule module, FcmTokenSyncer fcmTokenSyncer) {
        return module.createFaqPresenter(fcmTokenSyncer);
    }

    public static LegalInfoPresenter provideLegalInfoPresenter(ProviderModule module, ApiService apiService) {
        return module.createLegalInfoPresenter(apiService);
    }
}
