package pharmacy.list;

/**
 * The presenter registry's name for the pharmacies list page's presenter (PharmacyListFragment):
 * pharmacy.PharmacyListPresenter.
 */
public abstract class PharmacyListPresenter extends pharmacy.PharmacyListPresenter {
}
