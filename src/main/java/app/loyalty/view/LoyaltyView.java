/*
 * Moxy view contract for the loyalty info toggle and its alerts.
 */
package app.loyalty.view;

import moxy.MvpView;

public interface LoyaltyView extends MvpView {

    void setMoreInfoLoyaltyProgram(boolean isMore);

    void showNoLoyalCardInfoAlert();

    void showNeedAuthorized();
}
