/*
 * Keeps the pharmacy list passed to onPharmaciesLoaded and sends it to the view on load. load does
 * nothing while the list or the view state is null.
 */
package midedex;

import app.pharmacies2.PharmaciesBasePresenter;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

public class PharmacyListPresenter extends PharmaciesBasePresenter {

    private List<PharmacyInfo> pharmacies;

    @Override
    public void load() {
        if (pharmacies != null && getViewState() != null) {
            getViewState().setPharmacies(pharmacies);
        }
    }

    @Override
    public void onPharmaciesLoaded(List<PharmacyInfo> pharmacies) {
        this.pharmacies = pharmacies;
    }
}
