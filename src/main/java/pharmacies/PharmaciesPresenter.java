package pharmacies;

import midedex.PharmacyListPresenter;

/**
 * The presenter registry's name for the pharmacies map page's presenter (MideDexFragment):
 * midedex.PharmacyListPresenter, which shows the list the page was given.
 */
public abstract class PharmaciesPresenter extends PharmacyListPresenter {
}
