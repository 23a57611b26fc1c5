/*
 * View contract that receives a list of pharmacies to display.
 */
package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.MvpView;

public interface PharmacyView extends MvpView {

    void showPharmacies(List<PharmacyInfo> pharmacies);

}
