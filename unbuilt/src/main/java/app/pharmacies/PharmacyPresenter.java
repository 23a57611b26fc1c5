package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import mvpbase.BasePresenter;

/**
 * Subclasses define how updatePharmacies treats the list, including an empty one.
 */
public abstract class PharmacyPresenter extends BasePresenter<PharmacyView> {

    public abstract void updatePharmacies(List<PharmacyInfo> pharmacies);

}
