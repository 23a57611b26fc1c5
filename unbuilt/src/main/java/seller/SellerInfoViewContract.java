package seller;

import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import yc.h_2;

/**
 * View operations for seller information. SellerInfoView forwards each one as a command.
 */
public interface SellerInfoViewContract extends h_2 {
    void showLoading(boolean loading);

    void setSellerInformation(List<DistanceSale> sellers);
}
