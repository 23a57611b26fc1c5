package app.partner.impl;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the partner card's
 * provider makes it.
 */
public class PartnerCardPresenterImpl$$ViewStateProvider extends presentation.PartnerCardPresenter$$ViewStateProvider {
}
