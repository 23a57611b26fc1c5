/*
 * The screen fills the presenter through setters: setPharmacyInfo and setRouter before the first
 * view attaches, because onFirstViewAttach sends the stored info once and navigation uses the
 * stored router. Later calls to setPharmacyInfo are not pushed to the view.
 */
package seller.impl;

import app.navigation.Router;
import app.repository.FcmTokenSyncer;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import seller.SellerDetailsPresenter;

/**
 * Shows the legal details of the pharmacy that sells the order; the legal entity's name opens the
 * seller information screen.
 */
public class SellerPresenterImpl extends SellerDetailsPresenter {

    private final FcmTokenSyncer sellerRepository;
    private Router router;
    private PharmacyInfo pharmacyInfo;

    public SellerPresenterImpl(FcmTokenSyncer sellerRepository) {
        this.sellerRepository = sellerRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // If setPharmacyInfo has not run yet, null is what gets queued and shown.
        getViewState().showPharmacyInfo(pharmacyInfo);
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void setPharmacyInfo(PharmacyInfo pharmacyInfo) {
        this.pharmacyInfo = pharmacyInfo;
    }

    @Override
    public void openLegalEntity(Long entityId) {
        // A null router here throws NullPointerException, so setRouter must come first. The legal
        // entity id travels as the screen's data.
        router.openScreenWithData("screen_seller_information", entityId);
    }

    @Override
    public void goBack() {
        router.goBack();
    }
}
