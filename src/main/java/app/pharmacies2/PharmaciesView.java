/*
 * View contract for showing a list of pharmacies.
 */
package app.pharmacies2;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import app.mvp.BaseView;

public interface PharmaciesView extends BaseView {
    void setPharmacies(List<PharmacyInfo> list);
}
