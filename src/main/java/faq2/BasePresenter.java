package faq2;

import legal.LegalInfoPresenter;

/**
 * The legal information screen's presenter as the screen (app.ui.legalinfo.FaqFragment) and its
 * Moxy binder name it.
 */
public abstract class BasePresenter extends LegalInfoPresenter {
}
