package pharmacy;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import app.pharmacies.PharmacyPresenter;

public class PharmacyListPresenter extends PharmacyPresenter {

    private List<PharmacyInfo> pharmacies;

    /**
     * This shows whatever updatePharmacies last stored, which is null if it was never called or
     * was given null.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showPharmacies(pharmacies);
    }

    @Override
    public void updatePharmacies(List<PharmacyInfo> pharmacies) {
        // The list is only stored here. Nothing is shown until onFirstViewAttach runs.
        this.pharmacies = pharmacies;
    }
}
