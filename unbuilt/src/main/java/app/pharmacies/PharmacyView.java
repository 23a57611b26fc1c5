package app.pharmacies;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import mvpbase.BaseView;

/**
 * PharmacyViewBroadcaster implements this, so a new method here needs an implementation there too.
 */
public interface PharmacyView extends BaseView {

    void showPharmacies(List<PharmacyInfo> pharmacies);

}
