package pharmacy.list.impl;

import pharmacy.list.PharmacyListPresenter;

/**
 * The list page's presenter as ProviderModule creates it.
 */
public class PharmacyListPresenterImpl extends PharmacyListPresenter {
}
