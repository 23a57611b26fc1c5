package pharmacy.list.impl;

import pharmacy.PharmacyListPresenter$$ViewStateProvider;

/**
 * Moxy glue: the view state of PharmacyListPresenterImpl.
 */
public class PharmacyListPresenterImpl$$ViewStateProvider extends PharmacyListPresenter$$ViewStateProvider {
}
