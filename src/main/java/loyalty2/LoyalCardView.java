/*
 * Declares the thirteen calls a loyalty card view must accept. LoyalCardViewState implements it to
 * record each call as a command and forward it to the attached LoyalCardView instances.
 */
package loyalty2;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import moxy.MvpView;

public interface LoyalCardView extends MvpView {
    void showUnauthorizedView();

    void showSuccessApplyPromoMessage(String text);

    void setPeriodData(LoyalInfoModel loyalInfoModel);

    void setNoPeriodData(LoyalInfoModel loyalInfoModel);

    void showEnterPromoCodeBottomSheet();

    void showProgress(boolean show);

    void showErrorView(String error, int retry, int fail);

    void showNoPeriodView(String error);

    void showNoLoyalCardInfoAlert();

    void goToAuth();

    void showPeriodView();

    void showEmptyView();

    void showBlockView();
}
