package pharmacies.impl;

import midedex.MideDexPresenterProvider;

/**
 * Moxy glue: the view state of PharmaciesPresenterImpl, the map page's app.pharmacies2.PharmaciesPresenter.
 */
public class PharmaciesPresenterImpl$$ViewStateProvider extends MideDexPresenterProvider {
}
