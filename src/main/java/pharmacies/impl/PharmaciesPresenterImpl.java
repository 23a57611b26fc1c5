package pharmacies.impl;

import pharmacies.PharmaciesPresenter;

/**
 * The map page's presenter as ProviderModule creates it.
 */
public class PharmaciesPresenterImpl extends PharmaciesPresenter {
}
