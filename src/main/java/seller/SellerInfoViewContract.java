/*
 * Moxy view interface implemented by SellerInfoView, which queues each call as an
 * AddToEndSingleStrategy command.
 */
package seller;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import moxy.MvpView;

public interface SellerInfoViewContract extends MvpView {
    void showLoading(boolean loading);

    void setSellerInformation(List<DistanceSale> sellers);
}
