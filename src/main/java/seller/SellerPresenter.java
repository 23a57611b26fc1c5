package seller;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import moxy.MvpPresenter;

/**
 * The seller details screen's presenter, as the presenter registry names it.
 */
public abstract class SellerPresenter extends MvpPresenter<SellerDetailsView> {

    public abstract void setRouter(Router router);

    public abstract void setPharmacyInfo(PharmacyInfo pharmacyInfo);

    public abstract void openLegalEntity(Long entityId);

    public abstract void goBack();
}
