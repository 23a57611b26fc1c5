package app.ui.legalinfo;

/** Moxy finds LegalInfoPresenterImpl's view state (faq2.FaqViewState) under this name. */
public class LegalInfoPresenterImpl$$ViewStateProvider extends OrderStep1Factory {
}
