/*
 * Abstract Moxy presenter for the pharmacy view; subclasses receive new pharmacy lists through
 * updatePharmacies.
 */
package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.MvpPresenter;

public abstract class PharmacyPresenter extends MvpPresenter<PharmacyView> {

    public abstract void updatePharmacies(List<PharmacyInfo> pharmacies);

}
