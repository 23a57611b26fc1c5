/*
 * Moxy view for the seller details screen, which receives the pharmacy info to display.
 */
package seller;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import moxy.MvpView;

public interface SellerDetailsView extends MvpView {

    void showPharmacyInfo(PharmacyInfo pharmacyInfo);
}
