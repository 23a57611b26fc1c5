package app.loyalty.view;

import yc.h_2;

/**
 * Each method here has a matching event class in LoyaltyViewImpl. Add both together.
 */
public interface LoyaltyView extends h_2 {

    void setMoreInfoLoyaltyProgram(boolean isMore);

    void showNoLoyalCardInfoAlert();

    void showNeedAuthorized();
}
